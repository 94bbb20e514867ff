package org.fc.yunpay.user.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Digests used for request signatures and file names: lower-case hex, as com.basiclib's EncryptionUtils makes them.
 */
public class EncryptionUtils {

    public static String md5(String text) {
        return com.basiclib.utils.EncryptionUtils.md5(text);
    }

    public static String sha1(String text) {
        return com.basiclib.utils.EncryptionUtils.sha1(text);
    }

    /**
     * Signs a list of "key=value" entries: the entries are sorted by their text (so by key), joined
     * with "&" and then hashed as md5(sha1(joined)). The given list is not changed. For example
     * ["b=2", "a=1"] signs "a=1&b=2".
     */
    public static String parmSort(List<String> params) {
        List<String> sorted = new ArrayList<>(params);
        Collections.sort(sorted);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < sorted.size(); i++) {
            if (i > 0) {
                builder.append("&");
            }
            builder.append(sorted.get(i));
        }
        return md5(sha1(builder.toString()));
    }
}
