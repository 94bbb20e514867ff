// Stand-in for the outside library class net.lucode.hackware.magicindicator.buildins.UIUtil
// (MagicIndicator), written from the app's callers.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/** Unit conversion for the indicator classes. */
public final class UIUtil {

    private UIUtil() {
    }

    /** dp to pixels, rounded. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
