/*
 * Gives static access to string resources and a null-or-empty text check.
 */
package com.obnerio.phonelive.utils;

import com.obnerio.phonelive.App;

public class WordUtil {

    public static String getString(int resId) {
        // Uses the application context, so it is callable without an activity.
        return App.getInstance().getString(resId);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
