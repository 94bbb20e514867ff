// Stand-in for the outside library class com.zhy.autolayout.utils.AutoUtils (AutoLayout),
// written from the app's callers.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Scales a layout written in pixels of a design screen to the device screen. The design width
 * comes from the application's manifest meta-data "design_width" (pixels); without it the
 * scale is 1 and views are left as they are.
 */
public class AutoUtils {

    private static final int SCALED_TAG = 0x7f0fffff;

    /** Scales view and all views inside it: fixed sizes, margins, paddings and text sizes. */
    public static void auto(View view) {
        float scale = scale(view.getContext());
        if (scale == 1f) {
            return;
        }
        autoTree(view, scale);
    }

    private static void autoTree(View view, float scale) {
        if (Boolean.TRUE.equals(view.getTag(SCALED_TAG))) {
            return;
        }
        view.setTag(SCALED_TAG, Boolean.TRUE);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = Math.max(1, Math.round(lp.width * scale));
            }
            if (lp.height > 0) {
                lp.height = Math.max(1, Math.round(lp.height * scale));
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = Math.round(mlp.leftMargin * scale);
                mlp.topMargin = Math.round(mlp.topMargin * scale);
                mlp.rightMargin = Math.round(mlp.rightMargin * scale);
                mlp.bottomMargin = Math.round(mlp.bottomMargin * scale);
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * scale), Math.round(view.getPaddingTop() * scale),
                Math.round(view.getPaddingRight() * scale), Math.round(view.getPaddingBottom() * scale));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                autoTree(group.getChildAt(i), scale);
            }
        }
    }

    private static float scale(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            int designWidth = meta == null ? 0 : meta.getInt("design_width", 0);
            if (designWidth <= 0) {
                return 1f;
            }
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            return screenWidth * 1f / designWidth;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 1f;
        }
    }
}
