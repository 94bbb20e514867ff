/*
 * Drives the verification-code login screen and its WeChat and Alipay alternatives. initView
 * caches widgets from LoginCodeActivity, so it must run before the other methods that use them.
 * The phone path checks the number with the server, asks for a code and moves to
 * LoginCodeTwoActivity. WeChat yields an openid through the Umeng auth callback, while Alipay runs
 * AuthTask on a worker thread and posts its result to a Handler. Both third-party paths end in
 * getWxLogin, which opens either the binding screen or MainActivity; requests go through
 * ProgressSubscriber and are added to the composite subscription.
 */
package org.fc.yunpay.user.presenterjava;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.aliyun.common.utils.ToastUtil;
import com.basiclib.listener.TextWatcherAfter;
import com.basiclib.utils.LibViewUtils;
import com.common.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.LoginCodeActivity;
import org.fc.yunpay.user.activityjava.LoginCodeTwoActivity;
import org.fc.yunpay.user.activityjava.login.BindingWeChatActivity;
import org.fc.yunpay.user.beans.AgreementBeans;
import org.fc.yunpay.user.beans.AliZhiFuBaoBeans;
import org.fc.yunpay.user.beans.AuthResult;
import org.fc.yunpay.user.beans.ForgetPassWordStepBeans;
import org.fc.yunpay.user.beans.login.BindingWeChatBean;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.constants.YbConstants;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.LoginModeljava;
import org.fc.yunpay.user.ui.activity.MainActivity;
import org.fc.yunpay.user.utils.AppUtils;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.JsonHelper;
import org.fc.yunpay.user.view.dlg.ProgressDialogManage;

import rx.subscriptions.CompositeSubscription;

/**
 * 验证码登录
 */
public class LoginCodePresenter extends BasePresenterjava<LoginCodeActivity, LoginModeljava> {
    /**
     * Widget references stay null until initView copies them from the activity; showPb, noShowPb
     * and verifyPhone dereference them.
     */
    private TextView countryCodeTv;
    private Button btnConfirm;
    private ProgressBar viewPb;
    private AutoCompleteTextView loginActivityPhoneEt;
    /**
     * Set in initView; getWxLoginOnClicked uses it, so calling that first would fail.
     */
    UMShareAPI umShareAPI;
    /**
     * Empty until getAgreement finds a "register" entry; showAgreement uses the emptiness to
     * decide between fetching and opening.
     */
    private String agreementString = "";
    /**
     * Overwritten with the current device id on every getWxLogin call before it is sent.
     */
    private String deviceId = "";

    public LoginCodePresenter(LoginCodeActivity view, CompositeSubscription compositeSubscription) {
        super(view, compositeSubscription);
        mModel = new LoginModeljava();
    }

