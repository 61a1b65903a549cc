/*
 * Shows toasts; the short and long forms use the application context, so they work without an
 * activity at hand.
 */
package com.obnerio.phonelive.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.obnerio.phonelive.App;

public class ToastUtils {

    public static void showShort(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * The reward toast of an activity: its text in the middle of the screen.
     */
    public static void showDefine(Context context, String activityId, String text) {
        // Uses the given context rather than the application one, then centres the toast on
        // screen; the activity id takes no part in it.
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
