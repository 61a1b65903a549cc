/*
 * Shows one user's profile screen: a header with their details and a two-column feed of their
 * videos, with pull-to-refresh and load-more paging. initView reads the user id and a mode flag
 * from the launching Intent, then starts the profile request and the first video page. getUserData
 * fills the header and the follow button, while getHerVideo puts each page into mVideoList, which
 * the adapter holds by reference. The scroll callbacks move the offset field and call getHerVideo
 * again. The follow button toggles state through setAttention, which does nothing until the
 * profile has loaded.
 */
package com.obnerio.phonelive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.adapter.LocalVideoAdapter;
import com.obnerio.phonelive.adapter.VideoAdapter;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseActivity;
import com.obnerio.phonelive.bean.CreationBean;
import com.obnerio.phonelive.bean.UserInfo;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.callback.CommonCallback;
import com.obnerio.phonelive.callback.FollowEvent;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.DisplayUtil;
import com.obnerio.phonelive.utils.ImgLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UnitActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ry_top)
    RelativeLayout ryTop;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tx_name)
    TextView txName;
    @BindView(R.id.tx_name_intro)
    TextView txNameIntro;
    @BindView(R.id.bt_focus)
    TextView btFocus;
    @BindView(R.id.like_num)
    TextView likeNum;
    @BindView(R.id.focus_num)
    TextView focusNum;
    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.btn_mylikes)
    LinearLayout btnMylikes;
    @BindView(R.id.btn_myfocus)
    LinearLayout btnMyfocus;
    @BindView(R.id.btn_myfans)
    LinearLayout btnMyfans;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    /**
     * User id from the launching Intent's "uid" extra; it is sent with every request this screen
     * makes.
     */
    private String uid;
    /**
     * Last parsed profile; it stays null until getUserData succeeds, and setAttention returns
     * early while it is null.
     */
    private UserInfo userBean;
    /**
     * Loaded videos in display order. The adapter is given this same list, so addAll followed by
     * notifyDataSetChanged is how new pages appear.
     */
    private List<VideoInfo> mVideoList;
    private LocalVideoAdapter localVideoAdapter;
    /**
     * Only one of the two adapters is ever created, chosen by isZq when the first non-empty page
     * arrives.
     */
    private VideoAdapter lvAdapter;
    /**
     * Paging cursor: 0 asks for the first page, and any other value is the id of the last loaded
     * video, not a count of items.
     */
    private int offset = 0;
    /**
     * From the "isZq" extra, default false; true selects the LocalVideoAdapter grid and opens
     * VideoZqActivity on a tap.
     */
    private boolean isZq;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        setContentView(R.layout.activity_unit_detail);
        // Must follow setContentView, because the lookups search that layout; until it runs every
        // @BindView field is null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        uid = getIntent().getStringExtra("uid");
        isZq = getIntent().getBooleanExtra("isZq", false);
        // Gives the top bar a fixed 50dp height and a top margin equal to the status bar height,
        // so it sits below the status bar made translucent in onCreate.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil
                .dip2px( 50));
        layoutParams.topMargin = DisplayUtil.getStatusBarHeight(this);
        ryTop.setLayoutParams(layoutParams);
        // Both requests start together and finish independently, so the header and the feed can
        // fill in either order.
        getUserData();
        getHerVideo();
    }

    private void getUserData() {
        BaseApi.getUserHome(uid, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                // Only a code of 1 with a non-empty body is handled; any other reply leaves the
                // header unchanged and shows no message.
                if (code == 1 && info != null) {
                    try {
                        if (!info.isEmpty()) {
                            userBean = JSON.parseObject(info, UserInfo.class);
                            if (userBean != null) {
                                ImgLoader.display(userBean.getUser_info().getAvatar(), ivHead);
                                txName.setText(userBean.getUser_info().getNickname());
                                txNameIntro.setText(userBean.getUser_info().getSignature());
                                focusNum.setText(userBean.getUser_cut().getFollow() + "");
                                likeNum.setText(userBean.getUser_cut().getLike() + "");
                                fansNum.setText(userBean.getUser_cut().getFans()+"");
                                // An is_attent of 1 means the viewer already follows this user;
                                // any other value shows the follow prompt.
                                setFocus(userBean.getIs_attent() == 1);
                            }
                        }
                    } catch (Exception e) {
                        // Parse errors and null parts, such as a missing user_info, are only
                        // printed.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * false gives the filled red "add focus" style and true the grey outlined "cancel focus"
     * style; this only restyles the button and never calls the server.
     */
    private void setFocus(boolean focus) {
        if (!focus) {
            btFocus.setBackgroundResource(R.drawable.radius_red_5dp);
            btFocus.setTextColor(getResources().getColor(R.color.white));
            btFocus.setText(getResources().getString(R.string.add_focus));
        } else {
            btFocus.setBackgroundResource(R.drawable.radius_line_5dp);
            btFocus.setTextColor(getResources().getColor(R.color.gray_ada));
            btFocus.setText(getResources().getString(R.string.cancel_focus));
        }

    }

    private void getHerVideo() {
        // Captured at call time so the callback judges the offset this request was sent with, even
        // if offset has moved before the reply arrives.
        final int sent = offset;
        BaseApi.getHomeVideo(uid, offset, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                try {
                    if (info != null && !info.isEmpty()) {
                        CreationBean bean = JSON.parseObject(info, CreationBean.class);
                        List<VideoInfo> temp = bean.getWorks_list();
                        if(mVideoList == null){
                            mVideoList = new ArrayList<>();
                        }
                        // A first-page reply, as after a pull-to-refresh, replaces the list; later
                        // pages are appended.
                        if(sent == 0){
                            mVideoList.clear();
                        }
                        if(temp != null && temp.size() > 0){
                            // A page of under 20 items ends load-more. A page of exactly 20 leaves
                            // it on, and the next request decides: an empty page ends it.
                            if(temp.size() < 20 ){
                                refreshLayout.setNoMoreData(true);
                            }
                            mVideoList.addAll(temp);
                            if (isZq){
                                // The layout manager, adapter and click handler are set up only on
                                // the first non-empty page; later pages just notify the existing
                                // adapter.
                                if(localVideoAdapter == null){
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    layoutParams.leftMargin = DisplayUtil.dip2px(10);
                                    layoutParams.rightMargin = DisplayUtil.dip2px(5);
                                    layoutParams.topMargin = DisplayUtil.dip2px(10);
                                    recycleView.setLayoutParams(layoutParams);
                                    recycleView.setLayoutManager(new GridLayoutManager(UnitActivity.this, 2));
                                    localVideoAdapter = new LocalVideoAdapter(UnitActivity.this,mVideoList);
                                    recycleView.setAdapter(localVideoAdapter);
                                    localVideoAdapter.setOnItemClick(new LocalVideoAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            if(ClickUtil.canClick()){
                                                // Opens only the tapped video, by its id.
                                                VideoZqActivity.startActivity(UnitActivity.this, mVideoList.get(position).getId()+"");
                                            }
                                        }
                                    });
                                }else{
                                    localVideoAdapter.notifyDataSetChanged();
                                }
                            }else{
                                if(lvAdapter == null){
                                    recycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                                    lvAdapter = new VideoAdapter(UnitActivity.this,mVideoList);
                                    recycleView.setAdapter(lvAdapter);
                                    lvAdapter.setOnItemClick(new VideoAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            if(ClickUtil.canClick() ){
                                                // Passes every loaded id plus the tapped position;
                                                // for example, tapping the third of 25 videos sends
                                                // all 25 ids with position 2.
                                                ArrayList<String> mData = new ArrayList<>();
                                                for (int i = 0; i < mVideoList.size(); i++) {
                                                    mData.add(mVideoList.get(i).getId()+"");
                                                }
                                                VideoPersonDetailActivity.startActivity(UnitActivity.this,mData,position);
                                            }
                                        }
                                    });
                                }else{
                                    lvAdapter.notifyDataSetChanged();
                                }

                            }

                        } else {
                            // An empty or missing page ends load-more at once.
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                    // Runs after every reply that parses, including an empty body; with nothing
                    // loaded, the empty layout takes the list's place.
                    if (mVideoList == null || mVideoList.size() < 1) {
                        layoutEmpty.setVisibility(View.VISIBLE);
                        recycleView.setVisibility(View.GONE);
                    } else {
                        layoutEmpty.setVisibility(View.GONE);
                        recycleView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setAttention() {
        // When not logged in, the login screen opens and no request is sent.
        if (Constants.getInstance().isLogin()) {
            if (userBean == null) {
                return;
            }
            // Stays disabled until the server replies, so a second tap cannot send a second
            // toggle; the callback enables it again first thing.
            btFocus.setClickable(false);
            // Sends "off" when already following and "on" otherwise; the reply is the new
            // is_attent value, which is stored and restyles the button.
            BaseApi.setAttention(uid,
                    userBean.getIs_attent() == 1 ? "off" : "on", new CommonCallback<Integer>() {
                        @Override
                        public void callback(Integer bean) {
                            try {
                                btFocus.setClickable(true);
                                userBean.setIs_attent(bean);
                                if (bean == 1) {
                                    setFocus(true);
                                } else {
                                    setFocus(false);
                                }
                                // The new state is posted with this uid on the default EventBus
                                // for any subscriber that shows follow status.
                                FollowEvent event = new FollowEvent(uid, bean, true);
                                EventBus.getDefault().post(event);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            btFocus.setClickable(true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this screen's pending requests by name when the activity is destroyed.
        BaseApi.cancel("getUserHome");
        BaseApi.cancel("getHomeVideo");
        BaseApi.cancel("setAttent");
    }

    @OnClick({R.id.iv_back, R.id.bt_focus, R.id.btn_mylikes, R.id.btn_myfocus, R.id.btn_myfans})
    public void onViewClicked(View view) {
        // Every button here first passes through ClickUtil's gate; taps it rejects are ignored.
        if (ClickUtil.canClick()) {
            switch (view.getId()) {
                case R.id.iv_back:
                    finishActivity();
                    break;
                case R.id.bt_focus:
                    setAttention();
                    break;
                case R.id.btn_mylikes://喜欢
                    break;
                case R.id.btn_myfocus://关注
                    break;
                case R.id.btn_myfans://粉丝
                    break;
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
        // After a 1500 ms delay, the last loaded video's id becomes the cursor; if the list ends
        // with id 840, the next request sends offset 840. An empty list sends no request.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mVideoList!= null && mVideoList.size() > 0) {
                    offset = mVideoList.get(mVideoList.size()-1).getId();
                    getHerVideo();
                }
                // The loading indicator stops as soon as the request is sent, not when its reply
                // arrives.
                refreshLayout.finishLoadMore();
            }
        }, 1500);
    }

    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
        // Also delayed by 1500 ms; resetting offset to 0 makes getHerVideo clear the list and
        // reload the first page.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                offset = 0;
                getHerVideo();
                refreshLayout.finishRefresh();
            }
        }, 1500);
    }
}
