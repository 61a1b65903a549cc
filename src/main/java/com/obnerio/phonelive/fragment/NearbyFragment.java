/*
 * Shows nearby videos in a two-column staggered grid under a location header, loading them twenty
 * at a time from BaseApi.getNearbyVideos with coordinates cached from Constants. The offset field
 * holds the paging state: 0 asks for the first page and clears the adapter, and load-more sets it
 * to the id of the last item shown. Pull-to-refresh, load-more and a LocationEvent from EventBus
 * all end in getNearbyVideo. onCreateView binds the view and registers the fragment, onViewCreated
 * wires the listeners and requests the first page, and onDestroyView undoes the binding and
 * registration and cancels the pending request.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.ListAcitivity;
import com.obnerio.phonelive.activity.VideoPersonDetailActivity;
import com.obnerio.phonelive.activity.VideoZqActivity;
import com.obnerio.phonelive.adapter.LocalActivityAdapter;
import com.obnerio.phonelive.adapter.LocalVideoTAdapter;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseAdapter;
import com.obnerio.phonelive.base.BaseFragment;
import com.obnerio.phonelive.bean.LocalBean;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.bean.VideoList;
import com.obnerio.phonelive.callback.LocationEvent;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.WordUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 附近
 */

public class NearbyFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {
    @BindView(R.id.header)
    MaterialHeader header;

    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<LocalBean> mLocalList;
    private List<VideoInfo> mVideoList;
    private LocalVideoTAdapter lvAdapter;

    private LocalActivityAdapter laAdapter;
    /**
     * Set only when the grid inflates its header, so it stays null until then; setAddress checks
     * for that.
     */
    private TextView address;
    /**
     * Copied from Constants in onViewCreated and on each LocationEvent; refresh and load-more
     * reuse these copies rather than reading Constants again.
     */
    private double lng;
    private double lat;
    /**
     * Paging cursor sent as the request offset: 0 for the first page, otherwise the id of the last
     * video in the adapter, so it is not a count of items.
     */
    private int offset = 0;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_nearby, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        lng = Constants.getInstance().getLng();
        lat = Constants.getInstance().getLat();
        // init needs the bound rvVideo and the coordinates set just above, because it ends by
        // requesting the first page.
        init();
    }

    private void init() {
        rvVideo.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        lvAdapter = new LocalVideoTAdapter(act);
        rvVideo.setAdapter(lvAdapter);
        lvAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (ClickUtil.canClick()) {
                    // An activity_id of 0 opens the video by its id alone; any other value opens
                    // the person-detail screen with a one-item id list positioned at index 0.
                    if (lvAdapter.getAllData().get(position).getActivity_id() == 0) {
                        VideoZqActivity.startActivity(act, lvAdapter.getAllData().get(position).getId() + "");
                    } else {
                        ArrayList<String> ss = new ArrayList<>();
                        ss.add(lvAdapter.getAllData().get(position).getId() + "");
                        VideoPersonDetailActivity.startActivity(act, ss, 0);
                    }
                }
            }
        });
        //header
        lvAdapter.addHeader(new BaseAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated against the grid's parent without attaching it; the address view found
                // here is kept in the field for later updates.
                View view = getLayoutInflater().inflate(R.layout.layout_top_loc, (ViewGroup) rvVideo.getParent(), false);
                address = view.findViewById(R.id.address);
                LinearLayout change = view.findViewById(R.id.change);
                change.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtil.canClick()) {
                            Intent intent = new Intent(act, ListAcitivity.class);
                            // The extras type 2 and isBack true are handed to ListAcitivity as
                            // they stand.
                            intent.putExtra("type", 2);
                            intent.putExtra("isBack", true);
                            startActivity(intent);
                        }
                    }
                });
                // Fills the address as soon as the header exists, since earlier calls did nothing
                // while address was null.
                setAddress();
                return view;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        // The first request runs with offset still at 0.
        getNearbyVideo(lng, lat);
    }

    private void getNearbyVideo(double lng, double lat) {
        // Asks for 20 videos; the same 20 is the size below which no further pages are expected.
        BaseApi.getNearbyVideos(offset, 20, lng, lat, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                try {
                    // A null or empty data string leaves the list and the load-more state
                    // untouched.
                    if (data != null && !data.isEmpty()) {
                        VideoList videoList = JSON.parseObject(data, VideoList.class);
                        if (videoList != null && videoList.getVideo_list() != null && videoList.getVideo_list().size() > 0) {
                            if (lvAdapter == null) {
                                lvAdapter.addAll(videoList.getVideo_list());
                            } else {
                                // Offset 0 means a first page or a refresh, so the old items are
                                // replaced rather than appended.
                                if (offset == 0) {
                                    lvAdapter.removeAll();
                                }
                                lvAdapter.addAll(videoList.getVideo_list());
                            }
                        }
                        // A page shorter than 20, e.g. 13 items, tells the refresh layout there is
                        // nothing more to load.
                        if (videoList.getVideo_list() == null || videoList.getVideo_list().size() < 20) {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                } catch (Exception e) {
                    // Parse or adapter errors are only printed, and the list keeps what it already
                    // had.
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAreaChangeEvent(LocationEvent bean) {
        setAddress();
        // The new place is kept for refresh and paging, and its list starts from the first page.
        lng = Constants.getInstance().getLng();
        lat = Constants.getInstance().getLat();
        offset = 0;
        getNearbyVideo(lng, lat);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels the request tagged getNearbyVideos, since its callback uses refreshLayout, which
        // unbind has just cleared.
        BaseApi.cancel("getNearbyVideos");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
        // The reload runs after a fixed 1500 ms delay, and finishRefresh is called right after the
        // request is sent, not when its response arrives.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                setAddress();
                // Resetting to 0 makes the response replace the whole list.
                offset = 0;
                getNearbyVideo(lng, lat);
                refreshlayout.finishRefresh();
            }
        }, 1500);
    }

    private void setAddress() {
        if (address != null) {
            // Shows the fixed location prefix followed by the city from Constants, or a fixed
            // fallback text when Constants, the city or its text is missing.
            address.setText(WordUtil.getString(R.string.location_automatic)
                    + (Constants.getInstance() != null && Constants.getInstance().getCity() != null && !Constants.getInstance().getCity().isEmpty() ? Constants.getInstance().getCity() : "好像在火星"));
        }
    }

    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With an empty list there is no last id to page from, so nothing is requested and
                // the load-more indicator is simply closed.
                if (lvAdapter.getAllData() != null && lvAdapter.getAllData().size() > 0) {
                    // E.g. if the last video shown has id 512, the next request sends offset 512.
                    offset = lvAdapter.getAllData().get(lvAdapter.getAllData().size() - 1).getId();
                    getNearbyVideo(lng, lat);
                }
                refreshlayout.finishLoadMore();
            }
        }, 1500);
    }
}
