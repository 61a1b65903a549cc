/*
 * A GSY-based video player with a remembered cover image, like AllCoverVideo, whose top and bottom
 * control bars are placed clear of the status and navigation bars. init gives the top bar a height
 * of 48dp and a top margin equal to the status bar height. It pins the 40dp bottom bar to the
 * parent's bottom, with a margin equal to the navigation bar height. The thumbnail layout is
 * hidden by direct setVisibility calls when a surface becomes available or is updated.
 * setViewShowState drops every request to hide it, so the parent's own show/hide logic can only
 * make the cover visible.
 */
package com.obnerio.phonelive.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.utils.DisplayUtil;
import com.obnerio.phonelive.utils.ImgLoader;

/**
 * 封面播放
 */

public class AllFitCoverVideo extends StandardGSYVideoPlayer {

    public ImageView mCoverImage;
    int mDefaultRes;

    String mCoverOriginUrl;


    public AllFitCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public AllFitCoverVideo(Context context) {
        super(context);
    }

    public AllFitCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);

        RelativeLayout.LayoutParams  lp  = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(48));
        // The top margin equal to the status bar height puts the 48dp bar directly below the
        // status bar.
        lp.topMargin = DisplayUtil.getStatusBarHeight(mContext);

        // New layout params replace whatever size, margins and rules the layout XML gave this
        // container.
        mTopContainer.setLayoutParams(lp);

        RelativeLayout.LayoutParams  lp1  = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(40));

        lp1.bottomMargin = DisplayUtil.getNavigationBarHeight(mContext);
        // Aligned to the parent's bottom and lifted by the navigation bar height, so the 40dp bar
        // sits just above the navigation bar.
        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mBottomContainer.setLayoutParams(lp1);


        //过滤布局的显示
        if (mThumbImageViewLayout != null &&
               (mCurrentState == -1 || mCurrentState == 0 || mCurrentState == 7)) {
            // Shown only when mCurrentState is -1, 0 or 7; other states leave the visibility
            // unchanged.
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
        // Only these four flags are reset after the parent handles the move. The touch and
        // first-touch flags keep whatever values the parent set.
        mChangePosition = false;
        mShowVKey = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    /**
     * 需要对封面更改
     */
    public void loadCoverImage(String url, int res) {

        // Remembered so that startWindowFullscreen can apply the same cover to the fullscreen
        // player; an empty or null url falls back to res.
        mCoverOriginUrl = url;
        mDefaultRes = res;

        if(!TextUtils.isEmpty(url)){
            ImgLoader.display(url,mCoverImage);
        }else {
            mCoverImage.setImageResource(res);
        }

    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        AllFitCoverVideo allFitCoverVideo = (AllFitCoverVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        // The cast assumes the parent returns an instance of this class. The stored url and
        // resource are then reapplied so fullscreen shows the same cover.
        allFitCoverVideo.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        return allFitCoverVideo;
    }

    /**----------覆盖重写的方法-------------**/

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // The cover is hidden once the surface has been updated. The VISIBLE check skips the call
        // when the layout is already hidden or gone.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // A request to make the thumbnail INVISIBLE or GONE returns here without effect. Hiding it
        // therefore happens only through the direct setVisibility calls in the surface callbacks.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With TEXTURE rendering the cover waits for onSurfaceUpdated. With any other render type
        // it is hidden as soon as the surface is available.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }
}
