/*
 * Binds a list of VideoInfo items to item_video_youlike rows showing title, author nickname, a
 * view count and thumbnail, and sends row clicks with the bound position to the listener set
 * through setOnItemClick. The adapter holds the caller's list object, so its size and items are
 * read fresh on each count and bind.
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

public class VideoYoulikeAdapter extends RecyclerView.Adapter<VideoYoulikeAdapter.ViewHolder> {


    private List<VideoInfo> mList;
    private Context context;
    private LayoutInflater mInflater;
    public VideoYoulikeAdapter(Context context, List<VideoInfo> videoInfoList) {
        this.mList = videoInfoList;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);

    }

    @Override
    public VideoYoulikeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoYoulikeAdapter.ViewHolder(mInflater.inflate(R.layout.item_video_youlike,
                parent, false));
    }

    @Override
    public void onBindViewHolder(VideoYoulikeAdapter.ViewHolder holder, final int position) {
        holder.setData(mList.get(position));
        // A new click handler is attached on every bind, and the position it reports is the one
        // captured by this bind, not a later one.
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
        TextView zqName;
        TextView hotNum;
        ImageView ivImg;
        ImageView ivHead;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            zqName = itemView.findViewById(R.id.zq_name);
            hotNum = itemView.findViewById(R.id.hot_num);
            ivImg = itemView.findViewById(R.id.iv_img);
            ivHead = itemView.findViewById(R.id.iv_head);
        }
        public void setData(final VideoInfo bean){
            tvTitle.setText(bean.getTitle());
            // Falls back to an empty name when author info is missing, so a recycled row never
            // keeps a previous author's nickname.
            zqName.setText(bean.getAuthor_info()!= null ? bean.getAuthor_info().getNickname() : "");
            // The count is turned into text by concatenating a fixed label suffix, so setText
            // receives a string.
            hotNum.setText(bean.getViews()+"热度");
            ImgLoader.display(bean.getThumb(),ivImg,R.mipmap.icon_h);
        }

    }
}
