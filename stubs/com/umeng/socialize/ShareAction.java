// Stand-in for com.umeng.socialize.ShareAction (share builder of the Umeng share SDK), which is not served.
// No platform SDK is bundled, so share() answers as on a phone without the platform app: onStart, then
// onError with the reason, on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private UMShareListener callback;
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb web;
    private UMImage image;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    /**
     * Unlike the Umeng SDK, which hands the content to the platform app and reports onResult or
     * onCancel, this stub ends every share with onError, whose reason names the first check that
     * failed.
     */
    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        final String reason;
        if (target == null) {
            reason = "no platform chosen";
        } else if (TextUtils.isEmpty(text) && (web == null || TextUtils.isEmpty(web.toUrl()))
                && (image == null || image.asBitmap() == null)) {
            reason = "nothing to share";
        } else if (!UMShareAPI.isAppInstalled(activity, target)) {
            reason = target + " is not installed";
        } else {
            reason = target + " share SDK is not available";
        }
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                listener.onError(target, new Throwable(reason));
            }
        });
    }
}
