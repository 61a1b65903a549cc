package com.obnerio.phonelive.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }

    public static String getCurTimeString() {
        return String.valueOf(getCurTimeMills());
    }

    /**
     * A time in milliseconds, as text, shown as a date and time.
     */
    public static String milliseconds4String(String millis) {
        return format(Long.parseLong(millis), "yyyy-MM-dd HH:mm");
    }

    /**
     * A time in seconds, as text, shown as its date.
     */
    public static String milliseconds7String(String seconds) {
        return format(Long.parseLong(seconds) * 1000, "yyyy.MM.dd");
    }

    /**
     * A time in seconds, as text, shown as its time of day.
     */
    public static String milliseconds8String(String seconds) {
        return format(Long.parseLong(seconds) * 1000, "HH:mm");
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
