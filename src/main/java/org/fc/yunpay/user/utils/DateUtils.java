/*
 * Date helpers reached through a lazily created shared instance. getWeek turns a date string into
 * a Chinese weekday name through Calendar. getDate and getTime pull date-like and time-like
 * substrings out of free text with regular expressions.
 */
package org.fc.yunpay.user.utils;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类
 */

public class DateUtils {

    private static DateUtils instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static DateUtils getInstance() {
        if (instance == null) {
            instance = new DateUtils();
        }
        return instance;
    }

    /** 根据日期获取 星期*/
    /**
     * "yyyy-MM-dd HH:mm:SS"
     *
     * @param date
     * @return
     */
    public String getWeek(String date) {
        // Reads fixed positions, so the text must start with a four-digit year and two-digit month
        // and day, each separated by one character, as in yyyy-MM-dd. Shorter text throws
        // StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(5, 7));
        int day = Integer.parseInt(date.substring(8, 10));
        String week="";
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // Calendar months are zero-based, hence month - 1. The time-of-day fields keep the current
        // time, which does not change the weekday.
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, day);
        int j= cal.get(Calendar.DAY_OF_WEEK);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so each value Calendar returns is
        // matched here.
        switch (j){
            case 1:
                week="星期日";

                break;
            case 2:
                week="星期一";

                break;
            case 3:
                week="星期二";

                break;
            case 4:
                week="星期三";

                break;
            case 5:
                week="星期四";

                break;
            case 6:
                week="星期五";

                break;
            case 7:
                week="星期六";

                break;

        }
        return week;
    }


    /**
     * 正则表达式,字符串、提取相关数字(日期)
     * @return
     */
    public String getDate(String stringContainsNum) {
        String date="";
        Pattern p = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");
        Matcher m = p.matcher(stringContainsNum);
        // Appends every match with no separator, so text containing two dates returns them run
        // together. No match gives "". Month and day may each have one or two digits.
        while (m.find()) {
            date += m.group();
        }
        return date;
    }

    /**
     * 正则表达式,字符串、提取相关数字(时间)
     * @return
     */
    public  String getTime(String stringContainsNum) {
        String time="";
        Pattern p = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})");
        Matcher m = p.matcher(stringContainsNum);
        // Like getDate, all matches are joined with no separator and each part may have one or two
        // digits; no match gives "".
        while (m.find()) {
            time += m.group();
        }
        return time;
    }

}
