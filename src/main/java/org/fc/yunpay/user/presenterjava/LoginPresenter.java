/*
 * Runs the login screen's three sign-in paths: password login, WeChat login through the share SDK,
 * and Alipay authorisation. initView must run first, because it fetches the views and builds the
 * location listener that the password path depends on. The password path shows the progress bar,
 * asks for storage and location permissions, and starts a location request. The location callback
 * then calls passwordLoginTwo with the region names and codes. Every successful login fills
 * UserInfoObject, then either returns to the caller or opens MainActivity, and finishes the
 * screen.
 */
package org.fc.yunpay.user.presenterjava;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.alipay.sdk.app.AuthTask;
import com.aliyun.common.utils.ToastUtil;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.SPUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;

import java.util.Map;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.LoginActivityJava;
import org.fc.yunpay.user.activityjava.login.BindingWeChatActivity;
import org.fc.yunpay.user.beans.AliZhiFuBaoBeans;
import org.fc.yunpay.user.beans.AuthResult;
import org.fc.yunpay.user.beans.LoginBeansJava;
import org.fc.yunpay.user.beans.login.BindingWeChatBean;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.LoginModeljava;
import org.fc.yunpay.user.ui.activity.MainActivity;
import org.fc.yunpay.user.utils.AppUtils;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.JsonHelper;

import rx.subscriptions.CompositeSubscription;

/**
 * 登录的Presenter
 */
public class LoginPresenter extends BasePresenterjava<LoginActivityJava, LoginModeljava> {
    private AutoCompleteTextView loginActivityPhoneEt;
    private AutoCompleteTextView loginActivityPasswordEt;
    private Button btnConfirm;
    private ProgressBar viewPb;

    /**
     * Refreshed from AppUtils at the start of each login request, so it always holds the id sent
     * with the latest call.
     */
    private String deviceId = "";

