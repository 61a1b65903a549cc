/*
 * Shows a ranked list of videos, each row with a thumbnail, title, author nickname and view count,
 * plus a rank badge. The first three rows show a crown and their rank in tv_num_one. Every later
 * row hides both and shows position + 1 in tv_num_two instead. Row taps are forwarded to the
 * listener registered with setOnItemClick.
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
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.utils.ImgLoader;

import java.util.List;

/**
 * 热门->点播广场
 * item item_video_rank  排行榜前3列
 */
public class HotPlayRankAdapter extends RecyclerView.Adapter<HotPlayRankAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private List<VideoInfo> mList;

    public HotPlayRankAdapter(Context context, List<VideoInfo> list){
        this.mList = list;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_video_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Content is bound first, then the badge, both from the same position.
        holder.setData(mList.get(position),position);
        // Ranks are 1-based: position 0 shows "1", and in the default branch position 5 shows "6".
        // Every branch sets the visibility of all three badge views, so a recycled row never keeps
        // another rank's badge.
        switch (position){
            case 0: holder.ivCrown.setVisibility(View.VISIBLE);
                holder.tvNumOne.setVisibility(View.VISIBLE);
                    holder.tvNumOne.setText("1");
                    holder.tvNumTwo.setVisibility(View.GONE);
                    break;
            case 1: holder.ivCrown.setVisibility(View.VISIBLE);
                holder.tvNumOne.setVisibility(View.VISIBLE);
                    holder.tvNumOne.setText("2");
                    holder.tvNumTwo.setVisibility(View.GONE);
                    break;
            case 2: holder.ivCrown.setVisibility(View.VISIBLE);
                holder.tvNumOne.setVisibility(View.VISIBLE);
                    holder.tvNumOne.setText("3");
                    holder.tvNumTwo.setVisibility(View.GONE);
                    break;
            default:holder.ivCrown.setVisibility(View.GONE);
                    holder.tvNumOne.setVisibility(View.GONE);
                    holder.tvNumTwo.setVisibility(View.VISIBLE);
                    holder.tvNumTwo.setText(""+(position+1));
                    break;
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called with no null check, so setOnItemClick must come first.
                nnItemClickListener.onItemClick(view,position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Static, so it holds no adapter reference, and setData touches only its own views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView ivCrown;
        ImageView ivImg;
        TextView tvNumOne,tvNumTwo;
        TextView tvTitle,tvName,tvNum;

        public ViewHolder(View view) {
            super(view);
            ivCrown = (ImageView) view.findViewById(R.id.iv_crown);
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvNumOne = (TextView) view.findViewById(R.id.tv_num_one);
            tvNumTwo = (TextView) view.findViewById(R.id.tv_num_two);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
        }

        void setData(VideoInfo bean, int position){
            // R.mipmap.icon_h is passed to ImgLoader along with the thumb. getAuthor_info must be
            // non-null for the nickname, and the view count becomes text by string concatenation.
            ImgLoader.display(bean.getThumb(), ivImg,R.mipmap.icon_h);
            tvTitle.setText(bean.getTitle());
            tvName.setText(bean.getAuthor_info().getNickname());
            tvNum.setText(bean.getViews()+"");
        }
    }


    //点击事件
    OnItemClickListener nnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClick(OnItemClickListener itemClickListener) {
        this.nnItemClickListener = itemClickListener;
    }



}
