package com.obnerio.phonelive.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Text that shows its first lines and opens to the whole on a tap, and closes on the next.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;
    private boolean mExpanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
            }
        });
    }

    /**
     * The width, in pixels, that the text lays its lines out in.
     */
    public void initWidth(int width) {
        setWidth(width);
    }

    public void setOriginalText(String text) {
        mExpanded = false;
        setMaxLines(COLLAPSED_LINES);
        setText(text);
    }
}