    /**
     * Built in initView and attached to locationClient the first time initLocation creates it, so
     * initView must run before startLocation.
     */
    private AMapLocationListener mAMapLocationListener;
    private AMapLocationClient locationClient = null;
    /**
     * Replaced by getDefaultOption when locationClient is first created; startLocation applies it
     * again before each start.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    UMShareAPI umShareAPI;
    /**
     * Message.what used by the Alipay auth thread so that mHandler can recognise its result.
     */
    private final int SDK_AUTH_FLAG = 2;
    /**
     * Creates its own model instance; the base class keeps the view and the subscription set used
     * by addToCompose.
     */
    public LoginPresenter(LoginActivityJava mView, CompositeSubscription mCompositeSubscription) {
        super(mView, mCompositeSubscription);
        mModel = new LoginModeljava();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        loginActivityPasswordEt = mView.getLoginActivityPasswordEt();
        loginActivityPhoneEt = mView.getLoginActivityPhoneEt();
        btnConfirm = mView.getBtnConfirm();
        viewPb = mView.getViewPb();
        // Receives location fixes and turns the first usable one into a password login request,
        // passing the region data along.
        mAMapLocationListener = aMapLocation -> {
            if (aMapLocation != null) {
                try{
                    // The client runs in continuous mode with a 2000 ms interval, so it is stopped
                    // at once to keep later fixes from sending more login requests.
                    stopLocation();
                    if (aMapLocation.getErrorCode() == 0) {
                        String provinceCode;
                        String cityCode;
                        String reginCode = aMapLocation.getAdCode();
                        // 由六位区县编码推出省、市编码
                        if (reginCode.length() == 6) {
                            // For an example code "123456", province becomes "120000" and city
                            // becomes "123400".
                            provinceCode = reginCode.substring(0, 2) + "0000";
                            cityCode = reginCode.substring(0, 4) + "00";
                        } else {
                            // Any code that is not six characters is dropped and empty strings are
                            // sent, so the server never gets a partial code.
                            provinceCode = "";
                            cityCode = "";
                            reginCode = "";
                        }
                        String provinceName = aMapLocation.getProvince();//省份
                        String cityName = aMapLocation.getCity();//获得城市
                        String districtName = aMapLocation.getDistrict();//获取区县
                        passwordLoginTwo(provinceName,cityName,districtName,provinceCode,cityCode,reginCode);
                    } else {
                        // A failed fix still logs in, just with every region field empty.
                        passwordLoginTwo("", "", "", "", "", "");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

    // Pre-fills the phone field when the launching intent carries a "phone" extra.
    String object = mView.getIntent().getStringExtra("phone");
      if(!TextUtils.isEmpty(object)){
          loginActivityPhoneEt.setText(object);
      }

      // The config is applied to the shared UMShareAPI instance before getWxLoginOnClicked uses
      // umShareAPI.
      umShareAPI = UMShareAPI.get(mView);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(mView).setShareConfig(config);
    }

    /**
     * 密码登录
     */
    public void passwordLogin() {
        // Disables the button before the permission prompt, so that repeated taps cannot start
        // several logins; the denied branch re-enables it.
        showPb();
        LoginPresenter that = this;
        // Location is only started once all four permissions are granted; the request itself is
        // sent later, from the location callback.
        AndPermission.with(mView)
                .runtime()
                .permission(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS")
                .onGranted(data -> that.startLocation())
                .onDenied(data -> {
                    ToastUtils.show(that.mView.getString(R.string.permissions_no));
                    that.noShowPb();
                })
                .start();
    }

    /**
     * Sends the password login with the region data from the location callback; City_id receives
     * the district code. The phone and password are read from the fields at this moment, not when
     * the button was tapped.
     */
    public void passwordLoginTwo(String provinceName, String cityName,String districtName,String provinceCode,String cityCode,String City_id){
        deviceId = AppUtils.getDeviceId(MyApplication.mContext);


        AbstractSubscriberListener listener = new AbstractSubscriberListener<String>() {


            @Override
            public void onSuccess(String tag, HttpResultjava<String> httpResultjava) {
                if (httpResultjava.isSuccess()) {
                    // The data string is JSON that is mapped onto LoginBeansJava; the fields below
                    // are copied into the global UserInfoObject session.
                    LoginBeansJava userInfoBeans = new Gson().fromJson(httpResultjava.getData(), LoginBeansJava.class);
                    UserInfoObject.INSTANCE.setLogin(true);
                    UserInfoObject.INSTANCE.setUserName(userInfoBeans.getLoginname());
                    UserInfoObject.INSTANCE.setUserPhone(userInfoBeans.getMobile());
                    UserInfoObject.INSTANCE.setUserId(userInfoBeans.getUserid());
                    UserInfoObject.INSTANCE.setUserToken(userInfoBeans.getToken());
                    UserInfoObject.INSTANCE.setInviteCode(userInfoBeans.getInvite());
                    UserInfoObject.INSTANCE.setIssound(userInfoBeans.getIssound());
                    UserInfoObject.INSTANCE.setIsmoney(userInfoBeans.getIsmoney());
                    UserInfoObject.INSTANCE.setMobile_prefix(userInfoBeans.getMobileprefix());
                    // Normalises the prefix so that it has exactly one leading plus: "86" and
                    // "+86" both become "+86".
                    String  divpre=userInfoBeans.getMobileprefix();
                    UserInfoObject.INSTANCE.setAddressCodeTwo("+"+divpre.replace("+",""));
                    // Keeps the server's set-password flag in shared preferences, separate from
                    // UserInfoObject.
                    SPUtils.INSTANCE.saveValue("key_IS_SET_PASSWORD", userInfoBeans.getIsSetPassword());
                    UserInfoObject.INSTANCE.setPhoneAddress("0");
                    // When the stored entry flag is "H5Login", the caller receives result code
                    // 1004 with the original intent instead of the app opening MainActivity.
                    if (com.blankj.utilcode.util.SPUtils.getInstance().getString("KEY_INTENT_COTENT").equals("H5Login")) {
                        Intent intent = mView.getIntent();
                        mView.setResult(1004, intent);
                    }else {
                        IntentUtils.gotoActivity(mView, MainActivity.class);
                    }
                    // Keep this success sequence in step with loginSuccess, which performs the
                    // same steps for WeChat and Alipay logins.
                    mView.finish();
                    noShowPb();

                } else {
                    // On a server-side rejection, the button is restored before the message is
                    // shown so the user can try again.
                    noShowPb();
                    ToastUtils.show(httpResultjava.getMessage());
                }
            }

            @Override
            public void onFailure(String tag,Throwable e) {
                noShowPb();
            }
        };
        // The tag string identifies this request to the listener's onSuccess and onFailure
        // callbacks.
        ProgressSubscriber<String> subscriber = new ProgressSubscriber<>("yau/pbquc.do", listener, mView, true);

        // The observable is added to the shared subscription set, so it is tied to the presenter's
        // subscription lifecycle.
        addToCompose(mModel.passwordLogin(deviceId,
                loginActivityPhoneEt.getText().toString().trim(),
                loginActivityPasswordEt.getText().toString().trim(),  provinceName,  cityName,  districtName,  provinceCode,  cityCode,  City_id,subscriber));
    }

    /**
     * Reached only from the permission-granted callback; initLocation creates the client on the
     * first call and reuses it afterwards.
     */
    public void startLocation() {
        initLocation();
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }
    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }
    /**
     * The address lookup is turned on because the listener reads the province, city, district and
     * area code from each fix.
     */
    private AMapLocationClientOption getDefaultOption() {

        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(
                AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);

        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        // Continuous mode is the reason the listener calls stopLocation before it does anything
        // else.
        mOption.setOnceLocation(false);//是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新


        // This setter is static, so it applies the protocol to every location client, not only to
        // mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议

        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setMockEnable(true);//设置是否允许模拟位置


        return mOption;
    }
    private void initLocation() {
        // Guarded so that repeated login attempts reuse one client and one listener registration.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(mView);
            locationOption = getDefaultOption();
            locationClient.setLocationOption(locationOption);
            //设置定位监听
            locationClient.setLocationListener(mAMapLocationListener);

        }
    }
    /**
     * 打开显示加载进度条，禁用登录按钮
     */
    private void showPb() {
        btnConfirm.setText("");
        btnConfirm.setEnabled(false);
        viewPb.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载进度条，开启登录按钮
     */
    private void noShowPb() {
        btnConfirm.setText(R.string.activity_login__login);
        btnConfirm.setEnabled(true);
        viewPb.setVisibility(View.GONE);
    }

    /**
     * 微信登录的逻辑
     */
    public void getWxLoginOnClicked(){
        // Authorisation results arrive asynchronously in authListener; nothing else happens here.
        umShareAPI.getPlatformInfo(mView, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * Only onComplete continues the login; onError and onCancel just show a toast and leave the
     * button state unchanged.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            if(platform.equals(SHARE_MEDIA.WEIXIN)){
                // Stores the openid globally before the request, so that the binding screen can
                // use it if the server asks for binding.
                String getOpenId = data.get("openid").toString();
                UserInfoObject.INSTANCE.setGetWxOpenId(getOpenId);
                getWxLogin("1",getOpenId);
            }


        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showToast(mView, "失败" + t.toString());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showToast(mView , "取消了");

        }
    };
    /**
     * Shared by both third-party paths: the WeChat callback passes "1" with the openid, and the
     * Alipay handler passes "2" with the Alipay user id. Both are sent to the same WxLogin model
     * call.
     */
    private void getWxLogin(String pThirdPartyType,String getOpenId){

        // Stored globally so that later screens can tell which third-party path started the login.
        UserInfoObject.INSTANCE.setThirdPartyType(pThirdPartyType);
        deviceId = AppUtils.getDeviceId(MyApplication.mContext);

        AbstractSubscriberListener listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String tag, HttpResultjava<String> httpResultjava) {
                if (httpResultjava.isSuccess()) {
                    // isAuth "0" opens BindingWeChatActivity and leaves this screen open, and "1"
                    // completes the login; any other value does nothing.
                    BindingWeChatBean bindingWeChatBean = JsonHelper.fromJson(httpResultjava.getData(), BindingWeChatBean.class);

                    //1为微信登陆成功 ， 0 代表绑定手机号界面
                    if (bindingWeChatBean.getIsAuth().equals("0")){
                        //跳转绑定界面
                        IntentUtils.gotoActivity(mView, BindingWeChatActivity.class);
                    }else if (bindingWeChatBean.getIsAuth().equals("1")){

                        //成功登录
                        loginSuccess(bindingWeChatBean.getLoginResponse());
                    }

                } else {

                    ToastUtils.show(httpResultjava.getMessage());
                }
            }

            @Override
            public void onFailure(String tag,Throwable e) {
                noShowPb();
            }
        };
        ProgressSubscriber<String> subscriber = new ProgressSubscriber<>("yau/pbquc.do", listener, mView, true);

        // Only the device id and the third-party id are sent; the value of pThirdPartyType is kept
        // only in UserInfoObject.
        addToCompose(mModel.WxLogin(deviceId,
                getOpenId, subscriber));
    }

    //登录成功
    private void loginSuccess(BindingWeChatBean.LoginResponseBean  userInfoBeans){

        // Fills the same session fields as the password path, but from the login response nested
        // in the binding bean.
        UserInfoObject.INSTANCE.setLogin(true);
        UserInfoObject.INSTANCE.setUserName(userInfoBeans.getLoginname());
        UserInfoObject.INSTANCE.setUserPhone(userInfoBeans.getMobile());
        UserInfoObject.INSTANCE.setUserId(userInfoBeans.getUserid());
        UserInfoObject.INSTANCE.setUserToken(userInfoBeans.getToken());
        UserInfoObject.INSTANCE.setInviteCode(userInfoBeans.getInvite());
        UserInfoObject.INSTANCE.setIssound(userInfoBeans.getIssound());
        UserInfoObject.INSTANCE.setIsmoney(userInfoBeans.getIsmoney());
        UserInfoObject.INSTANCE.setMobile_prefix(userInfoBeans.getMobileprefix());
        String  divpre=userInfoBeans.getMobileprefix();
        UserInfoObject.INSTANCE.setAddressCodeTwo("+"+divpre.replace("+",""));
        SPUtils.INSTANCE.saveValue("key_IS_SET_PASSWORD", userInfoBeans.getIsSetPassword());
        UserInfoObject.INSTANCE.setPhoneAddress("0");
        // Same rule as the password path: an "H5Login" entry returns result code 1004 to the
        // caller, and anything else opens MainActivity.
        if (com.blankj.utilcode.util.SPUtils.getInstance().getString("KEY_INTENT_COTENT").equals("H5Login")) {
            Intent intent = mView.getIntent();
            mView.setResult(1004, intent);
        }else {
            IntentUtils.gotoActivity(mView, MainActivity.class);
        }
        mView.finish();
        noShowPb();

    }


    /**
     * A Handler created without a Looper attaches to the thread that builds the presenter, so the
     * auth result posted from the worker thread is handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SDK_AUTH_FLAG: {
                    // msg.obj is the map returned by authV2, wrapped by AuthResult so that its
                    // status and code can be read.
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // The Alipay user id is stored where the WeChat openid goes and is then
                        // sent through the same getWxLogin request, with type "2".
                        UserInfoObject.INSTANCE.setGetWxOpenId(authResult.getUserId());
                        getWxLogin("2",authResult.getUserId());
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showToast(mView, R.string.toast_text_5);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    //获取支付宝上的信息
    public void getAutoInfoMessage(){
        // First fetches the authorisation info string from the server; only on success is the
        // Alipay authorisation started with it.
        AbstractSubscriberListener listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String tag,HttpResultjava<String> httpResultjava) {
                if (httpResultjava.isSuccess()) {
                    AliZhiFuBaoBeans baoBeans = JsonHelper.fromJson(httpResultjava.getData(), AliZhiFuBaoBeans.class);

                    // authV2 blocks until the user finishes in Alipay, so it runs on a separate
                    // thread instead of the callback thread.
                    Runnable authRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // 构造AuthTask 对象
                            AuthTask authTask = new AuthTask(mView);
                            // 调用授权接口，获取授权结果
                            Map<String, String> result = authTask.authV2(baoBeans.getAuthInfo(), true);

                            // The result is handed back through mHandler, tagged with
                            // SDK_AUTH_FLAG, so that it is handled away from the worker thread.
                            Message msg = new Message();
                            msg.what = SDK_AUTH_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 在子线程中调用授权接口
                    Thread authThread = new Thread(authRunnable);
                    // A new thread is started for each successful fetch, so each tap that succeeds
                    // opens its own authorisation.
                    authThread.start();

                } else {
                    ToastUtil.showToast(mView, httpResultjava.getMessage());
                }
            }

            @Override
            public void onFailure(String tag,Throwable e) {
                ToastUtil.showToast(mView, e.getMessage());
            }
        };
        // Unlike the login requests, this subscriber is built without the extra boolean argument.
        ProgressSubscriber<String> subscriber = new ProgressSubscriber<String>("yau/pbqac.do",listener,mView);

        addToCompose(mModel.getYauPbaai(subscriber));


    }

}
