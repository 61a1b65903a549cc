/*
 * Nearby screen bound to a layout with a fixed address row, a change button and two lists,
 * requesting nearby videos by page number instead of by item id. The page field starts at 1;
 * pull-to-refresh resets it to 1 and load-more adds one, each after a 1500 ms delay, and both call
 * getNearbyVideo with the coordinates cached from Constants. The address text is rewritten on
 * every resume, refresh and LocationEvent. onCreateView binds the view and registers with
 * EventBus, and onDestroyView reverses both and cancels the pending request.
 */
package com.obnerio.phonelive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.ListAcitivity;
import com.obnerio.phonelive.adapter.LocalActivityAdapter;
import com.obnerio.phonelive.adapter.LocalVideoAdapter;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseFragment;
import com.obnerio.phonelive.bean.LocalBean;
import com.obnerio.phonelive.bean.VideoInfo;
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
 *附近
 */

public class NearbyFragmentT extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {

    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.change)
    TextView change;
    @BindView(R.id.rv_act)
    RecyclerView rvAct;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.ry)
    NestedScrollView ry;
    @BindView(R.id.header)
    MaterialHeader header;

    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<LocalBean> mLocalList;
    private List<VideoInfo> mVideoList;
    private LocalVideoAdapter lvAdapter;

    private LocalActivityAdapter laAdapter;
    /**
     * Copied from Constants in onViewCreated and on each LocationEvent; later requests reuse these
     * copies.
     */
    private double lng;
    private double lat;
    /**
     * Page number sent to the API, starting at 1; e.g. after two load-mores it is 3.
     */
    private int page = 1;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_nearby_t, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView.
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
        // The first page is requested as soon as the listeners are in place.
        getNearbyVideo(lng, lat);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rewritten on every resume, so the text follows any change to the city in Constants while
        // the fragment was hidden.
        setAddress();
    }

    private void setlocalActivity() {
        mLocalList = new ArrayList<>();
        mLocalList.add(new LocalBean());
        mLocalList.add(new LocalBean());
        rvAct.setLayoutManager(new LinearLayoutManager(act));
        laAdapter = new LocalActivityAdapter(act, mLocalList);
        rvAct.setAdapter(laAdapter);

    }

    private void getNearbyVideo(double lng, double lat) {
        // Asks for 20 videos of the current page.
        BaseApi.getNearbyVideos(page, 20, lng, lat, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAreaChangeEvent(LocationEvent bean) {
        setAddress();
        // The new place is kept for refresh and paging, and starts from the first page.
        lng = Constants.getInstance().getLng();
        lat = Constants.getInstance().getLat();
        page = 1;
        // A new request is sent only when mVideoList is null or empty; otherwise only the address
        // and the cached coordinates change.
        if (mVideoList == null || mVideoList.size() == 0) {
            getNearbyVideo(lng, lat);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels the request tagged getNearbyVideos when the view goes away.
        BaseApi.cancel("getNearbyVideos");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.change)
    public void onViewClicked(View view) {
        if (ClickUtil.canClick()) {
            switch (view.getId()) {
                case R.id.change:
                    // Opens ListAcitivity with type 2 and isBack true.
                    Intent intent = new Intent(act, ListAcitivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("isBack", true);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                setAddress();
                // Back to the first page before requesting again; finishRefresh then closes the
                // indicator without waiting for the response.
                page = 1;
                getNearbyVideo(lng, lat);
                refreshlayout.finishRefresh();
            }
        }, 1500);
    }

    private void setAddress() {
        // After unbind, as when a delayed refresh fires, this does nothing.
        if (address != null)
        address.setText(WordUtil.getString(R.string.location_automatic)
                + (Constants.getInstance() != null && Constants.getInstance().getCity() != null && !Constants.getInstance().getCity().isEmpty() ? Constants.getInstance().getCity() : "好像在火星"));
    }

    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advances to the next page number before requesting it.
                page++;
                getNearbyVideo(lng, lat);
                refreshlayout.finishLoadMore();
            }
        }, 1500);
    }
}
