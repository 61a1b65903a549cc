/*
 * Shows one of seven paged lists in a single fragment: follows, liked videos, the user's comments,
 * system messages, fans, likes (praise) and @-mentions. The integer type passed through the
 * arguments picks the list. After the view is created, setDataType routes to the loader for that
 * type. Each loader asks BaseApi for a page, parses the JSON reply with fastjson, replaces or
 * extends its own backing list, and builds its adapter on the first non-empty page.
 * Pull-to-refresh resets the shared offset to 0, load-more sets it to the ID of the last item
 * held, and EventBus events reload from the start. onDestroyView unbinds views, unregisters and
 * cancels requests.
 */
package com.obnerio.phonelive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.UnitActivity;
import com.obnerio.phonelive.adapter.AtAdapter;
import com.obnerio.phonelive.adapter.CommenAdapter;
import com.obnerio.phonelive.adapter.FansAdapter;
import com.obnerio.phonelive.adapter.LikeAdapter;
import com.obnerio.phonelive.adapter.MsgSystemAdapter;
import com.obnerio.phonelive.adapter.MyFocusAdapter;
import com.obnerio.phonelive.adapter.PraiseAdapter;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseFragment;
import com.obnerio.phonelive.bean.AtBean;
import com.obnerio.phonelive.bean.CommonBean;
import com.obnerio.phonelive.bean.FansList;
import com.obnerio.phonelive.bean.FollowList;
import com.obnerio.phonelive.bean.LikeList;
import com.obnerio.phonelive.bean.SystemList;
import com.obnerio.phonelive.bean.UserInfo;
import com.obnerio.phonelive.callback.CommenEvent;
import com.obnerio.phonelive.callback.FollowEvent;
import com.obnerio.phonelive.callback.LikeEvent;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @key 列表
 */

