/*
 * Shows one comment taken from the app-wide Constants holder, with its author, text, time, like
 * count and reply count, and pages its replies into a RecyclerView. getRePly fetches one page
 * keyed by offset: at 0 the list is cleared and refilled, otherwise the page is appended after the
 * reply whose id is the offset. Pull-to-refresh resets offset, and load-more advances it, before
 * calling getRePly. A NeedRefreshCommon event on EventBus sets the reply count and reloads from
 * the first page. The activity registers with EventBus in onCreate and, in onDestroy, unregisters
 * and clears the shared comment.
 */
package com.obnerio.phonelive.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.adapter.CommenAllAdapter;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseActivity;
import com.obnerio.phonelive.bean.CommentBean;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.bean.VideoShare;
import com.obnerio.phonelive.callback.NeedRefreshCommon;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.fragment.VideoPinglunFragment;
import com.obnerio.phonelive.fragment.VideoShareFragment;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.ImgLoader;
import com.obnerio.phonelive.utils.ToastUtils;
import com.obnerio.phonelive.utils.WordUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles both pull-to-refresh and load-more from the SmartRefreshLayout through the listener
 * interface it implements.
 */
public class CommensActivity extends BaseActivity implements OnRefreshLoadMoreListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.all_reply)
    TextView allReply;
    @BindView(R.id.pl_rv)
    RecyclerView plRv;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.img_pl)
    ImageView imgPl;
    @BindView(R.id.pl_num)
    TextView plNum;
    @BindView(R.id.btn_pl)
    RelativeLayout btnPl;
    @BindView(R.id.bt_share_pl)
    LinearLayout btSharePl;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.no_pinglun)
    TextView noPinglun;
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.img_zan)
    ImageView imgZan;
    @BindView(R.id.zan_num)
    TextView zanNum;
    @BindView(R.id.btn_zan)
    LinearLayout btnZan;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ly_pl)
    LinearLayout lyPl;
    /**
     * The same list instance is handed to the adapter, so appending here and calling
     * notifyDataSetChanged is enough to show new replies; it stays null until the first successful
     * response.
     */
    private List<CommentBean> mlist;
    private CommenAllAdapter commenAllAdapter;
    private VideoInfo videoBean;
    private CommentBean commentBean;
    /**
     * Paging cursor: 0 asks for the first page, any other value is the id of the last reply
     * already loaded.
     */
    private int offset = 0;
    private VideoPinglunFragment mPinglunFragment;
    private VideoShareFragment mShareFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setLightMode(this);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_commens_detail);
        // Views must be bound before initView, which writes to them straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // If no comment is stored in Constants, the header stays empty and no replies are
        // requested.
        videoBean = Constants.getInstance().getVideoBean();
        commentBean = Constants.getInstance().getCommonBean();
        if (commentBean != null) {
            ImgLoader.display(commentBean.getAuthor_info().getAvatar(), avatar);
            name.setText(commentBean.getAuthor_info().getNickname());
            zanNum.setText(commentBean.getLikes() + "");
            plNum.setText(commentBean.getReply_num() + "");
            time.setText(commentBean.getAddtime());
            content.setText(commentBean.getContent());
            // An is_like of 1 means the current user has liked this comment; any other value shows
            // the unliked icon.
            if (commentBean.getIs_like() == 1) {
                imgZan.setImageResource(R.mipmap.zan_pl_on);
            } else {
                imgZan.setImageResource(R.mipmap.zan_pl_off);
            }
            getRePly();
        }

    }


    /**
     * Requests one page of replies for the current comment and merges it into mlist. It reads
     * commentBean's video id and id, so commentBean must be non-null when this runs.
     */
    private void getRePly() {

        BaseApi.getComments(offset,  commentBean.getVideoid() + "",commentBean.getId() + "", new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                try {
                    if (code == 1) {
                        if (mlist == null) {
                            mlist = new ArrayList<>();
                        }
                        // The first page replaces whatever was shown, so refresh and the event
                        // reload do not duplicate replies.
                        if (offset == 0) {
                            mlist.clear();
                        }
                        if (data != null && !data.isEmpty()) {
                            JSONObject object = JSON.parseObject(data);
                            // The reply array sits under "comment_list" inside the returned JSON
                            // object.
                            String comment_list = object.getString("comment_list");
                            List<CommentBean> commentBeans = JSON.parseArray(comment_list, CommentBean.class);

                            if (commentBeans != null && commentBeans.size() > 0) {
                                // A short page is taken as the last one: 12 replies back, for
                                // example, turns off further load-more, while exactly 20 leaves it
                                // on.
                                if (commentBeans.size() < 20) {
                                    refreshLayout.setNoMoreData(true);
                                }

                                mlist.addAll(commentBeans);
                                // The layout manager and adapter are set up once, on the first
                                // non-empty page; later pages only notify.
                                if (commenAllAdapter == null) {
                                    plRv.setLayoutManager(new LinearLayoutManager(CommensActivity.this));
                                    commenAllAdapter = new CommenAllAdapter(CommensActivity.this, mlist);
                                    plRv.setAdapter(commenAllAdapter);
                                } else {
                                    commenAllAdapter.notifyDataSetChanged();
                                }
                            } else {
                                refreshLayout.setNoMoreData(true);
                            }

                        } else {
                            refreshLayout.setNoMoreData(true);
                        }

                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                    // The empty state depends on the whole list, not on this page, so an empty
                    // later page keeps earlier replies on screen.
                    if (mlist != null && mlist.size() > 0) {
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

    @OnClick({R.id.iv_back, R.id.edit, R.id.btn_pl, R.id.bt_share_pl, R.id.ly_pl, R.id.btn_zan})
    public void onViewClicked(View view) {
        // Clicks are dropped while ClickUtil.canClick() returns false.
        if (!ClickUtil.canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.edit:
                setInputPop();
                break;
            case R.id.btn_pl:
                setInputPop();
                break;
            // The edit field, the reply button and this row all open the same reply input.
            case R.id.ly_pl:
                setInputPop();
                break;
            case R.id.bt_share_pl:
                // Sharing needs the video from Constants; without it the click does nothing.
                if(videoBean==null){
                    return;
                }
                setShareUtil();
                break;
            case R.id.btn_zan://点赞
                setZan();
                break;
        }
    }

    /**
     * Toggles the current user's like on the shown comment. Login is required, and liking is
     * refused when the author info is missing or the author's user_id, as a string, equals the
     * current uid. The request sends "off" when already liked and "on" otherwise; the local state
     * changes only when the server answers with code 1.
     */
    private void setZan() {
        if (!Constants.getInstance().isLogin()) {
            ToastUtils.showShort(WordUtil.getString(R.string.please_login));
            return;
        }
        if (commentBean != null) {
            CommentBean.AuthorInfoBean authorInfo = commentBean.getAuthor_info();
            if (authorInfo == null || Constants.getInstance().getUid().equals(authorInfo.getUser_id()+""))
            {
                ToastUtils.showShort(WordUtil.getString(R.string.cannot_like_self));
                return;
            }
        } else {
            return;
        }

        BaseApi.setCommentLike(commentBean.getId() + "", commentBean.getVideoid() + "", commentBean.getIs_like() == 1?"off":"on", new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (code == 1) {
                    try {
                        commentBean.setIs_like(commentBean.getIs_like() == 1 ?0 : 1);
                        // This reads is_like after it was flipped above, so the two lines must
                        // keep this order: is_like 0 with 5 likes becomes is_like 1 with 6 likes.
                        commentBean.setLikes(commentBean.getIs_like() == 1 ? commentBean.getLikes()+1 :commentBean.getLikes()-1);
                        zanNum.setText(commentBean.getLikes()+"");
                        if (commentBean.getIs_like() == 1) {
                            imgZan.setImageResource(R.mipmap.zan_pl_on);
                        } else {
                            imgZan.setImageResource(R.mipmap.zan_pl_off);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }
    /**
     * Writes the comment back to Constants before opening a new reply input fragment each time.
     */
    private void setInputPop() {
        Constants.getInstance().setCommonBean(commentBean);
        mPinglunFragment = new VideoPinglunFragment();
        Bundle b = new Bundle();
        mPinglunFragment.setArguments(b);
        if (!mPinglunFragment.isAdded()){
            mPinglunFragment.show(getSupportFragmentManager(), "VideoShareFragment");
        }
    }
    /**
     * Opens the share sheet, passing "hs" as 1 when the video's activity id is 0 and 2 otherwise.
     * Once a share succeeds, the share is reported to the server and the video's local share count
     * goes up by one.
     */
    private void setShareUtil() {
        mShareFragment = new VideoShareFragment();
        Bundle b = new Bundle();
        b.putInt("hs",videoBean.getActivity_id() == 0?1:2);
        mShareFragment.setArguments(b);
        mShareFragment.setActionListener(new VideoShareFragment.ActionListener() {
            @Override
            public void onShareSuccess() {
                BaseApi.setVideoShare(videoBean.getId() + "", new NewCallback() {

                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        try {
                            // This callback treats code 0 as success, unlike the other calls here,
                            // which check for code 1.
                            if (code == 0 && data != null && !data.isEmpty())
                            {
                                VideoShare videoShare = JSON.parseObject(data, VideoShare.class);
                                if (videoShare != null) {
                                    VideoShare.EventExeBean event_exe = videoShare.getEvent_exe();
                                    // The reward toast appears only when event_exe is present and
                                    // reports error 0; the share count is raised either way.
                                    if (event_exe != null && event_exe.getError() == 0) {
                                        ToastUtils.showDefine(CommensActivity.this,videoBean.getActivity_id()+"", "+"+videoShare.getEvent_exe().getEvent_info().getEvent_num()+"推介币");
                                    }
                                }
                                // With 7 shares this sets 8, and setShares("8") then stores 8
                                // again.
                                videoBean.setShares(videoBean.getShares() + 1);
                                setShares(videoBean.getShares() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        if (!mShareFragment.isAdded()){
            mShareFragment.show(getSupportFragmentManager(), "VideoShareFragment");
        }
    }

    /**
     * Parses the text with Integer.valueOf, so non-numeric text throws NumberFormatException; when
     * videoBean is null it does nothing.
     */
    public void setShares(String shares) {
        if (videoBean != null) {
            videoBean.setShares(Integer.valueOf(shares));
        }
    }
    /**
     * Takes the reply total from the event and reloads the replies, the new one first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NeedRefreshCommon common) {
        // Events with isNeedFresh false are ignored.
        if (common.isNeedFresh()) {
            plNum.setText(common.getReplys() + "");
            // Resetting to 0 makes getRePly clear the list instead of appending.
            offset = 0;
            getRePly();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared comment keeps it from outliving this screen in the Constants holder.
        Constants.getInstance().setCommonBean(null);
        // Unregistering is guarded, so an activity that is not registered with EventBus is not
        // unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * After a 1.5 s delay, uses the id of the last loaded reply as the cursor: a last reply with
     * id 4821 makes the next request start after 4821. With no replies loaded, no request is sent
     * and the spinner just stops.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mlist != null && mlist.size() > 0) {
                    offset = mlist.get(mlist.size() - 1).getId();
                    getRePly();
                }
                // The spinner stops as soon as the request is sent, not when its response arrives.
                refreshLayout.finishLoadMore();
            }
        }, 1500);
    }

    /**
     * After a 1.5 s delay, reloads the first page; the spinner is stopped right after the request
     * is sent.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                offset = 0;
                getRePly();
                refreshLayout.finishRefresh();
            }
        }, 1500);
    }
}
