/*
 * Replaces the smooth scroll to a position with one whose pace is set by MILLIS_PER_INCH, so the
 * item is reached at a fixed time per inch on any screen density.
 */
package com.obnerio.phonelive.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * A LinearLayoutManager whose smooth scroll runs slower, so a jump to an item can be followed.
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    private static final float MILLIS_PER_INCH = 200f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // This is milliseconds per pixel: at 480 dpi it is 200 / 480 ≈ 0.42, so a
                // 1000-pixel scroll takes about 417 ms.
                return MILLIS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
