/*
 * A video player built on GSY's standard player that shows a cover image and carries it into
 * fullscreen. loadCoverImage remembers the URL and fallback resource and shows one of them in the
 * thumbImage view. startWindowFullscreen reapplies those remembered values to the fullscreen
 * player it returns. init also finds the cover view and may force the thumbnail layout visible.
 */
package com.obnerio.phonelive.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.utils.ImgLoader;

/**
 * 封面播放
 */

public class AllCoverVideo extends StandardGSYVideoPlayer {

    public ImageView mCoverImage;
    int mDefaultRes;

    String mCoverOriginUrl;

    public AllCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public AllCoverVideo(Context context) {
        super(context);
    }

    public AllCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // loadCoverImage writes into this view, so it must not be called before init has run.
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);

        //过滤布局的显示
        if (mThumbImageViewLayout != null &&
               (mCurrentState == -1 || mCurrentState == 0 || mCurrentState == 7)) {
            // The thumbnail layout is forced visible only when mCurrentState is -1, 0 or 7; in any
            // other state its visibility is left as the parent set it.
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_all;
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // Each of these flags is reset to false after the parent has handled the move, undoing any
        // of them the parent turned on.
        mChangePosition = false;
        mShowVKey = false;
        mChangeVolume = false;
        mBrightness = false;
        mTouchingProgressBar = false;
        mFirstTouch = false;
        mIsTouchWiget = false;
        mIsTouchWigetFull =false;
    }

    /**
     * 需要对封面更改
     */
    public void loadCoverImage(String url, int res) {

        // Stored before displaying so that startWindowFullscreen can replay the same cover on
        // another player.
        mCoverOriginUrl = url;
        mDefaultRes = res;

        // TextUtils.isEmpty is true for both null and "", so either one shows the resource res
        // instead of going through ImgLoader.
        if(!TextUtils.isEmpty(url)){
            ImgLoader.display(url,mCoverImage);
        }else {
            mCoverImage.setImageResource(res);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        AllCoverVideo allCoverVideo = (AllCoverVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        // The returned player is cast to this class and given the stored url and resource, so
        // fullscreen shows the same cover as this view.
        allCoverVideo.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        return allCoverVideo;
    }


}
