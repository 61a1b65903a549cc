/*
 * Wraps the input method manager to ask whether input is active and to flip the soft keyboard for
 * a view.
 */
package com.obnerio.phonelive.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {

    public static boolean isShowing(Activity activity) {
        // isActive with no view argument asks the manager about any view, not a particular one.
        return manager(activity).isActive();
    }

    /**
     * Closes the soft keyboard if it is open for the view, else opens it.
     */
    public static void showOrHide(Activity activity, View view) {
        // hideSoftInputFromWindow returns false when nothing was hidden, and only then is the
        // keyboard shown, so one call either closes it or opens it.
        if (!manager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0)) {
            manager(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private static InputMethodManager manager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
