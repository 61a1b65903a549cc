/*
 * A horizontal progress bar whose maximum is 100, so setProgress takes a percentage directly.
 */
package com.obnerio.phonelive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The upload strip's bar: 0 to 100.
 */
public class UpdateProgressBar extends ProgressBar {

    public UpdateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
