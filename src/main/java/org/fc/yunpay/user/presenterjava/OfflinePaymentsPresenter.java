/*
 * Drives an offline payment from the current user to another user whose ids arrive as intent
 * extras. initView wires up the amount field. getTradePbqop fetches the payment options for the
 * typed amount and shows them in a dialog, and the chosen option passes through
 * showNextDiaPassWord into getPayRed. getPayRed converts the amount to whole hundredths and signs
 * the request with getSign. Options 0 and 1 open RoyalCityPayRedActivity after a server call, 300
 * loads returned HTML, and 301 builds an H5 URL. Web payments run in payWebView, hand off to
 * wallet apps and end with isPayYes querying the trade state; the 301 order id reaches Java
 * through the JavaScriptInterface bridge.
 */
package org.fc.yunpay.user.presenterjava;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.common.utils.ToastUtil;
import com.basiclib.utils.EncryptionUtils;
import com.basiclib.utils.SWLog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.MoneyPassWordActivity;
import org.fc.yunpay.user.activityjava.OfflinePaymentsActivity;
import org.fc.yunpay.user.activityjava.RoyalCityPayRedActivity;
import org.fc.yunpay.user.beans.OfflinPayDialogBeans;
import org.fc.yunpay.user.beans.SelectPayRoyalCityBeans;
import org.fc.yunpay.user.beans.SuccessBean;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.HomeFragmentModeljava;
import org.fc.yunpay.user.net.ConvertToBody;
import org.fc.yunpay.user.net.RetrofitClient;
import org.fc.yunpay.user.net.model.TradePbuwdaReq;
import org.fc.yunpay.user.net.model.TradePbuwdaResp;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.JsonHelper;
import org.fc.yunpay.user.utils.PicassoImageUrl;
import org.fc.yunpay.user.utils.StringUtils;
import org.fc.yunpay.user.view.EditInputFilterTwo;
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper;
import org.fc.yunpay.user.view.dlg.IDialogResultListener;
import org.fc.yunpay.user.view.dlg.NewsDialogFragmentHelper;
import org.fc.yunpay.user.view.dlg.ProgressDialogManage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

/**
 * All widget fields are taken from the activity in initView, so initView must run before any other
 * method touches them.
 */
public class OfflinePaymentsPresenter extends BasePresenterjava<OfflinePaymentsActivity, HomeFragmentModeljava> {

    /**
     * Amount typed by the payer; getPayRed and the query callbacks read its text again later, so
     * the value at that moment is what gets sent and shown.
     */
    private EditText edNumberMoney;
    private RoundedImageView nivUserIcon;
    private TextView tvOne;
    private TextView userNameTv;
    private Button yesBtn;
    private WebView payWebView;
    /**
     * loginName is used in the title and passed to the option dialog; userId is the receiving user
     * and goes into the signature, URL and request as the recipient.
     */
    private String loginName, userId;
    /**
     * The default is replaced in initView by the appId extra, which is null when that extra is
     * absent.
     */
    private String appId = "1";

    public OfflinePaymentsPresenter(OfflinePaymentsActivity mView, CompositeSubscription mCompositeSubscription) {
        super(mView, mCompositeSubscription);
        mModel = new HomeFragmentModeljava();
    }

