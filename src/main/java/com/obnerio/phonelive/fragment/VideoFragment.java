/*
 * Shows a two-column grid of videos whose source is chosen by the "type" argument: 1 loads the hot
 * list, 2 loads the new list, and any other value requests nothing. The host drives paging through
 * refresh() and loadMore() and passes in its SmartRefreshLayout so this fragment can turn
 * load-more off when a page comes back short. Each request captures the offset it was sent with,
 * and setRvVideo clears the list only for replies to a first-page request. The fragment is
 * registered on EventBus while its view exists and updates like counts from LikeEvent.
 */
package com.obnerio.phonelive.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.VideoPersonDetailActivity;
import com.obnerio.phonelive.adapter.VideoAdapter;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.base.BaseFragment;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.bean.VideoList;
import com.obnerio.phonelive.callback.LikeEvent;
import com.obnerio.phonelive.callback.NewCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    /**
     * Read from the arguments in onViewCreated; 1 means hot, 2 means new.
     */
    private int type = 1;
    private List<VideoInfo> videoList;
    private int offset = 0;
    private VideoAdapter lvAdapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * The type travels in the arguments Bundle, which is where onViewCreated reads it.
     */
    public static VideoFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Should be set before the first response arrives, or paging is not turned off.
     */
    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments().getInt("type");
        // The list belongs to the fragment, not the view, so an existing list is kept when the
        // view is recreated.
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        setData();
    }

    /**
     * The next request's cursor is the id of the last loaded video; with nothing loaded no request
     * is sent.
     */
    public void loadMore() {
        if (videoList != null && videoList.size() > 0) {
            // the next page starts after the id of the last loaded video
            offset = videoList.get(videoList.size() - 1).getId();
            setData();
        }
    }

    public void refresh() {
        offset = 0;
        setData();
    }

    private void setData() {
        switch (type) {
            case 1:
                setHotVideo();
                break;
            case 2:
                setNewVideo();
                break;
        }
    }

    private void setNewVideo() {
        // The offset sent is captured here, because offset may change before the reply arrives and
        // setRvVideo needs to know whether this was a first-page request.
        final int sent = offset;
        BaseApi.getActivityNewList(offset, 20, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                setRvVideo(info, sent);
            }
        });
    }
    private void setHotVideo() {
        final int sent = offset;
        // The hot list request also sends the number of videos already loaded, or 0 when there is
        // no list.
        BaseApi.getActivityHotList(offset, 20, videoList!=null? videoList.size():0,  new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                setRvVideo(info, sent);
            }
        });
    }

    /**
     * Merges one reply into videoList and keeps the adapter and the load-more state in step with
     * it.
     */
    private void setRvVideo(String info, int sent) {
        try {
            // An empty body changes nothing, neither the list nor the load-more state.
            if (info != null && !info.isEmpty()) {
                VideoList videoList0 = JSON.parseObject(info, VideoList.class);
                List<VideoInfo> list = videoList0.getVideo_list();
                if (videoList == null) videoList = new ArrayList<>();
                // Cleared only for a request of the first page, so a refresh replaces the list
                // instead of appending.
                if (sent == 0) videoList.clear();
                if (list == null || list.size() <= 0) {
                    if (refreshLayout != null) {
                        refreshLayout.setNoMoreData(true);
                    }
                    // The adapter is notified even for an empty page, since a first-page reply may
                    // just have cleared the list.
                    if (lvAdapter != null) {
                        lvAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Pages hold at most 20 items, so a shorter page ends paging: 7 items turns
                    // load-more off.
                    if (refreshLayout != null && list.size() < 20) {
                        refreshLayout.setNoMoreData(true);
                    }
                    videoList.addAll(list);
                    // The adapter is created on the first non-empty page; lvAdapter is reset in
                    // onDestroyView, so a recreated view gets a new one here.
                    if (lvAdapter == null) {
                        rvVideo.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                        lvAdapter = new VideoAdapter(act, videoList);
                        rvVideo.setAdapter(lvAdapter);
                        lvAdapter.setOnItemClick(new VideoAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Ids of all loaded videos are passed so the detail screen can
                                // move through them starting at the tapped position.
                                ArrayList<String> ids = new ArrayList<>();
                                for (int i = 0; i < videoList.size(); i++) {
                                    ids.add(videoList.get(i).getId() + "");
                                }
                                VideoPersonDetailActivity.startActivity(act, ids, position);
                            }
                        });
                    } else {
                        lvAdapter.notifyDataSetChanged();
                    }
                }
                if (videoList != null) {
                    videoList.size();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread; for refresh events, each loaded video whose id matches getTouid()
     * gets the event's like count and its cell redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LikeEvent event) {
        if (event.isRefresh()) {
            offset = 0;
            for (int i = 0; i < videoList.size(); i++) {
                if (event.getTouid().equals(videoList.get(i).getId() + "")) {
                    videoList.get(i).setLikes(Integer.valueOf(event.getLikes()));
                    lvAdapter.notifyItemChanged(i);
                }
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending list requests are cancelled by tag, so their replies do not reach the views that
        // are being released.
        BaseApi.cancel("getActivityHotList");
        BaseApi.cancel("getActivityNewList");
        unbinder.unbind();
        // A new view gets its own adapter with the first reply.
        lvAdapter = null;
        // Unregisters only if registered, matching the registration made in onCreateView.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
