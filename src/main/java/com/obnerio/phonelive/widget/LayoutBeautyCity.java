/*
 * Shows the home page's city videos in a vertical list, or hides itself when there are none.
 * setData must run before either notifyData method, since it keeps the list and builds the adapter
 * they refresh. Each notifyData method finds rows by comparing each video's id, as text, with an
 * id carried by an event. It then changes the like or comment figures in the shared list in place
 * and redraws only those rows.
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
import com.obnerio.phonelive.adapter.HotPlayTwoAdapter;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.callback.LikeEvent;
import com.obnerio.phonelive.callback.NeedRefreshCommon;
import com.obnerio.phonelive.utils.ClickUtil;

import java.util.List;

/**
 * The home page's city section: its videos with their likes and comments, and "more" to the areas.
 */
public class LayoutBeautyCity extends LinearLayout {

    private RecyclerView recycleView;
    private HotPlayTwoAdapter adapter;
    private Activity act;
    private List<VideoInfo> videoList;

    public LayoutBeautyCity(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_beauty_city, this);
        recycleView = (RecyclerView) view.findViewById(R.id.recycle_view);
        // Taps that ClickUtil.canClick turns down are dropped; the rest open ListAcitivity with
        // type 2.
        view.findViewById(R.id.more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.canClick()) {
                    Intent intent = new Intent(getContext(), ListAcitivity.class);
                    intent.putExtra("type", 2);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    public void setData(Activity act, List<VideoInfo> videoList) {
        this.act = act;
        this.videoList = videoList;
        // A null or empty list hides the whole section and returns before any adapter is made.
        if (videoList == null || videoList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // A new adapter and layout manager are made on every call, so each call replaces the list
        // shown.
        adapter = new HotPlayTwoAdapter(act, videoList);
        recycleView.setLayoutManager(new LinearLayoutManager(act));
        recycleView.setAdapter(adapter);
        adapter.setOnItemClick(new HotPlayTwoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickUtil.canClick()) {
                    // The id goes as text: id 15 becomes "15".
                    VideoZqActivity.startActivity(act, "" + videoList.get(position).getId());
                }
            }
        });
    }

    public void notifyData(LikeEvent event) {
        // videoList is checked on each pass, so a null list ends the loop at once; every row whose
        // id matches is updated, not only the first.
        for (int i = 0; videoList != null && i < videoList.size(); i++) {
            if (("" + videoList.get(i).getId()).equals(event.getTouid())) {
                videoList.get(i).setIs_like(event.getIsLike());
                // The event's likes come as text and are parsed here, so "12" sets 12.
                videoList.get(i).setLikes(Integer.valueOf(event.getLikes()));
                adapter.notifyItemChanged(i);
            }
        }
    }

    public void notifyData(NeedRefreshCommon common) {
        for (int i = 0; videoList != null && i < videoList.size(); i++) {
            if (("" + videoList.get(i).getId()).equals(common.getVideoId())) {
                videoList.get(i).setComments(common.getNum());
                adapter.notifyItemChanged(i);
            }
        }
    }
}
