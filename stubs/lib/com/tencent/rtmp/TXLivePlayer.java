/*
 * Stand-in for the LiteAV SDK's TXLivePlayer, whose native decoder cannot load here: it keeps the
 * url and play state, and reports the start of play, and the end once the file's length has
 * played, to its listener on the main thread.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LOCAL_VIDEO = 6;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener mListener;
    private String mUrl;
    private boolean mPlaying;
    private long mDuration;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void enableHardwareDecode(boolean enable) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    /**
     * The SDK returns a negative code for a bad url or type; this always returns 0, ignores type,
     * and reports PLAY_BEGIN at once.
     */
    public int startPlay(String url, int type) {
        mUrl = url;
        mDuration = duration(url);
        play();
        return 0;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void seek(int seconds) {
    }

    public void pause() {
        mPlaying = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Restarts the end timer from the full length, unlike the SDK, which resumes where it paused.
     */
    public void resume() {
        if (!mPlaying && mUrl != null) {
            play();
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        pause();
        mUrl = null;
        return 0;
    }

    private void play() {
        mPlaying = true;
        report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, 0);
        if (mDuration > 0) {
            report(TXLiveConstants.PLAY_EVT_PLAY_END, mDuration);
        }
    }

    private void report(final int event, long delay) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    mPlaying = false;
                }
                if (mListener != null) {
                    mListener.onPlayEvent(event, null);
                }
            }
        }, delay);
    }

    private static long duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return millis == null ? 0 : Long.parseLong(millis);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
