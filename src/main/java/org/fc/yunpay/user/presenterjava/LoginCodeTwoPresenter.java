/*
 * Runs the second step of an SMS-code screen: it requests codes, verifies them, and logs the user
 * in or registers them, depending on the type string in the passed ForgetPassWordStepBeans. For
 * types "10" and "12", CodeLogin verifies the code at once with empty location fields, then opens
 * the registration or password-reset screen. For other types it asks for runtime permissions and
 * starts an AMap location client, and the location listener sends the login with province, city,
 * district and split adcode parts. Successful login or registration ends in loginSuccess, which
 * fills the UserInfoObject singleton and opens MainActivity. initView must run first, because it
 * stores the view references and creates the listener that initLocation binds.
 */
package org.fc.yunpay.user.presenterjava;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.common.utils.ToastUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.basiclib.listener.TextWatcherAfter;
import com.basiclib.utils.LibViewUtils;
import com.common.SPUtils;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;
import com.yanzhenjie.permission.AndPermission;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.ForgetPasswordStepTwoActivity;
import org.fc.yunpay.user.activityjava.LoginCodeTwoActivity;
import org.fc.yunpay.user.activityjava.login.RegisterStepCodeNewTwoActivity;
import org.fc.yunpay.user.beans.ForgetPassWordStepBeans;
import org.fc.yunpay.user.beans.LoginBeansJava;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.LoginModeljava;
import org.fc.yunpay.user.ui.activity.MainActivity;
import org.fc.yunpay.user.utils.AppUtils;
import org.fc.yunpay.user.utils.CountDownHelp;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.JsonHelper;

import rx.subscriptions.CompositeSubscription;

/**
 * Presenter bound to LoginCodeTwoActivity as the view; the constructor creates its own
 * LoginModeljava, and every request is added to the shared CompositeSubscription through
 * addToCompose.
 */
public class LoginCodeTwoPresenter extends BasePresenterjava<LoginCodeTwoActivity, LoginModeljava> {
    private TextView codeSendTv;
    private EditText codePhoneEd;
    private Button btnConfirm;
    private LinearLayout viewPb;
    private EditText edCodeTwo;
    /**
     * Despite its name, this holds the phone number taken from the bean in CodeLogin, and it is
     * sent as the account in every request.
     */
    private String code;
    /**
     * Request type copied from the bean in CodeLogin; the location listener and the verify
     * callback branch on it, so it must be set before either runs.
     */
    private String type;
    private AMapLocationClient locationClient = null;
    /**
     * Plain option object that startLocation applies on each start, after initLocation has set the
     * default option once.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    private AMapLocationListener mAMapLocationListener;
    /**
     * Bean shared across all steps; noShowPb, CodeLoginTwo and getuserPbregister read its activity
     * type, so it must be assigned before any of them run.
     */
    private ForgetPassWordStepBeans forget;
    private String deviceId;

    public LoginCodeTwoPresenter(LoginCodeTwoActivity mView, CompositeSubscription mCompositeSubscription) {
        super(mView, mCompositeSubscription);
        mModel = new LoginModeljava();

    }

