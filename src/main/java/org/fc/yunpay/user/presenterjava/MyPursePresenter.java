/*
 * Manages a wallet screen that shows the linked bank card, WeChat and Alipay accounts and starts
 * binding or unbinding each one. loadData fetches the wallet record into myPurseBeans and writes a
 * summary into three text views. Every successful bind, unbind or card removal calls that fetch
 * again to refresh the screen. The three getIsCard methods first branch on realstate, set by
 * initView: "1" or "0" go on to bind dialogs or screens, and "3" or "2" show the identity dialog.
 * WeChat binding goes through UMShareAPI with authListener and authListener1. Alipay fetches auth
 * info from the server, runs AuthTask on a new thread and hands the result back through mHandler.
 * initView must run before any other call, since it sets realstate, umShareAPI and the views.
 */
package org.fc.yunpay.user.presenterjava;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.aliyun.common.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.AddZfbNumberActivity;
import org.fc.yunpay.user.activityjava.BankAddActivity;
import org.fc.yunpay.user.activityjava.IdCardActivity;
import org.fc.yunpay.user.activityjava.MyPurseActivity;
import org.fc.yunpay.user.beans.AliZhiFuBaoBeans;
import org.fc.yunpay.user.beans.AuthResult;
import org.fc.yunpay.user.beans.MyPurseBeans;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.MyPursetModeljava;
import org.fc.yunpay.user.utils.JsonHelper;
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper;
import org.fc.yunpay.user.view.dlg.IDialogResultListener;

import rx.subscriptions.CompositeSubscription;

/**
 * The model is a fresh MyPursetModeljava built in the constructor. mView and mModel are inherited
 * from BasePresenterjava.
 */
public class MyPursePresenter extends BasePresenterjava<MyPurseActivity, MyPursetModeljava> {

    // 支付宝授权结果的消息标识
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * WeChat, bank card and Alipay summaries, filled by getMyPurseInfo after each refresh.
     */
    private TextView tvWx;
    private TextView tvWy;
    private TextView tvZfb;
    /**
     * Kept from initView so the WeChat install check, authorization and revoke calls all use the
     * same instance.
     */
    UMShareAPI umShareAPI;
    /**
     * Verification state string passed in by the activity; the getIsCard methods compare it only
     * with "0", "1", "2" and "3".
     */
    private String realstate;
    /**
     * Last wallet record loaded from the server; it stays null until the first fetch succeeds.
     */
    MyPurseBeans myPurseBeans;
    public MyPursePresenter(MyPurseActivity mView, CompositeSubscription add) {
        super(mView, add);
        mModel = new MyPursetModeljava();
    }

    public void initView(String s) {
        realstate=s;
        // 微信授权
        umShareAPI = UMShareAPI.get(mView);
        // The share config is applied before any getPlatformInfo call that getIsCardWx may make.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(mView).setShareConfig(config);

        tvWx = mView.getTvWx();
        tvWy = mView.getTvWy();
        tvZfb = mView.getTvZfb();

    }

    public void loadData() {
        getMyPurseInfo();
    }

    /**
     * 拿到个人中心的数据
     */
    private void getMyPurseInfo() {

        // Only successful replies update the screen; a failed reply or a network failure leaves
        // the previous text and the previous myPurseBeans in place.
        AbstractSubscriberListener<String> mListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String s, HttpResultjava<String> resultjava) {
            if (resultjava.isSuccess()){
                myPurseBeans = JsonHelper.fromJson(resultjava.getData(), MyPurseBeans.class);
                // 银行
                if (!TextUtils.isEmpty(myPurseBeans.getBankno()) ){
                    String s1 = myPurseBeans.getBankno();
                    // Keeps the last four characters of the card number. For example, bankno
                    // "6222021234567890" with bankname "Bank" is shown as "Bank(7890)".
                    String substring = s1.substring(s1.length() - 4, s1.length());

                    tvWy.setText(myPurseBeans.getBankname()+"("+substring+")");

                }else{
                    // With no card number, the bank line shows the same placeholder string that
                    // the Alipay line uses when no account is linked.
                    tvWy.setText( mView.getString(R.string.my_purse_text_51));
                }
                // 微信
                if (!TextUtils.isEmpty(myPurseBeans.getWxNickName())){

                    tvWx.setText(mView.getResources().getString(R.string.my_purse_text_49) + "(" +
                            myPurseBeans.getWxNickName()+")");
                }else{
                    tvWx.setText( mView.getString(R.string.my_purse_text_5));
                }
                // 支付宝
                if (!TextUtils.isEmpty(myPurseBeans.getZfbNumber())){
                    tvZfb.setText(mView.getString(R.string.my_purse_text_10) + "(" +
                            myPurseBeans.getZfbNumber() +")");
                }else{
                    tvZfb.setText( mView.getString(R.string.my_purse_text_51));
                }

            }

            }

