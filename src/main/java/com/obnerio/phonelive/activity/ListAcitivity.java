/*
 * Shows one of four lists chosen by the "type" extra in a single RecyclerView inside a
 * pull-to-refresh layout: hot videos (1), areas (2), new videos (3) or activities (4). initView
 * picks the loader for the mode. Each loader sends its request through BaseApi, parses the JSON
 * with fastjson into a shared list field, and creates that mode's adapter the first time data
 * arrives. It then switches the loading layout between content and empty. Pull-down resets the
 * offset field to 0 and reloads, while pull-up sets offset to the id of the last loaded item and
 * appends. With the "isBack" extra true, a tapped area or activity is sent back through EventBus
 * instead of opening a detail screen.
 */
package com.obnerio.phonelive.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.adapter.HotPlayRankAdapter;
import com.obnerio.phonelive.adapter.HotPlayTwoAdapter;
import com.obnerio.phonelive.adapter.MoreAcitivityAdapter;
import com.obnerio.phonelive.adapter.ProvinceAdapter;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseActivity;
import com.obnerio.phonelive.bean.ActivityList;
import com.obnerio.phonelive.bean.AreaInfo;
import com.obnerio.phonelive.bean.AreaList;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.bean.VideoList;
import com.obnerio.phonelive.callback.LocationEvent;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.DisplayUtil;

import ezy.ui.layout.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own refresh and load-more listener, and both are registered in onCreate before the
 * first load starts.
 */
