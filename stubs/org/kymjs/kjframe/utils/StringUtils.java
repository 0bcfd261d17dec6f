/*
 * Stand-in for org.kymjs.kjframe.utils.StringUtils (KJFrame, not served by any registry):
 * the empty check, the friendly time text and the int parsing the app calls.
 */
package org.kymjs.kjframe.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {

    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(CharSequence input) {
        return input == null || input.toString().trim().length() == 0;
    }

    /**
     * Friendly text for how long ago a "yyyy-MM-dd HH:mm:ss" time was: 刚刚, N分钟前, N小时前,
     * 昨天, 前天, N天前, else its date. Text that is no such time comes back as it is.
     */
    public static String friendlyTime(String sdate) {
        Date time;
        try {
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sdate);
        } catch (ParseException e) {
            return sdate;
        }
        long minutes = (System.currentTimeMillis() - time.getTime()) / 60000L;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        long days = minutes / (24 * 60);
        if (days == 1) {
            return "昨天";
        }
        if (days == 2) {
            return "前天";
        }
        if (days <= 10) {
            return days + "天前";
        }
        return sdate.substring(0, 10);
    }

    /** The int in str, or defValue when str is no int. */
    public static int toInt(String str, int defValue) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
