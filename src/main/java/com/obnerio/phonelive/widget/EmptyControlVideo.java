/*
 * A GSY video player with its own layout, where double taps do nothing and swipes do not seek or
 * change volume or brightness; resolveTypeUI switches the global display ratio and relays out the
 * texture view.
 */
package com.obnerio.phonelive.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.obnerio.phonelive.R;

public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void touchDoubleUp() {
        //不需要双击暂停和播放
    }

    @Override
    public int getLayoutId() {
        return  R.layout.empty_control_video;
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The flags are cleared after super runs, so they override whatever it set.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不需要改变进度
        mChangePosition = false;
        //不需要改变声音
        mChangeVolume = false;
        //不需要改变亮度
        mBrightness = false;
    }

    /**
     * Values 0 to 4 select a show type; any other value keeps the current global type but still
     * refreshes the texture view.
     */
    public void resolveTypeUI(int type) {
        if (type == 1) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
        } else if (type == 2){
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_4_3);
        } else if (type == 3) {
            GSYVideoType.setShowType(4);
        } else if (type == 4) {
            GSYVideoType.setShowType(-4);
        } else if (type == 0) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        }
        changeTextureViewShowType();
        // The relayout is requested only when a texture view exists.
        if (mTextureView != null)
           mTextureView.requestLayout();
    }
}
