// Stand-in for the toast helper library com.hjq.toast (ToastUtils), which is not served.
// Shows a real android.widget.Toast through the application context, from any thread.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    private ToastUtils() {
    }

    /** Shows a text; null or empty text shows nothing. */
    public static void show(final CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            });
        }
    }

    /** Shows a string resource of the application. */
    public static void show(int stringId) {
        Context context = appContext();
        if (context == null) {
            return;
        }
        show(context.getResources().getText(stringId));
    }

    private static void showNow(CharSequence text) {
        Context context = appContext();
        if (context == null) {
            return;
        }
        // One toast at a time: a new text replaces the one still on screen.
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        sToast.show();
    }

    private static Context appContext() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app;
        } catch (Exception e) {
            return null;
        }
    }
}
