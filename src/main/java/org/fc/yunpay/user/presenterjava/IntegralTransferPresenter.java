/*
 * Drives the points transfer screen, where the user enters an amount and sends it to the recipient
 * named in the launching Intent. initView reads the Intent extras, caches the activity's views,
 * wires the amount field and starts the avatar load. loadDate fills in the recipient's name and
 * masked id. btnYes first checks the payment password, then setPbjfzz sends the signed transfer
 * through the model. The fields set in initView are read by every later step, so initView must run
 * before loadDate and btnYes, and stringType "4" switches both the text resources and the transfer
 * type.
 */
package org.fc.yunpay.user.presenterjava;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.basiclib.utils.EncryptionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;

import java.text.DecimalFormat;
import java.util.Objects;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.IntegralTransferActivity;
import org.fc.yunpay.user.activityjava.MoneyPassWordActivity;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.IntegralTransferModeljava;
import org.fc.yunpay.user.net.ConvertToBody;
import org.fc.yunpay.user.net.RetrofitClient;
import org.fc.yunpay.user.net.model.TradePbuwdaReq;
import org.fc.yunpay.user.net.model.TradePbuwdaResp;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.StringUtils;
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper;
import org.fc.yunpay.user.view.dlg.IDialogResultListener;
import org.fc.yunpay.user.view.dlg.NewsDialogFragmentHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

/**
 * 积分转账
 */
public class IntegralTransferPresenter extends BasePresenterjava<IntegralTransferActivity, IntegralTransferModeljava> {

    public IntegralTransferPresenter(IntegralTransferActivity view, CompositeSubscription mCompositeSubscription) {
        super(view, mCompositeSubscription);
        mModel = new IntegralTransferModeljava();
    }

    /**
     * Filled from the launching Intent in initView, then read by loadDate and setPbjfzz.
     */
    private String loginName;
    private String userId;
    private String integralType;
    private String stringType;
    private String userHeadUrl;

    /**
     * View references taken once from the activity in initView; they stay null until it runs.
     */
    private TextView userNameTv;
    private TextView userNamePhone;
    private TextView tvNumberMoney;
    private TextView tvTitle;
    private ImageView userHeadIv;
    private Button btnYes;
    private EditText edNumberMoney;