            @Override
            public void onFailure(String value, Throwable throwable) {

            }

        };

        ProgressSubscriber subscriber = new ProgressSubscriber("yau/pbqum.do",mListener, mView);
        // Called from loadData and again after each successful bind, unbind or card removal, so
        // every change is followed by a full reload.
        addToCompose(mModel.getYauPbqum(subscriber));
    }

    /**
     * 验证用户是否绑定了银行卡
     */
    public void getIsCardBank() {
        // Only users in state "1" or "0" reach the card flows. Any other value besides "3" and "2"
        // makes the tap do nothing.
        if (realstate.equals("1") || realstate.equals("0")){
            // Taps made before the first successful fetch are ignored.
            if (myPurseBeans == null) {
                return;
            }
            // A null bank name and an empty one both lead to the add-card screen with "0". Only a
            // non-empty name opens the dialog for an existing card.
            if (myPurseBeans .getBankname() !=null ){
                if ( myPurseBeans .getBankname() .length()>0)  {
                    // 判断是否已领取了并且绑定了银行卡
                    EditSystemDialogFragmentHelper.showBankDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                        @Override
                        public void onDataResult(String result) {
                            // 已经绑定银行卡了
                            if (result.equals("add")) {
                                Intent intent = new Intent();
                                intent.setClass(mView, BankAddActivity.class);
                                // stateString is "1" when the user chooses to add a card while one
                                // is already linked, and "0" on the paths where none is.
                                intent.putExtra("stateString", "1");
                                mView.startActivity(intent);
                            } else if (result.equals("delete")) {
                                // Choosing "delete" sends the card removal request in AddMyBank
                                // and refreshes the screen afterwards.
                                AddMyBank();
                            }

                        }
                    }, true,myPurseBeans.getBankno(),myPurseBeans.getBankname());
                }else{
                    Intent intent = new Intent();
                    intent.setClass(mView, BankAddActivity.class);
                    intent.putExtra("stateString", "0");
                    mView.startActivity(intent);
                }

            }else {
                Intent intent = new Intent();
                intent.setClass(mView, BankAddActivity.class);
                intent.putExtra("stateString", "0");
                mView.startActivity(intent);
            }
        }else if (realstate.equals("3")||realstate.equals("2")){
            // 认证中和没有身份认证的用户
            EditSystemDialogFragmentHelper.showNoIdCardDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                @Override
                public void onDataResult(String result) {
                    if (result.equals("yes")){
                        Intent intent = new Intent();
                        intent.setClass(mView, IdCardActivity.class);
                        intent.putExtra("stateString", "0");
                        mView.startActivity(intent);
                    }

                }
            },true);
        }}

    /**
     * 验证是有绑定微信
     */
    public void getIsCardWx() {
        //判断用户有没有微信
        if (!umShareAPI.isInstall(mView, SHARE_MEDIA.WEIXIN)) {
            // Checked before realstate, so without WeChat installed even unverified users only get
            // this toast.
            ToastUtil.showToast(mView,R.string.my_purse_text_6);
            return;
        }

        if (realstate.equals("1") || realstate.equals("0")){
            if (myPurseBeans == null) {
                return;
            }
            if (myPurseBeans.getWxNickName() !=null ){
                // A non-empty nickname means a WeChat account is linked, so the dialog offers to
                // replace or unlink it. A null or empty nickname goes straight to authorization.
                if (  myPurseBeans.getWxNickName() .length()>0)  {
                    EditSystemDialogFragmentHelper.showWXDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                        @Override
                        public void onDataResult(String value) {
                            if (value.equals("delete")){
                                // Unlinking first revokes the SDK authorization; authListener1
                                // then clears the server record once that revoke completes.
                                umShareAPI.deleteOauth(mView, SHARE_MEDIA.WEIXIN, authListener1);

                            }else if (value.equals("add")){
                                // Replacing the account runs the same authorization as a first
                                // bind; authListener sends the new name and openid.
                                umShareAPI.getPlatformInfo(mView, SHARE_MEDIA.WEIXIN, authListener);
                            }
                        }
                    },true,myPurseBeans.getWxNickName());
                }else{
                    umShareAPI.getPlatformInfo(mView, SHARE_MEDIA.WEIXIN, authListener);
                }

            }else {
                umShareAPI.getPlatformInfo(mView, SHARE_MEDIA.WEIXIN, authListener);
            }
        }else if (realstate.equals("3")||realstate.equals("2")){
            // 认证中和没有身份认证的用户
            EditSystemDialogFragmentHelper.showNoIdCardDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                @Override
                public void onDataResult(String result) {
                    if (result.equals("yes")){
                        Intent intent = new Intent();
                        intent.setClass(mView, IdCardActivity.class);
                        intent.putExtra("stateString", "0");
                        mView.startActivity(intent);
                    }

                }
            },true);
        }
    }

    /**
     * 验证支付宝
     */
    public void getIsCardzfb() {
        // 验证用户是否认证
        if (realstate.equals("1") || realstate.equals("0")){
            if (myPurseBeans == null) {
                return;
            }

            // 判断是否绑定了支付宝
            if (myPurseBeans.getZfbNumber() != null){
                // A non-empty number opens the replace/unlink dialog, and an empty string goes
                // straight to Alipay authorization.
                if ( myPurseBeans .getZfbNumber() .length()>0)  {
                    EditSystemDialogFragmentHelper.showZfbDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                        @Override
                        public void onDataResult(String value) {
                            if (value.equals("delete")){
                                // Unbinding sends the Alipay bind request with an empty user id
                                // and auth code.
                                getZfbInfo("","");
                            }else if (value.equals("add")){

                                // 获取支付宝信息
                                getAutoInfoMessage();
                            }
                        }
                    },true,myPurseBeans.getZfbNumber());
                }else{

                    //获取支付宝信息
                    getAutoInfoMessage();
                }
            }else{
                // A null Alipay number, unlike an empty one, opens the manual entry screen and
                // passes the wallet nickname as "name".
                Intent intent = new Intent(mView,AddZfbNumberActivity.class);
                intent.putExtra("name",myPurseBeans.getNickname());
                mView.startActivity(intent);

            }
        }else if (realstate.equals("3")||realstate.equals("2")){
            // 认证中和没有身份认证的用户
            EditSystemDialogFragmentHelper.showNoIdCardDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                @Override
                public void onDataResult(String result) {
                    if (result.equals("yes")){
                        Intent intent = new Intent();
                        intent.setClass(mView, IdCardActivity.class);
                        intent.putExtra("stateString", "0");
                        mView.startActivity(intent);
                    }

                }
            },true);
        }
    }


    /**
     * 微信回调
     *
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
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                // Pulls the "openid" and "name" entries from the user data map returned by the SDK
                // and forwards them to the server bind request.
                String openId = data.get("openid").toString();
                String name = data.get("name").toString();
                getWxInfo(name,openId);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showToast(mView, "失败" + t.toString());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showToast(mView, "取消了");
        }
    };
    /**
     * 解绑微信
     *
     */
    UMAuthListener authListener1 = new UMAuthListener() {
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
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                // Once the SDK revoke completes, the server record is cleared by sending empty
                // name and openid values.
                getWxInfo("","");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showToast(mView, "失败" + t.toString());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showToast(mView, "取消了");
        }
    };
    /**
     * 绑定微信
     *
     */
    private void getWxInfo(String name, String openId) {

        // Used both to bind, with real values, and to clear the link, with empty strings. Both
        // paths refresh the wallet on success.
        AbstractSubscriberListener<String> mListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String s, HttpResultjava<String> resultjava) {

                if (resultjava.isSuccess()) {
                    // 刷新一下页面
                    // 个人中心初始化
                    getMyPurseInfo();
                }
            }

            @Override
            public void onFailure(String value, Throwable throwable) {

            }

        };

        ProgressSubscriber subscriber = new ProgressSubscriber("yau/pbuum.do", mListener, mView);
        // The name is trimmed before sending; the openid is sent as given.
        addToCompose(mModel.getSmsPbverifyWX(name.trim(), openId, subscriber));
    }


    /**
     * The no-argument Handler is bound to the looper of the thread that creates the presenter,
     * which is where the Alipay result from the worker thread is handled.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages tagged SDK_AUTH_FLAG are handled; any other message is ignored.
            if(msg.what == SDK_AUTH_FLAG) {
                // msg.obj holds the result map that the auth thread put there, so the unchecked
                // cast matches what getAutoInfoMessage sends.
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                String resultStatus = authResult.getResultStatus();

                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    String userId = authResult.getUserId();
                    String authCode = authResult.getAuthCode();
                    // Only when both status checks pass are the Alipay user id and auth code sent
                    // to the server to bind the account.
                    getZfbInfo(userId,authCode);
                } else {
                    // 其他状态值则为授权失败
                    ToastUtil.showToast(mView, R.string.toast_text_5);
                }
            }
        };
    };

    /**
     * 绑定支付宝
     *
     */
    private void getZfbInfo(String userId, String authCode) {

        // Serves both binding, with real values from mHandler, and unbinding, with empty strings
        // from the dialog.
        AbstractSubscriberListener<String> mListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String s, HttpResultjava<String> resultjava) {

                if (resultjava.isSuccess()) {
                    // 刷新一下页面
                    // 个人中心初始化
                    getMyPurseInfo();
                }
            }

            @Override
            public void onFailure(String value, Throwable throwable) {

            }

        };

        ProgressSubscriber subscriber = new ProgressSubscriber("yau/pbuum.do", mListener, mView);
        addToCompose(mModel.getSmsPbverifyZfb(userId, authCode, subscriber));
    }

    /**
     * 移除银行卡
     */

    public void AddMyBank(
            ) {
        // Sends the card removal call through the model's deleteBank; it is reached from the bank
        // dialog's "delete" choice and refreshes the wallet on success.
        AbstractSubscriberListener<String> mListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String s, HttpResultjava<String> resultjava) {

                        if (resultjava.isSuccess()) {
                            getMyPurseInfo();
                        }
            }

            @Override
            public void onFailure(String value, Throwable throwable) {

            }

        };
        ProgressSubscriber subscriber = new ProgressSubscriber("yau/pbqbs.do",mListener, mView);
        addToCompose(mModel.deleteBank(subscriber));
    }

    /**
     * 支付宝请求信息
     *
     */

    private void getAutoInfoMessage() {

        AbstractSubscriberListener<String> mlistListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String s, HttpResultjava<String> resultjava) {
             if (resultjava.isSuccess()){
                 // The server supplies the auth info string that AuthTask needs; nothing is
                 // started if the reply reports failure.
                 AliZhiFuBaoBeans aliZhiFuBaoBeans = JsonHelper.fromJson(resultjava.getData(), AliZhiFuBaoBeans.class);

                 Runnable authRunnable = new Runnable() {

                     @Override
                     public void run() {
                         // 构造AuthTask 对象
                         AuthTask authTask = new AuthTask(mView);
                         // 调用授权接口，获取授权结果
                         Map<String, String> result = authTask.authV2(aliZhiFuBaoBeans.getAuthInfo(), true);
                         // The result map travels to mHandler inside the Message, tagged with
                         // SDK_AUTH_FLAG so handleMessage can pick it out.
                         Message msg = new Message();
                         msg.what = SDK_AUTH_FLAG;
                         msg.obj = result;
                         mHandler.sendMessage(msg);
                     }
                 };
                 // 必须异步调用
                 Thread authThread = new Thread(authRunnable);
                 // A new thread is started on every successful reply, so each tap on add starts
                 // its own authorization.
                 authThread.start();
             }


            }

            @Override
            public void onFailure(String value, Throwable throwable) {

            }

        };

        ProgressSubscriber subscriber = new ProgressSubscriber("yau/pbqac.do", mlistListener, mView);
        // This first request only fetches auth info. The actual binding happens later, in
        // getZfbInfo, after mHandler checks the authorization result.
        addToCompose(mModel.getYauPbqac(subscriber));
    }


}
