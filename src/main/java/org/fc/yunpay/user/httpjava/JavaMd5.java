/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and renders it as
 * hex. It returns either all 32 characters or the middle 16, in upper or lower case. If MD5 is
 * unavailable, the two upper-case methods print the stack trace and return null.
 */
package org.fc.yunpay.user.httpjava;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class JavaMd5 {
    /** md5
     *
     *大写
     */
    public static String toMd5B16(String input) {
        String mVal = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("md5");
            md5.update(input.getBytes());
            byte[] m = md5.digest();
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < m.length; offset++) {
                // Bytes are signed, so adding 256 maps -128..-1 to 128..255. Values under 16 get a
                // leading zero so each byte gives exactly two hex digits: 10 becomes 0a.
                int i = m[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            // Characters 8 to 23 of the 32-character string, which are digest bytes 4 through 11,
            // form the 16-character result.
            mVal = buf.toString().substring(8, 24).toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return mVal;
    }
    /** md5
     *
     *大写
     */
    public static String toMd5B32(String input) {
        String mVal = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("md5");
            md5.update(input.getBytes());
            byte[] m = md5.digest();
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < m.length; offset++) {
                int i = m[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            mVal = buf.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return mVal;
    }

    /** md5
     *
     * @param input
     * @return  小写
     */
    public static String toMd5B32Lower(String input){
        return toMd5B32(input).toLowerCase();
    }
}
