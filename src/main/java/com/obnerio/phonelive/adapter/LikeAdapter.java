/*
 * Shows a list of liked videos, one row per LikeListBean, with the author's avatar and nickname,
 * the video thumbnail, a fixed caption and the time of the like. onCreateViewHolder inflates
 * item_like, onBindViewHolder fills the row through ViewHolder.setData and attaches a click
 * handler, and that handler opens one of two video screens depending on whether the video carries
 * a nonzero activity id. The list is held by reference, so the caller changes it and notifies the
 * adapter itself.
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
import com.obnerio.phonelive.bean.LikeList;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.ImgLoader;
import com.obnerio.phonelive.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class LikeAdapter extends RecyclerView.Adapter<LikeAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<LikeList.LikeListBean> mList;
    private Context context;
    private int type;

    public LikeAdapter(Context context, List<LikeList.LikeListBean> mList, int type) {
        this.mList = mList;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
        this.type = type;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_like, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setData(mList.get(position), position);
        // The caption is the same string resource on every row; nothing from the bean changes it.
        holder.txZan.setText(context.getResources().getString(R.string.you_like_video));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickUtil.canClick returns false the tap does nothing; otherwise the
                // handler reads mList at the position captured when the row was bound.
                if (ClickUtil.canClick()){
                    // videos that belong to an activity open in the detail pager
                    if (mList.get(position).getVideo_info()!=null&&mList.get(position).getVideo_info().getActivity_id()!=0){
                        // The detail pager takes a list of id strings and a start index; here it
                        // gets a one-element list holding this video's id and starts at 0.
                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(mList.get(position).getVideoid()+"");
                        VideoPersonDetailActivity.startActivity(context,urls,0);
                    }else {
                        VideoZqActivity.startActivity(context,mList.get(position).getVideoid()+"");
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txName;
        ImageView ivImg;
        TextView txZan;
        TextView txTime;
        ImageView ivHead;


        public ViewHolder(View view) {
            super(view);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            txName = (TextView) view.findViewById(R.id.tx_name);
            txZan = (TextView) view.findViewById(R.id.tx_zan);
            txTime = (TextView) view.findViewById(R.id.tx_time);
        }

        void setData(LikeList.LikeListBean search, int position) {
            // Both author_info and video_info are dereferenced without a check, so each bean must
            // carry them.
            ImgLoader.display(search.getAuthor_info().getAvatar(),ivHead);
            ImgLoader.display(search.getVideo_info().getThumb(),ivImg);

            txName.setText(search.getAuthor_info().getNickname());
            // Appending "000" to the seconds value multiplies it by 1000 as text, so an addtime of
            // 1500000000 becomes "1500000000000" before milliseconds4String formats it.
            txTime.setText(TimeUtils.milliseconds4String(search.getAddtime()+"000"));
        }

    }
}
