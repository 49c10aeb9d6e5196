/*
 * Formats dates with SimpleDateFormat in Locale.CHINA and the device's default time zone. Every
 * call builds its own formatter, so no SimpleDateFormat is ever shared between threads.
 */
package com.xs.healthtree.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    //当前日期 yyyy-MM-dd
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    //当前毫秒时间戳
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    //毫秒 -> yyyy-MM-dd HH:mm:ss
    public static String getDateToString(long milSecond) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(milSecond));
    }

    //毫秒 -> MM-dd HH:mm
    public static String getLongToString(long milSecond) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(milSecond));
    }

    /**
     * 剩余秒数 -> "x小时x分x秒"（不足一小时省略小时），负数按 0。
     */
    public static String formatDateTime(long second) {
        second = Math.max(second, 0);
        long h = second / 3600;
        long m = second % 3600 / 60;
        long s = second % 60;
        // Example: 3725 gives h=1, m=2, s=5, which shows as 1小时2分5秒, and 125 shows as 2分5秒.
        // Minutes and seconds are not zero-padded.
        return (h > 0 ? h + "小时" : "") + m + "分" + s + "秒";
    }

    /**
     * 剩余秒数 -> "x天x小时"，负数按 0。
     */
    public static String formatDateTime2(long second) {
        second = Math.max(second, 0);
        // Example: 90061 gives 1天1小时. Leftover minutes and seconds are dropped, not rounded.
        return second / 86400 + "天" + second % 86400 / 3600 + "小时";
    }

    //yyyy-MM-dd 格式，date1 晚于 date2 返回 true
    public static boolean isDateOneBigger(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // Equal dates return false. Unparseable input also returns false, which looks the same
            // as date1 not being later.
            return sdf.parse(date1).getTime() > sdf.parse(date2).getTime();
        } catch (ParseException e) {
            return false;
        }
    }
}