    public void initView(String userIcon) {
        loginName = mView.getIntent().getStringExtra("loginName");
        userId = mView.getIntent().getStringExtra("userId");
        appId = mView.getIntent().getStringExtra("appId");
        edNumberMoney = mView.getEdNumberMoney();
        nivUserIcon = mView.getNivUserIcon();
        tvOne = mView.getTvOne();
        userNameTv = mView.getUserNameTv();
        yesBtn = mView.getYesBtn();
        payWebView = mView.getPayWebView();
        // The button stays disabled until the watcher below sees at least one character in the
        // amount field.
        yesBtn.setEnabled(false);
        edNumberMoney.setInputType(8194);
        InputFilter[] filters = {new EditInputFilterTwo()};
        edNumberMoney.setFilters(filters);
        edNumberMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A null Editable leaves the button state unchanged.
                if (editable == null) {
                    return;
                }
                //判断校验成功与否
                if (editable.toString().length() <= 0) {
                    // Only emptiness is checked, so any non-empty text enables the button
                    // regardless of its format.
                    yesBtn.setEnabled(false);
                } else {
                    yesBtn.setEnabled(true);
                }

            }
        });
        final String image = userIcon;
        PicassoImageUrl.UrlGetImageCircle(R.drawable.home_defaut_icon, R.drawable.home_defaut_icon, image, nivUserIcon);
        userNameTv.setText(loginName);
        userNameTv.setText(String.format(mView.getString(R.string.offline_payment_text_2), loginName));
        tvOne.setText("¥");
        // When the receiving user is the logged-in user, a toast is shown and the screen closes
        // instead of allowing the payment.
        if (userId.equals(UserInfoObject.INSTANCE.getUserId())) {
            ToastUtil.showToast(mView, R.string.toast_text_7);
            mView.finish();
        }

    }

    /**
     * Asks the model for the payment options for this amount string. On success the JSON data
     * becomes OfflinPayDialogBeans and opens the option dialog; otherwise the server message is
     * toasted. The same amount string is forwarded to the dialog.
     */
    public void getTradePbqop(String edNumberMoney) {
        AbstractSubscriberListener abstractSubscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String s, HttpResultjava<String> result) {

                if (result.isSuccess()) {
                    OfflinPayDialogBeans offlinPayDialogBeans = JsonHelper.fromJson(result.getData(), OfflinPayDialogBeans.class);
                    showMoneyDiaLog(offlinPayDialogBeans, edNumberMoney);
                } else {
                    ToastUtil.showToast(mView, result.getMessage());
                }
            }

            @Override
            public void onFailure(String errorCode, Throwable throwable) {

            }
        };
        // The subscriber is registered through addToCompose, so it belongs to the presenter's
        // CompositeSubscription.
        ProgressSubscriber<HttpResultjava<String>> getTradePbqop = new ProgressSubscriber<HttpResultjava<String>>("trade/pbqop.do", abstractSubscriberListener, mView, true);
        addToCompose(mModel.getTradePbqop(edNumberMoney, getTradePbqop));
    }

    private void showMoneyDiaLog(OfflinPayDialogBeans offlinPayDialogBeans, String edNumberMoney) {
        NewsDialogFragmentHelper.showBlueDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {
                // A "-1" answer is treated as no choice. Any other value is an index into
                // getList(), so "2" selects the third entry.
                if (!result.equals("-1")) {
                    OfflinPayDialogBeans.ListBean OfflinPayList = offlinPayDialogBeans.getList().get(Integer.valueOf(result));
                    SWLog.e(OfflinPayList.toString());
                    showNextDiaPassWord(OfflinPayList);
                }
            }
        }, true, loginName, offlinPayDialogBeans, edNumberMoney);
    }

    public void showNextDiaPassWord(OfflinPayDialogBeans.ListBean OfflinPayList) {
        // Issetpay "0" is treated as no payment password set. A non-empty dialog answer sends the
        // user to MoneyPassWordActivity, and the payment goes no further here.
        if (UserInfoObject.INSTANCE.getIssetpay().equals("0")) {
            EditSystemDialogFragmentHelper.showNoPassWordDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                @Override
                public void onDataResult(String result) {
                    if (result.length() > 0) {
                        //补充密码
                        IntentUtils.gotoActivity(mView, MoneyPassWordActivity.class);
                    }
                }
            }, true);
        } else {
            // Options 300 and 301 skip the password prompt and go straight to getPayRed; every
            // other option needs the password checked by the server first.
            if (OfflinPayList.getPaymentWayId().equals("300") || OfflinPayList.getPaymentWayId().equals("301")) {
                getPayRed(OfflinPayList);
            } else {
                NewsDialogFragmentHelper.showInputPassWordDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                    @Override
                    public void onDataResult(String result) {
                        TradePbuwdaReq tradePbuwdaReq = new TradePbuwdaReq();
                        // Only the MD5 hash of the typed password is sent, together with the
                        // current user name and hdtype "1".
                        tradePbuwdaReq.setPassword(EncryptionUtils.md5(result));
                        tradePbuwdaReq.setLoginname(UserInfoObject.INSTANCE.getUserName());
                        tradePbuwdaReq.setHdtype("1");
                        // The check uses a Retrofit callback rather than the presenter's
                        // subscription, so it is not part of the CompositeSubscription.
                        RetrofitClient.getPayApi().pbpay(Objects.requireNonNull(ConvertToBody.convertToBody(tradePbuwdaReq))).enqueue(new Callback<TradePbuwdaResp>() {
                            @Override
                            public void onResponse(Call<TradePbuwdaResp> call, Response<TradePbuwdaResp> response) {
                                TradePbuwdaResp body = response.body();
                                // getPayRed runs only after the server confirms the password. A
                                // null body falls back to the HTTP status message in the toast.
                                if (body != null && body.isSuccess()) {
                                    getPayRed(OfflinPayList);
                                } else {
                                    ToastUtil.showToast(mView, body != null ? body.getMsg() : response.message());
                                }
                            }

                            @Override
                            public void onFailure(Call<TradePbuwdaResp> call, Throwable t) {
                                ToastUtil.showToast(mView, t.getMessage());
                            }
                        });

                    }
                }, true);
            }
        }
    }

    //2个支付渠道
    public void getPayRed(final OfflinPayDialogBeans.ListBean OfflinPayList) {
        // Converts the amount to hundredths, truncated: "12.345" times 100 is 1234.5, and rounding
        // down gives "1234".
        final String edNumberMoneyTwo = new BigDecimal(edNumberMoney.getText().toString()).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_DOWN).toString();
        final String timestamp = String.valueOf(System.currentTimeMillis());
        // This signature serves the server-call path and covers the same fields that request
        // sends, with userType fixed to "0".
        String sign = getSign(appId, edNumberMoneyTwo, UserInfoObject.INSTANCE.getPayMake(), OfflinPayList.getPaymentWayId(), UserInfoObject.INSTANCE.getUserId(), userId, timestamp, "0");
        //异步
        if (OfflinPayList.getPaymentWayId().equals("301")) {
            // The 301 path signs again with a fresh timestamp; the URL below must carry this same
            // timestampTwo so the signed values and the sent values agree.
            String timestampTwo = String.valueOf(System.currentTimeMillis());
            String signTwo = getSign(appId, edNumberMoneyTwo, UserInfoObject.INSTANCE.getPayMake(), OfflinPayList.getPaymentWayId(), UserInfoObject.INSTANCE.getUserId(), userId, timestampTwo, "0");
            //判断是否安装
            if (!StringUtils.isWeixinAvilible(mView)) {
                // Without WeChat installed, only a notice dialog is shown and the payment does not
                // proceed.
                EditSystemDialogFragmentHelper.showIsAlOrWxDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                    @Override
                    public void onDataResult(String result) {


                    }
                }, false, mView.getString(R.string.web_view_text_2));
            } else {

                String web_cash_address;
                // mark is added to the URL only when PayMake is non-empty, mirroring getSign,
                // which also leaves mark out when it is empty. This keeps the URL carrying exactly
                // the fields that were signed.
                if (TextUtils.isEmpty(UserInfoObject.INSTANCE.getPayMake())) {
                    web_cash_address = UserInfoObject.INSTANCE.getWXH5() + "/offlinePay?appId=" + appId + "&bonusPoint=" + edNumberMoneyTwo + "&payType=" + OfflinPayList.getPaymentWayId() + "&payUser=" + UserInfoObject.INSTANCE.getUserId() + "&recieveUser=" + userId + "&userType=0&requestTimestamp=" + timestampTwo + "&sign=" + signTwo + "&token=" + UserInfoObject.INSTANCE.getUserToken();
                } else {
                    web_cash_address = UserInfoObject.INSTANCE.getWXH5() + "/offlinePay?appId=" + appId + "&bonusPoint=" + edNumberMoneyTwo + "&mark=" + UserInfoObject.INSTANCE.getPayMake() + "&payType=" + OfflinPayList.getPaymentWayId() + "&payUser=" + UserInfoObject.INSTANCE.getUserId() + "&recieveUser=" + userId + "&userType=0&requestTimestamp=" + timestampTwo + "&sign=" + signTwo + "&token=" + UserInfoObject.INSTANCE.getUserToken();
                }
                // No order id exists yet for 301; it arrives later from the page through the
                // JavaScript bridge.
                initViewWebView(web_cash_address, OfflinPayList.getPaymentWayId(), "");
            }


        } else {
            //同步
            AbstractSubscriberListener abstractSubscriberListener = new AbstractSubscriberListener<String>() {
                @Override
                public void onSuccess(String s, HttpResultjava<String> result) {

                    // The data is parsed into SelectPayRoyalCityBeans and stamped with the option
                    // id and the amount as typed, not the hundredths value, before any screen uses
                    // it.
                    if (result.isSuccess()) {
                        Gson gson = new Gson();
                        SelectPayRoyalCityBeans selectPayRoyalCityBeans = gson.fromJson(result.getData(), SelectPayRoyalCityBeans.class);
                        selectPayRoyalCityBeans.setPayType(OfflinPayList.getPaymentWayId());
                        selectPayRoyalCityBeans.setMoney(edNumberMoney.getText().toString());
                        // Options 0 and 1 need no web step, so the result screen opens and this
                        // activity closes.
                        if (OfflinPayList.getPaymentWayId().equals("1") || OfflinPayList.getPaymentWayId().equals("0")) {
                            Intent intent = new Intent(mView, RoyalCityPayRedActivity.class);
                            intent.putExtra("selectPayRoyalCityBeans", selectPayRoyalCityBeans);
                            mView.startActivity(intent);
                            mView.finish();
                        } else {
                            //300 支付宝 301 微信
                            if (OfflinPayList.getPaymentWayId().equals("300")) {
                                //判断是否安装
                                if (!StringUtils.checkAliPayInstalled(mView)) {
                                    // Without Alipay installed, only a notice dialog is shown.
                                    EditSystemDialogFragmentHelper.showIsAlOrWxDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                                        @Override
                                        public void onDataResult(String result) {


                                        }
                                    }, false, mView.getString(R.string.web_view_text_1));
                                } else {
                                    // For 300 the server returns page content that initViewWebView
                                    // loads as HTML. streamNo becomes the order id that isPayYes
                                    // later queries.
                                    initViewWebView(selectPayRoyalCityBeans.getWeb_cash_address(), OfflinPayList.getPaymentWayId(), selectPayRoyalCityBeans.getStreamNo());
                                }

                            }
                        }
                    } else {
                        ToastUtil.showToast(mView, result.getMessage());
                    }
                }

                @Override
                public void onFailure(String errorCode, Throwable throwable) {
                    ToastUtil.showToast(mView, throwable.getMessage());
                }
            };
            ProgressSubscriber<HttpResultjava<String>> trade_pbofbon = new ProgressSubscriber<HttpResultjava<String>>("trade/pbofbon.do", abstractSubscriberListener, mView);

            // The two model calls differ only in the mark argument, which is empty exactly when
            // getSign left mark out.
            if (TextUtils.isEmpty(UserInfoObject.INSTANCE.getPayMake())) {
                addToCompose(mModel.getTradePbofbon(edNumberMoneyTwo, UserInfoObject.INSTANCE.getUserId(), "0", userId, OfflinPayList.getPaymentWayId(), "", timestamp, appId, sign, trade_pbofbon));
            } else {
                addToCompose(mModel.getTradePbofbon(edNumberMoneyTwo, UserInfoObject.INSTANCE.getUserId(), "0", userId, OfflinPayList.getPaymentWayId(), UserInfoObject.INSTANCE.getPayMake(), timestamp, appId, sign, trade_pbofbon));
            }
        }

    }

    /**
     * Builds a query-style string with keys in alphabetical order, mark only when non-empty, plus
     * a fixed open_key entry, and returns the MD5 of its SHA-1. For example, appId "1", bonusPoint
     * "1234" and no mark give a string that starts appId=1&bonusPoint=1234 followed by open_key,
     * and userType comes last.
     */
    private String getSign(String appId, String bonusPoint, String mark, String payType, String payUser, String recieveUser, String requestTimestamp, String userType) {
        StringBuilder builder = new StringBuilder();
        builder.append("appId=" + appId);
        builder.append("&bonusPoint=" + bonusPoint);
        if (!TextUtils.isEmpty(mark)) {
            builder.append("&mark=" + mark);
        }
        builder.append("&open_key=OPEN_KEY_PLACEHOLDER");
        builder.append("&payType=" + payType);
        builder.append("&payUser=" + payUser);
        builder.append("&recieveUser=" + recieveUser);
        builder.append("&requestTimestamp=" + requestTimestamp);
        builder.append("&userType=" + userType);
        // Both the field order and the order of the two hashes decide the result, so changing
        // either changes every sign value.
        return EncryptionUtils.md5(EncryptionUtils.sha1(builder.toString()));
    }

    //交易加载
    @SuppressLint("SetJavaScriptEnabled")
    private void initViewWebView(String data, String payType, String orderId) {
        final String content = data;
        SWLog.e(content);
        // The progress dialog opened here is closed when a page finishes loading or when a wallet
        // link is handed off.
        ProgressDialogManage.getInstance().createDialog(mView);
        //得到webSet对象
        WebSettings webSettings = payWebView.getSettings();
        //设置js使能
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);//设置默认缩放方式尺寸是中
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true);//是否可访问Content Provider的资源，默认值 true
        // 是否允许进行文件缓存
        webSettings.setAppCacheEnabled(false);//是否使用缓存
        // 手动隐藏缩放工具
        webSettings.setBuiltInZoomControls(false);//是否显示 Webview 缩放按钮
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //关闭缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);//开启 DOM storage API功能
        payWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        payWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        JavaScriptInterface jsi = new JavaScriptInterface();
        payWebView.setWebViewClient(new WebViewClient() {
            // Starts as the loaded content and is replaced after each tenpay load, so each tenpay
            // request carries the previous tenpay URL as its Referer.
            String referer = content;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ProgressDialogManage.getInstance().dismissDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 获取webview的url
                SWLog.e(url);
                try {
                    if (url.contains("weixin://") || url.contains("alipays://")) {
                        ProgressDialogManage.getInstance().dismissDialog();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        mView.startActivity(intent);
                        EditSystemDialogFragmentHelper.showIsPayYesDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                            @Override
                            public void onDataResult(String result) {
                                // After confirmation, 300 queries by the streamNo passed in. 301
                                // parses the JSON string held by the bridge and queries its
                                // streamNo, and does nothing when Gson yields null.
                                if (payType.equals("300")) {
                                    isPayYes(orderId, payType);
                                } else if (payType.equals("301")) {
                                    Gson gsonTwo = new Gson();
                                    SelectPayRoyalCityBeans selectPayRoyalCityBeans = gsonTwo.fromJson(jsi.orderId, SelectPayRoyalCityBeans.class);
                                    if (selectPayRoyalCityBeans != null) {
                                        isPayYes(selectPayRoyalCityBeans.getStreamNo(), payType);
                                    }
                                }
                            }
                        }, false);
                        return true;
                    }
                } catch (Exception e) {
                    // If launching the wallet or showing the dialog throws, the WebView is left to
                    // handle the URL itself.
                    return false;
                }
                // Tenpay pages are loaded with an explicit Referer header.
                if (url.contains("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", referer);
                    view.loadUrl(url, extraHeaders);
                    referer = url;
                    return true;
                }
                //其他的URL则正常加载
                view.loadUrl(url);
                // All other URLs load in this same WebView, and every navigation is claimed by
                // returning true.
                return true;
            }

        });

        // For 300 the content is HTML markup, so it is loaded as data; for other types it is a
        // URL.
        if (payType.equals("300")) {
            payWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            payWebView.loadUrl(content);
        }
        // Exposes the bridge to page script as window.android; its jsInvokeAndroidTwo is how the
        // 301 order id arrives.
        payWebView.addJavascriptInterface(jsi, "android");

    }


    //查询交易是否成功
    public void isPayYes(String orderId, String payType) {
        AbstractSubscriberListener abstractSubscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String s, HttpResultjava<String> result) {
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    SelectPayRoyalCityBeans selectPayRoyalCityBeans = gson.fromJson(result.getData(), SelectPayRoyalCityBeans.class);
                    selectPayRoyalCityBeans.setPayType(payType);
                    selectPayRoyalCityBeans.setMoney(edNumberMoney.getText().toString());
                    // tradeState "1" counts as paid: the result screen opens with the amount from
                    // the field and this activity closes. Any other state, or an unsuccessful
                    // result, shows the failure dialog.
                    if (selectPayRoyalCityBeans.getTradeState().equals("1")) {
                        Intent intent = new Intent(mView, RoyalCityPayRedActivity.class);
                        intent.putExtra("selectPayRoyalCityBeans", selectPayRoyalCityBeans);
                        mView.startActivity(intent);
                        mView.finish();
                    } else {
                        NewsDialogFragmentHelper.showIsPayFailureDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                            @Override
                            public void onDataResult(String result) {

                            }
                        }, false);
                    }

                } else {
                    NewsDialogFragmentHelper.showIsPayFailureDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                        @Override
                        public void onDataResult(String result) {

                        }
                    }, false);
                }
            }


            @Override
            public void onFailure(String errorCode, Throwable throwable) {
                ToastUtils.show(throwable.getMessage());
            }
        };
        ProgressSubscriber<HttpResultjava<String>> mUniondp = new ProgressSubscriber<HttpResultjava<String>>("trade/pbpyw.do", abstractSubscriberListener, mView);
        // Only the order id is sent; payType is kept locally for the result screen.
        addToCompose(mModel.tradePbxfbos(orderId, mUniondp));

    }

    //回调 微信
    public static class JavaScriptInterface {
        /**
         * Order id taken from the page's first successful callback, read by the confirm dialog for
         * 301 payments.
         */
        public String orderId;
        /**
         * Counts accepted callbacks; after the first one with code "10000" it is 1, and later
         * calls are ignored.
         */
        private int intType = 0;

        @JavascriptInterface
        public void jsInvokeAndroidTwo(String json) {
            if (intType == 0) {
                Gson gson = new Gson();
                SuccessBean successBean = gson.fromJson(json, SuccessBean.class);
                // Code "10000" is treated as success: data becomes orderId, and the raw JSON is
                // also kept in UserInfoObject.
                if (successBean.getCode().equals("10000")) {
                    orderId = successBean.getData();
                    UserInfoObject.INSTANCE.setOrderIdJs(json);
                    intType = intType + 1;
                } else {
                    // On any other code the progress dialog closes and the message is toasted;
                    // intType stays 0, so a later call can still succeed.
                    ProgressDialogManage.getInstance().dismissDialog();
                    ToastUtil.showToast(MyApplication.Companion.getMContext(), successBean.getMsg());
                }
            }


        }
    }


}
