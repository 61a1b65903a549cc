/*
 * Shows full-width video cards, each with a thumbnail sized to a 16:9 box from the screen width
 * less a margin, the author's avatar and nickname, the title, like and comment counts, and a like
 * icon. The card size is recomputed on every bind. Taps go to the listener given to
 * setOnItemClick.
 */
package com.obnerio.phonelive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.utils.DisplayUtil;
import com.obnerio.phonelive.utils.ImgLoader;

import java.util.List;

/**
 * 发现->点播广场
 * item item_video_two
 */
public class HotPlayTwoAdapter extends RecyclerView.Adapter<HotPlayTwoAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private List<VideoInfo> mList;

    public HotPlayTwoAdapter(Context context, List<VideoInfo> list){
        this.mList = list;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_video_two, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // For example, with a screen width of 1080 and dip2px(20) giving 60, the width is 1020 and
        // the height is 1020 * 9 / 16 = 573 after integer division.
        int width_item = DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 20.0F);
        int height_item = width_item * 9 / 16;

        // The cast only works when iv_img sits directly inside a LinearLayout in item_video_two;
        // otherwise it throws ClassCastException.
        LinearLayout.LayoutParams myParam = (LinearLayout.LayoutParams) holder.ivImg.getLayoutParams();
        //不是使用ViewGroup.LayoutParams
        myParam.width = width_item;
        myParam.height = height_item;
        holder.ivImg.setLayoutParams(myParam);


        // A null entry skips all content binding, but the tap listener below is still set.
        if (mList.get(position)!=null){
            ImgLoader.display(mList.get(position).getThumb(),holder.ivImg,R.mipmap.icon_h);

            // Without author info, the avatar and the name are cleared.
            if (mList.get(position).getAuthor_info()!=null){
                if (mList.get(position).getAuthor_info() != null) {
                    ImgLoader.display(mList.get(position).getAuthor_info().getAvatar(), holder.ivHead);
                    holder.tvName.setText(mList.get(position).getAuthor_info().getNickname());
                }
            } else {
                ImgLoader.display(null, holder.ivHead);
                holder.tvName.setText("");
            }

            holder.tvTitle.setText(mList.get(position).getTitle());

            // The like and comment counts become text by concatenation with an empty string.
            holder.likeNum.setText(mList.get(position).getLikes()+"");

            holder.plNum.setText(mList.get(position).getComments()+"");

            // An is_like of 1 shows zan_pl_on, and any other value shows icon_home_dz.
            holder.ivDz.setImageResource(mList.get(position).getIs_like()==1? R.mipmap.zan_pl_on :R.mipmap.icon_home_dz);
        }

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

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle,tvName,likeNum,plNum;
        ImageView ivImg,ivHead,ivDz,ivJia;

        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            likeNum = (TextView) view.findViewById(R.id.like_num);
            plNum = (TextView) view.findViewById(R.id.pl_num);
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            ivDz = (ImageView) view.findViewById(R.id.iv_dz);
            ivJia = (ImageView) view.findViewById(R.id.iv_jia);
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
