package org.fc.yunpay.user.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.common.MyApplication;

/**
 * Toasts shown through the application context, so they can be called from anywhere. Calls made
 * off the main thread are moved to it.
 */
public class ToastUtilsjava {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Plain system toast.
     */
    public static void show(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.mContext, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Centred toast with white text on a dark rounded box.
     */
    public static void showBlackToast(final String text) {
        showBlack(text, false);
    }

    /**
     * Like showBlackToast, with a tick above the text, for finished actions such as a copy.
     */
    public static void showSuccessfulBlackToast(final String text) {
        showBlack(text, true);
    }

    private static void showBlack(final String text, final boolean successful) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Context context = MyApplication.mContext;
                View view = LayoutInflater.from(context).inflate(R.layout.h_toast_black, null);
                GradientDrawable background = new GradientDrawable();
                background.setColor(Color.parseColor("#CC000000"));
                background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                        context.getResources().getDisplayMetrics()));
                view.setBackground(background);
                View icon = view.findViewById(R.id.h_toast_icon);
                icon.setVisibility(successful ? View.VISIBLE : View.GONE);
                TextView message = view.findViewById(R.id.h_toast_text);
                message.setText(text);
                Toast toast = new Toast(context);
                toast.setView(view);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
