/*
 * Draws video cards in three columns, with a ranked look for the first three positions: 0, 1 and 2
 * each get their own rank image, background colour and border drawable. Each card's size is
 * computed from the screen width on every bind. The thumbnail and title come from the VideoInfo at
 * that position. Taps go to the listener set through setOnItemClick.
 */
package com.obnerio.phonelive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.utils.DisplayUtil;
import com.obnerio.phonelive.utils.ImgLoader;

import java.util.List;

/**
 * 热门->点播广场
 * item3列 和排行榜前3列
 */
public class HotPlayAdapter extends RecyclerView.Adapter<HotPlayAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private List<VideoInfo> mList;

    public HotPlayAdapter(Context context, List<VideoInfo> list){
        this.mList = list;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public HotPlayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotPlayAdapter.ViewHolder(mInflater.inflate(R.layout.item_hot_play, parent, false));
    }

    @Override
    public void onBindViewHolder(HotPlayAdapter.ViewHolder holder, final int position) {
        // Only positions 0 to 2 are styled here, and there is no default branch.
        switch (position){
            case 0: holder.ivRank.setImageResource(R.mipmap.top_one);
                    holder.ly.setBackgroundResource(R.color.bg_top_one);
                    holder.line.setBackgroundResource(R.drawable.radius_top_one);
                    break;
            case 1: holder.ivRank.setImageResource(R.mipmap.top_two);
                    holder.ly.setBackgroundResource(R.color.bg_top_two);
                    holder.line.setBackgroundResource(R.drawable.radius_top_two);
                    break;
            case 2: holder.ivRank.setImageResource(R.mipmap.top_three);
                    holder.ly.setBackgroundResource(R.color.bg_top_three);
                    holder.line.setBackgroundResource(R.drawable.radius_top_three);
                    break;
        }

        // Three cards share the screen width less dip2px(30). For example, with a width of 1080
        // and dip2px giving 90, each card is (1080 - 90) / 3 = 330 wide and 330 * 16 / 10 = 528
        // tall, with integer division rounding down.
        int width_item = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 30.0F)) / 3;
        int height_item = width_item * 16 / 10;

        // The cast needs ly to be the item view placed directly in the RecyclerView; any other
        // parent would throw ClassCastException.
        RecyclerView.LayoutParams myParam = (RecyclerView.LayoutParams) holder.ly.getLayoutParams();
        //不是使用ViewGroup.LayoutParams
        myParam.width = width_item;
        myParam.height = height_item;
        holder.ly.setLayoutParams(myParam);


        ImgLoader.display(mList.get(position).getThumb(),holder.ivImg);
        holder.tvTitle.setText(mList.get(position).getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No null check, so the listener must be set before any tap.
                nnItemClickListener.onItemClick(view,position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        RoundedImageView ivImg;
        ImageView ivRank;
        TextView tvTitle;
        /**
         * ly is the card that gets sized and coloured, and line gets the rank border drawable.
         */
        LinearLayout ly;
        RelativeLayout line;

        public ViewHolder(View view) {
            super(view);
            ivImg = (RoundedImageView) view.findViewById(R.id.iv_img);
            ivRank = (ImageView) view.findViewById(R.id.iv_rank);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            ly = (LinearLayout) view.findViewById(R.id.ly);
            line = (RelativeLayout) view.findViewById(R.id.line);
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
