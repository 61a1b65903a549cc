package com.obnerio.phonelive.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The video screen's player: a player with a cover image, as AllCoverVideo.
 */
public class SampleCoverVideo extends AllCoverVideo {

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