    public void initView() {
        countryCodeTv = mView.getCountryCodeTv();
        btnConfirm = mView.getBtnConfirm();
        viewPb = mView.getViewPb();
        loginActivityPhoneEt = mView.getLoginActivityPhoneEt();
        ImageView ivEdDelete = mView.getIvEdDelete();
        // The country label is only written when a code is stored; stripping then re-adding '+'
        // normalises both "86" and "+86" to "+86" before formatting with the address name.
        if (UserInfoObject.INSTANCE.getAddressCodeTwo().length() > 0) {
            countryCodeTv.setText(String.format(mView.getResources().getString(R.string.login_text_33), UserInfoObject.INSTANCE.getAddressName(), "+" + UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+", "")));
        }
        // Keeps the confirm button enabled, and the clear icon visible, only while the phone field
        // has content.
        loginActivityPhoneEt.addTextChangedListener(new TextWatcherAfter() {
            @Override
            public void afterTextChanged(Editable editable) {
                btnConfirm.setEnabled(LibViewUtils.INSTANCE.notEmptyContent(loginActivityPhoneEt));
                ivEdDelete.setVisibility(LibViewUtils.INSTANCE.notEmptyContent(loginActivityPhoneEt) ? View.VISIBLE : View.GONE);
            }
        });
        // A "phone" extra prefills the field; setText fires the watcher above, so the button state
        // matches the prefilled text.
        String phone = mView.getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            loginActivityPhoneEt.setText(phone);
        }

        umShareAPI = UMShareAPI.get(mView);

        // Asks Umeng to authorize before returning user info, so getPlatformInfo in
        // getWxLoginOnClicked goes through WeChat authorization.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(mView).setShareConfig(config);
    }

    /**
     * Blanks and disables the button while a request runs; noShowPb restores the label, the
     * enabled state and the hidden progress bar.
     */
    private void showPb() {
        btnConfirm.setText("");
        btnConfirm.setEnabled(false);
        viewPb.setVisibility(View.VISIBLE);
    }

    /**
     * 恢复按钮状态
     */
    private void noShowPb() {
        btnConfirm.setText(R.string.login_text_36);
        btnConfirm.setEnabled(true);
        viewPb.setVisibility(View.GONE);
    }

    /**
     * 展示协议
     */
    public void showAgreement() {
        // With no URL yet, this call only starts the fetch and returns. The success callback
        // stores the URL but does not open it, so the user must trigger showAgreement again.
        if (TextUtils.isEmpty(agreementString)) {
            getAgreement();
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The stored URL gets a UI-Language query parameter from YbConstants and opens through
        // ACTION_VIEW in whatever app handles it.
        intent.setData(Uri.parse(agreementString + "?UI-Language=" + YbConstants.INSTANCE.getNET_LAN()));
        mView.startActivity(intent);
    }

    public void getAgreement() {
        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(String url, HttpResultjava<String> httpResult) {
                if (httpResult.isSuccess()) {
                    Gson gson = new Gson();
                    // The data is a JSON array of AgreementBeans; if several entries have the key
                    // "register", the loop keeps the last one, and if none do, the field stays
                    // empty.
                    List<AgreementBeans> list = gson.fromJson(httpResult.getData(), new TypeToken<List<AgreementBeans>>() {
                    }.getType());
                    for (AgreementBeans bean : list) {
                        if ("register".equals(bean.getConfigKey())) {
                            agreementString = bean.getConfigValue();
                        }
                    }
                } else {
                    ToastUtil.showToast(mView, httpResult.getMessage());
                }
            }

            @Override
            public void onFailure(String url, Throwable e) {
                ToastUtil.showToast(mView, e.getMessage());
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<String>("sys/pbagre.do", listener, mView, true);
        addToCompose(mModel.getSysPbagre(subscriber));
    }

    /**
     * 校验手机号
     */
    public void verifyPhone() {
        // The dialog is dismissed in both callbacks below.
        ProgressDialogManage.getInstance().createDialog(mView);
        String phone = loginActivityPhoneEt.getText().toString().trim();
        String prefix = UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+", "");
        String phonePrefixS = prefix.replace("+", "") + "." + phone;
        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String url, HttpResultjava<String> httpResult) {
                ProgressDialogManage.getInstance().dismissDialog();
                // 41000 时发送验证码
                if (httpResult.getCode().equals("41000")) {
                    onSendMsgClicked(phone, prefix, "11");
                } else {
                    noShowPb();
                    ToastUtil.showToast(mView, R.string.register_text_2);
                }
            }

            @Override
            public void onFailure(String url, Throwable e) {
                ProgressDialogManage.getInstance().dismissDialog();
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<String>("user/pbverify.do", listener, mView);
        addToCompose(mModel.getUserPbverify("mobile", phonePrefixS, subscriber));
    }

    /**
     * Starts the button spinner, then requests the code. On success, phone, type, prefix and
     * activityType "1" travel to LoginCodeTwoActivity under the "forget" extra, and this activity
     * finishes.
     */
    public void onSendMsgClicked(String phone, String prefix, String type) {
        showPb();
        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String url, HttpResultjava<String> httpResult) {
                if (httpResult.isSuccess()) {
                    ForgetPassWordStepBeans forgetPassWordStepBeans = new ForgetPassWordStepBeans();
                    Intent intent = new Intent(mView, LoginCodeTwoActivity.class);
                    forgetPassWordStepBeans.setPhone(phone);
                    forgetPassWordStepBeans.setType(type);
                    forgetPassWordStepBeans.setPrefixS(prefix);
                    forgetPassWordStepBeans.setActivityType("1");
                    intent.putExtra("forget", forgetPassWordStepBeans);
                    mView.startActivity(intent);
                    noShowPb();
                    mView.finish();
                } else {
                    noShowPb();
                    ToastUtils.show(httpResult.getMessage());
                }
            }

            @Override
            public void onFailure(String url, Throwable e) {
                // A failed request only restores the button; no message is shown.
                noShowPb();
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<String>("yau/pbquc.do", listener, mView, true);
        addToCompose(mModel.sendMsgLogin(phone, prefix, type, subscriber));
    }

    /**
     * 微信登陆
     */
    public void getWxLoginOnClicked() {
        // The outcome arrives asynchronously in authListener.
        umShareAPI.getPlatformInfo(mView, SHARE_MEDIA.WEIXIN, authListener);
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                // The openid from Umeng's result map is stored in UserInfoObject and then sent as
                // login type "1".
                String getWxOpenId = data.get("openid").toString();
                UserInfoObject.INSTANCE.setGetWxOpenId(getWxOpenId);

                getWxLogin("1", getWxOpenId);

            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showToast(mView, "失败" + t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showToast(mView, "取消了");
        }
    };

    /**
     * 第三方登陆
     *
     * @param loginType 登录类型   1：微信登陆，2：支付宝
     * @param openId    登陆openid
     */
    private void getWxLogin(String loginType, String openId) {
        // The login type is only recorded in UserInfoObject; the request itself carries just the
        // device id and the openid.
        UserInfoObject.INSTANCE.setThirdPartyType(loginType);

        deviceId = AppUtils.getDeviceId(MyApplication.mContext);
        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String url, HttpResultjava<String> httpResult) {
                if (httpResult.isSuccess()) {
                    BindingWeChatBean bindingWeChatBean = JsonHelper.fromJson(httpResult.getData(), BindingWeChatBean.class);
                    // isAuth "0" opens BindingWeChatActivity without finishing this screen, "1"
                    // completes the login, and any other value does nothing.
                    if (bindingWeChatBean.getIsAuth().equals("0")) {
                        //未认证
                        IntentUtils.gotoActivity(mView, BindingWeChatActivity.class);
                    } else if (bindingWeChatBean.getIsAuth().equals("1")) {
                        loginSuccess(bindingWeChatBean.getLoginResponse());
                    }
                } else {
                    ToastUtils.show(httpResult.getMessage());
                }
            }

            @Override
            public void onFailure(String url, Throwable e) {
                // Only the button state is restored; no message is shown for a failed third-party
                // login.
                noShowPb();
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<String>("yau/pbquc.do", listener, mView, true);
        addToCompose(mModel.WxLogin(deviceId, openId, subscriber));
    }

    /**
     * 保存登陆信息
     */
    private void loginSuccess(BindingWeChatBean.LoginResponseBean loginResponse) {
        // Copies the server's login response into UserInfoObject. The prefix is normalised to one
        // leading '+' ("86" or "+86" become "+86"). The password-set flag is persisted through
        // SPUtils and phoneAddress is reset to "0". It then opens MainActivity and finishes this
        // activity.
        UserInfoObject.INSTANCE.setLogin(true);
        UserInfoObject.INSTANCE.setUserName(loginResponse.getLoginname());
        UserInfoObject.INSTANCE.setUserPhone(loginResponse.getMobile());
        UserInfoObject.INSTANCE.setUserId(loginResponse.getUserid());
        UserInfoObject.INSTANCE.setUserToken(loginResponse.getToken());
        UserInfoObject.INSTANCE.setInviteCode(loginResponse.getInvite());
        UserInfoObject.INSTANCE.setIssound(loginResponse.getIssound());
        UserInfoObject.INSTANCE.setIsmoney(loginResponse.getIsmoney());
        UserInfoObject.INSTANCE.setMobile_prefix(loginResponse.getMobileprefix());
        String prefix = loginResponse.getMobileprefix();
        UserInfoObject.INSTANCE.setAddressCodeTwo("+" + prefix.replace("+", ""));

        SPUtils.INSTANCE.saveValue("key_IS_SET_PASSWORD", loginResponse.getIsSetPassword());
        UserInfoObject.INSTANCE.setPhoneAddress("0");
        IntentUtils.gotoActivity(mView, MainActivity.class);
        mView.finish();
        noShowPb();
    }

    //支付宝认证
    public void getAutoInfoMessage() {
        // Fetches the Alipay auth string from the server, then runs the blocking authV2 call on a
        // new thread so the caller's thread is not held. The result map is posted to mHandler.
        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String url, HttpResultjava<String> httpResult) {
                if (httpResult.isSuccess()) {
                    AliZhiFuBaoBeans aliZhiFuBaoBeans = JsonHelper.fromJson(httpResult.getData(), AliZhiFuBaoBeans.class);
                    Runnable authRunnable = new Runnable() {
                        @Override
                        public void run() {
                            AuthTask authTask = new AuthTask(mView);
                            // The second argument asks the Alipay SDK to show its loading
                            // indicator during authorization.
                            Map<String, String> result = authTask.authV2(aliZhiFuBaoBeans.getAuthInfo(), true);
                            Message msg = new Message();
                            msg.what = SDK_AUTH_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    //异步处理认证操作
                    Thread authThread = new Thread(authRunnable);
                    authThread.start();
                } else {
                    ToastUtil.showToast(mView, httpResult.getMessage());
                }
            }
            @Override
            public void onFailure(String url, Throwable e) {
                ToastUtil.showToast(mView, e.getMessage());
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<String>("yau/pbqac.do", listener, mView);
        addToCompose(mModel.getYauPbaai(subscriber));
    }
    /**
     * Tags the auth-result message; it is the only case mHandler handles, and other messages are
     * ignored.
     */
    private final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        UserInfoObject.INSTANCE.setGetWxOpenId(authResult.getUserId());
                        getWxLogin("2", authResult.getUserId());

                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showToast(mView, R.string.toast_text_5);
                    }
                    break;
                }
            }
        }
    };
}
