/*
 * Formats the current hour and compares millisecond timestamps by calendar day, in the default
 * time zone.
 */
package com.vallavan.lib.leto.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * 当前小时，"00"~"23"
     */
    public static String getHour() {
        return new SimpleDateFormat("HH", Locale.getDefault()).format(new Date());
    }

    /**
     * 两个毫秒时间戳是否在同一天
     */
    public static boolean isSameDay(String millis1, String millis2) {
        try {
            Calendar c1 = Calendar.getInstance();
            c1.setTimeInMillis(Long.parseLong(millis1));
            Calendar c2 = Calendar.getInstance();
            c2.setTimeInMillis(Long.parseLong(millis2));
            // Year plus day-of-year decides the result: 0 and 86399999 share a day in UTC but not
            // in UTC+8, where the second falls on the next morning.
            return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                    && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
        } catch (NumberFormatException e) {
            // Null or non-numeric input also ends up here and returns false.
            return false;
        }
    }
}
