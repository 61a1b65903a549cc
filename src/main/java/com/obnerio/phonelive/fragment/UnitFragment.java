/*
 * Shows one user's profile header (avatar, name, signature, follow, like and fan counts, follow
 * button) above a two-column grid of that user's videos, with pull-to-refresh and paging. Nothing
 * loads until setUserId gets a non-null id after the views are bound; it then fetches the profile
 * and the first video page. Paging state is the pair mVideoList and offset: offset 0 asks for the
 * first page and clears the list on reply, and any other offset is the id of the last loaded
 * video, whose reply is appended. The follow button toggles through setAttention, which reads the
 * current state from the loaded profile.
 */
package com.obnerio.phonelive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.LoginActivity;
import com.obnerio.phonelive.activity.VideoPersonDetailActivity;
import com.obnerio.phonelive.adapter.VideoAdapter;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseFragment;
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

public class UnitFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    Unbinder unbinder;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ry_top)
    RelativeLayout ryTop;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tx_name)
    TextView txName;
    @BindView(R.id.tx_name_intro)
    TextView txNameIntro;
    @BindView(R.id.bt_focus)
    TextView btFocus;
    @BindView(R.id.like_num)
    TextView likeNum;
    @BindView(R.id.btn_mylikes)
    LinearLayout btnMylikes;
    @BindView(R.id.focus_num)
    TextView focusNum;
    @BindView(R.id.btn_myfocus)
    LinearLayout btnMyfocus;
    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.btn_myfans)
    LinearLayout btnMyfans;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    /**
     * Id of the user being shown; while null, no request is made.
     */
    private String userId;
    private UserInfo userBean;

    /**
     * The adapter is built on this same list instance, so later clear/addAll calls followed by a
     * notify are enough to update the grid.
     */
    private List<VideoInfo> mVideoList;
    private VideoAdapter lvAdapter;
    /**
     * Either 0 for the first page or the id of the last loaded video; getHerVideo uses it both as
     * the request cursor and to decide whether to clear.
     */
    private int offset = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_unit_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both registrations point at this fragment, which handles pull-to-refresh in onRefresh
        // and paging in onLoadMore.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Must be called after onCreateView, because ryTop and the other bound views are used here and
     * by the replies.
     */
    public void setUserId(String touid) {
        this.userId = touid;
        if (userId != null) {
            // The top bar is fixed at 50dp high and pushed down by the status bar height, so it
            // sits below the status bar.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(50));
            params.topMargin = DisplayUtil.getStatusBarHeight(act);
            ryTop.setLayoutParams(params);
            getUserData();
            getHerVideo();
        }
    }

    /**
     * Only a reply with code 1 and a non-empty body is parsed; any other reply, or a parse error,
     * leaves the header as it was.
     */
    private void getUserData() {
        BaseApi.getUserHome(userId, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                try {
                    if (code == 1) {
                        if (info != null && !info.isEmpty()) {
                            userBean = JSON.parseObject(info, UserInfo.class);
                            setData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Expects getUser_info() and getUser_cut() to be non-null; a null there throws inside
     * getUserData's try block and is only printed.
     */
    private void setData() {
        if (userBean != null) {
            ImgLoader.display(userBean.getUser_info().getAvatar(), ivHead);
            txName.setText(userBean.getUser_info().getNickname());
            txNameIntro.setText(userBean.getUser_info().getSignature());
            // Counts are turned into strings because TextView.setText(int) would treat a number as
            // a string resource id.
            focusNum.setText(userBean.getUser_cut().getFollow() + "");
            likeNum.setText(userBean.getUser_cut().getLike() + "");
            fansNum.setText(userBean.getUser_cut().getFans() + "");
            setFocus(userBean.getIs_attent() == 1);
        }
    }

    /**
     * Builds the grid from a page reply and decides when paging stops and whether the empty
     * placeholder shows.
     */
    private void getHerVideo() {
        BaseApi.getHomeVideo(userId, offset, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                try {
                    // An empty body is read as the end of the data; the current list is kept.
                    if (info == null || info.isEmpty()) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        CreationBean creationBean = JSON.parseObject(info, CreationBean.class);
                        List<VideoInfo> list = creationBean.getWorks_list();
                        if (mVideoList == null) mVideoList = new ArrayList<>();
                        // A first-page reply replaces the list. For example, a refresh after 40
                        // loaded videos clears them before the new 20 are added.
                        if (offset == 0) mVideoList.clear();
                        if (list == null || list.size() <= 0) {
                            refreshLayout.setNoMoreData(true);
                        } else {
                            // Pages hold at most 20 items, so a shorter page is the last one: a
                            // reply of 13 videos turns load-more off.
                            if (list.size() < 20) {
                                refreshLayout.setNoMoreData(true);
                            }
                            mVideoList.addAll(list);
                            // The adapter and a two-column vertical staggered layout are created
                            // on the first non-empty page only; later pages just notify.
                            if (lvAdapter == null) {
                                recycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                                lvAdapter = new VideoAdapter(act, mVideoList);
                                recycleView.setAdapter(lvAdapter);
                                lvAdapter.setOnItemClick(new VideoAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        if (ClickUtil.canClick()) {
                                            // Ids are collected at click time from every loaded
                                            // video, so the detail screen can move through the
                                            // whole loaded list starting at the tapped position.
                                            ArrayList<String> ids = new ArrayList<>();
                                            for (int i = 0; i < mVideoList.size(); i++) {
                                                ids.add(mVideoList.get(i).getId() + "");
                                            }
                                            VideoPersonDetailActivity.startActivity(act, ids, position);
                                        }
                                    }
                                });
                            } else {
                                lvAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // The placeholder shows whenever no video is loaded, including a first reply
                    // with no items.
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

    /**
     * Not following gives a filled red button offering to follow; following gives an outlined gray
     * button offering to unfollow.
     */
    private void setFocus(boolean isFocus) {
        if (!isFocus) {
            btFocus.setBackgroundResource(R.drawable.radius_red_5dp);
            btFocus.setTextColor(getResources().getColor(R.color.white));
            btFocus.setText(getResources().getString(R.string.add_focus));
        } else {
            btFocus.setBackgroundResource(R.drawable.radius_line_5dp);
            btFocus.setTextColor(getResources().getColor(R.color.gray_ada));
            btFocus.setText(getResources().getString(R.string.cancel_focus));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only the back arrow and the follow button have a case; taps on the three count buttons go
     * through the switch with no effect.
     */
    @OnClick({R.id.iv_back, R.id.bt_focus, R.id.btn_mylikes, R.id.btn_myfocus, R.id.btn_myfans})
    public void onViewClicked(View view) {
        if (ClickUtil.canClick()) {
            switch (view.getId()) {
                case R.id.iv_back:
                    ((VideoPersonDetailActivity) act).setPager(0);
                    break;
                case R.id.bt_focus:
                    setAttention();
                    break;
            }
        }
    }

    /**
     * Does nothing until userBean is loaded, since the current state is read from it. A logged-out
     * user is sent to login instead.
     */
    private void setAttention() {
        if (Constants.getInstance().isLogin()) {
            if (userBean == null) {
                return;
            }
            // The button stays disabled while the request is pending, so a second tap cannot send
            // a second toggle; the callback enables it again.
            btFocus.setClickable(false);
            // The request asks for the opposite of the known state: "off" when is_attent is 1,
            // otherwise "on".
            BaseApi.setAttention(userId, userBean.getIs_attent() == 1 ? "off" : "on", new CommonCallback<Integer>() {
                @Override
                public void callback(Integer bean) {
                    try {
                        btFocus.setClickable(true);
                        // The state the server returns is stored, so the next tap sends the
                        // opposite of it.
                        userBean.setIs_attent(bean);
                        if (bean == 1) {
                            setFocus(true);
                        } else {
                            setFocus(false);
                        }
                        // Other screens listening on EventBus are told this user's new follow
                        // state.
                        EventBus.getDefault().post(new FollowEvent(userId, bean, true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            startActivity(new Intent(act, LoginActivity.class));
            btFocus.setClickable(true);
        }
    }

    /**
     * After a 1.5 s delay, the next page is requested from the last loaded id; finishLoadMore runs
     * right after the request is sent, not when its reply comes.
     */
    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With nothing loaded there is no cursor to page from, so no request is made.
                if (mVideoList != null && mVideoList.size() > 0) {
                    // the next page starts after the id of the last loaded video
                    offset = mVideoList.get(mVideoList.size() - 1).getId();
                    getHerVideo();
                }
                refreshLayout.finishLoadMore();
            }
        }, 1500);
    }

    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Offset 0 makes the reply handler clear the list before adding the new first
                // page.
                offset = 0;
                getHerVideo();
                refreshLayout.finishRefresh();
            }
        }, 1500);
    }
}
