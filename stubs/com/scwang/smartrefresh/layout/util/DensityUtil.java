// Stand-in for the outside library class com.scwang.smartrefresh.layout.util.DensityUtil
// (SmartRefreshLayout 1.x API), written from the app's callers.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/** dp to pixel conversion with the system display density. */
public class DensityUtil {

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
