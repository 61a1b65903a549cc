/*
 * Shows the play history stored in the greenDAO session as a list, with an edit mode for picking
 * rows and deleting them. When no history is stored, it hides the list and loads a grid of
 * recommended videos from the server instead. setHistory reloads everything from the database. It
 * runs on create and again whenever a HistoryVideoBean is posted on the EventBus, which includes
 * the post cancelData makes after each delete. The edit state lives in two places: the texts of
 * btnEdit and btnAllsel, which onViewClicked compares to pick a branch, and the check flags on the
 * wrapper beans. Tapping a history row fetches that video's details and opens one of two player
 * screens, chosen by the stored type.
 */
package com.obnerio.phonelive.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnerio.phonelive.App;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.adapter.MyVideoHistoryAdapter;
import com.obnerio.phonelive.adapter.SearchRecommonAdapter;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.base.BaseActivity;
import com.obnerio.phonelive.bean.HistoryVideoBean;
import com.obnerio.phonelive.bean.HistoryVideoSelBean;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.bean.VideoList;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.greendao.DaoSession;
import com.obnerio.phonelive.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListHistoryAcitivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ry_top)
    RelativeLayout ryTop;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.btn_edit)
    TextView btnEdit;
    @BindView(R.id.btn_allsel)
    TextView btnAllsel;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.ly_bottom)
    LinearLayout lyBottom;
    @BindView(R.id.tv_empty_msg)
    TextView tvEmptyMsg;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.tx_name)
    TextView txName;
    @BindView(R.id.more_history)
    LinearLayout moreHistory;
    @BindView(R.id.ly_history)
    LinearLayout lyHistory;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Fetched lazily from the App in both setHistory and cancelData, so either method can be the
     * first to use it.
     */
    DaoSession daoSession;
    /**
     * Each wrapper pairs a stored HistoryVideoBean with show and check flags. This same list
     * instance is handed to the adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<HistoryVideoSelBean> mHistoryVideoList;
    private MyVideoHistoryAdapter lvAdapter;
    /**
     * Handed to SearchRecommonAdapter as the same instance, so guessLikeVideos refills it in place
     * before notifying.
     */
    private List<VideoInfo> recommendList;
    private SearchRecommonAdapter searchRecommonAdapter;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setLightMode(this);
        setContentView(R.layout.activity_list_history);
        ButterKnife.bind(this);
        // Registering lets the Event method reload the list after any HistoryVideoBean post.
        // onDestroy undoes the registration.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        setHistory();
    }

    /**
     * 设置历史播放记录
     */
    private void setHistory() {
        if (mHistoryVideoList == null) {
            mHistoryVideoList = new ArrayList<>();
        }
        if (daoSession == null) {
            daoSession = ((App) getApplication()).getDaoSession();
        }
        // A null or empty result falls to showOrHide(false), which shows the no-data view and
        // starts the recommendation request.
        List<HistoryVideoBean> historyVideoBeanList = daoSession.loadAll(HistoryVideoBean.class);
        if (historyVideoBeanList != null && historyVideoBeanList.size() > 0) {
            showOrHide(true);
            mHistoryVideoList.clear();
            for (int i = 0; i < historyVideoBeanList.size(); i++) {
                HistoryVideoSelBean historyVideoSelBean = new HistoryVideoSelBean();
                historyVideoSelBean.setShow(false);
                historyVideoSelBean.setCheck(false);
                historyVideoSelBean.setHistoryVideoBean(historyVideoBeanList.get(i));
                // Inserting at index 0 reverses the order that loadAll returns. For example, beans
                // loaded as A, B, C end up shown as C, B, A.
                mHistoryVideoList.add(0, historyVideoSelBean);
            }
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter and click listener are created only on the first non-empty load. Later
            // reloads reuse them and only notify, because the adapter already holds
            // mHistoryVideoList.
            if (lvAdapter == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                lvAdapter = new MyVideoHistoryAdapter(this, mHistoryVideoList);
                recyclerView.setAdapter(lvAdapter);
                lvAdapter.setOnItemClick(new MyVideoHistoryAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int i) {
                        // Does nothing when ClickUtil.canClick returns false. Otherwise it
                        // requests the video by the stored id, and the row position i is read
                        // again when the response arrives.
                        if (ClickUtil.canClick()) {
                            //请求播放记录
                            BaseApi.getVideo(mHistoryVideoList.get(i).getHistoryVideoBean().getId(), new NewCallback() {
                                @Override
                                public void onSuccess(int code, String msg, String data) {
                                    // Only code 1 is handled; any other code, or a parse failure
                                    // caught below, leaves the screen as it is. The data must
                                    // carry a non-empty video_info string before the whole data is
                                    // parsed as a VideoInfo.
                                    if (code == 1) {
                                        try {
                                            String video_info = JSON.parseObject(data).getString("video_info");
                                            if (video_info != null && !video_info.isEmpty()) {
                                                VideoInfo video = JSON.parseObject(data, VideoInfo.class);
                                                // A stored type of "1" opens VideoZqActivity with
                                                // the video id. Any other type opens
                                                // VideoPersonDetailActivity with a one-element id
                                                // list and the tapped row position.
                                                if (mHistoryVideoList.get(i).getHistoryVideoBean().getType().equals("1")) {
                                                    VideoZqActivity.startActivity(ListHistoryAcitivity.this, video.getId() + "");
                                                } else {
                                                    ArrayList<String> list = new ArrayList<>();
                                                    list.add(video.getId() + "");
                                                    VideoPersonDetailActivity.startActivity(ListHistoryAcitivity.this, list, i);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            });
                        }
                    }
                });
            } else {
                lvAdapter.notifyDataSetChanged();
            }
        } else {
            showOrHide(false);

        }

    }

    /**
     * 猜你喜欢
     */
    private void guessLikeVideos() {
        // Makes the recommendation area visible and hides more_history before the request, so the
        // area shows even while the request is still loading.
        lyHistory.setVisibility(View.VISIBLE);
        moreHistory.setVisibility(View.GONE);
        rvHistory.setVisibility(View.VISIBLE);
        // Asks for recommendations with the arguments 0 and 20. Null or empty data is ignored.
        BaseApi.guessLikeVideos(0, 20, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                try {
                    if (data != null && !data.isEmpty()) {
                        VideoList videoList = JSON.parseObject(data, VideoList.class);
                        List<VideoInfo> videos = videoList.getVideo_list();
                        if (recommendList == null) {
                            recommendList = new ArrayList<>();
                        }
                        // Cleared before refilling so that a repeat load replaces the old items
                        // instead of appending to them.
                        recommendList.clear();
                        if (videos != null) {
                            recommendList.addAll(videos);
                        }
                        // An empty or missing video_list hides lyHistory again, so no empty grid
                        // is shown.
                        if (videos != null && videos.size() > 0) {
                            if (searchRecommonAdapter == null) {
                                rvHistory.setLayoutManager(new GridLayoutManager(ListHistoryAcitivity.this, 3));
                                searchRecommonAdapter = new SearchRecommonAdapter(ListHistoryAcitivity.this, recommendList);
                                rvHistory.setAdapter(searchRecommonAdapter);
                            } else {
                                searchRecommonAdapter.notifyDataSetChanged();
                            }
                            // The listener is set again after every successful load. It reads
                            // recommendList at tap time, so it always matches the current items.
                            searchRecommonAdapter.setOnItemClick(new SearchRecommonAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int i) {
                                    if (ClickUtil.canClick()) {
                                        VideoZqActivity.startActivity(ListHistoryAcitivity.this, recommendList.get(i).getId() + "");
                                    }
                                }
                            });
                        } else {
                            lyHistory.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * true shows the history list with edit mode reset; false shows the no-data view plus
     * recommendations. Every false call sends a new network request through guessLikeVideos.
     */
    private void showOrHide(boolean show) {
        if (show) {
            noData.setVisibility(View.GONE);
            lyHistory.setVisibility(View.GONE);
            // Resetting the labels and the delete bar leaves the edit toggle in its non-editing
            // state after a reload.
            btnEdit.setText("编辑");
            btnAllsel.setText("全选");
            lyBottom.setVisibility(View.GONE);
            btnEdit.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);

        } else {
            noData.setVisibility(View.VISIBLE);
            lyHistory.setVisibility(View.VISIBLE);
            lyBottom.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            guessLikeVideos();
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_edit, R.id.btn_allsel, R.id.btn_cancel})
    public void onViewClicked(View view) {
        // This is a second click guard, on top of the debouncing listeners installed by the view
        // binding.
        if (!ClickUtil.canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.btn_edit:
                // The button text is the only record of edit mode: "编辑" means not editing, so the
                // click enters edit mode and shows the delete bar.
                if (btnEdit.getText().toString().equals("编辑")) {
                    if (lvAdapter != null) {
                        lvAdapter.btnShow();
                    }
                    lyBottom.setVisibility(View.VISIBLE);
                    btnEdit.setText("取消");
                } else {
                    if (lvAdapter != null) {
                        lvAdapter.btnHide();
                    }
                    lyBottom.setVisibility(View.GONE);
                    btnEdit.setText("编辑");
                    //循环修改数据为不选
                    setSelectFalse();
                }
                break;
            case R.id.btn_allsel:
                // The label flips between "全选" and "取消". The adapter's btnAll and btnCanl calls do
                // the actual selecting and clearing.
                if (btnAllsel.getText().toString().equals("全选")) {
                    lvAdapter.btnAll();
                    btnAllsel.setText("取消");
                } else {
                    lvAdapter.btnCanl();
                    btnAllsel.setText("全选");
                }
                break;
            case R.id.btn_cancel:
                cancelData();
                break;
        }
    }

    private void setSelectFalse() {
        for (int i = 0; i < mHistoryVideoList.size(); i++) {
            if (mHistoryVideoList.get(i).isCheck()) {
                mHistoryVideoList.get(i).setCheck(false);
            }
        }
    }

    /**
     * 取消 删除数据
     */
    private void cancelData() {
        /*删除选择项是在历史数据上循环,所以这里先过滤选择项,再进行删除*/
        List<HistoryVideoSelBean> mDeleteHistoryVideoList = new ArrayList<>();
        // Selected rows are gathered first and removed afterwards. Removing inside this index loop
        // would shift later items down and skip the row after each removal.
        for (int i = 0; i < mHistoryVideoList.size(); i++) {
            if (mHistoryVideoList.get(i).isCheck()) {
                mDeleteHistoryVideoList.add(mHistoryVideoList.get(i));
            }
        }
        mHistoryVideoList.removeAll(mDeleteHistoryVideoList);

        if (daoSession == null) {
            daoSession = ((App) getApplication()).getDaoSession();
        }
        // Each selected bean is also deleted from the database, so the next setHistory reload does
        // not bring it back.
        for (int i = 0; i < mDeleteHistoryVideoList.size(); i++) {
            daoSession.delete(mDeleteHistoryVideoList.get(i).getHistoryVideoBean());
        }
        lvAdapter.notifyDataSetChanged();
        // Leaves edit mode, as the edit button does, before the list is shown again.
        lvAdapter.btnHide();
        lyBottom.setVisibility(View.GONE);
        btnAllsel.setText("全选");
        // Deleting every row switches to the no-data view, which also starts the recommendation
        // request.
        if (mHistoryVideoList.size() == 0) {
            showOrHide(false);
        }
        // Posts an empty HistoryVideoBean. This activity's own Event method receives it and calls
        // setHistory, which rebuilds the list from the database; the post is delivered right away
        // when made from the main thread.
        EventBus.getDefault().post(new HistoryVideoBean());
    }

    /**
     * The event payload is ignored: any HistoryVideoBean post triggers a full reload on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(HistoryVideoBean videoBean) {
        setHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checking first means unregister is never called on a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
