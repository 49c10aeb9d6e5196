/*
 * Converts a clock string into seconds since midnight.
 */
package com.pelnefen.game.fcm;

public class TimeUtil2 {
    /**
     * "HHmmss"或"HH:mm:ss"转为当天的秒数，格式不对时为-1
     */
    public static int parseTime(String time) {
        // Every non-digit is stripped first, so parseInt below never fails.
        String digits = time == null ? "" : time.replaceAll("\\D", "");
        if (digits.length() != 6)
            return -1;
        int h = Integer.parseInt(digits.substring(0, 2));
        int m = Integer.parseInt(digits.substring(2, 4));
        int s = Integer.parseInt(digits.substring(4, 6));
        // "12:30:05" becomes 12*3600+30*60+5 = 45005; the fields aren't range-checked.
        return h * 3600 + m * 60 + s;
    }
}
