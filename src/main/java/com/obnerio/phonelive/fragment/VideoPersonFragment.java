/*
 * Shows one video, fetched from the server by id, in an embedded player, and lets the user like
 * it, comment on it and share it. onCreateView reads the "videoId" argument and registers with
 * EventBus. lazyLoad runs only after both the view exists and the page is visible. It requests the
 * video, keeps it in videoBean and in the Constants singleton, and setVideo then fills the
 * counters and starts playback. Visibility callbacks pause and resume the player. Like, share and
 * comment results update videoBean and the matching label together, and onDestroyView cancels
 * requests, unregisters and releases the players.
 */
package com.obnerio.phonelive.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.obnerio.phonelive.App;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.LoginActivity;
import com.obnerio.phonelive.activity.VideoPersonDetailActivity;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseFragment;
import com.obnerio.phonelive.bean.HistoryVideoBean;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.bean.VideoLike;
import com.obnerio.phonelive.bean.VideoShare;
import com.obnerio.phonelive.callback.CommenEvent;
import com.obnerio.phonelive.callback.LikeEvent;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.utils.AppManager;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.ImgLoader;
import com.obnerio.phonelive.utils.ToastUtils;
import com.obnerio.phonelive.utils.WordUtil;
import com.obnerio.phonelive.widget.AllFitCoverVideo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 头像页面的视频Fragment
 */

public class VideoPersonFragment extends BaseFragment{

    /**
     * Created in onCreateView and nulled in onDestroyView; it only carries the delayed start
     * runnable.
     */
    private Handler handler;

