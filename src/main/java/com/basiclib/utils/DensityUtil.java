package com.basiclib.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.basiclib.BasicLibComponant;

/**
 * dp/sp to pixel conversion and screen size. The forms without a Context use the application
 * context set by BasicLibComponant.init.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(float dp) {
        return dp2px(BasicLibComponant.INSTANCE.getContext(), dp);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    public static float sp2px(float sp) {
        float scaledDensity = BasicLibComponant.INSTANCE.getContext().getResources().getDisplayMetrics().scaledDensity;
        return sp * scaledDensity;
    }

    public static int getScreenHeight() {
        return getScreenHeight(BasicLibComponant.INSTANCE.getContext());
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics.heightPixels;
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