public class ListFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    /**
     * Hosts the list and drives both gestures, with this fragment as its refresh and load-more
     * listener. Each loader calls setNoMoreData(true) on it when a reply is empty or a page is
     * shorter than 20 items. No line in this class sets it back to false.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tx_intro)
    TextView txIntro;
    @BindView(R.id.tx_no)
    TextView txNo;
    /**
     * Empty-state panel holding txNo and txIntro. setShow makes either this panel or recyclerView
     * visible and the other invisible, and each loader sets the two texts for its own list type.
     */
    @BindView(R.id.ly_no_data)
    LinearLayout lyNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set in onCreateView and released in onDestroyView. The bound view fields above are only
     * usable between those two calls.
     */
    Unbinder unbinder;
    /**
     * Selects which list this instance shows, 1 to 7 as handled by setDataType. It is read from
     * the arguments in onViewCreated, so the default of 1 only holds until then. Any other value
     * makes both switches below do nothing.
     */
    private int type = 1;
    /**
     * Paging cursor shared by every loader: 0 asks for the first page, otherwise it holds the ID
     * of the last item loaded, set in onLoadMore. Example: if the last follow entry has id 873,
     * the next load-more request sends 873, and a refresh sends 0 again.
     */
    private int offset = 0;

    /**
     * Assigned together with the adapter on the first non-empty page, by whichever loader matches
     * the type.
     */
    private LinearLayoutManager mLinearLayoutManager;//布局管理

    /**
     * Each list type has its own adapter and backing list, both null until the first reply
     * arrives. The adapter is built over its backing list, and later pages are added to that list
     * before notifyDataSetChanged is called.
     */
    private MyFocusAdapter focusAdapter;//关注页面
    private List<FollowList.FollowListBean> mFocusList;

    private LikeAdapter likeAdapter;//喜欢
    private List<LikeList.LikeListBean> mLikeList;

    private CommenAdapter commenAdapter;//评论
    private List<CommonBean.CommentListBean> mCommonList;

    private MsgSystemAdapter msgSystemAdapter;//系统
    private List<SystemList.NotifyListBean> mMsgSystemList;

    private FansAdapter fansAdapter;//粉丝
    private List<FansList.FansListBean> mFansList;

    //我的点赞
    private PraiseAdapter praiseAdapter;//我的点赞
    /**
     * Holds the same bean type as mLikeList, since both replies are parsed as LikeList, but it is
     * filled by a different request and shown with PraiseAdapter.
     */
    private List<LikeList.LikeListBean> mPraiseList;

    private AtAdapter atAdapter;//@某人
    private List<AtBean.AtListBean> mAtList;

    /**
     * Passes the list type through the argument bundle under "type", which onViewCreated reads
     * back. Arguments, unlike constructor parameters, survive the system recreating the fragment.
     */
    public static ListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);

        ListFragment listFragment = new ListFragment();
        listFragment.setArguments(bundle);

        return listFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without being attached, because the fragment manager adds it to
        // container. Registering with EventBus here pairs with the unregister in onDestroyView, so
        // the subscribers at the end of the class only run while a view exists.
        View view = inflater.inflate(R.layout.frag_list, container, false);

        //注册
        EventBus.getDefault().register(this);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance, or this line throws.
        type = getArguments().getInt("type");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // The first load runs with offset still at its initial 0, so its reply fills the list from
        // the start.
        setDataType();

    }

    /**
     * 根据类型去请求数据
     */
    private void setDataType() {
        // Dispatches to the loader for the current type. A value outside 1 to 7 matches no case
        // and sends no request.
        switch (type) {
            case 1:   //关注
                setFocusList();
                break;
            case 2:  //喜欢的视频
                setMyLikeList();
                break;
            case 3: //我的评论
                setMyCommonList();
                break;
            case 4:   //系统消息
                setSystemMsgList();
                break;
            case 5:   //我的粉丝
                setFansList();
                break;
            case 6:  //我的点赞
                praiseLists();
                break;
            case 7: //@某人
                atLists();
                break;
        }
    }

    /*****************关注页面******************/
    private void setFocusList() {
        // Captured because offset is a field that onLoadMore or an event can change before this
        // reply arrives. The callback must judge the request it answers, not the current field
        // value.
        final int sent = offset;
        BaseApi.getFollowsList(offset, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String resData) {
                try {
                    // A null or empty body only stops further loading and leaves the current list
                    // as it was. So a refresh that gets no body keeps the old items on screen.
                    if (resData == null || resData.isEmpty()) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        // If parsing throws, control jumps to the catch below and the empty-state
                        // update is skipped as well.
                        FollowList followBeans = JSON.parseObject(resData,FollowList.class);

                        List<FollowList.FollowListBean> mFocusTmpList = followBeans.getFollow_list();

                        if (mFocusList == null) {
                            mFocusList = new ArrayList<>();
                        }

                        // A reply to a request for offset 0 replaces the list, so pull-to-refresh and
                        // the event handlers start over instead of appending duplicates.
                        if (sent == 0) {
                            mFocusList.clear();
                        }

                        // An empty page ends paging. After a refresh the list has already been
                        // cleared above, so the check further down then shows the placeholder.
                        if (mFocusTmpList == null || mFocusTmpList.size() <= 0) {
                            refreshLayout.setNoMoreData(true);
                        } else {
                            // A page shorter than 20 is treated as the last one. For example, 12
                            // items are still appended but load-more is switched off. A page of
                            // exactly 20 leaves paging open, so the next request may come back
                            // empty.
                            if (mFocusTmpList.size() < 20) {
                                refreshLayout.setNoMoreData(true);
                            }
                            mFocusList.addAll(mFocusTmpList);

                            // The layout manager and adapter are created on the first non-empty
                            // page, and later pages only notify. The 10 dp top and 50 dp bottom
                            // padding is applied only here and in the fans list.
                            if (focusAdapter == null) {
                                mLinearLayoutManager = new LinearLayoutManager(act);
                                recyclerView.setLayoutManager(mLinearLayoutManager);
                                recyclerView.setPadding(0, DisplayUtil.dip2px(10),0,DisplayUtil.dip2px(50));
                                focusAdapter = new MyFocusAdapter(act, mFocusList);
                                recyclerView.setAdapter(focusAdapter);
                                focusAdapter.setOnItemClick(new MyFocusAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // Nothing opens unless ClickUtil.canClick() returns true.
                                        // position indexes mFocusList directly, the list the
                                        // adapter was built over. uid is sent as a string, and
                                        // isZq as whether the author's user_type equals 1.
                                        if (ClickUtil.canClick()) {
                                            Intent intent = new Intent(act, UnitActivity.class);
                                            intent.putExtra("uid", mFocusList.get(position).getUid() + "");
                                            intent.putExtra("isZq", mFocusList.get(position).getAuthor_info().getUser_type() == 1);
                                            startActivity(intent);
                                        }
                                    }
                                });

                            } else {
                                focusAdapter.notifyDataSetChanged();
                            }
                        }
                    }


                    //没数据隐藏
                    if (mFocusList == null || mFocusList.size() < 1) {
                       // Runs on every successful reply, including one with an empty body, so the
                       // placeholder also appears when the very first request returns nothing.
                       setShow(false);
                        txNo.setText("你还没有关注信息");
                        txIntro.setText("快去关注大神观看精彩视频吧！");
                    } else {
                        setShow(true);
                    }

                } catch (Exception e) {
                    // Any failure while parsing or updating views is only logged. The list,
                    // adapter and views stay as far as they had got when it was thrown.
                    e.printStackTrace();
                }

            }
        });
    }

    /*****************喜欢的视频******************/
    private void setMyLikeList() {
        // Same flow as setFocusList: the captured offset decides whether the reply replaces or
        // extends mLikeList, and a page under 20 items ends paging.
        final int sent = offset;
        BaseApi.getLikeVideos(offset, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String resData) {
                try {
                    if (resData == null || resData.isEmpty()) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        LikeList likes = JSON.parseObject(resData,LikeList.class);

                        List<LikeList.LikeListBean> mLikeTmpList = likes.getLike_list();

                        if (mLikeList == null) {
                            mLikeList = new ArrayList<>();
                        }

                        if (sent == 0) {
                            mLikeList.clear();
                        }

                        if (mLikeTmpList == null || mLikeTmpList.size() <= 0) {
                            refreshLayout.setNoMoreData(true);
                        } else {
                            if (mLikeTmpList.size() < 20) {
                                refreshLayout.setNoMoreData(true);
                            }
                            mLikeList.addAll(mLikeTmpList);
                            // Unlike the follow and fans lists, no padding is set on the
                            // RecyclerView here.
                            if (likeAdapter == null) {
                                mLinearLayoutManager = new LinearLayoutManager(act);
                                recyclerView.setLayoutManager(mLinearLayoutManager);
                                likeAdapter = new LikeAdapter(act, mLikeList, 1);
                                recyclerView.setAdapter(likeAdapter);
                            } else {
                                likeAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    //没数据隐藏
                    if (mLikeList == null || mLikeList.size() < 1) {
                        setShow(false);
                        txNo.setText("您还没有喜欢的视频");
                        txIntro.setText("快去添加喜欢的精彩视频吧！");
                    } else {
                        setShow(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /*****************我的评论******************/
    private void setMyCommonList() {
        // Comment replies are parsed as CommonBean and merged into mCommonList under the same
        // rules as the other loaders.
        final int sent = offset;
        BaseApi.getCommentMessages(offset, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String resData) {
                try {
                    if (resData == null || resData.isEmpty()) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        CommonBean commonBean = JSON.parseObject(resData,CommonBean.class);
                        List<CommonBean.CommentListBean> tmpList = commonBean.getComment_list();

                        if (mCommonList == null) {
                            mCommonList = new ArrayList<>();
                        }

                        if (sent == 0) {
                            mCommonList.clear();
                        }

                        // An empty page after a refresh leaves mCommonList cleared, and the check
                        // below then switches to the empty state.
                        if (tmpList == null || tmpList.size() <= 0) {
                            refreshLayout.setNoMoreData(true);
                        } else {
                            if (tmpList.size() < 20) {
                                refreshLayout.setNoMoreData(true);
                            }
                            mCommonList.addAll(tmpList);
                            if (commenAdapter == null) {
                                mLinearLayoutManager = new LinearLayoutManager(act);
                                recyclerView.setLayoutManager(mLinearLayoutManager);
                                commenAdapter = new CommenAdapter(act, mCommonList);
                                recyclerView.setAdapter(commenAdapter);
                            } else {
                                commenAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    //没数据隐藏
                    if (mCommonList == null || mCommonList.size() < 1) {
                        setShow(false);
                        txNo.setText("您还没有评论");
                        txIntro.setText("快去给精彩内容添加你的评论吧！");
                    } else {
                        setShow(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /*****************系统消息******************/
    private void setSystemMsgList() {
        // System messages follow the shared flow. This is also the only loader whose callback
        // overrides onError, and the override only defers to NewCallback's own handling.
        final int sent = offset;
        BaseApi.pullNotify(offset, new NewCallback() {

            @Override
            public void onSuccess(int code, String msg, String resData) {
                try {
                    if (resData == null || resData.isEmpty()) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        SystemList systemMsg = JSON.parseObject(resData,SystemList.class);
                        List<SystemList.NotifyListBean> mMsgTmpList = systemMsg.getNotify_list();

                        if (mMsgSystemList == null) {
                            mMsgSystemList = new ArrayList<>();
                        }

                        if (sent == 0) {
                            mMsgSystemList.clear();
                        }

                        if (mMsgTmpList == null || mMsgTmpList.size() <= 0) {
                            refreshLayout.setNoMoreData(true);
                        } else {
                            if (mMsgTmpList.size() < 20) {
                                refreshLayout.setNoMoreData(true);
                            }

                            mMsgSystemList.addAll(mMsgTmpList);
                            if (msgSystemAdapter == null) {
                                mLinearLayoutManager = new LinearLayoutManager(act);
                                recyclerView.setLayoutManager(mLinearLayoutManager);
                                msgSystemAdapter = new MsgSystemAdapter(act, mMsgSystemList);
                                recyclerView.setAdapter(msgSystemAdapter);
                            } else {
                                msgSystemAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    //没数据隐藏
                    if (mMsgSystemList== null || mMsgSystemList.size() < 1) {
                        setShow(false);
                        txNo.setText("暂无系统消息");
                        // This case hides txIntro instead of setting its text. No line in this
                        // class makes it visible again.
                        txIntro.setVisibility(View.INVISIBLE);


                    } else {
                        setShow(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                super.onError();

            }
        });
    }


    /*****************我的粉丝******************/
    private void setFansList() {
        // Fans use the same flow as follows, including the extra padding, but no item click
        // listener is attached here.
        final int sent = offset;
        BaseApi.getFansList(offset, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String resData) {
                try {
                    if (resData == null || resData.isEmpty()) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        FansList fansBeans = JSON.parseObject(resData,FansList.class);
                        List<FansList.FansListBean> mFansTmpList = fansBeans.getFans_list();

                        if (mFansList == null) {
                            mFansList = new ArrayList<>();
                        }

                        // Done before the empty-page check, so a refresh that returns an empty fan
                        // list empties mFansList.
                        if (sent == 0) {
                            mFansList.clear();
                        }

                        if (mFansTmpList == null || mFansTmpList.size() <= 0) {
                            refreshLayout.setNoMoreData(true);
                        } else {
                            if (mFansTmpList.size() < 20) {
                                refreshLayout.setNoMoreData(true);
                            }
                            mFansList.addAll(mFansTmpList);

                            if (fansAdapter == null) {
                                mLinearLayoutManager = new LinearLayoutManager(act);
                                recyclerView.setLayoutManager(mLinearLayoutManager);
                                recyclerView.setPadding(0, DisplayUtil.dip2px(10),0,DisplayUtil.dip2px(50));
                                fansAdapter = new FansAdapter(act, mFansList);
                                recyclerView.setAdapter(fansAdapter);

                            } else {
                                fansAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    //没数据隐藏
                    if (mFansList == null || mFansList.size() < 1) {
                        setShow(false);
                        txNo.setText("您还没有粉丝");
                        txIntro.setText("快去上传精彩视频吸引粉丝吧！");
                    } else {
                        setShow(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*****************我的点赞******************/
    private void praiseLists() {
        // The reply is parsed as LikeList like the liked-videos reply, but the items go into
        // mPraiseList and are shown with PraiseAdapter.
        final int sent = offset;
        BaseApi.praiseLists(offset, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String resData) {
                try {
                    if (resData == null || resData.isEmpty()) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        LikeList likeBeans = JSON.parseObject(resData,LikeList.class);
                        List<LikeList.LikeListBean> mPraiseTmpList = likeBeans.getLike_list();

                        if (mPraiseList == null) {
                            mPraiseList = new ArrayList<>();
                        }

                        // Replaces the praise list only when the request was sent with offset 0,
                        // from onViewCreated, a refresh or an event.
                        if (sent == 0) {
                            mPraiseList.clear();
                        }

                        if (mPraiseTmpList == null || mPraiseTmpList.size() <= 0) {
                            refreshLayout.setNoMoreData(true);
                        } else {
                            if (mPraiseTmpList.size() < 20) {
                                refreshLayout.setNoMoreData(true);
                            }
                            mPraiseList.addAll(mPraiseTmpList);
                            if (praiseAdapter == null) {
                                mLinearLayoutManager = new LinearLayoutManager(act);
                                recyclerView.setLayoutManager(mLinearLayoutManager);
                                praiseAdapter = new PraiseAdapter(act, mPraiseList);
                                recyclerView.setAdapter(praiseAdapter);
                            } else {
                                praiseAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    //没数据隐藏
                    if (mPraiseList == null || mPraiseList.size() < 1) {
                        setShow(false);
                        txNo.setText("您还没有获得赞");
                        txIntro.setText("快去上传精彩视频吸引吧！");
                    } else {
                        setShow(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /*****************@某人******************/
    private void atLists() {
        // @-mentions use the same flow and parse the reply as AtBean into mAtList.
        final int sent = offset;
        BaseApi.atLists(offset, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String resData) {
                try {
                    if (resData == null || resData.isEmpty()) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        AtBean atBean = JSON.parseObject(resData,AtBean.class);
                        List<AtBean.AtListBean> mAtTmpList = atBean.getAt_list();

                        if (mAtList == null) {
                            mAtList = new ArrayList<>();
                        }

                        if (sent == 0) {
                            mAtList.clear();
                        }


                        // An empty page stops paging. A page under 20 is still appended below but
                        // is treated as the last one.
                        if (mAtTmpList == null || mAtTmpList.size() <= 0) {
                            refreshLayout.setNoMoreData(true);
                        } else {
                            if (mAtTmpList.size() < 20) {
                                refreshLayout.setNoMoreData(true);
                            }

                            mAtList.addAll(mAtTmpList);

                            if (atAdapter == null) {
                                mLinearLayoutManager = new LinearLayoutManager(act);
                                recyclerView.setLayoutManager(mLinearLayoutManager);
                                atAdapter = new AtAdapter(act, mAtList);
                                recyclerView.setAdapter(atAdapter);
                            } else {
                                atAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    //没数据隐藏
                    if (mAtList== null || mAtList.size() < 1) {
                        // Runs for both an empty first reply and a refresh that cleared
                        // everything, showing the mention-specific texts.
                        setShow(false);
                        txNo.setText("还没有@您的评论");
                        txIntro.setText("快去上传精彩内容吸引评论吧！");

                    } else {
                        setShow(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 判断数据，是否有数据
     */
    private void setShow(boolean show) {
        // INVISIBLE rather than GONE is used for both views, so the hidden one still takes its
        // layout space.
        if (show) {
            recyclerView.setVisibility(View.VISIBLE);
            lyNoData.setVisibility(View.INVISIBLE);
        } else {
            lyNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the bound view fields, so callbacks must not reach them
        // afterwards. The cancel calls below ask BaseApi to drop pending requests under the same
        // names as the seven request methods.
        unbinder.unbind();
        //注销
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        BaseApi.cancel("getFollowsList");
        BaseApi.cancel("getFansList");
        BaseApi.cancel("praiseLists");
        BaseApi.cancel("getLikeVideos");
        BaseApi.cancel("getCommentMessages");
        BaseApi.cancel("atLists");
        BaseApi.cancel("pullNotify");
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
        // The request is sent 1500 ms after the gesture. finishRefresh is then called right after
        // the request is issued, not when its reply arrives.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing is asked for once the view is gone.
                if (getView() == null) {
                    return;
                }
                // Resetting to 0 makes the loader's reply clear the list before adding the first
                // page.
                offset = 0;
                setDataType();
                refreshLayout.finishRefresh();
            }
        }, 1500);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
        // The same 1500 ms delay and view check as onRefresh apply before the next page is
        // requested.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }

                // Moves the cursor to the ID of the last item held for the current type. If that
                // list is null or empty, offset keeps its old value, which is 0 unless an earlier
                // load-more set it. In that case the reply replaces the list instead of extending
                // it.
                switch (type) {
                    case 1://关注
                        if (mFocusList != null && mFocusList.size() > 0) {
                            offset = mFocusList.get(mFocusList.size() - 1).getId();
                        }
                        break;
                    case 2: //我的喜欢
                        if (mLikeList != null && mLikeList.size() > 0) {
                            offset = mLikeList.get(mLikeList.size() - 1).getId();
                        }
                        break;
                    case 3: //我的评论
                        if (mCommonList != null && mCommonList.size() > 0) {
                            offset = mCommonList.get(mCommonList.size() - 1).getId();
                        }
                        break;
                    case 4://系统消息
                        if (mMsgSystemList != null && mMsgSystemList.size() > 0) {
                            offset = mMsgSystemList.get(mMsgSystemList.size() - 1).getId();
                        }
                        break;
                    case 5://我的粉丝
                        if (mFansList != null && mFansList.size() > 0) {
                            offset = mFansList.get(mFansList.size() - 1).getId();
                        }
                        break;
                    case 6://我的点赞
                        if (mPraiseList != null && mPraiseList.size() > 0) {
                            offset = mPraiseList.get(mPraiseList.size() - 1).getId();
                        }
                        break;
                    case 7://@某人
                        if (mAtList != null && mAtList.size() > 0) {
                            offset = mAtList.get(mAtList.size() - 1).getId();
                        }
                        break;

                }
                // finishLoadMore runs as soon as the request is issued. The new items appear only
                // when the callback appends them.
                setDataType();
                refreshLayout.finishLoadMore();
            }
        }, 1500);
    }

    /**
     * 关注变化后刷新当前列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FollowEvent e) {
        // Reloads whatever list this instance shows from the first page, not only the follow list.
        // An event whose isRefresh() is false is ignored.
        if (e.isRefresh()) {
            offset = 0;
            setDataType();
        }
    }

    /**
     * 喜欢变化后刷新当前列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LikeEvent e) {
        // The same restart as the follow event: offset 0 makes the reply replace the current list.
        if (e.isRefresh()) {
            offset = 0;
            setDataType();
        }
    }

    /**
     * 评论变化后刷新当前列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CommenEvent e) {
        // Comment changes also restart the current list from its first page.
        if (e.isRefresh()) {
            offset = 0;
            setDataType();
        }
    }

    /**
     * Posting a UserInfo reloads the current list from the first page, but only while Constants
     * reports a logged-in user. Otherwise the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UserInfo info) {
        if (Constants.getInstance().isLogin()) {
            offset = 0;
            setDataType();
        }
    }
}
