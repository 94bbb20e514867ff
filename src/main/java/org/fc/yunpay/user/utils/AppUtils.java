package org.fc.yunpay.user.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device identification sent with the login and register requests.
 */
public class AppUtils {

    private static final String PREFS_NAME = "app_device";
    private static final String KEY_DEVICE_ID = "device_id";
    /**
     * Value some old devices report for every unit; it does not identify anything.
     */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    /**
     * Returns the system ANDROID_ID. When the system gives none (or the known shared value), a
     * random UUID is made once and kept in the app's preferences, so the same id is returned on
     * every later call.
     */
    public static String getDeviceId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        if (!TextUtils.isEmpty(androidId) && !BROKEN_ANDROID_ID.equals(androidId)) {
            return androidId;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String saved = sp.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(saved)) {
            saved = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_DEVICE_ID, saved).apply();
        }
        return saved;
    }
}
