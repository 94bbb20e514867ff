package com.basiclib.utils;

import android.util.Log;

/**
 * Log wrapper with its own tag.
 */
public class WZLog {

    private static final String TAG = "WZLog";

    private WZLog() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
