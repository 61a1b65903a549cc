package com.obnerio.phonelive.utils;

import com.tencent.ugc.TXVideoEditer;

/**
 * Holds the video editor while a recorded video is being made, and lets it go.
 */
public class VideoEditWrap {

    private static final VideoEditWrap sInstance = new VideoEditWrap();
    private TXVideoEditer mEditer;

    public static VideoEditWrap getInstance() {
        return sInstance;
    }

    public void release() {
        if (mEditer != null) {
            mEditer.release();
            mEditer = null;
        }
    }
}
