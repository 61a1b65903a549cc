/*
 * Lists likes that other users gave to videos. Each row shows the liker's avatar and nickname, the
 * video thumbnail, a fixed liked-your-video string and the time of the like. A tap, gated by
 * ClickUtil.canClick, opens one of two video screens, chosen by whether the liked video carries a
 * nonzero activity id.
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

public class PraiseAdapter extends RecyclerView.Adapter<PraiseAdapter.ViewHolder> {

    private Context context;
    private List<LikeList.LikeListBean> mList;
    private LayoutInflater mInflater;

    public PraiseAdapter(Context mContext, List<LikeList.LikeListBean> mList) {
        this.mList = mList;
        this.context = mContext;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(mInflater.inflate(R.layout.item_like, viewGroup, false));
    }
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.setData(mList.get(position),position);
        // The text comes from one string resource, the same on every row, and is set during bind.
        viewHolder.txZan.setText(context.getResources().getString(R.string.like_you_video));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View view) {
                // Taps that ClickUtil.canClick rejects do nothing.
                if (ClickUtil.canClick()) {
                    // A video with video info and a nonzero activity id opens
                    // VideoPersonDetailActivity with a one-item id list starting at index 0. Any
                    // other case, including missing video info, opens VideoZqActivity with the id
                    // alone. Both receive the id as a string; for example, id 57 becomes "57".
                    if(mList.get(position).getVideo_info()!=null && mList.get(position).getVideo_info().getActivity_id()!=0) {
                        ArrayList<String> videoList = new ArrayList<>();
                        videoList.add("" + mList.get(position).getVideoid());
                        VideoPersonDetailActivity.startActivity(context,videoList, 0);
                    }else {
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

    static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView ivImg;//视频图片
        ImageView ivHead;//头像
        TextView txName;
        TextView txZan;
        TextView txTime;
        public ViewHolder(View view){
            super(view);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            txName = (TextView) view.findViewById(R.id.tx_name);
            txZan = (TextView) view.findViewById(R.id.tx_zan);
            txTime = (TextView) view.findViewById(R.id.tx_time);
        }

        void setData(LikeList.LikeListBean data,int position){
            ImgLoader.display(data.getAuthor_info().getAvatar(),ivHead);
            // Rows without video info show icon_s; rows with it hand icon_s to ImgLoader along
            // with the thumbnail URL.
            if(data.getVideo_info()!=null){
                ImgLoader.display(data.getVideo_info().getThumb(),ivImg,R.mipmap.icon_s);
            }else{
                ivImg.setImageResource(R.mipmap.icon_s);
            }
            txName.setText(data.getAuthor_info().getNickname());
            // Appending "000" to the text turns a seconds value into milliseconds for TimeUtils;
            // for example, 1500 becomes "1500000".
            txTime.setText(TimeUtils.milliseconds4String(data.getAddtime()+""+"000"));
        }
    }





}
