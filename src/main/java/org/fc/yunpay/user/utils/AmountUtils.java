/*
 * Turns amounts given as numbers or numeric strings into display text. getAmountFormat treats its
 * input as hundredths and prints two decimals. The English and China methods shorten large values
 * with a unit suffix and build the digits with getMoneyTwo, which truncates to two places, or with
 * getMoney. Each shortening method stores its result in its own static field before returning it,
 * so those fields hold the last result and are shared by all callers.
 */
package org.fc.yunpay.user.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 金额转换工具类
 */
public class AmountUtils {
    /**
     * These hold the last results of getAmountEnglish, getAmountEnglish2, getAmountChina and
     * getAmountChina2, in that order. Each is overwritten on every non-null call to its method.
     */
    static String money = "0.00";
    static String money2 = "0.00";
    static String moneyTwo = "0.00";
    static String moneyTwo2 = "0.00";

    /**
     * 格式化金额
     *
     * @param amount
     * @return
     */
    public static String getAmountFormat(String amount) {

        // Null or empty input returns "0.0" with one decimal, unlike the two decimals of the
        // normal path. Non-numeric text throws NumberFormatException from Double.valueOf. Example:
        // "12345" gives "123.45".
        if (amount == null || amount.length() == 0) {
            return "0.0";
        }

        return String.format("%.2f", Double.valueOf(amount) / 100);
    }

    public static String getAmountFormat(Double amount) {

        if (amount == null) {
            return "0.0";
        }

        amount = amount / 100;
        return String.format("%.2f", amount);
    }

    public static String getAmountFormat(int amount) {
        // The cast to double comes before the division, so 5 gives "0.05" and not integer 0.
        return String.format("%.2f", (double) amount / 100);
    }

    public static String getAmountEnglish(Double money1) {
        if (money1 == null) {
            return "";
        } else {
            // Values from 100000000 up are divided by 100000000 with "B", and from 1000000 up by
            // 1000000 with "M". From 100000 up they are divided by 1000 with "K", so 250000 gives
            // "250.00K". Smaller values go to getMoney, so 1234.5678 gives "1234.56".
            if (money1 >= 100000000) {
                money = AmountUtils.getMoneyTwo(money1 / 100000000) + "B";
            } else if (money1 >= 1000000) {
                money = AmountUtils.getMoneyTwo(money1 / 1000000) + "M";
            } else if (money1 >= 100000) {
                money = AmountUtils.getMoneyTwo(money1 / 1000) + "K";
            } else {
                money = getMoney(money1);
            }
        }
        return money;
    }
    public static String getAmountEnglish2(Double money1) {
        if (money1 == null) {
            return "";
        } else {
            if (money1 >= 100000000) {
                money2 = AmountUtils.getMoneyTwo(money1 / 100000000) + "B";
            } else if (money1 >= 1000000) {
                money2 = AmountUtils.getMoneyTwo(money1 / 1000000) + "M";
            } else if (money1 >= 100000) {
                money2 = AmountUtils.getMoneyTwo(money1 / 1000) + "K";
            } else {
                // intValue drops the fraction toward zero, so 99999.9 gives "99999".
                money2 = String.valueOf(money1.intValue());
            }
        }
        return money2;
    }

    public static String getAmountChina(Double money1) {
        if (money1 == null) {
            return "";
        } else {
            // Values from 100000 up are divided by 10000 with "万": 123456 becomes 12.3456 and then
            // "12.34万". Smaller values are not shortened.
            if (money1 >= 100000000) {
                moneyTwo = AmountUtils.getMoneyTwo(money1 / 100000000) + "亿";
            } else if (money1 >= 100000) {
                moneyTwo = AmountUtils.getMoneyTwo(money1 / 10000) + "万";
            } else {
                moneyTwo = AmountUtils.getMoney(money1);
            }
        }
        return moneyTwo;
    }

    public static String getAmountChina2(Double money1) {
        if (money1 == null) {
            return "";
        } else {
            if (money1 >= 100000000) {
                moneyTwo2 = AmountUtils.getMoneyTwo(money1 / 100000000) + "亿";
            } else if (money1 >= 100000) {
                moneyTwo2 = AmountUtils.getMoneyTwo(money1 / 10000) + "万";
            } else {
                moneyTwo2 = String.valueOf(money1.intValue());
            }
        }
        return moneyTwo2;
    }

    /**
     * 保留小数位
     *
     * @param s
     * @return
     */
    public static String getMoney(double s) {
        // Formats with four decimals using US symbols so the separator is always '.', then cuts
        // after two decimals. 0.5 formats as ".5000", gets a leading zero and becomes "0.50".
        // Rounding to four places happens before the cut, so 1.99999 becomes "2.0000" and then
        // "2.00".
        DecimalFormat decimalFormat = new DecimalFormat("#.0000", DecimalFormatSymbols.getInstance(Locale.US));
        String format = decimalFormat.format(s);
        String substring = format.substring(0, 1);
        if (".".equals(substring)) {
            return "0" + format.substring(0, 3);
        } else {
            int index = getIndex(format, '.');
            if (index == -1) {
                return "0.0";
            }
            return format.substring(0, index + 3);

        }
    }

    //返回小数点在字符串中第一次出现的位置，没有则返回-1
    public static int getIndex(String str, char target) {
        // Returns the index of the first '.' in str, or -1 when there is none.
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == '.') {
                return i;
            }
        }
        return -1;
    }

    public static String getMoneyTwo(double s) {
        // Uses the shortest decimal text of s before truncating. For example, 0.29 gives "0.29".
        BigDecimal bigDecimal = BigDecimal.valueOf(s);
        BigDecimal bigDecimal1 = bigDecimal.setScale(2, RoundingMode.DOWN);
        return bigDecimal1.toString();
    }

    public static String getMoneyTwo(String s) {
        // Parses the exact decimal text and truncates toward zero to two places: "1.999" gives
        // "1.99" and "5" gives "5.00". Non-numeric text throws NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(s);
        BigDecimal bigDecimal1 = bigDecimal.setScale(2, RoundingMode.DOWN);
        return bigDecimal1.toString();
    }
}
