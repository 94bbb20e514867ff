package org.fc.yunpay.user.utils;

import android.os.SystemClock;

/**
 * Guards against repeated taps. Shared by every screen, so a tap on one button also counts for
 * the others.
 */
public class FastClickUtil {

    /**
     * Taps closer together than this count as a repeat.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    private static long lastClickTime = -1;

    /**
     * Returns true when the previous accepted tap was less than MIN_CLICK_DELAY_TIME ms ago.
     * Only accepted taps (false results) move the reference time, so holding a finger on a button
     * does not block it forever.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
