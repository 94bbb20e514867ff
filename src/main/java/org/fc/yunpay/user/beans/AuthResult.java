/*
 * Splits an Alipay SDK result map into its status and the fields inside its result string. The
 * constructor does all the parsing once. The getters then only return what it stored, and any
 * field it did not find stays null.
 */
package org.fc.yunpay.user.beans;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay authorisation (the map returned by the Alipay SDK AuthTask). The map holds
 * resultStatus, result and memo; result is a "key=value&key=value" string carrying result_code,
 * auth_code and user_id. With removeBrackets, double quotes around each value are dropped.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String userId;

    /**
     * A null map, or one with no result key, leaves the parsed fields null without error.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(key, "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(key, "memo")) {
                memo = entry.getValue();
            }
        }
        if (result == null) {
            return;
        }
        // Each pair splits at its first '=', so a value may itself contain '='. Pairs with no '='
        // or an empty name are skipped, unknown names are ignored, and a repeated name keeps its
        // last value. For example, auth_code="x"&user_id="y" with removeBrackets gives authCode x
        // and userId y.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String name = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            if (name.equals("result_code")) {
                resultCode = value;
            } else if (name.equals("auth_code")) {
                authCode = value;
            } else if (name.equals("user_id")) {
                userId = value;
            }
        }
    }

    /**
     * Strips at most one quote from each end, checking each end on its own, so a lone quote
     * becomes an empty string.
     */
    private static String removeBrackets(String value) {
        String s = value;
        if (s.startsWith("\"")) {
            s = s.substring(1);
        }
        if (s.endsWith("\"")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }
}