    @BindView(R.id.videoplayer)
    AllFitCoverVideo videoplayer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.iv_dz)
    ImageView ivDz;
    @BindView(R.id.dz_num)
    TextView dzNum;
    @BindView(R.id.bt_dz)
    LinearLayout btDz;
    @BindView(R.id.pl_num)
    TextView plNum;
    @BindView(R.id.bt_pl)
    LinearLayout btPl;
    @BindView(R.id.share_num)
    TextView shareNum;
    @BindView(R.id.bt_share)
    LinearLayout btShare;
    @BindView(R.id.group_button)
    LinearLayout groupButton;

    /**
     * Stays null until the video request succeeds; the getters return null or 0, and like and
     * comment clicks do nothing, while it is null.
     */
    private VideoInfo videoBean;

    private VideoPensonPingLunFragment videoPensonPingLunFragment;

    Unbinder unbinder;

    private VideoShareFragment mShareFragment;

    /**
     * Set by setUserVisibleHint and onHiddenChanged; lazyLoad sends no request unless it is true.
     */
    public boolean isUIVisible;

    /**
     * Set once and never cleared, so a lazyLoad call from setUserVisibleHint before the view
     * exists returns early and onActivityCreated retries it.
     */
    private boolean isViewCreated;//界面是否已创建完成

    private String videoId;

    /**
     * Posted 500 ms after the page becomes visible; if the player is still not in a playing state,
     * it presses the player's own start button so a page swiped into view starts without a tap.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!videoplayer.isInPlayingState()) {
                videoplayer.getStartButton().performClick();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_video_person, container, false);
        // Paired with the unregister in onDestroyView; CommenEvent updates arrive through this
        // registration.
        EventBus.getDefault().register(this);
        // getArguments() must not be null; a missing or empty "videoId" makes lazyLoad do nothing.
        videoId = getArguments().getString("videoId");
        unbinder = ButterKnife.bind(this, view);
        handler = new Handler();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retries a load whose visible hint arrived before the view was created, when lazyLoad
        // returned early.
        if (getUserVisibleHint() && !isLoadCompleted) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isUIVisible becomes true only on a visible call before any load has completed; after
        // that the else branch runs on every call, even visible ones.
        if (isVisibleToUser && !isLoadCompleted) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
        // The hint can arrive before onCreateView binds the views or after unbind has cleared
        // them, so the player calls need this guard.
        if (videoplayer == null) return;
        if (isVisibleToUser) {
            videoplayer.onVideoResume();
            // startPlayLogic in setVideo normally starts playback; the delayed runnable is a
            // fallback when the page comes back into view.
            handler.postDelayed(runnable, 500);
        } else {
            videoplayer.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoplayer != null) {
            videoplayer.onVideoResume();
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        if (videoplayer != null) {
            videoplayer.onVideoPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only updates the flag; the player is not paused or resumed here.
        isUIVisible = !hidden;
    }

    /**
     * Set to true after a successful parse or after onError, which stops further loads. A
     * non-success code or an empty "video_info" leaves it false, so the request is sent again the
     * next time the page becomes visible.
     */
    protected boolean isLoadCompleted = false;

    private void lazyLoad() {
        // Both conditions are needed because setUserVisibleHint can fire before the view exists
        // and onActivityCreated can run while the page is not visible.
        if (!isViewCreated || !isUIVisible) return;
        if (videoId == null || videoId.isEmpty()) {
            return;
        }
        //请求服务器获取视频数据
        BaseApi.getVideo(videoId, new NewCallback() {
            @Override
            public void onSuccess(int dm_error, String error_msg, String bodyJson) {
                try{
                    // Code 1 with a body holding a "video_info" JSON string is handled as success.
                    // Code 1000 shows the server message and finishes the current activity, and
                    // any other code is ignored.
                    if (dm_error == 1 && bodyJson!=null && !bodyJson.isEmpty()) {
                        JSONObject jsonObject = JSON.parseObject(bodyJson);
                        String videoInfo = jsonObject.getString("video_info");
                        if(videoInfo==null || videoInfo.isEmpty()){
                            return;
                        }
                        videoBean = JSON.parseObject(videoInfo, VideoInfo.class);
                        if (videoBean!=null){
                            // Shares the loaded bean with other screens through the Constants
                            // singleton.
                            Constants.getInstance().setVideoBean(videoBean);
                            isLoadCompleted = true;
                            setVideo();
                        }
                    } else if (dm_error == 1000) {
                        ToastUtils.showLong(error_msg);
                        AppManager.getAppManager().finishActivity();
                    }
                }catch (Exception e){
                    // A parse failure before isLoadCompleted is set leaves it false, so a later
                    // visibility change retries the request.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                super.onError();
                // A failed request marks the load as done, so it is not retried when the page is
                // shown again.
                isLoadCompleted = true;
            }
        });
    }

    //设置视频相关信息
    private void setVideo() {
        if (videoBean!=null){

            // The view is recorded in history before any view is filled.
            addHistory();

            // Avatar, title and intro are filled only when activity_info is present, and the
            // avatar is then read from author_info.
            if(videoBean.getActivity_info() != null){
                ImgLoader.display(videoBean.getAuthor_info().getAvatar(), ivHead);
                tvTitle.setText(videoBean.getActivity_info().getTitle());
                tvIntro.setText(videoBean.getActivity_info().getContent());
            }

            setLike(videoBean.getIs_like() == 1);
            // The counts are concatenated into strings because TextView.setText(int) would treat
            // an int as a resource id.
            dzNum.setText(""+videoBean.getLikes());
            shareNum.setText(""+videoBean.getShares());
            plNum.setText(""+videoBean.getComments());
            // The false argument turns off caching while playing; the title passed here is hidden
            // just below.
            videoplayer.setUp(videoBean.getHref(), false, videoBean.getTitle());
            videoplayer.loadCoverImage(videoBean.getThumb(), 0);
            videoplayer.setSoundEffectsEnabled(false);
            videoplayer.setTouchscreenBlocksFocus(false);
            // setDefaultFocusHighlightEnabled exists only from API level 26.
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                videoplayer.setDefaultFocusHighlightEnabled(false);
            }
            videoplayer.getTitleTextView().setVisibility(View.GONE);
            videoplayer.getFullscreenButton().setVisibility(View.GONE);
            videoplayer.getBackButton().setVisibility(View.VISIBLE);
            videoplayer.setIsTouchWiget(true);
            videoplayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Detaches the player's callback listener before asking the host activity to
                    // finish.
                    videoplayer.setVideoAllCallBack(null);
                    ((VideoPersonDetailActivity) act).finishActivity();
                }
            });
            videoplayer.startPlayLogic();
        }
    }

    /**
     * 添加视频到观看记录
     */
    private void addHistory() {
        // Saved with insertOrReplace, so a row with the same key is overwritten rather than added
        // again, and then posted on EventBus to its subscribers.
        HistoryVideoBean bean = new HistoryVideoBean();
        bean.setId(""+videoBean.getId());
        bean.setTitle(videoBean.getTitle());
        bean.setThumb(videoBean.getThumb());
        bean.setType("2");
        ((App) act.getApplication()).getDaoSession().insertOrReplace(bean);
        EventBus.getDefault().post(bean);
    }

    /**
     * Returns the author uid as text, or null before the video has loaded.
     */
    public String getUserId(){
        if(videoBean!=null)
            return ""+videoBean.getUid();
        return null;
    }

    public int getIsAttent(){
        if(videoBean!=null) {
            return videoBean.getIs_attent();
        }
        return 0;
    }

    /**
     * Called through VideoPersonViewPagerFragment for whichever page is current.
     */
    public void setVideoParse() {
        if(videoplayer!=null)
            videoplayer.onVideoPause();
    }

    public void setVideoResume() {
        if(videoplayer!=null)
            videoplayer.onVideoResume();
    }
    /**
     * The comment count comes as a string and must be a decimal integer, because it is parsed with
     * Integer.parseInt; the label is updated even before videoBean loads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CommenEvent r) {
        if (r != null && r.getCommens()!=null && !r.getCommens().isEmpty()) {
            if(videoBean!=null){
                videoBean.setComments(Integer.parseInt(r.getCommens()));
            }
            plNum.setText(r.getCommens());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests by tag so their callbacks do not reach views that are being
        // unbound.
        BaseApi.cancel("addLike");
        BaseApi.cancel("getActivity");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            // Removing the pending start runnable matters because unbind below nulls videoplayer,
            // which the runnable uses without a check.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // GSYVideoManager.releaseAllVideos releases every player the manager holds, not only this
        // page's.
        GSYVideoManager.releaseAllVideos();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_head, R.id.bt_dz, R.id.bt_pl, R.id.bt_share})
    public void onViewClicked(View view) {
        // A click is handled only when ClickUtil.canClick returns true.
        if (ClickUtil.canClick()) {
            switch (view.getId()) {
                case R.id.iv_head: //设置分页显示此页面
                    ((VideoPersonDetailActivity) act).setPager(1);
                    break;
                case R.id.bt_dz: //点赞
                    if (videoBean != null) {
                        setDianzan();
                    }
                    break;
                case R.id.bt_pl: //评论
                    // Comments open only when close_remark is 0, once the video has come.
                    if (videoBean == null) {
                        break;
                    }
                    if(videoBean.getClose_remark()==0){
                        setPinglun();
                    }else{
                        ToastUtils.showShort("该视频已禁言");
                    }
                    break;
                case R.id.bt_share: //分享
                    setShareUtil();
                    break;
            }
        }
    }

    /**
     * 设置点赞
     */
    private void setDianzan() {
        // A user who is not logged in is sent to LoginActivity. Liking your own video is refused
        // with a toast, and an id of 0 sends nothing.
        if (Constants.getInstance().isLogin()) {
            if(Constants.getInstance().getUid().equals(videoBean.getUid())){
                ToastUtils.showShort(WordUtil.getString(R.string.cannot_zan_self));
                return;
            }
            if (videoBean.getId()==0) return;
            // Sends "off" when the video is already liked and "on" otherwise, so each tap toggles
            // the like.
            BaseApi.setVideoLike(""+videoBean.getId(), videoBean.getIs_like()==1 ? "off" : "on", new NewCallback() {
                @Override
                public void onSuccess(int dm_error, String error_msg, String bodyJason) {
                    try{
                        if (dm_error == 1 && bodyJason!=null && !bodyJason.isEmpty()) {
                            VideoLike bean = JSON.parseObject(bodyJason, VideoLike.class);
                            // The reward toast appears only when event_exe is present and its
                            // error is 0.
                            if(bean.getEvent_exe()!=null){
                                if(bean.getEvent_exe().getError()==0)
                                    ToastUtils.showDefine(act,""+videoBean.getActivity_id(), "+"+bean.getEvent_exe().getEvent_info().getEvent_num()+"推介币");
                            }
                            if (videoBean!=null){
                                // Toggles the like locally and moves the count by one. For
                                // example, with is_like 0 and 5 likes, is_like becomes 1, the
                                // label shows "6", and a LikeEvent is posted with the id, 1, "6"
                                // and true.
                                int isLike = videoBean.getIs_like()==1?0:1;
                                videoBean.setIs_like(isLike);
                                setLike(videoBean.getIs_like()==1);
                                int likes;
                                if(videoBean.getIs_like()==1){
                                    likes = videoBean.getLikes()+1;
                                }else{
                                    likes = videoBean.getLikes()-1;
                                }
                                videoBean.setLikes(likes);
                                dzNum.setText(""+likes);
                                EventBus.getDefault().post(new LikeEvent(""+videoBean.getId(), videoBean.getIs_like(), ""+likes, true));
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
        } else {
            startActivity(new Intent(act, LoginActivity.class));
        }
    }

    /**
     * Chooses the filled or the empty like icon from the current like state.
     */
    private void setLike(boolean like) {
        if (like) {
            ivDz.setImageResource(R.mipmap.zan_pl_on);
        } else {
            ivDz.setImageResource(R.mipmap.dz_off);
        }
    }

    private void setPinglun() {
        // A new comment dialog is built on each tap and shown through the activity's support
        // fragment manager under a fixed tag.
        videoPensonPingLunFragment = new VideoPensonPingLunFragment();
        if (!videoPensonPingLunFragment.isAdded()) {
            videoPensonPingLunFragment.show(act.getSupportFragmentManager(), "VideoPensonPingLunFragment");
        }
    }

    private void setShareUtil() {
        // The share dialog gets "hs" set to 2, and once sharing succeeds the share is reported to
        // the server.
        mShareFragment = new VideoShareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("hs", 2);
        mShareFragment.setArguments(bundle);
        mShareFragment.setActionListener(new VideoShareFragment.ActionListener() {
            @Override
            public void onShareSuccess() {
                BaseApi.setVideoShare(""+videoBean.getId(), new NewCallback() {
                    @Override
                    public void onSuccess(int dm_error, String error_msg, String bodyJson) {
                        try{
                            // This callback treats code 0 as success, unlike the loading and like
                            // requests, which check for 1.
                            if (dm_error == 0 && bodyJson!=null && !bodyJson.isEmpty()) {
                                VideoShare bean = JSON.parseObject(bodyJson, VideoShare.class);
                                // The count goes up by one from the bean, so 3 shares become 4 on
                                // both the bean and the label.
                                setShares(videoBean.getShares() + 1);
                                if(bean!=null && bean.getEvent_exe()!=null){
                                    if(bean.getEvent_exe().getError()==0)
                                        ToastUtils.showDefine(act,""+videoBean.getActivity_id(),"+"+bean.getEvent_exe().getEvent_info().getEvent_num()+"推介币");
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        if (!mShareFragment.isAdded()) {
            mShareFragment.show(act.getSupportFragmentManager(), "VideoShareFragment");
        }
    }

    /**
     * Public so callers can set the share count; it changes nothing until the video has loaded.
     */
    public void setShares(int shares) {
        if(videoBean!=null){
            videoBean.setShares(shares);
            shareNum.setText(""+shares);
        }
    }
}
