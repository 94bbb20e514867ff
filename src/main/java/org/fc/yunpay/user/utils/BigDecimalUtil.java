/*
 * Decimal helpers over BigDecimal. They convert between scaled integers and decimals by powers of
 * ten, parse strings, and do add, subtract, multiply, divide and compare with a null operand
 * treated as zero. betweenZeroOfOne is built on bigCompare.
 */
package org.fc.yunpay.user.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * BigDecimal计算相关方法
 */
public class BigDecimalUtil {
    public static BigDecimal long2BigDecimal(long value, int decimals, int wantedDecimals) {
        // Shifts value right by decimals digits, then truncates to wantedDecimals places. For
        // example 123456 with decimals 4 and wantedDecimals 2 gives 12.3456, then 12.34.
        return BigDecimal.valueOf(value).divide(new BigDecimal(Math.pow(10, decimals))).divide(new BigDecimal(1), wantedDecimals, BigDecimal.ROUND_DOWN);
    }

    public static BigDecimal long2BigDecimal(long value, int decimals) {
        return BigDecimal.valueOf(value).divide(new BigDecimal(Math.pow(10, decimals)));
    }

    public static long bigDecimal2Long(BigDecimal value, int decimals) {
        // Multiplies by the power of ten and drops any fraction through longValue, so 1.23456 with
        // decimals 4 gives 12345.6 and then 12345.
        return value.multiply(new BigDecimal(Math.pow(10, decimals))).longValue();
    }

    public static int bigDecimal2Int(BigDecimal value, int decimals) {
        return value.multiply(new BigDecimal(Math.pow(10, decimals))).intValue();
    }

    public static BigDecimal str2BigDecimal(String str) {
        // Null or empty text gives null. Text that is not a number throws NumberFormatException
        // here, unlike stringToBigDecimal.
        if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            return new BigDecimal(str);
        }
    }

    public static boolean betweenZeroOfOne(BigDecimal value) {
        // True only for 0 < value <= 1, so 1 itself passes. Null counts as zero and gives false.
        if(bigCompare(value, BigDecimal.ZERO)<1){
            return false;
        }
        if(bigCompare(value, BigDecimal.ONE)==1){
            return false;
        }
        return true;
    }

    /**
     * 两个BigDecimal相减
     *
     * @param one
     * @param two
     * @return
     */
    public static BigDecimal bigSub(BigDecimal one, BigDecimal two) {
        one = one == null ? new BigDecimal(0) : one;
        two = two == null ? new BigDecimal(0) : two;
        return one.subtract(two);
    }

    /**
     * 两个BigDecimal相加
     *
     * @param one
     * @param two
     * @return
     */
    public static BigDecimal bigAdd(BigDecimal one, BigDecimal two) {
        one = one == null ? new BigDecimal(0) : one;
        two = two == null ? new BigDecimal(0) : two;
        return one.add(two);
    }

    /**
     * 两个BigDecimal比较
     *
     * @param one
     * @param two
     * @return -1：one < two ；1：one > two ；0：one = two
     */
    public static int bigCompare(BigDecimal one, BigDecimal two) {
        one = one == null ? new BigDecimal(0) : one;
        two = two == null ? new BigDecimal(0) : two;
        return one.compareTo(two);
    }

    /**
     * 两个BigDecimal相乘
     *
     * @param one
     * @param two
     * @return
     */
    public static BigDecimal mul(BigDecimal one, BigDecimal two) {
        one = one == null ? new BigDecimal(0) : one;
        two = two == null ? new BigDecimal(0) : two;
        return one.multiply(two);
    }

    /**
     * 两个BigDecimal相除
     *
     * @param one
     * @param two
     * @param scale 小数位
     * @return
     */
    public static BigDecimal div(BigDecimal one, BigDecimal two, int scale) {
        // A negative scale becomes 0. ROUND_UP rounds away from zero, so 1 / 3 at scale 2 gives
        // 0.34. A zero or null divisor throws ArithmeticException.
        scale = scale < 0 ? 0 : scale;
        one = one == null ? new BigDecimal(0) : one;
        two = two == null ? new BigDecimal(0) : two;
        return one.divide(two, scale, BigDecimal.ROUND_UP);
    }

    /**
     * string转bigdecimal，value无效时返回null
     *
     * @param value
     * @return
     */
    public static BigDecimal stringToBigDecimal(String value) {
        BigDecimal bigDecimal = null;
        try {
            // Null or empty text parses as zero, not null. Only unparsable text leaves the result
            // null, and its exception is swallowed.
            if (TextUtils.isEmpty(value)) {
                value = "0";
            }
            bigDecimal = new BigDecimal(value);
        } catch (Exception e) {
        }
        return bigDecimal;
    }
}
