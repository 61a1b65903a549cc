/*
 * Loads one user's works into a two-column grid, page by page, through BaseApi.getHomeVideo.
 * refresh sets the offset to 0, and the list is cleared when that reply arrives; loadMore sends
 * the last item's id as the offset so the next page follows it. setRefreshLayout supplies the
 * layout that load marks as out of data, and each accepted reply reports the list size when the
 * parent is a MyFragment. Sign-in changes and CreationCallback events on the EventBus trigger a
 * reload.
 */
package com.obnerio.phonelive.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.adapter.CreationAdapter;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseFragment;
import com.obnerio.phonelive.bean.CreationBean;
import com.obnerio.phonelive.bean.UserInfo;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.callback.CreationCallback;
import com.obnerio.phonelive.callback.NewCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The me page's works tab: the user's videos, paged through the me page's refresh layout, with
 * their count reported to the me page.
 */
public class CreationFragment extends BaseFragment {

    private final List<VideoInfo> mList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private CreationAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Whose works load; set from the arguments, then from Constants after a sign-in change.
     */
    private String mUid;
    /**
     * 0 for a first page, otherwise the id of the last loaded video.
     */
    private int mOffset;

    public static CreationFragment newInstance(int type, String uid) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("uid", uid);
        CreationFragment fragment = new CreationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Optional: while null, load never marks the end of the list.
     */
    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_creation, container, false);
        mRecyclerView = view.findViewById(R.id.rv_video);
        mRecyclerView.setLayoutManager(new GridLayoutManager(act, 2));
        mAdapter = new CreationAdapter(act, mList);
        mRecyclerView.setAdapter(mAdapter);
        mUid = getArguments().getString("uid");
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        refresh();
        return view;
    }

    public void refresh() {
        mOffset = 0;
        load();
    }

    public void loadMore() {
        // With no items there is no last id, so nothing loads.
        if (!mList.isEmpty()) {
            // If the last shown video has id 57, the request sends 57 as its offset.
            mOffset = mList.get(mList.size() - 1).getId();
            load();
        }
    }

    private void load() {
        BaseApi.getHomeVideo(mUid, mOffset, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // mRecyclerView is nulled in onDestroyView, so a reply arriving after the view is
                // gone is dropped; a code other than 1 leaves the shown list as it was.
                if (code != 1 || mRecyclerView == null) {
                    return;
                }
                List<VideoInfo> works = JSON.parseObject(data, CreationBean.class).getWorks_list();
                // The old list is cleared only once the fresh reply is in, so the grid keeps its
                // items while the request runs.
                if (mOffset == 0) {
                    mList.clear();
                }
                if (works != null) {
                    mList.addAll(works);
                }
                // A page under 20 items, say 12, is taken as the last one, so further pull-up
                // loading is turned off.
                if (mRefreshLayout != null && (works == null || works.size() < 20)) {
                    mRefreshLayout.setNoMoreData(true);
                }
                mAdapter.notifyDataSetChanged();
                if (getParentFragment() instanceof MyFragment) {
                    ((MyFragment) getParentFragment()).refreshTitleNum(mList.size());
                }
            }
        });
    }

    /**
     * Signing in or out changes whose works the me page shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UserInfo user) {
        mUid = Constants.getInstance().getUid();
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CreationCallback callback) {
        if (callback.isRefresh()) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRecyclerView = null;
        EventBus.getDefault().unregister(this);
    }
}
