/*
 * A VideoView that takes whatever size its parent's measure specs give, instead of fitting the
 * video's aspect ratio as VideoView does; the listener and key overrides only forward to
 * VideoView.
 */
package com.obnerio.phonelive.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {
    public CustomVideoView(final Context context) {
        super(context);
    }

    public CustomVideoView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,final int heightMeasureSpec) {
        // getDefaultSize(0, spec) yields the spec's size for EXACTLY and AT_MOST and 0 for
        // UNSPECIFIED, so an AT_MOST width of 1080 measures 1080 even for a narrower video.
        int width=getDefaultSize(0, widthMeasureSpec);
        int height= getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        super.setOnPreparedListener(l);
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        super.setOnInfoListener(l);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
