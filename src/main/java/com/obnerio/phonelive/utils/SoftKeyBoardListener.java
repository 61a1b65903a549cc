/*
 * Watches an activity window's visible height to report the soft keyboard opening and closing,
 * with helpers to show or hide it for a view. After each layout pass, the visible frame's height
 * is compared with the last one stored. A drop of more than 200 pixels counts as the keyboard
 * showing and a rise of more than 200 as it hiding. The stored height then moves to the new value.
 */
package com.obnerio.phonelive.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells when the soft keyboard opens and closes on an activity's window, and opens and closes it.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /**
     * 0 means no layout has been seen yet; after the first, it holds the last height at which a
     * change was reported.
     */
    private int mVisibleHeight;

    private SoftKeyBoardListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                // The first layout only records a baseline, so no event fires for it.
                if (mVisibleHeight == 0) {
                    mVisibleHeight = height;
                } else if (mVisibleHeight - height > 200) {
                    listener.keyBoardShow(mVisibleHeight - height);
                    mVisibleHeight = height;
                } else if (height - mVisibleHeight > 200) {
                    listener.keyBoardHide(height - mVisibleHeight);
                    mVisibleHeight = height;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The new instance is kept alive only by the layout listener it registers on the decor
        // view.
        new SoftKeyBoardListener(activity, listener);
    }

    public static void HideKeyboard(View view) {
        manager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard only as a request the system may decline; the view
     * normally needs focus first.
     */
    public static void ShowKeyboard(View view) {
        manager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager manager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
