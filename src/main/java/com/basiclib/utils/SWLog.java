package com.basiclib.utils;

import android.util.Log;

/**
 * Log wrapper with a default tag.
 */
public class SWLog {

    private static final String TAG = "SWLog";

    private SWLog() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
