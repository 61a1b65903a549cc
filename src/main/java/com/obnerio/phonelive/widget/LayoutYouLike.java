/*
 * Shows a titled vertical list of guessed-like videos loaded from BaseApi.guessLikeVideos. setData
 * sets the title and starts the request. The response callback either fills the list, building the
 * adapter on first use, or shows layoutEmpty. Tapping an item finishes the hosting activity, which
 * must be a BaseActivity, and starts VideoZqActivity for the tapped video.
 */
package com.obnerio.phonelive.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.VideoZqActivity;
import com.obnerio.phonelive.adapter.VideoYoulikeAdapter;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.base.BaseActivity;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.bean.VideoList;
import com.obnerio.phonelive.callback.NewCallback;

import java.util.ArrayList;
import java.util.List;

public class LayoutYouLike extends LinearLayout {

    private TextView title;
    RecyclerView rvYouLike;
    LinearLayout layoutEmpty;
    TextView tvLike;
    private Activity act;

    private List<VideoInfo> mVideoList;
    private VideoYoulikeAdapter lvAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Sent as the request offset; nothing here changes it, so each request starts at 0.
     */
    private int offset = 0;
    private View view;

    public LayoutYouLike(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        view = LayoutInflater.from(context).inflate(R.layout.layout_you_like, this);
        title = (TextView) view.findViewById(R.id.title);
        rvYouLike = (RecyclerView) view.findViewById(R.id.rv_you_like);
        layoutEmpty = (LinearLayout) view.findViewById(R.id.layout_empty);
    }

    public void setData(Activity act, String title) {
        this.act = act;
        this.title.setText(title);

        guessLikeVideos();
    }

    private void guessLikeVideos() {
        // Asks for 20 videos starting at offset.
        BaseApi.guessLikeVideos(offset, 20, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // Parse failures are printed and show the empty layout.
                try {
                    // If parsing yields null, getVideo_list throws and the catch below shows the
                    // empty layout.
                    VideoList likeVideoList = JSON.parseObject(data, VideoList.class);
                    List<VideoInfo> video_list = likeVideoList.getVideo_list();
                    if (video_list != null && video_list.size() > 0) {
                        // Refilled in place so the list handed to VideoYoulikeAdapter on first
                        // build stays the one shown.
                        if (mVideoList == null) {
                            mVideoList = new ArrayList<>();
                        }
                        mVideoList.clear();
                        mVideoList.addAll(video_list);
                        layoutEmpty.setVisibility(GONE);

                        // mVideoList is created just before the adapter, so whenever lvAdapter is
                        // non-null the list is non-null too.
                        if (lvAdapter == null) {
                            mLinearLayoutManager = new LinearLayoutManager(act);
                            rvYouLike.setLayoutManager(mLinearLayoutManager);
                            lvAdapter = new VideoYoulikeAdapter(act, mVideoList);
                            rvYouLike.setAdapter(lvAdapter);
                        } else {
                            lvAdapter.notifyDataSetChanged();
                        }

                        lvAdapter.setOnItemClick(new VideoYoulikeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                ((BaseActivity) act).finishActivity();
                                VideoZqActivity.startActivity(act, "" + mVideoList.get(position).getId());
                            }
                        });
                    } else {
                        // The earlier items go, and a later page with videos hides layoutEmpty
                        // again.
                        if (lvAdapter != null) {
                            mVideoList.clear();
                            lvAdapter.notifyDataSetChanged();
                        }
                        layoutEmpty.setVisibility(VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    layoutEmpty.setVisibility(VISIBLE);
                }
            }
        });
    }
}
