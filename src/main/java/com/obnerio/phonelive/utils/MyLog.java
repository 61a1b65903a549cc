/*
 * Forwards debug and error logging to Android's Log under the caller's tag.
 */
package com.obnerio.phonelive.utils;

import android.util.Log;

public class MyLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
