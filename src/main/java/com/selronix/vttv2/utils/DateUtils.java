package com.selronix.vttv2.utils;

/**
 * Date and time texts.
 */
public class DateUtils {

    /** Seconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String secToTime(int time) {
        // Zero and negative values give "00:00". 125 gives "02:05" and 3725 gives "01:02:05".
        if (time <= 0) {
            return "00:00";
        }
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        if (hour == 0) {
            return String.format("%02d:%02d", minute, second);
        }
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }
}