public class ListAcitivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tx_address)
    TextView txAddress;
    @BindView(R.id.ly_address)
    LinearLayout lyAddress;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.ry_top)
    RelativeLayout ryTop;
    @BindView(R.id.tv_selected_actvity)
    TextView tvSelectedActvity;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Shared by modes 1 and 3: created on the first response, then cleared whenever a response
     * arrives while offset is 0.
     */
    private List<VideoInfo> videoList;
    private List<ActivityList.ActivityListBean> activityList;
    /**
     * Screen mode from the "type" extra, 1 to 4. Any other value sets no title and starts no
     * loader, because initView and both refresh handlers have no default branch.
     */
    private int type = 1;
    private List<AreaInfo> areaList;
    /**
     * Last activity tapped in picker mode. It stays null until a row is tapped, which the confirm
     * button checks before posting.
     */
    private ActivityList.ActivityListBean activityInfo;
    private boolean isBack = false;//是否想要返回Info对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置透明状态
        StatusBarUtil.setTranslucent(this);
        //设置状态栏字体颜色
        StatusBarUtil.setLightMode(this);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        // Both extras must be read before initView, which branches on type and, for mode 4, on
        // isBack.
        isBack = getIntent().getBooleanExtra("isBack", false);
        type = getIntent().getIntExtra("type", 1);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initView();
    }

    private void initView() {
        switch (type) {
            case 1://热播
                title.setText("热播");
                getHotData();
                break;
            case 2://地区分类
                lyAddress.setVisibility(View.VISIBLE);
                title.setText("地区分类");
                // Falls back to a fixed placeholder text when Constants has no instance or its
                // city is null or empty.
                txAddress.setText(Constants.getInstance() != null && Constants.getInstance().getCity() != null && !Constants.getInstance().getCity().isEmpty() ? Constants.getInstance().getCity() : "可能在火星");
                // Starts from area code "0", the same code that refresh and load-more request
                // again.
                getArea("0");
                break;
            case 3://全部上新
                title.setText("上新");
                getNewData();
                break;
            case 4://更多活动
                title.setText("更多活动");
                if (isBack) {
                    // The confirm button appears only when activities are being picked, so its
                    // click handler only needs the mode 4 case.
                    sure.setVisibility(View.VISIBLE);
                }
                getMoreActivity();
                break;
        }
    }

    /**
     * Paging cursor shared by all modes. A value of 0 asks for the first page and makes the
     * loaders clear their list. onLoadMore sets it to the id of the last loaded item; for example,
     * a last video with id 873 gives offset 873 for the next request.
     */
    private int offset = 0;

    //获取热播数据
    private void getHotData() {
        // Sends the cursor and the number of videos already loaded, which is 0 while the list has
        // not been created yet.
        BaseApi.getVideoList(offset, videoList != null ? videoList.size() : 0, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                try {
                    // A null or empty body is treated as the end of data: the else branch disables
                    // load-more and leaves the list untouched.
                    if (info != null && !info.isEmpty()) {
                        VideoList videoInfo = JSON.parseObject(info, VideoList.class);
                        List<VideoInfo> videoInfoList = videoInfo.getVideo_list();
                        if (videoList == null) {
                            videoList = new ArrayList<>();
                        }
                        // Offset 0 means a first load or a refresh, so the new page replaces the
                        // old rows instead of being appended.
                        if (offset == 0) {
                            videoList.clear();
                        }
                        if (videoInfoList != null && videoInfoList.size() > 0) {
                            // A page shorter than 20 is taken as the last one. For example, 12
                            // videos turns off further load-more, while exactly 20 keeps it on.
                            if (videoInfoList != null && videoInfoList.size() < 20) {
                                refreshLayout.setNoMoreData(true);
                            }
                            videoList.addAll(videoInfoList);
                            // The layout manager, 10dp top padding and click handler are set up
                            // only on the first non-empty page. Later pages only notify the
                            // existing adapter.
                            if (hotPlayRankAdapter == null) {
                                recyclerView.setLayoutManager(new LinearLayoutManager(ListAcitivity.this));
                                recyclerView.setPadding(0, DisplayUtil.dip2px(10), 0, 0);
                                hotPlayRankAdapter = new HotPlayRankAdapter(ListAcitivity.this, videoList);
                                recyclerView.setAdapter(hotPlayRankAdapter);
                                hotPlayRankAdapter.setOnItemClick(new HotPlayRankAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        if (ClickUtil.canClick()) {
                                            // Videos tied to an activity (activity_id not 0) open
                                            // VideoPersonDetailActivity with a one-element id list
                                            // starting at index 0. All others open VideoZqActivity
                                            // with the video id.
                                            if (videoList.get(position) != null && videoList.get(position).getActivity_id() != 0) {
                                                ArrayList<String> ids = new ArrayList<>();
                                                ids.add(videoList.get(position).getId() + "");
                                                VideoPersonDetailActivity.startActivity(ListAcitivity.this, ids, 0);
                                            } else {
                                                VideoZqActivity.startActivity(ListAcitivity.this, videoList.get(position).getId() + "");
                                            }
                                        }
                                    }
                                });
                            } else {
                                hotPlayRankAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                    // The loading layout follows the list size. An empty first response shows the
                    // empty state, while an empty later page keeps the rows already shown.
                    if (videoList != null && videoList.size() >= 1) {
                        loading.showContent();
                    } else {
                        loading.showEmpty();
                    }
                } catch (Exception e) {
                    // Parse or view errors are only logged, and the loading layout keeps whatever
                    // state it had.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created lazily by getHotData. Once it is non-null, mode 1 has already configured the
     * RecyclerView.
     */
    private HotPlayRankAdapter hotPlayRankAdapter;

    //获取最新视频列表
    private void getNewData() {
        {
            // Same flow as getHotData, but the request takes only the cursor, and the adapter gets
            // a plain LinearLayoutManager with no extra padding.
            BaseApi.getNewVideoList(offset, new NewCallback() {
                @Override
                public void onSuccess(int code, String msg, String info) {
                    try {
                        if (info != null && !info.isEmpty()) {
                            VideoList videoInfo = JSON.parseObject(info, VideoList.class);
                            List<VideoInfo> videoInfoList = videoInfo.getVideo_list();
                            if (videoList == null) {
                                videoList = new ArrayList<>();
                            }
                            if (offset == 0) {
                                videoList.clear();
                            }
                            if (videoInfoList != null && videoInfoList.size() > 0) {
                                if (videoInfoList != null && videoInfoList.size() < 20) {
                                    refreshLayout.setNoMoreData(true);
                                }
                                videoList.addAll(videoInfoList);
                                if (hotPlayTwoAdapter == null) {
                                    hotPlayTwoAdapter = new HotPlayTwoAdapter(ListAcitivity.this, videoList);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(ListAcitivity.this));
                                    recyclerView.setAdapter(hotPlayTwoAdapter);
                                    hotPlayTwoAdapter.setOnItemClick(new HotPlayTwoAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            if (ClickUtil.canClick()) {
                                                if (videoList.get(position) != null && videoList.get(position).getActivity_id() != 0) {
                                                    ArrayList<String> ids = new ArrayList<>();
                                                    ids.add(videoList.get(position).getId() + "");
                                                    VideoPersonDetailActivity.startActivity(ListAcitivity.this, ids, 0);
                                                } else {
                                                    VideoZqActivity.startActivity(ListAcitivity.this, videoList.get(position).getId() + "");
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    hotPlayTwoAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            refreshLayout.setNoMoreData(true);
                        }
                        if (videoList != null && videoList.size() >= 1) {
                            loading.showContent();
                        } else {
                            loading.showEmpty();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    //更多活动
    private MoreAcitivityAdapter moreAcitivityAdapter;

    private void getMoreActivity() {
        // Requests pages of 20 from the cursor, matching the shorter-than-20 end check below.
        BaseApi.getActivityList(offset, 20, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                try {
                    if (info != null && !info.isEmpty()) {
                        ActivityList activityList1 = JSON.parseObject(info, ActivityList.class);
                        List<ActivityList.ActivityListBean> activityListBeanList = activityList1.getActivity_list();
                        if (activityList == null) {
                            activityList = new ArrayList<>();
                        }
                        if (offset == 0) {
                            activityList.clear();
                        }
                        if (activityListBeanList != null && activityListBeanList.size() > 0) {
                            if (activityListBeanList != null && activityListBeanList.size() < 20) {
                                refreshLayout.setNoMoreData(true);
                            }
                            activityList.addAll(activityListBeanList);
                            if (moreAcitivityAdapter == null) {
                                moreAcitivityAdapter = new MoreAcitivityAdapter(ListAcitivity.this, activityList);
                                recyclerView.setLayoutManager(new LinearLayoutManager(ListAcitivity.this));
                                recyclerView.setAdapter(moreAcitivityAdapter);
                                moreAcitivityAdapter.setOnItemClick(new MoreAcitivityAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        if (ClickUtil.canClick()) {
                                            // In picker mode a tap only records the choice and
                                            // shows its title, and tapping another row replaces
                                            // it. Nothing is sent until the confirm button is
                                            // pressed.
                                            if (isBack) {
                                                if (tvSelectedActvity.getVisibility() != View.VISIBLE) {
                                                    tvSelectedActvity.setVisibility(View.VISIBLE);
                                                }
                                                tvSelectedActvity.setText(activityList.get(position).getTitle());
                                                activityInfo = activityList.get(position);
                                            } else {
                                                // Outside picker mode the tapped activity's id goes
                                                // to ActivityDetailActivity as text under the
                                                // "activityId" key.
                                                Intent intent = new Intent(ListAcitivity.this, ActivityDetailActivity.class);
                                                intent.putExtra("activityId", activityList.get(position).getId() + "");
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                });
                            } else {
                                moreAcitivityAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                    if (activityList != null && activityList.size() >= 1) {
                        loading.showContent();
                    } else {
                        loading.showEmpty();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //区列表
    private ProvinceAdapter provinceAdapter;

    /**
     * Loads the area list for a code and replaces areaList on every response, whatever the offset,
     * so calling it again reloads instead of appending.
     */
    private void getArea(String code) {
        BaseApi.getArea(code, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                try {
                    if (info != null && !info.isEmpty()) {
                        if (areaList == null) {
                            areaList = new ArrayList<>();
                        }
                        areaList.clear();
                        AreaList areaInfo = JSON.parseObject(info, AreaList.class);
                        // If the parsed object or its city list is null, the exception is caught
                        // and logged with the list already cleared and the adapter not yet
                        // notified.
                        areaList.addAll(areaInfo.getCity_list());
                        if (provinceAdapter == null) {
                            provinceAdapter = new ProvinceAdapter(ListAcitivity.this, areaList);
                            // Areas show in a three-column grid with 5dp left and 15dp right
                            // padding, set only when the adapter is first created.
                            recyclerView.setPadding(DisplayUtil.dip2px(5), 0, DisplayUtil.dip2px(15), 0);
                            recyclerView.setLayoutManager(new GridLayoutManager(ListAcitivity.this, 3));
                            recyclerView.setAdapter(provinceAdapter);
                            provinceAdapter.setOnItemClick(new ProvinceAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    if (ClickUtil.canClick()) {
                                        // Picker mode returns the tapped area as the new location
                                        // instead of opening CityDetailActivity with its code,
                                        // name and thumbnail.
                                        if (isBack) {
                                            pickArea(areaList.get(position));
                                            return;
                                        }
                                        Intent intent = new Intent(ListAcitivity.this, CityDetailActivity.class);
                                        intent.putExtra("areaCode", areaList.get(position).getCode());
                                        intent.putExtra("areaName", areaList.get(position).getName());
                                        intent.putExtra("areaThumb", areaList.get(position).getThumb());
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            provinceAdapter.notifyDataSetChanged();
                        }
                    }
                    // Also runs after an empty body. A first response with no body shows the empty
                    // state, while areas loaded earlier stay visible.
                    if (areaList != null && areaList.size() >= 1) {
                        loading.showContent();
                    } else {
                        loading.showEmpty();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The area picker's choice: the area becomes the location, with its coordinates from the
     * Geocoder, and goes back as a LocationEvent.
     */
    private void pickArea(AreaInfo area) {
        // Both coordinates stay 0 when the geocoder finds no match or throws IOException. The area
        // is still stored and posted with those zeros.
        double lng = 0;
        double lat = 0;
        try {
            // Looks up the area's name and keeps at most one match, whose longitude and latitude
            // are used.
            List<Address> found = new Geocoder(this).getFromLocationName(area.getName(), 1);
            if (found != null && !found.isEmpty()) {
                lng = found.get(0).getLongitude();
                lat = found.get(0).getLatitude();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stores the name and coordinates in Constants before posting, with both middle fields
        // null, so Constants already holds the new location when the event goes out.
        Constants.getInstance().setLocation(area.getName(), null, null, lng, lat);
        EventBus.getDefault().post(new LocationEvent(area.getName(), lng, lat));
        // The screen closes only after the event has been posted.
        finishActivity();
    }

    @OnClick({R.id.iv_back, R.id.sure})
    public void onViewClicked(View v) {
        // ClickUtil.canClick gates rapid repeated taps on both the back and confirm buttons.
        if (ClickUtil.canClick()) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finishActivity();
                    break;
                case R.id.sure:
                    // Only mode 4 handles the confirm button; in any other mode a press does
                    // nothing.
                    switch (type) {
                        case 4://更多活动
                            // Posts the last tapped activity, if one was tapped.
                            if (activityInfo != null) {
                                EventBus.getDefault().post(activityInfo);
                            }
                            finishActivity();
                            break;
                    }
                    break;
            }
        }
    }

    //下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Waits 1500 ms before reloading. finishRefresh runs right after the request is started,
        // so the indicator closes before the response is handled.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting the cursor makes the loader clear its list when the response arrives,
                // so stale rows are replaced.
                offset = 0;
                switch (type) {
                    case 1://热播
                        getHotData();
                        break;
                    case 2://地区分类
                        getArea("0");
                        break;
                    case 3://全部上新
                        getNewData();
                        break;
                    case 4://更多活动
                        getMoreActivity();
                        break;
                }
                refreshLayout.finishRefresh();
            }
        }, 1500);
    }

    //上拉加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Same 1500 ms delay as refresh. finishLoadMore runs once the next request is started, or
        // at once if none is.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 1://热播
                        // Nothing is requested while the list is empty, since there is no last id
                        // to page from.
                        if (videoList != null && videoList.size() > 0) {
                            offset = videoList.get(videoList.size() - 1).getId();
                            getHotData();
                        }
                        break;
                    case 2://地区分类
                        // Area mode has no paging: it requests code "0" again, and getArea
                        // replaces the list with the result.
                        getArea("0");
                        break;
                    case 3://全部上新
                        if (videoList != null && videoList.size() > 0) {
                            offset = videoList.get(videoList.size() - 1).getId();
                            getNewData();
                        }
                        break;
                    case 4://更多活动
                        if (activityList != null && activityList.size() > 0) {
                            offset = activityList.get(activityList.size() - 1).getId();
                            getMoreActivity();
                        }
                        break;
                }
                refreshLayout.finishLoadMore();
            }
        }, 1500);
    }

    private HotPlayTwoAdapter hotPlayTwoAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels each of the four request names this screen can start, whichever mode was used.
        BaseApi.cancel("getVideoList");
        BaseApi.cancel("getNewVideoList");
        BaseApi.cancel("getActivityList");
        BaseApi.cancel("getArea");
    }
}
