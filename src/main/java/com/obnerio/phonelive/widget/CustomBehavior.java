/*
 * An AppBarLayout behavior that can stop a running app bar scroll animation when a new nested
 * scroll starts. The attribute constructor creates an OverScroller and stores it by reflection in
 * the private mScroller field two classes up, so this class holds the object kept there.
 * onNestedPreScroll aborts that scroller if it is still running. With the no-argument constructor
 * mScroller stays null and nothing is aborted.
 */
package com.obnerio.phonelive.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior {

    private OverScroller mScroller;

    public CustomBehavior() {
        super();
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        getParentScroller(context);

    }

    // Puts our own scroller into the parent behavior's private field so a running fling can be stopped.
    private void getParentScroller(Context mContext) {
        if (mScroller != null) {
            return;
        }
        mScroller = new OverScroller(mContext);
        try {
            // The field is looked up on the grandparent class. Any failure is swallowed, and
            // mScroller is still kept for local aborts.
            Field superField = this.getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            superField.setAccessible(true);
            superField.set(this, mScroller);
        } catch (Exception e) {

        }

    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (mScroller != null) {
            // computeScrollOffset is true only while the scroller still has motion left, so only a
            // running animation is aborted.
            if (mScroller.computeScrollOffset()) {
                mScroller.abortAnimation();
            }
        }
        if (type == 1) {
            // For scrolls of type 1, an offset of 0 stops that nested scroll before the parent
            // handles the pre-scroll.
            if (this.getTopAndBottomOffset() == 0) {
                ViewCompat.stopNestedScroll(target, type);
            }
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);

    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        return super.onTouchEvent(parent, child, ev);
    }
}
