/*
 * Shows a list of VideoInfo items as history rows, binding only the thumbnail and title, and marks
 * the most recently clicked row by colouring its title. Two fields carry that selection across
 * binds: isFirstClick tells whether a click has happened since creation or since the last
 * setIsFirst call, and curPosition holds the clicked index. A click records both, rebinds every
 * row with notifyDataSetChanged, then passes the view and position to the registered listener.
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

public class VideoHistoryAdapter extends RecyclerView.Adapter<VideoHistoryAdapter.ViewHolder> {


    private List<VideoInfo> mList;
    private Context context;
    private LayoutInflater mInflater;
    private boolean isFirstClick = true;
    /**
     * Index of the last clicked row as it was bound at click time; it follows the index, not the
     * item, if the list later changes.
     */
    private int curPosition;
    public VideoHistoryAdapter(Context context, List<VideoInfo> videoInfoList) {
        this.mList = videoInfoList;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);

    }

    @Override
    public VideoHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHistoryAdapter.ViewHolder(mInflater.inflate(R.layout.item_video_history,
                parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHistoryAdapter.ViewHolder holder, final int position) {
        holder.setData(mList.get(position),position);
        // highlight the last clicked item once any item has been clicked
        if (! isFirstClick){
            // Every branch sets a colour because holders are recycled; a view that showed the
            // highlight would otherwise keep it after being rebound to another row.
            if (curPosition != position){
                holder.tvTitle.setTextColor(context.getResources().getColor(R.color.gray_222));
            }else{
                holder.tvTitle.setTextColor(context.getResources().getColor(R.color.video_pl_line));
            }
        }else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.gray_222));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFirstClick = false;
                curPosition = position;
                // Rebinding all rows is what moves the highlight: after a click on row 2, row 2
                // gets video_pl_line and the previously highlighted row goes back to gray_222.
                notifyDataSetChanged();
                nnItemClickListener.onItemClick(view,position);
            }
        });
    }
    /**
     * Clears the selection so every title is drawn in gray_222, and notifyDataSetChanged makes
     * that rebind happen at once.
     */
    public void setIsFirst(){
        isFirstClick=true;
        notifyDataSetChanged();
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
        public void setData(final VideoInfo bean, int position){
            ImgLoader.display(bean.getThumb(),ivImg,R.mipmap.icon_h);
            tvTitle.setText(bean.getTitle());
        }

    }

}
