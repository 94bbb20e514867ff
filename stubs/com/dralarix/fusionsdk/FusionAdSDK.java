// Stand-in for com.dralarix.fusionsdk.FusionAdSDK (entry point of the ads SDK), which is not served.
// No ad network is reached: a splash request always ends in onError ("no ad"), so the splash screen goes on.
package com.dralarix.fusionsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.dralarix.fusionsdk.ads.splash.SplashAdListener;
import com.dralarix.fusionsdk.model.AdCode;

public class FusionAdSDK {

    /** Error codes passed to SplashAdListener.onError. */
    private static final int ERROR_NOT_INITIALIZED = 1001;
    private static final int ERROR_INVALID_REQUEST = 1002;
    private static final int ERROR_NO_AD = 2001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context appContext;
    private static String appId;

    public static void init(Context context, String id) {
        appContext = context != null ? context.getApplicationContext() : null;
        appId = id;
    }

    /** The stand-in needs no runtime permission, so nothing is asked. */
    public static void requestPermissionIfNecessary(Activity activity) {
    }

    public static void loadSplashAd(final Activity activity, final AdCode adCode, final ViewGroup container,
                                    final SplashAdListener listener) {
        if (listener == null) {
            return;
        }
        final int code;
        final String message;
        if (appContext == null || appId == null) {
            code = ERROR_NOT_INITIALIZED;
            message = "sdk not initialized";
        } else if (adCode == null || adCode.getCodeId() == null || container == null || activity == null) {
            code = ERROR_INVALID_REQUEST;
            message = "invalid splash request";
        } else {
            code = ERROR_NO_AD;
            message = "no ad filled";
        }
        // Like a network answer, the result arrives later on the main thread.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (activity != null && activity.isFinishing()) {
                    return;
                }
                listener.onError(code, 0, message);
            }
        });
    }
}
