/*
 * Connects the Umeng push agent to the app: initPush registers the device, stores its token and
 * installs a click handler. When the user opens a notification, the handler ignores messages
 * marked as dismissed. If MainActivity is not in the activity stack, it routes the message itself
 * through selfHandleClickMessage; otherwise it posts a PushEvent for EventBus subscribers. Routing
 * reads the type and content extras and opens a web page, the bills screen or MainActivity, first
 * loading the message URL when types 3 or 4 need it.
 */
package org.fc.yunpay.user.threePart.umeng;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.basiclib.utils.AppManager;
import com.basiclib.utils.CheckedUtils;
import com.basiclib.utils.SWLog;
import com.basiclib.utils.XcUrlParse;
import com.mirinix.common.UserInfoObject;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.fc.yunpay.user.activityjava.webview.WebViewActivity;
import org.fc.yunpay.user.presenter.AppH5UrlConfig;
import org.fc.yunpay.user.threePart.eventbus.NewNotificationEvent;
import org.fc.yunpay.user.threePart.eventbus.PushEvent;
import org.fc.yunpay.user.ui.activity.MainActivity;
import org.fc.yunpay.user.ui.activity.MybillsActivity;
import org.greenrobot.eventbus.EventBus;

public class SelfPushUtils {
    /**
     * A non-empty device token is saved in UserInfoObject for later push use; an empty or null
     * token is only logged.
     */
    private static IUmengRegisterCallback callback = new IUmengRegisterCallback() {

        @Override
        public void onSuccess(String deviceToken) {
            //保存设备号用作推送
            if(!TextUtils.isEmpty(deviceToken)){
                UserInfoObject.INSTANCE.setPushToken(deviceToken);
            }
            SWLog.e("IUmengRegisterCallback::" + deviceToken);
        }

        @Override
        public void onFailure(String s, String s1) {
            SWLog.e("IUmengRegisterCallback-onFailure::" + s + "     s1:" + s1);
        }
    };

     static UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
        @Override
        public void handleMessage(Context context, UMessage uMessage) {
            super.handleMessage(context, uMessage);

            // 已被清除的通知不再处理
            if("1".equals(uMessage.extra.get("isDismiss"))){
                return;
            }
            // The dismiss check reads the same isDismiss extra that dismissNotification writes
            // into this message's map.
            if(!AppManager.getAppManager().hasActivity(MainActivity.class)) {
                //处理消息点击事件中的数据
                selfHandleClickMessage(context, uMessage);
            }else{
                EventBus.getDefault().post(new PushEvent(uMessage));
            }
        }

        @Override
        public void dismissNotification(Context context, UMessage uMessage) {
            super.dismissNotification(context, uMessage);
             // Marks this message object so that a later handleMessage call for it returns early.
             uMessage.extra.put("isDismiss","1");
            SWLog.e("dismissNotification");
        }

        @Override
        public void autoUpdate(Context context, UMessage uMessage) {
            super.autoUpdate(context, uMessage);
            SWLog.e("autoUpdate");
        }

        @Override
        public void openUrl(Context context, UMessage uMessage) {
            super.openUrl(context, uMessage);
            SWLog.e("autoUpdate");
        }

        @Override
        public void openActivity(Context context, UMessage uMessage) {
            super.openActivity(context, uMessage);
            SWLog.e("openActivity");
        }

        @Override
        public void launchApp(Context context, UMessage uMessage) {
            super.launchApp(context, uMessage);
            SWLog.e("launchApp");
        }

        @Override
        public void dealWithCustomAction(Context context, UMessage msg) {
            // Does not call super, so a custom action is only logged.
            SWLog.e("dealWithCustomAction","click"+msg.toString());
        }
    };


    /**
     * Does nothing when msg.extra is empty. Otherwise it logs every extra and picks a target from
     * the type extra, while content supplies the URL for type 1 and the message id for types 3 and
     * 4.
     */
    public static void selfHandleClickMessage(Context context, UMessage msg){


        if(CheckedUtils.INSTANCE.nonEmpty(msg.extra)) {
            for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
                SWLog.e(entry.getKey() + "===" + entry.getValue());

            }
            String type = msg.extra.get("type");
            String content = msg.extra.get("content");
            // A null type becomes "" because a switch on a null String throws; "" then falls to
            // default and opens MainActivity.
            if (type == null) {
                type = "";
            }
            // Types 3 and 4 open a page on the message URL, which a process that has just started has not loaded yet.
            if (("3".equals(type) || "4".equals(type)) && AppH5UrlConfig.INSTANCE.getMessageUrl() == null) {
                // When the URL arrives it is stored, and the method runs again with the same
                // message, this time passing the null check. The callback must return a value, so
                // it returns null.
                AppH5UrlConfig.INSTANCE.loadMessageUrl(url -> {
                    AppH5UrlConfig.INSTANCE.setMessageUrl(url);
                    selfHandleClickMessage(context, msg);
                    return null;
                });
                return;
            }

            Intent intent = new Intent();
            // Example for type "4" with content "42": the message URL gets user_id set to the
            // current user, msg_type=4 and message_id=42 before the web page opens.
            XcUrlParse xcUrlParse = new XcUrlParse(AppH5UrlConfig.INSTANCE.getMessageUrl());
            switch (type) {
                // Type 1 opens content itself as the web page address.
                case "1":
                    // 跳转到webview
                    WebViewActivity.startActivity(context, "", content, "1");
                    break;
                case "3":
                    EventBus.getDefault().post(new NewNotificationEvent());
                    xcUrlParse.putParamter("user_id", UserInfoObject.INSTANCE.getUserId());
                    xcUrlParse.putParamter("msg_type", "3");
                    xcUrlParse.putParamter("message_id", content);
                    WebViewActivity.startActivity(context, "", xcUrlParse.toFullUrl(),"1");
                    break;
                case "4":
                    EventBus.getDefault().post(new NewNotificationEvent());
                    xcUrlParse.putParamter("user_id", UserInfoObject.INSTANCE.getUserId());
                    xcUrlParse.putParamter("msg_type", "4");
                    xcUrlParse.putParamter("message_id", content);
                    WebViewActivity.startActivity(context, "", xcUrlParse.toFullUrl(),"1");
                    break;
                // Types 100, 101 and 102 open the bills screen with parameter_my_bills_type "0".
                case "100":
                case "101":
                case "102":
                    //  打开 my Bills
                    EventBus.getDefault().post(new NewNotificationEvent());
                    intent = new Intent(context, MybillsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // the push context is not an activity
                    intent.putExtra("parameter_my_bills_type", "0");
                    context.startActivity(intent);
                    break;

                // Types 103 to 105 and any unknown type reuse the blank intent from above, pointed
                // at MainActivity and started in a new task.
                case "104":
                case "103":
                case "105":
                default:
                    //  打开 MainActivity
                    intent.setClass(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

            }
        }
    }


    /**
     * Registers with the callback above, shows at most 10 notifications at once, and installs the
     * click handler that routes opened messages.
     */
    public static void initPush(Application application){
        PushAgent mPushAgent = PushAgent.getInstance(application);
        mPushAgent.register(callback);
        mPushAgent.setDisplayNotificationNumber(10);
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }

    class PushParamter{
        public String type;
        public String content;
    }
}
