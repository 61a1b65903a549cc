/*
 * Feeds a list of VideoInfo items into a RecyclerView as item_video rows and resizes each row's
 * thumbnail from the screen width on every bind. The adapter keeps the caller's list object
 * itself, so counts and binds see whatever that list holds when the RecyclerView next asks. A
 * click on a row goes to the listener registered through setOnItemClick, along with the position
 * the row was bound at.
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

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {


    private List<VideoInfo> mList;
    private Context context;
    private LayoutInflater mInflater;
    public VideoAdapter(Context context, List<VideoInfo> videoInfoList) {
        this.mList = videoInfoList;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);

    }

    @Override
    public VideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoAdapter.ViewHolder(mInflater.inflate(R.layout.item_video,
                parent, false));
    }

    @Override
    public void onBindViewHolder(VideoAdapter.ViewHolder holder, final int position) {
        // two columns separated by 15dp, thumbnails in 3:4 ratio
        int width = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 15))/2;
        // Integer division throughout: with a 1080 px screen and a gap that converts to 45 px,
        // width is (1080 - 45) / 2 = 517 and height is 517 * 4 / 3 = 689.
        int height = (width * 4)/3;
        // The cast requires the thumbnail's parent in item_video to be a LinearLayout; any other
        // parent type throws ClassCastException here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.ivImg.getLayoutParams();
        lp.width = width;
        lp.height = height;
        holder.ivImg.setLayoutParams(lp);

        holder.setData(mList.get(position),position);

        // The handler is attached again on every bind because holders are recycled, and the
        // position it reports is the one from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nnItemClickListener.onItemClick(view,position);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stays null until setOnItemClick is called; click handlers read the field when a click
     * happens, so a later call also applies to rows already on screen.
     */
    OnItemClickListener nnItemClickListener;

    public void setOnItemClick(OnItemClickListener ent) {
        this.nnItemClickListener = ent;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvTitle;
        TextView tvName;
        TextView likeNum;
        ImageView ivImg;
        ImageView ivHead;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvName = itemView.findViewById(R.id.tv_name);
            likeNum = itemView.findViewById(R.id.like_num);
            ivImg = itemView.findViewById(R.id.iv_img);
            ivHead = itemView.findViewById(R.id.iv_head);
        }
        void setData(final VideoInfo bean,int position){
            ImgLoader.display(bean.getThumb(),ivImg,R.mipmap.icon_h);
            // With no author info, the avatar and name are cleared.
            if (bean.getAuthor_info() != null){
                if (bean.getAuthor_info() != null){
                    ImgLoader.display(bean.getAuthor_info().getAvatar(),ivHead);
                    tvName.setText(bean.getAuthor_info().getNickname());
                }
            } else {
                ImgLoader.display(null, ivHead);
                tvName.setText("");
            }
            tvTitle.setText(bean.getTitle());
            // Concatenating with an empty string yields a String whatever type the count has, so
            // the text overload of setText is used rather than the int one that takes a resource
            // id.
            likeNum.setText( bean.getLikes()+"");
        }

    }
}
