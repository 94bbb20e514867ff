package org.fc.yunpay.user.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats server time stamps (milliseconds as text) for display, in the device time zone.
 */
public class XcTimeUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss", e.g. "1700000000000" gives "2023-11-14 22:13:20" in UTC.
     */
    public static String get_yMd_hms(String time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String get_yMd_hm(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * A value of 10 digits or fewer is taken as seconds, a longer one as milliseconds. Text that is
     * not a number (for example an already formatted date) is returned unchanged.
     */
    private static String format(String time, String pattern) {
        if (time == null) {
            return "";
        }
        String trimmed = time.trim();
        long value;
        try {
            value = Long.parseLong(trimmed);
        } catch (NumberFormatException e) {
            return time;
        }
        if (trimmed.replace("-", "").length() <= 10) {
            value = value * 1000L;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(value));
    }
}