    @SuppressLint("ClickableViewAccessibility")
    public void initView() {

        loginName = mView.getIntent().getStringExtra("loginName");
        userId = mView.getIntent().getStringExtra("userId");
        userHeadUrl = mView.getIntent().getStringExtra("userHeadUrl");
        stringType = mView.getIntent().getStringExtra("StringType");

        userNameTv = mView.getUserNameTv();
        userNamePhone = mView.getUserNamePhone();
        tvNumberMoney = mView.getTvNumberMoney();
        userHeadIv = mView.getUserHeadIv();
        tvTitle = mView.getTvTitle();
        btnYes = mView.getBtnYes();
        edNumberMoney = mView.getEdNumberMoney();

        //最大数字长度为9位
        edNumberMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});

        //点击右侧图标清空输入
        edNumberMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; if the field has
                // none, the touch is left to the field's normal handling.
                final android.graphics.drawable.Drawable drawable = edNumberMoney.getCompoundDrawables()[2];
                if (drawable == null) return false;
                if (event.getAction() != MotionEvent.ACTION_UP) return false;
                // Hit test for the clear icon: with width 600, right padding 20 and an icon 40
                // wide, only touches with x above 540 clear the text. Returning false still lets
                // the EditText handle the event for focus and the cursor.
                if (event.getX() > edNumberMoney.getWidth() - edNumberMoney.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    edNumberMoney.setText("");
                }
                return false;
            }
        });

        // Type "4" uses the _1 variants of the title and fee strings, and any other non-empty type
        // uses the plain ones. The fee starts at "0" until an amount is typed.
        if (!stringType.isEmpty()) {
            if (stringType.equals("4")) {
                tvNumberMoney.setText(String.format(mView.getResources().getString(R.string.integral_text_4_1), "0"));
                tvTitle.setText(mView.getResources().getString(R.string.integral_text_1_1));
            } else {
                tvNumberMoney.setText(String.format(mView.getResources().getString(R.string.integral_text_4), "0"));
                tvTitle.setText(mView.getResources().getString(R.string.integral_text_1));
            }

        }

        edNumberMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only for amounts of 10 or more; empty text or an amount
                // below 10 disables it and resets the fee to "0".
                if (s.length() > 0) {
                    long number = Long.valueOf(s.toString());
                    //输入数额低于10时按钮不可用
                    if (number >= 10) {
                        btnYes.setEnabled(true);
                        // The fee is 3% of the amount, formatted by "#0.00" to two decimals: 250
                        // gives 7.5, shown as "7.50", and 10 gives "0.30".
                        Double integerNumberPoundage = (double) number * 0.03;
                        String numberMoney = new DecimalFormat("#0.00").format(integerNumberPoundage);

                        if (stringType.equals("4")) {
                            tvNumberMoney.setText(String.format(mView.getResources().getString(R.string.integral_text_4_1), "" + numberMoney));
                        } else {
                            tvNumberMoney.setText(String.format(mView.getResources().getString(R.string.integral_text_4), "" + numberMoney));
                        }
                    } else {
                        btnYes.setEnabled(false);
                        if (stringType.equals("4")) {
                            tvNumberMoney.setText(String.format(mView.getResources().getString(R.string.integral_text_4_1), "0"));
                        } else {
                            tvNumberMoney.setText(String.format(mView.getResources().getString(R.string.integral_text_4), "0"));
                        }
                    }
                } else {
                    btnYes.setEnabled(false);
                    if (stringType.equals("4")) {
                        tvNumberMoney.setText(String.format(mView.getResources().getString(R.string.integral_text_4_1), "0"));
                    } else {
                        tvNumberMoney.setText(String.format(mView.getResources().getString(R.string.integral_text_4), "0"));
                    }
                }
            }
        });

        // The same icon shows while loading and on error. Memory and disk caching are both off, so
        // the avatar is fetched again on every load.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.home_defaut_icon)//图片加载出来前，显示的图片
                .error(R.drawable.home_defaut_icon) //url为空或图片缓存失败，显示这个图片
                .skipMemoryCache(true)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE);//缓存策略 NONE表示不缓存，DATA表示只缓存原始图片，RESOURCE表示只缓存转换后的图片，ALL表示即缓存原始图片，又缓存转换后的图片，AUTOMATIC表示让Glide根据图片资源智能地选择使用哪一种策略（默认选项）
        Glide.with(MyApplication.mContext).load(userHeadUrl).apply(options).into(userHeadIv);

    }

    /**
     * Depends on initView having set the fields and views; the userId is shown through
     * getSafeMobile rather than as raw text.
     */
    public void loadDate() {
        userNameTv.setText(loginName);
        userNamePhone.setText(StringUtils.getSafeMobile(userId));
    }

    /**
     * A getIssetpay value of "0" means no payment password is set: a dialog offers to set one and
     * opens MoneyPassWordActivity on a non-empty result. Otherwise the entered password is
     * verified before any transfer is sent.
     */
    public void btnYes() {

        //判断是否设置密码,如果有密码则进入输入密码功能，没有密码则进入设置界面
        if (UserInfoObject.INSTANCE.getIssetpay().equals("0")) {

            EditSystemDialogFragmentHelper.showNoPassWordDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                @Override
                public void onDataResult(String result) {
                    if (result.length() > 0) {
                        IntentUtils.gotoActivity(mView, MoneyPassWordActivity.class);
                    }
                }
            }, true);

        } else {
            NewsDialogFragmentHelper.showInputPassWordDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                @Override
                public void onDataResult(String result) {

                    // The password is sent as its MD5 hash, and hdtype is fixed at "1" for this
                    // check whatever the transfer type.
                    TradePbuwdaReq rqBean = new TradePbuwdaReq();
                    rqBean.setPassword(EncryptionUtils.md5(result));
                    rqBean.setLoginname(UserInfoObject.INSTANCE.getUserName());
                    rqBean.setHdtype("1");

                    // Asynchronous call. The transfer is only submitted when the response body
                    // carries code "10000"; a missing body shows the HTTP message, and any other
                    // code shows the server's msg.
                    RetrofitClient.getPayApi().pbpay(Objects.requireNonNull(ConvertToBody.convertToBody(rqBean))).enqueue(new Callback<TradePbuwdaResp>() {
                        @Override
                        public void onResponse(Call<TradePbuwdaResp> call, Response<TradePbuwdaResp> response) {

                            if (response.body() == null) {
                                ToastUtils.show(response.message());
                                return;
                            }
                            if (response.body().getCode().equals("10000")) {
                                setPbjfzz();
                            } else {
                                ToastUtils.show(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<TradePbuwdaResp> call, Throwable t) {
                            // Network or conversion failures only show the exception message;
                            // nothing is retried.
                            ToastUtils.show(t.getMessage());
                        }
                    });

                }
            }, true);
        }

    }


    /**
     * 积分转账
     */
    private void setPbjfzz() {

        //转账的金额 ，转换为分
        String integer = edNumberMoney.getText().toString() + "00";
        //收款人UserID
        String InRecUserId = userId; //收款人ID
        //转账类型 hdType 0：蓝分转增  ；1：红指转增
        String hdType = this.stringType.equals("4") ? "1" : "0";
        //时间
        String requestTimestamp = String.valueOf(System.currentTimeMillis());

        // The amount is the typed text with "00" appended, so 250 becomes "25000". hdType is "1"
        // for type "4" and "0" otherwise, and the timestamp is in milliseconds. The same values
        // must go to both the signature and tradePbjfzz, or the signature no longer matches the
        // request.
        String SignedStr = getSign("1", hdType, integer, UserInfoObject.INSTANCE.getUserId(), InRecUserId, requestTimestamp);


        // The server message is shown in every case, but the screen closes only when the result
        // reports success.
        AbstractSubscriberListener subscribeOnlistener = new AbstractSubscriberListener<String>() {

            @Override
            public void onSuccess(String s, HttpResultjava<String> httpResultjava) {
                ToastUtils.show(httpResultjava.getMessage());
                if (httpResultjava.isSuccess()) {
                    mView.finish();
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };
        // The subscriber is tied to the "sys/pbads.do" path and the activity. addToCompose keeps
        // the subscription in the shared CompositeSubscription so it is released with the
        // presenter.
        ProgressSubscriber subscriber = new ProgressSubscriber("sys/pbads.do", subscribeOnlistener, mView);
        addToCompose(mModel.tradePbjfzz(integer,
                //付款人ID
                UserInfoObject.INSTANCE.getUserId(),
                //收款人ID
                InRecUserId,
                //转账类型 hdType 0：蓝分转增  ；1：红指转增
                hdType, requestTimestamp, "1",
                //签名
                SignedStr,
                //监听器
                subscriber));


    }


    /**
     * Joins the fields as key=value pairs in a fixed key order (appId, hdType, integral, open_key,
     * payUser, recieveUser, requestTimestamp). It takes the SHA-1 of that string and returns the
     * MD5 of the SHA-1 result. For example, it hashes "appId=1&hdType=0&integral=25000&open_key=…"
     * followed by the payer, recipient and timestamp. Changing any key's spelling or position
     * changes the signature.
     */
    private String getSign(String appId, String hdType, String integer, String payuser,
                           String InRecUserId, String requestTimestamp) {

        String appIdStr = "appId=" + appId;

        String hdTypeStr = "&hdType=" + hdType;

        String integerStr = "&integral=" + integer;

        String appkeyStr = "&open_key=YOUR_OPEN_KEY";

        String payuserStr = "&payUser=" + payuser;

        String InRecUserIdStr = "&recieveUser=" + InRecUserId;

        String requestTimestampStr = "&requestTimestamp=" + requestTimestamp;

        String combinedSign = appIdStr + hdTypeStr + integerStr + appkeyStr + payuserStr +
                InRecUserIdStr + requestTimestampStr;

        String SHA1Sign = EncryptionUtils.sha1(combinedSign);
        return EncryptionUtils.md5(SHA1Sign);
    }

}
