package com.selronix.vttv2.utils;

/**
 * Durations as clock texts.
 */
public class TimeSwitch {

    /** Seconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String secondToTime(long seconds) {
        long hour = seconds / 3600;
        // For example, 3725 s gives "01:02:05" and 125 s gives "02:05".
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hour == 0) {
            return String.format("%02d:%02d", minute, second);
        }
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }
}
