/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager: the one player that plays at a time.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager sInstance = new GSYVideoManager();
    private GSYBaseVideoPlayer mCurrent;

    public static GSYVideoManager instance() {
        return sInstance;
    }

    /** Stops the player that played last, which stops the one before. */
    public void setCurrent(GSYBaseVideoPlayer player) {
        if (mCurrent != null && mCurrent != player) {
            mCurrent.release();
        }
        mCurrent = player;
    }

    public static void releaseAllVideos() {
        if (sInstance.mCurrent != null) {
            sInstance.mCurrent.release();
            sInstance.mCurrent = null;
        }
    }
}
