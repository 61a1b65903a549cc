/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: the player base
 * inflates the layout that the subclass names and keeps the url, title, cover and play state. The
 * layout's views are found by the library's id names (thumb, start, fullscreen, back, title).
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    protected Context mContext;
    protected int mCurrentState = -1;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected View mTextureView;
    protected ViewGroup mThumbImageViewLayout;
    protected View mStartButton;
    protected View mFullscreenButton;
    protected View mBackButton;
    protected TextView mTitleTextView;
    protected String mUrl;
    protected String mTitle;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mIsTouchWiget;
    protected boolean mChangePosition;
    protected boolean mShowVKey;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mTouchingProgressBar;
    protected boolean mFirstTouch;
    protected boolean mIsTouchWigetFull;
    protected VideoAllCallBack mVideoAllCallBack;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        mContext = context;
        View.inflate(context, getLayoutId(), this);
        mTopContainer = (ViewGroup) find("layout_top");
        mBottomContainer = (ViewGroup) find("layout_bottom");
        mTextureView = find("surface_container");
        mThumbImageViewLayout = (ViewGroup) find("thumb");
        mStartButton = find("start");
        mFullscreenButton = find("fullscreen");
        mBackButton = find("back");
        mTitleTextView = (TextView) find("title");
        if (mStartButton != null) {
            mStartButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentState == CURRENT_STATE_PLAYING) {
                        onVideoPause();
                    } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                        onVideoResume();
                    } else {
                        startPlayLogic();
                    }
                }
            });
        }
    }

    private View find(String name) {
        return findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
    }

    /**
     * cacheWithPlay is ignored here; in the library it makes playback cache the stream.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * Only the state and thumbnail change and nothing is played, unlike the library, which
     * prepares and starts its player.
     */
    public void startPlayLogic() {
        GSYVideoManager.instance().setCurrent(this);
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /**
     * Only playing and paused count here; the library also counts its other states, such as
     * preparing and buffering.
     */
    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (mThumbImageViewLayout != null) {
            setViewShowState(mThumbImageViewLayout, state == CURRENT_STATE_NORMAL ? VISIBLE : INVISIBLE);
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void onSurfaceAvailable(Surface surface) {
    }

    protected void onSurfaceUpdated(Surface surface) {
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }

    /**
     * The body is empty here; the library toggles play and pause on a double tap.
     */
    protected void touchDoubleUp() {
    }

    /** Lays the picture out again for the current show type. */
    protected void changeTextureViewShowType() {
        // The show type is never read, so only a relayout happens; the library resizes the picture
        // to fit that type.
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * A copy of this player, of the same class, over the whole activity, carrying on its url,
     * title and state.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // actionBar and statusBar are ignored and the bars stay; the library hides them when the
        // flags are true.
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        full.setUp(mUrl, false, mTitle);
        full.setStateAndUi(mCurrentState);
        return full;
    }
}
