/*
 * Shows the works attached to one video as a horizontal strip, and hides itself when there are
 * none. setData stores the activity, video and callback, then rebuilds the list from the video's
 * works. Tapping an item fetches that video through BaseApi.getVideo and stores the parsed
 * VideoInfo in Constants. It then passes that VideoInfo to the hosting VideoZqActivity through
 * initView and scrolls the strip to the tapped position.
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
import com.obnerio.phonelive.adapter.VideoHistoryAdapter;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.callback.NewCallback;

import java.util.ArrayList;
import java.util.List;

public class LayoutHistoryList extends LinearLayout {

    private Activity act;

    TextView tvNum;
    RecyclerView rvHistory;

    private VideoHistoryAdapter lvAdapter;
    private ScrollSpeedLinearLayoutManger mLinearLayoutManager;
    private VideoInfo videoBean;
    private List<VideoInfo> mVideoList;
    private OnLoadCallback callback;

    private View view;

    public LayoutHistoryList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        view = LayoutInflater.from(context).inflate(R.layout.layout_history_list, this);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        rvHistory = (RecyclerView) view.findViewById(R.id.rv_history);
    }

    public void setData(Activity act, VideoInfo videoBean, OnLoadCallback callback) {
        this.act = act;
        this.videoBean = videoBean;
        this.callback = callback;
        getList();
    }

    /**
     * lvAdapter exists only after a setData call whose video had at least one work, so this must
     * come after such a call.
     */
    public void setIsFirst() {
        lvAdapter.setIsFirst();
    }

    private void getList() {
        List<VideoInfo> works_list = videoBean.getWorks_list();
        if (works_list != null && works_list.size() > 0) {
            setVisibility(VISIBLE);
            // The list is refilled in place rather than replaced, so the object handed to
            // VideoHistoryAdapter on the first build stays the one updated before
            // notifyDataSetChanged.
            if (mVideoList == null) {
                mVideoList = new ArrayList<>();
            }
            mVideoList.clear();
            mVideoList.addAll(works_list);

            // Only the first load that has works builds the layout manager and adapter; later
            // loads reuse them and just refresh.
            if (lvAdapter == null) {
                mLinearLayoutManager = new ScrollSpeedLinearLayoutManger(act);
                mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvHistory.setLayoutManager(mLinearLayoutManager);

                lvAdapter = new VideoHistoryAdapter(act, mVideoList);
                rvHistory.setAdapter(lvAdapter);
            } else {
                lvAdapter.notifyDataSetChanged();
            }

            // The listener is set again on every load and reads ids from mVideoList by the clicked
            // position.
            lvAdapter.setOnItemClick(new VideoHistoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    BaseApi.getVideo("" + mVideoList.get(position).getId(), new NewCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String data) {
                            // The response's video_info field holds a JSON string, which is parsed
                            // a second time into a VideoInfo; a null or empty field leaves the
                            // screen as it was.
                            String string = JSON.parseObject(data).getString("video_info");
                            if (string != null && !string.isEmpty()) {
                                VideoInfo videoBean = JSON.parseObject(string, VideoInfo.class);
                                Constants.getInstance().setVideoBean(videoBean);
                                ((VideoZqActivity) act).initView(videoBean);
                                rvHistory.smoothScrollToPosition(position);
                            }
                        }
                    });
                }
            });
        } else {
            setVisibility(GONE);
        }
        // Runs after both the shown and the hidden branch, and always reports true.
        if (callback != null) {
            callback.onLoadSuccess(true);
        }
    }

    public interface OnLoadCallback {
        void onLoadSuccess(boolean isSuccess);
    }
}
