package com.obnerio.phonelive.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A VerticalViewPager that is vertical from the start.
 */
public class VerticalGroupViewPager extends VerticalViewPager {

    public VerticalGroupViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVertical(true);
    }
}
