package org.fc.yunpay.user.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Digests used for request signatures and file names. Results are lower-case hex.
 */
public class EncryptionUtils {

    public static String md5(String text) {
        return digest("MD5", text);
    }

    public static String sha1(String text) {
        return digest("SHA-1", text);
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

    private static String digest(String algorithm, String text) {
        if (text == null) {
            text = "";
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            byte[] bytes = messageDigest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                int v = b & 0xff;
                if (v < 0x10) {
                    hex.append('0');
                }
                hex.append(Integer.toHexString(v));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(algorithm + " not available", e);
        }
    }
}
