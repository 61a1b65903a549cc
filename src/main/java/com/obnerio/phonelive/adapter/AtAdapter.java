/*
 * Shows one row per AtBean.AtListBean, with an avatar, nickname, video thumbnail, comment text and
 * time, and opens the related video when a row is tapped. onCreateViewHolder inflates item_at_me.
 * onBindViewHolder fills the row through ViewHolder.setData and attaches the tap handler. The list
 * passed to the constructor is held by reference, so changes the caller makes show up only after a
 * notify call.
 */
package com.obnerio.phonelive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.VideoPersonDetailActivity;
import com.obnerio.phonelive.activity.VideoZqActivity;
import com.obnerio.phonelive.bean.AtBean;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.ImgLoader;
import com.obnerio.phonelive.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class AtAdapter extends RecyclerView.Adapter<AtAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context context;
    private List<AtBean.AtListBean> mList;

    /**
     * Keeps the caller's list itself rather than a copy, and builds the inflater once from the
     * given context for use by every row.
     */
    public AtAdapter(Context context, List<AtBean.AtListBean> list) {
        mList = list;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public AtAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(mInflater.inflate(R.layout.item_at_me, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(AtAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.setData(mList.get(position), position);

        // The handler reads mList at the position captured during this bind. ClickUtil.canClick()
        // gates every tap, so nothing opens when it returns false.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.canClick()) {
                    // A non-null video_info with a nonzero activity_id opens
                    // VideoPersonDetailActivity with a one-item list holding this video id and
                    // start index 0. A null video_info, or an activity_id of 0, opens
                    // VideoZqActivity with the id as a string.
                    if (mList.get(position).getVideo_info() != null && mList.get(position).getVideo_info().getActivity_id() != 0) {
                        List list = new ArrayList();
                        list.add("" + mList.get(position).getVideoid());
                        VideoPersonDetailActivity.startActivity(context, list, 0);
                    } else {
                        VideoZqActivity.startActivity(context, "" + mList.get(position).getVideoid());
                    }
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead, ivImg;
        TextView txName, txWhoPl, txTime, txIntro;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            ivImg = itemView.findViewById(R.id.iv_img);
            txName = itemView.findViewById(R.id.tx_name);
            txWhoPl = itemView.findViewById(R.id.tx_who_pl);
            txTime = itemView.findViewById(R.id.tx_time);
            txIntro = itemView.findViewById(R.id.tx_intro);

        }

        /**
         * author_info must be non-null. When video_info is null the thumbnail is cleared.
         */
        void setData(AtBean.AtListBean bean, int position) {

            ImgLoader.display(bean.getAuthor_info().getAvatar(), ivHead);
            ImgLoader.display(bean.getVideo_info() != null ? bean.getVideo_info().getThumb() : null, ivImg);
            txName.setText(bean.getAuthor_info().getNickname());
            txIntro.setText(bean.getContent());
            txWhoPl.setText("评论了你的视频");
            // Appending "000" to addtime multiplies it by 1000 as text before TimeUtils formats
            // it, e.g. 12 becomes "12000".
            txTime.setText(TimeUtils.milliseconds4String(bean.getAddtime() + "000"));

        }
    }


}