    public void initView() {
        codeSendTv = mView.getCodeSendTv();
        codePhoneEd = mView.getCodePhoneEd();
        btnConfirm = mView.getBtnConfirm();
        viewPb = mView.getViewPb();
        edCodeTwo = mView.getEdCodeTwo();
        codePhoneEd.addTextChangedListener(new TextWatcherAfter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button is enabled only while the code field has content, and the
                // delete icon is shown under the same condition.
                btnConfirm.setEnabled(LibViewUtils.INSTANCE.notEmptyContent(codePhoneEd));
                mView.getIvEdDelete().setVisibility(LibViewUtils.INSTANCE.notEmptyContent(codePhoneEd) ? View.VISIBLE : View.GONE);
            }
        });
        edCodeTwo.addTextChangedListener(new TextWatcherAfter() {
            @Override
            public void afterTextChanged(Editable s) {
                mView.getIvEdDeleteTwo().setVisibility(LibViewUtils.INSTANCE.notEmptyContent(edCodeTwo) ? View.VISIBLE : View.GONE);
            }
        });
        mAMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    try {
                        //解析定位结果
                        stopLocation();
                        if (aMapLocation.getErrorCode() == 0) {

                            String post0000 = "";
                            String post00 = "";
                            String post000 = "";
                            String post = aMapLocation.getAdCode();
                            // The adcode is split into three six-character parts only when it has
                            // exactly six characters, e.g. "123456" gives "120000", "003400" and
                            // "000056"; otherwise all three stay empty.
                            if (post.length() == 6) {
                                post0000 = post.substring(0, 2) + "0000";
                                post00 = "00" + post.substring(2, 4) + "00";
                                post000 = "0000" + post.substring(4, 6);

                            }
                            if (type.equals("11")) {
                                CodeLoginTwo(aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict(),
                                        post0000, post00, post000);
                            } else if (type.equals("10")) {
                                verifyCodeTwo(aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict(),
                                        post0000, post00, post000);
                            }
                        } else {
                            // If location fails with a non-zero error code, the request is still
                            // sent, with every location field empty.
                            if (type.equals("11")) {
                                CodeLoginTwo("", "", "", "", "", "");
                            } else if (type.equals("10")) {
                                verifyCodeTwo("", "", "", "", "", "");
                            }
                        }
                    } catch (Exception e) {
                        // Any exception thrown here is printed and swallowed, so no request is
                        // sent for that callback.
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    public void onSendMsgClicked(String phone, String smsType, ForgetPassWordStepBeans forget) {
        this.forget = forget;
        // The country prefix is sent without the plus sign, e.g. "+44" becomes "44".
        String prefix = UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+", "");
        if (phone.length() == 0) {
            ToastUtils.show(mView.getString(R.string.activity_register_step_code__hint_phone));
            return;
        }
        // Types "11" and "12" request the same SMS type "11", so login and password reset share
        // one code kind on the server.
        if (smsType.equals("11") || smsType.equals("12")) {
            smsType = "11";
        }

        AbstractSubscriberListener listener = new AbstractSubscriberListener<String>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onSuccess(String tag, HttpResultjava<String> resultjava) {
                if (resultjava.isSuccess()) {
                    // Only a successful result starts the 60-second countdown on the send label,
                    // keyed by this presenter's name.
                    CountDownHelp.INSTANCE.downWithTextView("LoginCodeTwoPresenter", 60, codeSendTv, mView);
                }

            }

            @Override
            public void onFailure(String tag, Throwable e) {
                ToastUtils.show(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<String>("yau/pbquc.do", listener, mView, true);
        addToCompose(mModel.sendMsgLogin(phone, prefix, smsType, subscriber));
    }

    /**
     * 验证验证码
     */
    public void CodeLogin(ForgetPassWordStepBeans forget) {
        // All three fields are set here before anything else, because the verify, login and
        // location paths read them later.
        this.forget = forget;
        this.code = forget.getPhone();
        this.type = forget.getType();
        // These two types skip location and permissions and verify with empty location fields.
        if (type.equals("12") || type.equals("10")) {
            verifyCodeTwo("", "", "", "", "", "");
        } else {
            // The button is cleared and disabled before the permission prompt, which blocks repeat
            // taps until noShowPb restores it.
            showPb();
            // If permissions are granted, location starts and the request is sent from
            // mAMapLocationListener. If they are denied, the progress view is hidden and a toast is shown.
            AndPermission.with(mView)
                    .runtime()
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                    .onGranted(permissions -> {
                        startLocation();
                    })
                    .onDenied(permissions -> {
                        noShowPb();
                        ToastUtils.show(mView.getString(R.string.permissions_no));
                    })
                    .start();
        }
    }

    public void CodeLoginTwo(String provinceS, String cityS, String areaS, String post0000, String post00, String post000) {
        // The device id is read again on every call and sent with the login.
        deviceId = AppUtils.getDeviceId(MyApplication.mContext);
        AbstractSubscriberListener listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String tag, HttpResultjava<String> resultjava) {

                loginSuccess(resultjava);
            }

            @Override
            public void onFailure(String tag, Throwable e) {
                noShowPb();
                ToastUtils.show(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<String>("yau/pbquc.do", listener, mView, true);
        // Activity type "2" uses the overload that also sends the stored open id and third-party
        // type; every other value sends only the base login fields.
        if (forget.getActivityType().equals("2")) {
            // The SMS code is the trimmed text of the code field.
            addToCompose(mModel.codeLogin(deviceId, code, codePhoneEd.getText().toString().trim(), UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+", ""),
                    provinceS, cityS, areaS, post0000, post00, post000, UserInfoObject.INSTANCE.getGetWxOpenId(), UserInfoObject.INSTANCE.getThirdPartyType(), subscriber));
        } else {
            addToCompose(mModel.codeLogin(deviceId, code, codePhoneEd.getText().toString().trim(), UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+", ""),
                    provinceS, cityS, areaS, post0000, post00, post000, subscriber));
        }
    }

    public void startLocation() {
        // The client is created lazily on the first start and reused afterwards, so the listener
        // it binds is the one that existed at that first call.
        initLocation();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     *
     */
    private void stopLocation() {
        // 停止定位
        if (null != locationClient) {
            // Guards the case where no client has been created yet.
            locationClient.stopLocation();
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Used only when initLocation first builds the client.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//不优先使用gps
        mOption.setHttpTimeOut(30000);//网络请求超时时间30秒
        mOption.setInterval(2000);//定位间隔2秒
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(false);//持续定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        // This is a static setter, so it changes the protocol for every AMap location client, not
        // just this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//网络请求使用HTTP协议
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setMockEnable(true);//允许模拟位置
        return mOption;
    }

    /**
     * 初始化定位
     *
     */
    private void initLocation() {
        if (null == locationClient) {
            // The client is built with the activity as its context.
            locationClient = new AMapLocationClient(mView);
            //设置定位参数
            locationClient.setLocationOption(getDefaultOption());
            // 设置定位监听
            locationClient.setLocationListener(mAMapLocationListener);
        }
    }

    /**
     * Hides the button label behind the progress view while a request is pending.
     */
    private void showPb() {
        btnConfirm.setText("");
        btnConfirm.setEnabled(false);
        viewPb.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the label chosen by the activity type: the binding text for "2", otherwise the
     * login text. It dereferences forget, so forget must be set first.
     */
    private void noShowPb() {
        if (forget.getActivityType().equals("2")) {
            btnConfirm.setText(R.string.binding_we_chat_text_1);
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setText(R.string.activity_login__login);
            btnConfirm.setEnabled(true);

        }

        viewPb.setVisibility(View.GONE);
    }

    private void verifyCodeTwo(String provinceS, String cityS, String areaS, String post0000, String post00, String post000) {
        // etPhoneS is the stored phone number, and etCodeS is the code field's text without
        // trimming, unlike the login path.
        String etPhoneS = code;
        String etCodeS = codePhoneEd.getText().toString();
        String prefixS = UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+", "");
        AbstractSubscriberListener listener = new AbstractSubscriberListener<String>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(String tag, HttpResultjava<String> resultjava) {
                // On success, type "12" carries the code and prefix on to the password-reset step,
                // type "10" carries them plus the referrer on to the registration step, and any
                // other type registers directly here.
                if (resultjava.isSuccess()) {
                    if (type.equals("12")) {

                        forget.setSmsCode(etCodeS);
                        forget.setPrefixS(prefixS);
                        IntentUtils.gotoActivityWithData(mView, ForgetPasswordStepTwoActivity.class, forget);
                    } else if (type.equals("10")) {
                        forget.setSmsCode(etCodeS);
                        forget.setPrefixS(prefixS);
                        forget.setActivityType(forget.getActivityType());
                        // The referrer code is the second field's text, or an empty string when
                        // that field is blank.
                        String edCode = !TextUtils.isEmpty(edCodeTwo.getText().toString()) ? edCodeTwo.getText().toString() : "";
                        forget.setReferrer(edCode);
                        IntentUtils.gotoActivityWithData(mView, RegisterStepCodeNewTwoActivity.class, forget);
                    } else {

                        noShowPb();
                        getuserPbregister(etPhoneS, prefixS, etCodeS, provinceS, cityS, areaS,
                                post0000, post00, post000);

                    }

                } else {
                    // A server-side rejection restores the button and shows the server's message.
                    noShowPb();
                    ToastUtil.showToast(mView, resultjava.getMessage());
                }
            }

            @Override
            public void onFailure(String tag, Throwable e) {
                noShowPb();
                ToastUtil.showToast(mView, e.getMessage());
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<String>("sys/pbagre.do", listener, mView, true);
        // Sends the phone, prefix and code to the verify endpoint.
        addToCompose(mModel.getSmsPbverify(etPhoneS, prefixS, etCodeS, subscriber));
    }

    /**
     * 注册
     */
    public void getuserPbregister(String account, String prefix, String code, String provinceS, String cityS, String areaS, String post0000,
                                  String post00, String post000) {
        // The referrer code from the second field, or empty when its text is null.
        String edCode = edCodeTwo.getText() != null ? edCodeTwo.getText().toString() : "";
        AbstractSubscriberListener listener = new AbstractSubscriberListener<String>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(String tag, HttpResultjava<String> resultjava) {
                loginSuccess(resultjava);

            }

            @Override
            public void onFailure(String tag, Throwable e) {
                // A failure here only shows a toast.
                ToastUtil.showToast(mView, e.getMessage());

            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<String>("user/pbregister.do", listener, mView, true);
        // As in CodeLoginTwo, activity type "2" adds the stored open id; both calls send the app
        // version name from packageCode.
        if (forget.getActivityType().equals("2")) {
            addToCompose(mModel.userPbregister(account, prefix, edCode, code, provinceS, cityS, areaS, post0000, post00, post000, packageCode(mView),
                    UserInfoObject.INSTANCE.getGetWxOpenId(), subscriber));
        } else {
            addToCompose(mModel.userPbregister(account, prefix, edCode, code, provinceS, cityS, areaS, post0000, post00, post000, packageCode(mView),
                    subscriber));
        }
    }

    private void loginSuccess(HttpResultjava<String> resultjava) {
        // The button is restored first, whether or not the result succeeded.
        noShowPb();
        if (resultjava.isSuccess()) {
            // The response data is a JSON string parsed into LoginBeansJava, and each needed field
            // is copied into the singleton.
            LoginBeansJava loginBean = JsonHelper.fromJson(resultjava.getData(), LoginBeansJava.class);
            UserInfoObject.INSTANCE.setLogin(true);
            UserInfoObject.INSTANCE.setUserName(loginBean.getLoginname());
            UserInfoObject.INSTANCE.setUserPhone(loginBean.getMobile());
            UserInfoObject.INSTANCE.setUserId(loginBean.getUserid());
            UserInfoObject.INSTANCE.setUserToken(loginBean.getToken());
            UserInfoObject.INSTANCE.setInviteCode(loginBean.getInvite());
            UserInfoObject.INSTANCE.setIssound(loginBean.getIssound());
            UserInfoObject.INSTANCE.setIsmoney(loginBean.getIsmoney());
            UserInfoObject.INSTANCE.setMobile_prefix(loginBean.getMobileprefix());
            // Normalizes the prefix so it is stored with exactly one leading plus, e.g. both "44"
            // and "+44" become "+44".
            String mobile = loginBean.getMobileprefix().replace("+", "");
            UserInfoObject.INSTANCE.setAddressCodeTwo("+" + mobile);
            UserInfoObject.INSTANCE.setPhoneAddress("0");

            IntentUtils.gotoActivity(mView, MainActivity.class);
            // The password-set flag is kept in shared preferences, separate from the singleton.
            SPUtils.INSTANCE.saveValue("key_IS_SET_PASSWORD", loginBean.getIsSetPassword());
            // Finishing the activity removes this screen from the back stack after MainActivity
            // opens.
            mView.finish();

        } else {
            ToastUtil.showToast(mView, resultjava.getMessage());
        }
    }

    /**
     * 获取app的版本号
     */
    private String packageCode(Context context) {
        String packageName = "";
        PackageManager manager = context.getPackageManager();
        try {
            // Returns the versionName of this app's package; String.valueOf turns a null
            // versionName into the text "null".
            packageName = String.valueOf(manager.getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns the empty string when the package lookup throws.
        return packageName;
    }
}
