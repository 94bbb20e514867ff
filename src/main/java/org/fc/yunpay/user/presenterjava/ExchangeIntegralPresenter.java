/*
 * Presenter for a screen that withdraws a balance to a chosen payout account and shows an
 * agreement page in a WebView. initView must run first: it binds the activity's views, loads the
 * bundled certificates and sets up the WebView, and it records the mode ("0" or "1"). loadDate
 * then fetches the user's payout accounts and the agreement list, and the agreement URL for the
 * current mode is loaded into the WebView. A withdrawal goes getMoney (parse and confirm), then
 * getPassword (verify the password), then createOrder (signed request), ending in
 * PaymentDetailsActivity. mMyPurseBeans holds the selected account and is shared by all these
 * steps.
 */
package org.fc.yunpay.user.presenterjava;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.common.utils.ToastUtil;
import com.android.tu.loadingdialog.LoadingDailog;
import com.basiclib.utils.EncryptionUtils;
import com.basiclib.utils.SWLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.ExchangeIntegralActivity;
import org.fc.yunpay.user.activityjava.PaymentDetailsActivity;
import org.fc.yunpay.user.activityjava.bank.BankListActivity;
import org.fc.yunpay.user.beans.AgreementBeans;
import org.fc.yunpay.user.beans.BankOrderContextBeans;
import org.fc.yunpay.user.beans.MyPurseTwoBeans;
import org.fc.yunpay.user.beans.UserInfoMessageBeans;
import org.fc.yunpay.user.constants.YbConstants;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.ExchangeIntegralModeljava;
import org.fc.yunpay.user.net.ConvertToBody;
import org.fc.yunpay.user.net.RetrofitClient;
import org.fc.yunpay.user.net.model.TradePbuwdaReq;
import org.fc.yunpay.user.net.model.TradePbuwdaResp;
import org.fc.yunpay.user.ui.activity.UserInformationActivity;
import org.fc.yunpay.user.utils.GlideImageUrl;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.JsonHelper;
import org.fc.yunpay.user.utils.KeyBoardUtils;
import org.fc.yunpay.user.utils.PicassoImageUrl;
import org.fc.yunpay.user.utils.YbUtils;
import org.fc.yunpay.user.view.dlg.IDialogResultListener;
import org.fc.yunpay.user.view.dlg.NewsDialogFragmentHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public class ExchangeIntegralPresenter extends BasePresenterjava<ExchangeIntegralActivity, ExchangeIntegralModeljava> {

    /**
     * Currently selected payout account: set to the last "zfb" entry by getMyPurseInfo, or
     * replaced by the dialog in getSelectExchangeInteral; getMoney and createOrder read its
     * payWay, payWayFlag and payWayCode.
     */
    private MyPurseTwoBeans mMyPurseBeans;
    /**
     * Screen mode, "0" or "1", set in initView; it picks the labels, the agreement key ("red_mark"
     * or "commission") and the withdraw type in createOrder.
     */
    private String type;

    private TextView tvHint;
    private TextView tvType;
    private TextView tvName;
    private TextView tvAll;
    private TextView titleTv;
    private TextView tvTitleName;
    private TextView titleTvContent;
    private TextView tvtitle;
    private Button btnYes;

    private EditText etInput;
    private ImageView ivIcon;
    private ImageView ivType;
    public LoadingDailog loadingDailog;
    private WebView wv;
    WebSettings setting;
    /**
     * Raw resource ids of the certificates that loadSSLCertificates parses; the WebView only
     * continues past an SSL error when the server certificate matches one of them.
     */
    private static final int[] CERTIFICATES = new int[]
            {
                    R.raw.bunionshop,
                    R.raw.bunionshoptwo,
            };

    /**
     * Parsed forms of CERTIFICATES, filled once in initView before the WebView client exists and
     * compared in onReceivedSslError; a resource that fails to parse is left out.
     */
    private ArrayList<SslCertificate> certificates = new ArrayList<>();


    /**
     * Full account list from the server, passed to the selection dialog; it stays null until the
     * first request in getMyPurseInfo succeeds.
     */
    ArrayList<MyPurseTwoBeans> mMyPurseTwoBeans;
    /**
     * Filled from the second request in getMyPurseInfo.
     */
    UserInfoMessageBeans userInfoMessageBeans;

    /**
     * Only the model is created here; views are bound later by initView, so no method touching
     * views may run before it.
     */
    public ExchangeIntegralPresenter(ExchangeIntegralActivity mView, CompositeSubscription mCompositeSubscription) {
        super(mView, mCompositeSubscription);
        this.mModel = new ExchangeIntegralModeljava();
    }

    /**
     * Binds every view field, then loads certificates before installing the WebView client so the
     * pinned list is ready for the first page. Mode "0" and mode "1" set different titles and
     * hints; any other value leaves the layout's own texts. Mode "0" also sets the button, input
     * hint and "all" label, which mode "1" leaves as laid out.
     */
    @SuppressLint("StringFormatInvalid")
    public void initView(String hint, String type) {
        loadingDailog = new LoadingDailog.Builder(mView)
                .setMessage(mView.getString(R.string.share_text_10))
                .create();
        this.type = type;

        tvHint = mView.getTvHint();
        etInput = mView.getEtInput();
        titleTv = mView.getTitleTv();
        tvTitleName = mView.getTvTitleName();
        btnYes = mView.getBtnYes();
        wv = mView.getWv();
        titleTvContent = mView.getTitleTvContent();
        tvtitle = mView.getTvTitle();
        tvAll = mView.getTvAll();
        ivIcon = mView.getIvIcon();
        ivType = mView.getIvType();
        tvType = mView.getTvType();
        tvName = mView.getTvName();
        loadSSLCertificates();

        mWebViewSettting();

        if (type.equals("0")) {
            tvTitleName.setText(mView.getResources().getString(R.string.my_purse_text_22_1));
            tvHint.setText(hint);
            btnYes.setText(mView.getString(R.string.activity_integral_text7));
            titleTv.setText(mView.getString(R.string.my_purse_text_52));
            tvtitle.setText("RT");
            titleTvContent.setText(mView.getString(R.string.my_purse_text_53));
            etInput.setHint(R.string.my_purse_text_21_1);
            tvAll.setText(mView.getString(R.string.my_purse_text_23_1));
        } else if (type.equals("1")) {
            titleTv.setText(String.format(
                    mView.getResources().getString(R.string.my_purse_text_19),
                    mView.getResources().getString(R.string.activity_asset_detail__label2)));
            tvTitleName.setText(mView.getResources().getString(R.string.my_purse_text_22));
            tvHint.setText(hint);
            tvtitle.setText("COMM.");
            titleTvContent.setText(mView.getString(R.string.my_purse_text_18));
        }

    }

    /**
     * Starts both requests at once; neither waits on the other, and both rely on initView having
     * set the views and the mode.
     */
    public void loadDate() {
        getMyPurseInfo();
        getAgreement();
    }

    /**
     * Sends two requests whose subscribers are added to the shared composite, so they are
     * cancelled with the presenter; failures in either are ignored.
     */
    private void getMyPurseInfo() {
        AbstractSubscriberListener mAbstractSubscriberListener = new AbstractSubscriberListener<String>() {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void onSuccess(String code, HttpResultjava<String> response) {
                if (response.isSuccess()) {
                    // The whole list is kept for the selection dialog even if no "zfb" entry is
                    // found, in which case mMyPurseBeans stays as it was.
                    mMyPurseTwoBeans = JsonHelper.getEntityFromJson(response.getData(), MyPurseTwoBeans.class);

                    // The loop does not stop at a match, so with several "zfb" entries the last
                    // one becomes the selected account.
                    for (MyPurseTwoBeans myPurseTwoBeans : mMyPurseTwoBeans) {

                        if (myPurseTwoBeans.getPayWay().equals("zfb")) {
                            mMyPurseBeans = myPurseTwoBeans;

                            GlideImageUrl.UrlGetImage(mView, R.drawable.select_item_icon,
                                    R.drawable.select_item_icon, mMyPurseBeans.getPayWayIcon(), ivIcon);

                            ivType.setVisibility(View.VISIBLE);
                            // Flag "1" shows the bound name; any other flag shows the default
                            // label and the tvType prompt instead.
                            if (myPurseTwoBeans.getPayWayFlag().equals("1")) {
                                String replace = myPurseTwoBeans.getPayWayName().replace(" ", "");

                                // Spaces are removed and only the last four characters are kept,
                                // e.g. "6222 0000 1234" becomes "622200001234" and then "1234";
                                // names of four characters or fewer are shown whole.
                                if (replace.length() > 4) {

                                    replace = replace.substring(replace.length() - 4, replace.length());
                                }
                                tvName.setText(String.format(mView.getString(R.string.back_list_text_31), replace));
                                tvType.setVisibility(View.GONE);
                            } else {
                                tvName.setText(R.string.my_purse_text_1);
                                tvType.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {

            }
        };

        ProgressSubscriber mMyPurseIntegral = new ProgressSubscriber<>("yau/pbqum.do", mAbstractSubscriberListener, mView);
        addToCompose(mModel.getYauPbqwd(mMyPurseIntegral));


        // The second request uses its own listener; its data only fills userInfoMessageBeans and
        // does not touch the views.
        AbstractSubscriberListener mAbstractSubscriberListener1 = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String code, HttpResultjava<String> response) {
                if (response.isSuccess()) {
                    userInfoMessageBeans = JsonHelper.fromJson(response.getData(),
                            UserInfoMessageBeans.class);
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {

            }
        };
        ProgressSubscriber mMyPurseInfo = new ProgressSubscriber<>("yau/pbqum.do", mAbstractSubscriberListener1, mView);
        addToCompose(mModel.getYauPbqui(mMyPurseInfo));
    }


    /**
     * Opens the account picker with the list from getMyPurseInfo and the user's mobile prefix; the
     * callback either routes to another screen or makes the picked entry the selected account.
     */
    public void getSelectExchangeInteral() {
        String userPhonePrefix = UserInfoObject.INSTANCE.getMobile_prefix();
        NewsDialogFragmentHelper.showSelectExchangeIntegralDialog(
                mView.getSupportFragmentManager(), new IDialogResultListener<MyPurseTwoBeans>() {
                    @Override
                    public void onDataResult(MyPurseTwoBeans result) {
                        // A null result means nothing was picked, so the current selection stays.
                        if (result == null){
                            return;
                        }
                        // Entries with an intentType are actions, not accounts: "bank" opens the
                        // bank list, and any other intentType does nothing.
                        if (result.getIntentType() != null){

                            if (result.getIntentType().equals("bank")){
                                IntentUtils.gotoActivity(mView, BankListActivity.class);
                            }
                        }else {
                            // An unbound "zfb" or "wx" entry (flag not "1") sends the user to fill
                            // in their profile instead of selecting it.
                            if (result.getPayWay().equals("zfb") && !result.getPayWayFlag().equals("1")){
                                IntentUtils.gotoActivity(mView, UserInformationActivity.class);
                            }else if (result.getPayWay().equals("wx") && !result.getPayWayFlag().equals("1")){
                                IntentUtils.gotoActivity(mView, UserInformationActivity.class);
                            }else {
                                // From here the pick is the selected account that getMoney will
                                // use; the labels are redrawn per payWay, and a payWay other than
                                // "zfb", "wx" or "bank" changes only the icon.
                                mMyPurseBeans = result;

                                PicassoImageUrl.UrlGetImage(R.drawable.select_item_icon,
                                        R.drawable.select_item_icon, mMyPurseBeans.getPayWayIcon(),
                                        ivIcon);
                                if (mMyPurseBeans.getPayWay().equals("zfb")) {
                                    ivType.setVisibility(View.VISIBLE);
                                    if (mMyPurseBeans.getPayWayFlag().equals("1")) {
                                        String replace = mMyPurseBeans.getPayWayName().replace(" ", "");

                                        if (replace.length() > 4) {

                                            replace = replace.substring(replace.length() - 4, replace.length());
                                        }
                                        tvName.setText(String.format(mView.getString(R.string.back_list_text_31),
                                                replace));
                                        tvType.setVisibility(View.GONE);
                                    } else {
                                        tvName.setText(R.string.my_purse_text_1);
                                        tvType.setVisibility(View.VISIBLE);
                                    }
                                }else if (mMyPurseBeans.getPayWay().equals("wx")) {
                                    ivType.setVisibility(View.GONE);
                                    if (mMyPurseBeans.getPayWayFlag().equals("1")) {
                                        String replace = mMyPurseBeans.getPayWayName().replace(" ", "");
                                        if (replace.length() > 4) {

                                            replace = replace.substring(replace.length() - 4, replace.length());
                                        }
                                        tvName.setText(String.format(mView.getString(R.string.back_list_text_32),
                                                replace));
                                        tvType.setVisibility(View.GONE);
                                    } else {
                                        tvName.setText(R.string.setting_asset_label02_2);
                                        tvType.setVisibility(View.VISIBLE);
                                    }
                                }else if (mMyPurseBeans.getPayWay().equals("bank")){
                                    ivType.setVisibility(View.GONE);
                                    tvType.setVisibility(View.GONE);
                                    // Bank accounts show their name plus the last four characters
                                    // of the space-stripped account code, e.g. "6222 0000 1234"
                                    // gives "1234".
                                    String replace = mMyPurseBeans.getPayWayCode().replace(" ","");
                                    if (replace.length() > 4){
                                        replace = replace.substring(replace.length() - 4, replace.length());
                                    }
                                    tvName.setText(String.format(mView.getString(R.string.login_text_33),mMyPurseBeans.getPayWayName(),replace));
                                }
                            }
                        }
                    }
                },
                false, mMyPurseTwoBeans, userPhonePrefix);
    }


    /**
     * Validates the amount and opens the confirmation dialog for the selected account; confirming
     * the dialog leads to getPassword. The type argument is passed along to createOrder as the
     * withdraw mode.
     */
    public void getMoney(String type) {
        String trim = etInput.getText().toString();

        // Empty input and text that BigDecimal cannot parse both show the same toast and stop
        // here.
        if (trim.length() > 0) {
            try {
                // The parsed amount goes into the decimal field and is replaced on every call.
                decimal = new BigDecimal(trim);
            } catch (NumberFormatException e) {
                ToastUtils.show(mView.getString(R.string.dlg_text_10));
                return;
            }

            BigDecimal bigDecimal = new BigDecimal("100");

            // Converts the amount to hundredths and truncates: "12.345" gives 1234.5, and intValue
            // keeps 1234, which createOrder sends as amt.
            int i = decimal.multiply(bigDecimal).intValue();


            BigDecimal bigDecimal1 = new BigDecimal("0.13");
            // Amount times 0.13, cut to two decimals without rounding: "12.345" gives 1.60485,
            // shown as "1.60" in the confirmation dialog.
            BigDecimal bigDecimal2 = decimal.multiply(bigDecimal1).setScale(2, BigDecimal.ROUND_DOWN);


            // Without a selected account nothing happens, and no message is shown.
            if (mMyPurseBeans == null) {
                return;
            }
            SWLog.e(mMyPurseBeans.toString());

            // Only a bound account (flag "1") with a non-empty code opens the dialog; payWay holds
            // one value, so at most one of the three branches fires. The bank branch passes the
            // account code in the fourth dialog argument, while "wx" and "zfb" pass the account
            // name there.
            if (mMyPurseBeans.getPayWay().equals("bank") && !TextUtils.isEmpty(mMyPurseBeans.getPayWayCode())
                    && mMyPurseBeans.getPayWayFlag().equals("1")) {

                NewsDialogFragmentHelper.showMoneyDiaDialog(mView.getSupportFragmentManager(),
                        new IDialogResultListener<String>() {
                            @Override
                            public void onDataResult(String s) {
                                getPassword(i, mMyPurseBeans.getPayWay(), type);
                            }
                        }, true, type, trim, mMyPurseBeans.getPayWayCode(), bigDecimal2.toEngineeringString(),
                        mMyPurseBeans.getPayWay(), mMyPurseBeans.getPayWayName());
            }

            if (mMyPurseBeans.getPayWay().equals("wx") && !TextUtils.isEmpty(mMyPurseBeans.getPayWayCode())
                    && mMyPurseBeans.getPayWayFlag().equals("1")) {
                NewsDialogFragmentHelper.showMoneyDiaDialog(mView.getSupportFragmentManager(),
                        new IDialogResultListener<String>() {
                            @Override
                            public void onDataResult(String s) {
                                getPassword(i, mMyPurseBeans.getPayWay(), type);
                            }
                        }, true, type, trim, mMyPurseBeans.getPayWayName(), bigDecimal2.toEngineeringString(),
                        mMyPurseBeans.getPayWay(), mMyPurseBeans.getPayWayName());
            }
            if (mMyPurseBeans.getPayWay().equals("zfb") && !TextUtils.isEmpty(mMyPurseBeans.getPayWayCode())
                    && mMyPurseBeans.getPayWayFlag().equals("1")) {
                NewsDialogFragmentHelper.showMoneyDiaDialog(mView.getSupportFragmentManager(),
                        new IDialogResultListener<String>() {
                            @Override
                            public void onDataResult(String s) {
                                getPassword(i, mMyPurseBeans.getPayWay(), type);
                            }
                        }, true, type, trim, mMyPurseBeans.getPayWayName(), bigDecimal2.toEngineeringString(),
                        mMyPurseBeans.getPayWay(), mMyPurseBeans.getPayWayName());
            } else if (mMyPurseBeans.getPayWay().equals("zfb") && mMyPurseBeans.getPayWayFlag().equals("2")) {
                // A "zfb" account with flag "2" goes to profile editing instead of withdrawing.
                IntentUtils.gotoActivity(mView, UserInformationActivity.class);
            }
        } else {
            ToastUtils.show(mView.getString(R.string.dlg_text_10));
        }
    }

    /**
     * Last amount parsed by getMoney.
     */
    BigDecimal decimal;

    /**
     * Asks for the payment password and verifies it with a pbpay request; only response code
     * "10000" moves on to createOrder with the same amount, payWay and mode.
     */
    private void getPassword(int i, String payWay, String typeTwo) {
        NewsDialogFragmentHelper.showInputPassWordDialog(mView.getSupportFragmentManager(),
                digitalPassword -> {
                    TradePbuwdaReq resultReq = new TradePbuwdaReq();

                    // The server gets the MD5 of the entered password, never the plain text.
                    resultReq.setPassword(EncryptionUtils.md5(digitalPassword));

                    resultReq.setLoginname(UserInfoObject.INSTANCE.getUserName());
                    resultReq.setHdtype("1");


                    // requireNonNull turns a null converted body into an immediate
                    // NullPointerException rather than sending an empty request.
                    Call<TradePbuwdaResp> call = RetrofitClient.getPayApi().pbpay(
                            Objects.requireNonNull(
                                    ConvertToBody.convertToBody(resultReq)));
                    call.enqueue(new Callback<TradePbuwdaResp>() {
                        @Override
                        public void onResponse(Call<TradePbuwdaResp> call, Response<TradePbuwdaResp> response) {
                            // A null body (e.g. an HTTP error status) shows the HTTP status
                            // message; a body with another code shows the server's msg and stops.
                            if (response.body() == null) {
                                ToastUtil.showToast(mView, response.message());
                                return;
                            }
                            if (response.body().getCode().equals("10000")) {
                                createOrder(i, payWay, typeTwo);
                            } else {
                                ToastUtils.show(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<TradePbuwdaResp> call, Throwable t) {
                            ToastUtil.showToast(mView, t.getMessage());
                        }
                    });
                }, true);
    }

    /**
     * 创建提现订单
     */
    final void createOrder(int i, String payWay, String type) {
        // The loading dialog stays up until the request returns or fails; both callbacks dismiss
        // it.
        loadingDailog.show();
        TradePbuwdaReq req = new TradePbuwdaReq();
        // Amount in hundredths from getMoney, e.g. 1234 for "12.345".
        req.setAmt(String.valueOf(i));
        req.setUserId(UserInfoObject.INSTANCE.getUserId());
        // Mode "1" sends withdraw type "1"; every other mode, including "0", sends "2".
        if (type.equals("1")) {
            req.setWithDrawType("1");
        } else {
            req.setWithDrawType("2");
        }

        req.setMoneyType("1");


        // The account code goes into a different field per payWay: openid for "wx", zfbUserId for
        // "zfb", accBankCode for "bank". contains() is checked in that order, so a payWay matching
        // none leaves payType and all three fields unset.
        if (payWay.contains("wx")) {
            req.setPayType("1");
            req.setOpenid(mMyPurseBeans.getPayWayCode());
        } else if (payWay.contains("zfb")) {
            req.setPayType("2");
            req.setZfbUserId(mMyPurseBeans.getPayWayCode());
        } else if (payWay.contains("bank")) {
            req.setPayType("0");
            req.setAccBankCode(mMyPurseBeans.getPayWayCode());
        }
        req.setRequestTimestamp(String.valueOf(System.currentTimeMillis()));

        req.setAppId("1");

        // The signature is computed from req once every other field has been set, so any new field
        // should be set above this line.
        req.setSign(YbUtils.INSTANCE.getWithDrawSign(req));


        RetrofitClient.getPayApi().tradePbuwda(Objects.requireNonNull(ConvertToBody.convertToBody(req))).enqueue(new Callback<TradePbuwdaResp>() {
            @Override
            public void onResponse(Call<TradePbuwdaResp> call, Response<TradePbuwdaResp> response) {
                // Both the dialog and the keyboard are closed before the body is checked, so they
                // close even on an error response.
                loadingDailog.dismiss();
                KeyBoardUtils.closeActivitySoftKeyBoard(mView);

                if (response.body() == null) {
                    ToastUtil.showToast(mView, response.message());
                    return;
                }
                ToastUtils.show(response.body().getMsg());

                // Only code "10000" opens the details screen; any other code just shows its msg
                // via the toast above.
                if (response.body().getCode().equals("10000")) {
                    TradePbuwdaResp.Data data = response.body().toData();

                    // The amount shown on the details screen is re-read from the input field at
                    // this moment, not taken from the parsed decimal.
                    String trim = etInput.getText().toString();

                    BankOrderContextBeans beans = new BankOrderContextBeans();
                    beans.setEdMoney(trim);
                    beans.setActualAccount(data.getActualAccount());
                    beans.setApplyTime(data.getApplyTime());
                    // Integer.valueOf and Long.valueOf throw NumberFormatException if the server
                    // returns a non-numeric number or streamNo.
                    beans.setNumber(Integer.valueOf(data.getNumber()));
                    beans.setServiceFee(data.getServiceFee());
                    beans.setStreamNo(Long.valueOf(data.getStreamNo()));
                    beans.setBankMessage(tvName.getText().toString());
                    beans.setType(type);

                    // Only mode "0" carries a task score to the details screen.
                    if (type.equals("0")) {
                        beans.setTaskScore(Integer.valueOf(data.getTaskScore()));
                    }
                    Intent intent = new Intent(mView, PaymentDetailsActivity.class);
                    intent.putExtra("order", beans);
                    mView.startActivity(intent);


                    // The withdrawal screen closes once the details screen is started, so back
                    // does not return to a finished order.
                    mView.finish();
                }
            }

            @Override
            public void onFailure(Call<TradePbuwdaResp> call, Throwable t) {
                loadingDailog.dismiss();
            }

        });

    }

    /**
     * Fetches the agreement list and loads the entry for the current mode into the WebView; a
     * failed response or error shows a toast.
     */
    public void getAgreement() {

        AbstractSubscriberListener mAgreement = new AbstractSubscriberListener<String>() {
            @Override
            @SuppressLint("NewApi")
            public void onSuccess(String code, HttpResultjava<String> response) {
                if (response.isSuccess()) {
                    // Parsed with a TypeToken so Gson builds a List of AgreementBeans instead of
                    // generic maps.
                    List<AgreementBeans> data = new Gson().fromJson(response.getData(),
                            new TypeToken<List<AgreementBeans>>() {
                            }.getType());


                    // Mode "0" looks for key "red_mark" and mode "1" for "commission"; if several
                    // entries match, each loadUrl replaces the previous one, so the last wins.
                    for (AgreementBeans agreementBeans : data) {
                        if (type.equals("0")) {

                            if ("red_mark".equals(agreementBeans.getConfigKey())) {
                                SWLog.e(agreementBeans.getConfigValue() + "?UI-Language=" +
                                        YbConstants.INSTANCE.getNET_LAN());
                                // The UI-Language query parameter carries the app's language
                                // setting to the page.
                                wv.loadUrl(agreementBeans.getConfigValue() + "?UI-Language=" +
                                        YbConstants.INSTANCE.getNET_LAN());
                            }

                        } else if (type.equals("1")) {
                            if ("commission".equals(agreementBeans.getConfigKey())) {

                                SWLog.e(agreementBeans.getConfigValue() + "?UI-Language=" +
                                        YbConstants.INSTANCE.getNET_LAN());

                                wv.loadUrl(agreementBeans.getConfigValue() + "?UI-Language=" +
                                        YbConstants.INSTANCE.getNET_LAN());
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast(mView, response.getMessage());
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                ToastUtil.showToast(mView, e.getMessage());
            }
        };
        // Unlike the two requests in getMyPurseInfo, this subscriber is built with an extra true
        // flag.
        ProgressSubscriber mAgreementTwo = new ProgressSubscriber<>("sys/pbagre.do",
                mAgreement, mView, true);
        addToCompose(mModel.getSysPbagre(mAgreementTwo));
    }

    /**
     * Parses each raw resource in CERTIFICATES as X.509 and keeps the ones that work; a bad or
     * non-X.509 resource is logged and skipped, so the list may be shorter than CERTIFICATES or
     * empty.
     */
    private void loadSSLCertificates() {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

            // Each certificate is read from its own stream, so one failure does not stop the
            // others.
            for (int certId : CERTIFICATES) {
                InputStream caInput = mView.getResources().openRawResource(certId);
                InputStream bufferedInputStream = new BufferedInputStream(caInput);

                try {
                    Certificate ca = certificateFactory.generateCertificate(bufferedInputStream);

                    // Only X509Certificate can be wrapped in SslCertificate, which is the type the
                    // WebView hands to onReceivedSslError.
                    if (ca instanceof X509Certificate) {
                        X509Certificate x509Cert = (X509Certificate) ca;
                        SslCertificate bsc = new SslCertificate(x509Cert);
                        certificates.add(bsc);
                    } else {
                        SWLog.e("Wrong Certificate format: " + certId);
                    }
                } catch (CertificateException e) {
                    SWLog.e("Cannot read certificate: " + certId);
                } finally {
                    // Both streams are closed whether or not parsing succeeded; a close failure is
                    // only printed.
                    try {
                        bufferedInputStream.close();
                        caInput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }


        } catch (CertificateException e) {
            e.printStackTrace();
        }

    }

    /**
     * 自定义WebViewClient
     */
    private class myWebViewClick extends WebViewClient {


        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
                                    WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler errorHandler, SslError error) {

            // Proceed only if the received certificate matches one of the bundled certificates
            SslCertificate sslCertificate = error.getCertificate();
            // Turns the received certificate into a Bundle so its stored fields can be compared
            // key by key with the bundled ones.
            Bundle sslCertificateBundle = SslCertificate.saveState(sslCertificate);

            // Starts false, so with an empty certificates list every SSL error is cancelled.
            boolean proceed = false;
            for (SslCertificate certificate : certificates) {
                // toString() works as a cheap first filter; only candidates that pass it are
                // compared field by field.
                if (TextUtils.equals(sslCertificate.toString(), certificate.toString())) {
                    Bundle bundle = SslCertificate.saveState(certificate);
                    Set<String> keySet = bundle.keySet();

                    // Set to true for this candidate and cleared at the first differing field.
                    proceed = true;
                    for (String key : keySet) {
                        Object bundleValue = bundle.get(key);
                        Object receiverBundleValue = sslCertificateBundle.get(key);

                        // Byte arrays are compared by content, since equals() on arrays only
                        // checks identity.
                        if (bundleValue instanceof byte[] && receiverBundleValue instanceof byte[]) {

                            if (!Arrays.equals((byte[]) receiverBundleValue, (byte[]) bundleValue)) {
                                proceed = false;
                                break;
                            }
                        } else if (receiverBundleValue != null) {

                            // Other values are compared with equals(); a key whose received value
                            // is null is not compared.
                            if (!receiverBundleValue.equals(bundleValue)) {
                                proceed = false;
                                break;
                            }
                        }
                    }

                    // The first bundled certificate that matches every key ends the search.
                    if (proceed) {
                        break;
                    }
                }
            }

            // proceed() lets the page load past the SSL error; cancel() stops the load.
            if (proceed) {
                errorHandler.proceed();
            } else {
                errorHandler.cancel();

                final String errorMessage = "SSL Error " + error.getPrimaryError();
            }

        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            Log.e("RetrofitHelper", " onReceivedHttpError ---->  ");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url); //页面启动完毕后动作写在这!
            // Images are blocked in setJS while the page loads; lifting the block here lets them
            // load once the page is finished.
            view.getSettings().setBlockNetworkImage(false);
        }

    }

    /**
     * WebView参数设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void mWebViewSettting() {

        // The client is installed before any URL is loaded, so the certificate check covers the
        // first request from getAgreement.
        wv.setWebViewClient(new myWebViewClick());
        // setAcceptThirdPartyCookies exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(wv, true);
        }
        setJS();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setJS() {
        // Kept in a field; onPageFinished changes the same settings through the view.
        setting = wv.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setMediaPlaybackRequiresUserGesture(true);
        setting.setPluginState(WebSettings.PluginState.ON);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        // Replaces the whole user agent with a fixed string, so the page gets no device or WebView
        // version from it.
        setting.setUserAgentString("bunionandroid");
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);
        // Mixed content mode is only available from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setting.setDisplayZoomControls(false);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setDomStorageEnabled(true);
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setAllowContentAccess(true);
        setting.setLoadsImagesAutomatically(true);
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // File access is turned off in all three forms, so pages cannot read local files through
        // file URLs.
        setting.setAllowFileAccess(false);
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);

        // Network images stay blocked until onPageFinished turns them back on.
        setting.setBlockNetworkImage(true);

    }

}
