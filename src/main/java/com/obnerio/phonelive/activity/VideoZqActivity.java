/*
 * Shows one video's detail screen: it reads a video id from the launching intent, fetches the
 * video and fills in the author, title, follow and like state. Only after the watch-history strip
 * reports back does it load recommendations, start the player and fetch the first page of
 * comments. Comments page forward by using the id of the last loaded comment as the cursor in
 * offset, and pull-to-refresh reloads the whole screen from the video request. The activity
 * listens on EventBus for new comments or replies, inserting them into the list at plPosition, and
 * posts history, follow and like events after the matching actions succeed.
 */
package com.obnerio.phonelive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.obnerio.phonelive.App;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.adapter.CommenVideoAdapter;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseActivity;
import com.obnerio.phonelive.base.BaseAdapter;
import com.obnerio.phonelive.bean.CommentBean;
import com.obnerio.phonelive.bean.HistoryVideoBean;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.bean.VideoShare;
import com.obnerio.phonelive.callback.CommonCallback;
import com.obnerio.phonelive.callback.FollowEvent;
import com.obnerio.phonelive.callback.LikeEvent;
import com.obnerio.phonelive.callback.NeedRefreshCommon;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.fragment.VideoIntroFragment;
import com.obnerio.phonelive.fragment.VideoPinglunFragment;
import com.obnerio.phonelive.fragment.VideoShareFragment;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.DisplayUtil;
import com.obnerio.phonelive.utils.ImgLoader;
import com.obnerio.phonelive.utils.TimeUtils;
import com.obnerio.phonelive.utils.ToastUtils;
import com.obnerio.phonelive.utils.WordUtil;
import com.obnerio.phonelive.widget.LayoutHistoryList;
import com.obnerio.phonelive.widget.LayoutYouLike;
import com.obnerio.phonelive.widget.SampleCoverVideo;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoZqActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {

    @BindView(R.id.bt_share)
    ImageView btShare;
    @BindView(R.id.bt_dz)
    ImageView btDz;
    @BindView(R.id.btn_focus)
    TextView btnFocus;
    @BindView(R.id.no_pinglun)
    TextView noPinglun;
    @BindView(R.id.pl_rv)
    RecyclerView plRv;
    @BindView(R.id.videoplayer)
    SampleCoverVideo videoplayer;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ly_user)
    LinearLayout lyUser;
    @BindView(R.id.up_say)
    TextView upSay;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.my_head)
    RoundedImageView myHead;
    @BindView(R.id.btn_pl)
    RelativeLayout btnPl;
    @BindView(R.id.bt_share_pl)
    LinearLayout btSharePl;
    @BindView(R.id.nums)
    TextView nums;
    @BindView(R.id.ly_intro)
    LinearLayout lyIntro;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.history_list)
    LayoutHistoryList historyList;
    @BindView(R.id.you_like)
    LayoutYouLike youLike;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Re-read from the "videoId" extra on every getVideoData call; when it is null no request is
     * made and the screen is never filled.
     */
    private String videoId;
    private VideoPinglunFragment mPinglunFragment;
    private String mCurCommentId = "0";
    private String mCurParentId = "0";
    private String mCurToUid;
    private InputMethodManager imm;
    private VideoInfo videoBean;
    private VideoShareFragment mShareFragment;
    private CommenVideoAdapter mAdapter;
    /**
     * 0 means the first page, and setCommons then clears the list before adding. Otherwise it
     * holds the id of the last loaded comment, which onLoadMore sets; it is an id cursor, not a
     * row count.
     */
    private int offset;
    /**
     * Adapter index of the comment being replied to. It is set by an item click or setPositin and
     * read by the reply branch of Event, so it must still point at that row when the reply event
     * arrives.
     */
    private int plPosition;
    @BindView(R.id.pl_num)
    TextView plNum;
    @BindView(R.id.img_pl)
    ImageView imgPl;
    private VideoIntroFragment mIntroFragment;

    /**
     * The id travels under the "videoId" key, which is the key getVideoData reads back.
     */
    public static void startActivity(Context con, String id) {
        Intent intent = new Intent(con, VideoZqActivity.class);
        intent.putExtra("videoId", id);
        con.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        // Registered before any content is set so that Event(NeedRefreshCommon) can receive posts;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_video_zq);
        ButterKnife.bind(this);
        // The player is sized to the full screen width with a 16:9 height. For example, a 1080 px
        // width gives 1080 * 9 / 16 = 607, because integer division truncates 607.5.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) videoplayer.getLayoutParams();
        p.width = DisplayUtil.getScreenWidth(this);
        p.height = DisplayUtil.getScreenWidth(this) * 9 / 16;
        videoplayer.setLayoutParams(p);
        //刷新功能和加载
        refreshLayout.setOnRefreshListener(this);
        // The activity serves as both the refresh listener and the load-more listener: onRefresh
        // reloads the video and onLoadMore fetches the next comment page.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The first load; onRefresh reuses the same path.
        getVideoData();
    }

    /**
     * 获取视频数据
     */
    private void getVideoData() {
        videoId = getIntent().getStringExtra("videoId");
        if (videoId != null) {
            // The response is a JSON object whose "video_info" field holds a JSON string that is
            // parsed into VideoInfo. Content is shown only when every step yields a value. A parse
            // exception is printed and leaves the screen as it was.
            BaseApi.getVideo(videoId, new NewCallback() {
                @Override
                public void onSuccess(int code, String msg, String info) {
                    try {
                        if (info != null && !info.isEmpty()) {
                            JSONObject obj1 = JSON.parseObject(info);
                            String video_info = obj1.getString("video_info");
                            if (video_info != null && !video_info.isEmpty()) {
                                VideoInfo videoInfo = JSON.parseObject(video_info, VideoInfo.class);
                                if (videoInfo != null) {
                                    loading.showContent();
                                    // The bean is stored in the shared Constants singleton before
                                    // initView runs, and initView stores it there again.
                                    Constants.getInstance().setVideoBean(videoInfo);
                                    initView(videoInfo);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    //历史观看数据库存储
    private void addHistory() {
        // The history row is keyed by the video id as a string, with type "1". insertOrReplace
        // overwrites an existing row for the same key rather than adding a duplicate, and the
        // saved bean is then posted on EventBus.
        HistoryVideoBean videoData = new HistoryVideoBean();
        videoData.setId("" + videoBean.getId());
        videoData.setTitle(videoBean.getTitle());
        videoData.setThumb(videoBean.getThumb());
        videoData.setType("1");
        App mApplication = (App) getApplication();
        mApplication.getDaoSession().insertOrReplace(videoData);
        EventBus.getDefault().post(videoData);
    }

    /**
     * 初始化主功能
     *
     * @param videoBean
     */
    public void initView(VideoInfo videoBean) {
        // The offset is reset so that setCommons fetches the first comment page and clears any
        // comments left from an earlier load or refresh.
        offset = 0;
        Constants.getInstance().setVideoBean(videoBean);
        this.videoBean = videoBean;
        //历史观看控制
        addHistory();
        if (this.videoBean != null) {
            // Without author info, the user row is hidden with INVISIBLE, so it still takes up its
            // space in the layout.
            if (this.videoBean.getAuthor_info() != null) {
                ImgLoader.display(this.videoBean.getAuthor_info().getAvatar(), ivHead);
                tvName.setText(this.videoBean.getAuthor_info().getNickname());
            } else {
                lyUser.setVisibility(View.INVISIBLE);
            }
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            tvTitle.setText(this.videoBean.getTitle());
            // A close_remark of 0 means comments are open, and both inputs then show the
            // say_something hint; any other value shows can_not_say. onViewClicked checks the same
            // flag before it opens the comment input.
            upSay.setHint(this.videoBean.getClose_remark() == 0 ? getResources().getString(R.string.say_something) : getResources().getString(R.string.can_not_say));
            edit.setHint(this.videoBean.getClose_remark() == 0 ? getResources().getString(R.string.say_something) : getResources().getString(R.string.can_not_say));
            // The server flags use 1 for true. They set the initial look of the follow and like
            // buttons, and setAttention and setDianzan update them later.
            setFocus(this.videoBean.getIs_attent() == 1);
            setLike(this.videoBean.getIs_like() == 1);
            //观看历史
            historyList.setData(this, this.videoBean, success -> {
                try {
                    youLike.setData(this, "猜你喜欢");
                    setVideo();
                    setCommons();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * 视频播放器控制
     */
    private void setVideo() {
        // The fullscreen button is made visible and routed to resolveFullBtn. The back button gets
        // a finishActivity listener only when the player is not already fullscreen.
        videoplayer.getFullscreenButton().setVisibility(View.VISIBLE);
        if (!videoplayer.isIfCurrentIsFullscreen()) {
            videoplayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishActivity();
                }
            });
        }
        videoplayer.loadCoverImage(videoBean.getThumb(), R.mipmap.img_material);
        // Player setup for this video is handed to Constants.setVideoBuild, so it must run before
        // startPlayLogic.
        Constants.getInstance().setVideoBuild(videoplayer, videoBean);
        videoplayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(videoplayer);
            }
        });
        videoplayer.startPlayLogic();
    }


    /**
     * 评论数据
     */
    private void setCommons() {
        // Your own avatar next to the comment input is loaded only for a logged-in user.
        if (Constants.getInstance().isLogin()) {
            ImgLoader.display(Constants.getInstance().getUserBean().getUser_info().getAvatar(), myHead);
        }
        // The request asks for comments on this video from the current offset cursor. The reply's
        // "count" field fills both count views, and "comment_list" is parsed into CommentBean
        // items.
        BaseApi.getComments(offset,
                "" + videoBean.getId(),
                "0", new NewCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String info) {
                        try {
                            if (info != null && !info.isEmpty()) {
                                JSONObject obj1 = JSON.parseObject(info);
                                nums.setText("(" + obj1.getString("count") + ")");
                                plNum.setText(obj1.getString("count"));
                                String comment_list = obj1.getString("comment_list");
                                List<CommentBean> commentBeans = JSON.parseArray(comment_list, CommentBean.class);
                                if (commentBeans != null && commentBeans.size() > 0) {
                                    // Pages appear to hold up to 20 items. For example, 12 results
                                    // disable load-more at once. A full page of 20 keeps it on,
                                    // and a later empty page disables it through the else branch.
                                    if (commentBeans.size() < 20) {
                                        refreshLayout.setNoMoreData(true);
                                    }
                                    // The adapter is created lazily here, on the first non-empty
                                    // page.
                                    newData();
                                    // An offset of 0 means a first load or refresh, so the old
                                    // rows are removed; later pages append to them.
                                    if (offset == 0) {
                                        mAdapter.removeAll();
                                    }
                                    mAdapter.addAll(commentBeans);
                                } else {
                                    refreshLayout.setNoMoreData(true);
                                }
                            }
                            // This empty-state toggle runs even when info was empty, and it is
                            // based on whatever the adapter already holds.
                            if (mAdapter != null && mAdapter.getAllData().size() > 0) {
                                noPinglun.setVisibility(View.GONE);
                                plRv.setVisibility(View.VISIBLE);
                            } else {
                                noPinglun.setVisibility(View.VISIBLE);
                                plRv.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 视频详情资讯评论控制
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NeedRefreshCommon event) {
        // Events whose isNeedFresh is false are ignored entirely.
        if (event.isNeedFresh()) {
            if (noPinglun.getVisibility() == View.VISIBLE) {
                noPinglun.setVisibility(View.GONE);
                plRv.setVisibility(View.VISIBLE);
            }
            // A new top-level comment is built locally from the event text and the logged-in
            // user's nickname and avatar. Its time is the current milliseconds divided by 1000 to
            // give seconds, and it goes in at index 0. Both count views take event.getNum(). This
            // path needs a user bean to be present in Constants.
            if (event.isAdd()) {
                //直接显示
                nums.setText("(" + event.getNum() + ")");
                plNum.setText("" + event.getNum());
                CommentBean commentBean = new CommentBean();
                commentBean.setContent(event.getContent());
                CommentBean.AuthorInfoBean author_info = new CommentBean.AuthorInfoBean();
                author_info.setNickname(Constants.getInstance().getUserBean().getUser_info().getNickname());
                author_info.setAvatar(Constants.getInstance().getUserBean().getUser_info().getAvatar());
                commentBean.setAuthor_info(author_info);
                commentBean.setAddtime("" + TimeUtils.getCurTimeMills() / 1000L);
                commentBean.setReply_num(event.getReplys());
                newData();
                mAdapter.insert(commentBean, 0);
            } else {
                //展开二级列表
                newData();
                // In the reply branch, the comment at plPosition receives the event's reply count.
                // The new reply goes to the front of its reply list, which is created when null,
                // and only that row is redrawn.
                mAdapter.getAllData().get(plPosition).setReply_num(event.getReplys());
                List<CommentBean.ReplyListBean> reply_list_temp;
                if (mAdapter.getAllData().get(plPosition).getReply_list() != null) {
                    reply_list_temp = mAdapter.getAllData().get(plPosition).getReply_list();
                } else {
                    reply_list_temp = new ArrayList<>();
                }
                CommentBean.ReplyListBean replyListBean = new CommentBean.ReplyListBean();
                replyListBean.setContent(event.getContent());
                CommentBean.ReplyListBean.AuthorInfoBeanX author_info = new CommentBean.ReplyListBean.AuthorInfoBeanX();
                author_info.setNickname(Constants.getInstance().getUserBean().getUser_info().getNickname());
                author_info.setAvatar(Constants.getInstance().getUserBean().getUser_info().getAvatar());
                replyListBean.setAuthor_info(author_info);

                reply_list_temp.add(0, replyListBean);
                mAdapter.getAllData().get(plPosition).setReply_list(reply_list_temp);
                mAdapter.notifyItemChanged(plPosition);
            }
        }
    }

    /**
     * 初始化评论列表适配器
     */
    private void newData() {
        // Sets up the layout manager, adapter and click listener once; later calls do nothing, so
        // callers invoke this before each use of mAdapter.
        if (mAdapter == null) {
            plRv.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new CommenVideoAdapter(this);
            plRv.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position is recorded before any checks so that a later reply event
                    // targets this row. Tapping your own comment, where the uid is compared as a
                    // string, shows a toast and opens nothing. Otherwise the comment is stored
                    // through Constants.setCommonBean and the input dialog opens when the comment
                    // has an author.
                    plPosition = position;
                    CommentBean bean = mAdapter.getAllData().get(position);
                    if (("" + bean.getUid()).equals(Constants.getInstance().getUid())) {
                        ToastUtils.showShort("不能回复自己");
                        return;
                    }
                    if (bean != null) {
                        CommentBean.AuthorInfoBean author_info = bean.getAuthor_info();
                        Constants.getInstance().setCommonBean(bean);
                        if (author_info != null) {
                            setInputPop();
                        }
                    }
                }
            });
        }
    }

    /**
     * A public setter for the reply target row that Event uses; it has the same effect as an item
     * click on plPosition.
     */
    public void setPositin(int position) {
        this.plPosition = position;
    }


    /**
     * 全屏播放按键控制
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Switches this player into window fullscreen attached to this activity.
        standardGSYVideoPlayer.startWindowFullscreen(VideoZqActivity.this, false, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every GSY player is released whenever the activity pauses, and onDestroy releases them
        // again.
        GSYVideoManager.releaseAllVideos();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps the unregister from running against a subscriber that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        GSYVideoManager.releaseAllVideos();
    }

    @OnClick({R.id.btn_pl, R.id.bt_share, R.id.bt_dz, R.id.bt_share_pl, R.id.edit, R.id.ly_user, R.id.up_say, R.id.btn_focus, R.id.ly_intro})
    public void onViewClicked(View view) {
        // Every click is dropped when ClickUtil.canClick returns false. The cases below read
        // videoBean, which initView sets.
        if (ClickUtil.canClick()) {
            switch (view.getId()) {
                case R.id.bt_share:
                    setShareUtil();
                    break;
                case R.id.bt_dz:
                    //设置点赞
                    setDianzan();
                    break;
                case R.id.btn_pl:
                case R.id.edit:
                case R.id.up_say:
                    // The comment, edit and up_say views open the input only while comments are
                    // open, that is, when close_remark is 0.
                    if (videoBean.getClose_remark() == 0) {
                        setInputPop();
                    }
                    break;
                case R.id.ly_user:
                    // Opens the author's page, passing the uid and follow flag as strings and
                    // "isZq" as true when the author's user_type is 1.
                    Intent intent = new Intent(this, UnitActivity.class);
                    intent.putExtra("uid", "" + videoBean.getAuthor_info().getUser_id());
                    intent.putExtra("isAttention", "" + videoBean.getIs_attent());
                    intent.putExtra("isZq", videoBean.getAuthor_info().getUser_type() == 1);
                    startActivity(intent);
                    break;
                case R.id.bt_share_pl:
                    setShareUtil();
                    break;
                case R.id.btn_focus:
                    //加关注
                    setAttention();
                    break;
                case R.id.ly_intro:
                    setIntroFragment();
                    break;
            }
        }
    }

    /**
     * Requires a login. Each call builds a new dialog with an empty Bundle and shows it under a
     * fixed tag; without a login only a toast appears.
     */
    private void setInputPop() {
        if (Constants.getInstance().isLogin()) {
            mPinglunFragment = new VideoPinglunFragment();
            //设置参数
            Bundle bundle = new Bundle();
            mPinglunFragment.setArguments(bundle);
            if (!mPinglunFragment.isAdded()) {
                mPinglunFragment.show(getSupportFragmentManager(), "VideoPinglunFragment");
            }
        } else {
            ToastUtils.showShort(WordUtil.getString(R.string.noloin_cant_pinglun));
        }
    }

    /**
     * A fresh share dialog is built each time. When it reports success, the share is sent to the
     * server. A code of 0 with a non-empty body bumps the local share count, for example from 7 to
     * "8", and a reward toast shows when event_exe reports error 0.
     */
    private void setShareUtil() {
        mShareFragment = new VideoShareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("hs", 1);
        mShareFragment.setArguments(bundle);
        mShareFragment.setActionListener(new VideoShareFragment.ActionListener() {
            @Override
            public void onShareSuccess() {
                BaseApi.setVideoShare("" + videoBean.getId(), new NewCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String info) {//如果code =0
                        try {
                            if (code == 0) {
                                if (info != null && !info.isEmpty()) {
                                    VideoShare bean = JSON.parseObject(info, VideoShare.class);
                                    if (bean != null && bean.getEvent_exe() != null && bean.getEvent_exe().getError() == 0) {
                                        ToastUtils.showDefine(VideoZqActivity.this, videoBean.getActivity_id() + "", "+" + bean.getEvent_exe().getEvent_info().getEvent_num() + "推介币");
                                    }
                                    setShares("" + (videoBean.getShares() + 1));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        if (!mShareFragment.isAdded()) {
            mShareFragment.show(getSupportFragmentManager(), "VideoShareFragment");
        }
    }

    public void setShares(String shares) {
        if (videoBean != null) {
            // The count is parsed back from a string, so text that is not a number throws
            // NumberFormatException. The call does nothing before a video has loaded.
            videoBean.setShares(Integer.valueOf(shares));
        }
    }

    /**
     * A new intro dialog with an empty argument Bundle is shown each time.
     */
    private void setIntroFragment() {
        mIntroFragment = new VideoIntroFragment();
        //设置参数
        Bundle bundle = new Bundle();
        mIntroFragment.setArguments(bundle);
        if (!mIntroFragment.isAdded()) {
            mIntroFragment.show(getSupportFragmentManager(), "VideoIntroFragment");
        }
    }

    /**
     * 关注
     */
    private void setAttention() {
        // The follow button stays unclickable until the callback runs, so repeated taps cannot
        // send overlapping requests. The request sends "off" when currently following and "on"
        // otherwise. The callback's integer becomes the new state, updates the button and is
        // posted as a FollowEvent.
        btnFocus.setClickable(false);
        BaseApi.setAttention("" + videoBean.getAuthor_info().getUser_id(),
                videoBean.getIs_attent() == 1 ? "off" : "on", new CommonCallback<Integer>() {
                    @Override
                    public void callback(Integer beanList) {
                        try {
                            btnFocus.setClickable(true);
                            //更新关注状态
                            videoBean.setIs_attent(beanList);
                            if (beanList == 1) {
                                setFocus(true);
                            } else {
                                setFocus(false);
                            }
                            EventBus.getDefault().post(new FollowEvent("" + videoBean.getAuthor_info().getUser_id(), beanList, true));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 点赞
     */
    private void setDianzan() {
        // Guests are sent to LoginActivity. Liking your own video, detected by a uid match, shows
        // a toast, and a video id of 0 sends nothing.
        if (Constants.getInstance().isLogin()) {
            if (Constants.getInstance().getUid().equals(videoBean.getUid())) {
                ToastUtils.showShort(WordUtil.getString(R.string.cannot_zan_self));
                return;
            }
            if (videoBean.getId() != 0) {
                BaseApi.setVideoLike("" + videoBean.getId(),
                        videoBean.getIs_like() == 1 ? "off" : "on", new NewCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String info) {
                                try {
                                    // Only code 1 counts as success here, unlike the share path,
                                    // which checks for 0. The like flag is flipped locally and the
                                    // count moves by one in the matching direction. For example,
                                    // 10 likes on a video not yet liked becomes 11.
                                    if (code == 1 && videoBean != null) {
                                        videoBean.setIs_like(videoBean.getIs_like() == 1 ? 0 : 1);
                                        setLike(videoBean.getIs_like() == 1);
                                        // Despite its name, shares holds the new like count, which
                                        // is sent as a string in the LikeEvent.
                                        int shares = videoBean.getIs_like() == 1 ? videoBean.getLikes() + 1 : videoBean.getLikes() - 1;
                                        videoBean.setLikes(shares);
                                        EventBus.getDefault().post(new LikeEvent("" + videoBean.getId(), videoBean.getIs_like(), "" + shares, true));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        } else {
            startActivity(new Intent(VideoZqActivity.this, LoginActivity.class));
        }
    }

    private void setLike(boolean like) {
        if (like) {
            btDz.setImageResource(R.mipmap.icon_video_dz_on);
        } else {
            btDz.setImageResource(R.mipmap.icon_video_dz);
        }
    }

    /**
     * false gives the red "add follow" style; true gives the outlined gray "cancel follow" style.
     */
    private void setFocus(boolean load) {
        if (!load) {
            btnFocus.setBackgroundResource(R.drawable.radius_red_5dp);
            btnFocus.setTextColor(getResources().getColor(R.color.white));
            btnFocus.setText(getResources().getString(R.string.add_focus_jia));
        } else {
            btnFocus.setBackgroundResource(R.drawable.radius_line_5dp);
            btnFocus.setTextColor(getResources().getColor(R.color.gray_ada));
            btnFocus.setText(getResources().getString(R.string.cancel_focus));
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // After a 1.5 s delay the whole video is fetched again, which reruns initView, resets
        // offset and clears the comments. finishRefresh is called as soon as the request starts,
        // not when it returns.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                getVideoData();
                refreshLayout.finishRefresh();
            }
        }, 1500);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // After a 1.5 s delay, the offset becomes the id of the last loaded comment. For example,
        // if the last id is 5321, the next page starts after comment 5321. When nothing is loaded,
        // no request is sent and only the spinner is stopped.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null && mAdapter.getAllData().size() > 0) {
                    offset = mAdapter.getAllData().get(mAdapter.getAllData().size() - 1).getId();
                    setCommons();
                }
                refreshLayout.finishLoadMore();
            }
        }, 1500);
    }
}
