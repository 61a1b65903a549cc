package com.obnerio.phonelive.utils;

import android.os.SystemClock;

public class ClickUtil {

    private static final long MIN_INTERVAL = 500;
    private static long sLastClickTime;

    /**
     * False for a tap that comes too soon after the last one taken.
     */
    public static boolean canClick() {
        long now = SystemClock.uptimeMillis();
        if (now - sLastClickTime < MIN_INTERVAL) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
