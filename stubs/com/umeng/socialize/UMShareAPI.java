// Stand-in for com.umeng.socialize.UMShareAPI (sign-in entry of the Umeng share SDK), which is not served.
// No platform SDK is bundled, so a sign-in answers as on a phone without the platform app: the listener's
// onError is called (after onStart), on the main thread. Install checks ask the real PackageManager.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI instance;

    private final Context appContext;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();
    /** Grants kept per platform: none is ever created without a platform SDK, but deleteOauth clears them. */
    private final Map<SHARE_MEDIA, Map<String, String>> grants = new HashMap<>();

    private UMShareAPI(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isAppInstalled(activity != null ? activity : appContext, platform);
    }

    static boolean isAppInstalled(Context context, SHARE_MEDIA platform) {
        if (context == null || platform == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Signs in with the platform and fetches the user's profile. */
    public void getPlatformInfo(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (!config.needAuthOnGetUserInfo() && grants.containsKey(platform)) {
                    listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE,
                            Collections.unmodifiableMap(grants.get(platform)));
                    return;
                }
                String reason;
                if (!isInstall(activity, platform)) {
                    reason = platform + " is not installed";
                } else if ((platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE)
                        && !PlatformConfig.hasWeixinKeys()) {
                    reason = platform + " keys are not set";
                } else {
                    reason = platform + " sign-in SDK is not available";
                }
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable(reason));
            }
        });
    }

    /** Removes the kept grant of a platform; with nothing kept there is nothing to remove, which also completes. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                grants.remove(platform);
                if (listener != null) {
                    listener.onStart(platform);
                    listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
                }
            }
        });
    }

    /** Platform answers come back through the activity result; no platform activity is ever started here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops callbacks that are still queued. */
    public void release() {
        main.removeCallbacksAndMessages(null);
    }
}
