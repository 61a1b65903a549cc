/*
 * Keeps ViewPager's horizontal paging but, once setVertical(true) runs, draws and steers it as
 * vertical. The page transformer cancels each page's sideways offset and moves it by its height
 * instead. Touch events are remapped so that vertical drags reach ViewPager as horizontal ones.
 */
package com.obnerio.phonelive.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager that, when vertical, turns its pages up and down: pages are moved into place and
 * touches are turned by swapping x and y.
 */
public class VerticalViewPager extends ViewPager {

    private boolean mVertical;

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVertical(boolean vertical) {
        mVertical = vertical;
        setPageTransformer(true, vertical ? new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // For example, a page at position 1 is shifted back by its width and down by its
                // height, so it sits just below the current page.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        } : null);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // Scaling keeps the point inside the view: on 1080x1920, (0, 1920) maps to (1080, 0).
        // Applying the swap twice gives back the original point.
        event.setLocation(event.getY() / height * width, event.getX() / width * height);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mVertical) {
            return super.onInterceptTouchEvent(event);
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        // Swapping back leaves the event as it was for the rest of its dispatch.
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(mVertical ? swapXY(event) : event);
    }
}
