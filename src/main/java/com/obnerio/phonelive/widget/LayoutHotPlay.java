/*
 * Shows a hot-play section, or hides it when the list is null or empty. The first three videos go
 * in a horizontal strip (recycleView) and the next three at most go in a vertical list (rvVideo).
 * Each item tap opens VideoZqActivity with the video's id, but only when ClickUtil.canClick()
 * allows it. The two notifyData overloads update like and comment counts for the second group in
 * place when events arrive. Both header buttons open ListAcitivity with type 1.
 */
package com.obnerio.phonelive.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.ListAcitivity;
import com.obnerio.phonelive.activity.VideoZqActivity;
import com.obnerio.phonelive.adapter.HotPlayAdapter;
import com.obnerio.phonelive.adapter.HotPlayTwoAdapter;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.callback.LikeEvent;
import com.obnerio.phonelive.callback.NeedRefreshCommon;
import com.obnerio.phonelive.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class LayoutHotPlay extends LinearLayout implements View.OnClickListener {

    private View view;
    private RecyclerView recycleView;
    private LinearLayout more;
    private RecyclerView rvVideo;
    private List<VideoInfo> videoList1;
    private List<VideoInfo> videoList2;
    private List<VideoInfo> allVideoList = new ArrayList<>();
    private HotPlayAdapter hotPlayAdapter;
    private HotPlayTwoAdapter hotPlayTwoAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private Activity act;

    private LinearLayout ranking;

    public LayoutHotPlay(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        view = LayoutInflater.from(context).inflate(R.layout.layout_on_playing, this);
        more = (LinearLayout) view.findViewById(R.id.more);
        recycleView = (RecyclerView) view.findViewById(R.id.recycle_view);
        rvVideo = (RecyclerView) view.findViewById(R.id.rv_video);
        ranking = (LinearLayout) view.findViewById(R.id.ranking);

        more.setOnClickListener(this);
        ranking.setOnClickListener(this);
    }

    public void setData(Activity act, List<VideoInfo> videoList) {
        this.act = act;

        if (videoList != null && videoList.size() > 0) {
            setVisibility(VISIBLE);
            allVideoList.clear();
            allVideoList.addAll(videoList);
            // With 8 videos, the strip gets indices 0 to 2 and the vertical list gets 3 to 5. With
            // 5 videos, the lists get 0 to 2 and 3 to 4. With 3 or fewer, every video goes in the
            // strip and rvVideo is hidden.
            if (videoList.size() > 3) {
                // subList returns views onto the caller's list, not copies, so both groups share
                // the caller's VideoInfo objects.
                videoList1 = videoList.subList(0, 3);
                videoList2 = videoList.subList(3, videoList.size() > 6 ? 6 : videoList.size());
                rvVideo.setVisibility(VISIBLE);
                setHotPlay1();
                setHotPlay2();
            } else {
                videoList1 = videoList;
                rvVideo.setVisibility(GONE);
                setHotPlay1();
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Every call builds a new adapter and layout manager around the current videoList1.
     */
    private void setHotPlay1() {
        hotPlayAdapter = new HotPlayAdapter(act, videoList1);

        mLinearLayoutManager = new LinearLayoutManager(act);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(mLinearLayoutManager);
        recycleView.setAdapter(hotPlayAdapter);

        hotPlayAdapter.setOnItemClick(new HotPlayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickUtil.canClick()) {
                    VideoZqActivity.startActivity(act, "" + videoList1.get(position).getId());
                }
            }
        });
    }

    private void setHotPlay2() {
        hotPlayTwoAdapter = new HotPlayTwoAdapter(act, videoList2);
        // A LinearLayoutManager with no orientation set lays the second group out vertically.
        rvVideo.setLayoutManager(new LinearLayoutManager(act));
        rvVideo.setAdapter(hotPlayTwoAdapter);

        hotPlayTwoAdapter.setOnItemClick(new HotPlayTwoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickUtil.canClick()) {
                    VideoZqActivity.startActivity(act, "" + videoList2.get(position).getId());
                }
            }
        });
    }

    /**
     * Item ids are turned into strings to compare with the event's touid. Every match gets is_like
     * and likes set and is refreshed on its own. Integer.valueOf throws when the likes text isn't
     * a number. Only the second group is searched.
     */
    public void notifyData(LikeEvent event) {
        if (videoList2 != null && videoList2.size() > 0) {
            for (int i = 0; i < videoList2.size(); i++) {
                if (("" + videoList2.get(i).getId()).equals(event.getTouid())) {
                    videoList2.get(i).setIs_like(event.getIsLike());
                    videoList2.get(i).setLikes(Integer.valueOf(event.getLikes()));
                    hotPlayTwoAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Works like the like handler: every item whose id string equals the event's video id gets the
     * new comment count and is redrawn.
     */
    public void notifyData(NeedRefreshCommon common) {
        if (videoList2 != null && videoList2.size() > 0) {
            for (int i = 0; i < videoList2.size(); i++) {
                if (("" + videoList2.get(i).getId()).equals(common.getVideoId())) {
                    videoList2.get(i).setComments(common.getNum());
                    hotPlayTwoAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (ClickUtil.canClick()) {
            Intent intent = new Intent();
            // Both buttons build the same intent, ListAcitivity with type 1.
            switch (view.getId()) {
                case R.id.more:
                    intent.setClass(getContext(), ListAcitivity.class);
                    intent.putExtra("type", 1);
                    getContext().startActivity(intent);
                    break;
                case R.id.ranking:
                    intent.setClass(getContext(), ListAcitivity.class);
                    intent.putExtra("type", 1);
                    getContext().startActivity(intent);
                    break;
            }
        }
    }
}
