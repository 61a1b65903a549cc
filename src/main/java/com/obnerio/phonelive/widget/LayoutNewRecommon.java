/*
 * Shows up to four recommended videos in a two-column grid, and hides itself when the list is null
 * or empty. setData trims the list and builds a new adapter around it. Tapping a grid item opens
 * VideoZqActivity with that video's id, gated by ClickUtil.canClick().
 */
package com.obnerio.phonelive.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.ListAcitivity;
import com.obnerio.phonelive.activity.VideoZqActivity;
import com.obnerio.phonelive.adapter.LocalVideoAdapter;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.utils.ClickUtil;

import java.util.List;

public class LayoutNewRecommon extends LinearLayout {

    private View view;
    private RecyclerView recycleView;
    private LinearLayout more;

    private LocalVideoAdapter newPlayAdapter;

    private Activity act;
    private List<VideoInfo> videoList;

    public LayoutNewRecommon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        view = LayoutInflater.from(context).inflate(R.layout.layout_new_recommon, this);
        more = (LinearLayout) view.findViewById(R.id.more);
        recycleView = (RecyclerView) view.findViewById(R.id.recycle_view);
        // Starts from the layout's own context, so a tap before setData works too.
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.canClick()) {
                    Intent intent = new Intent(getContext(), ListAcitivity.class);
                    intent.putExtra("type", 3);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    public void setData(Activity act, List<VideoInfo> videoList) {
        this.act = act;
        // For a null or empty input the field keeps that value; otherwise both branches below
        // overwrite it.
        this.videoList = videoList;

        if (videoList != null && videoList.size() > 0) {
            setVisibility(VISIBLE);
            // Seven videos show as the first four in a 2x2 grid; three videos show as all three.
            if (videoList.size() > 4) {
                // subList is a view onto the caller's list, not a copy.
                this.videoList = videoList.subList(0, 4);
            } else {
                this.videoList = videoList;
            }
            setNewRecommon();
        } else {
            setVisibility(GONE);
        }
    }

    private void setNewRecommon() {
        newPlayAdapter = new LocalVideoAdapter(act, videoList);
        recycleView.setLayoutManager(new GridLayoutManager(act, 2));
        recycleView.setAdapter(newPlayAdapter);

        newPlayAdapter.setOnItemClick(new LocalVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickUtil.canClick()) {
                    // position indexes the trimmed field, which is the same list passed to the
                    // adapter.
                    VideoZqActivity.startActivity(act, ""+videoList.get(position).getId());
                }
            }
        });
    }
}
