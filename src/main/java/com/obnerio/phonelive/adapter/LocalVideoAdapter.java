/*
 * Shows VideoInfo items as thumbnail tiles with titles and hands each tap to an
 * OnItemClickListener set through setOnItemClick. Each bind resizes the thumbnail view to half of
 * the screen width less 25dp at a 16:9 ratio, loads the thumb through ImgLoader with icon_h as the
 * extra image resource, and sets the title.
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

public class LocalVideoAdapter extends RecyclerView.Adapter<LocalVideoAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<VideoInfo> mList;
    private Context context;
    OnItemClickListener nnItemClickListener;

    public void setOnItemClick(OnItemClickListener itemClick){
        this.nnItemClickListener = itemClick;
    }

    public LocalVideoAdapter(Context context, List<VideoInfo> mList) {
        this.mList = mList;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_local_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // two columns with a 16:9 thumbnail
        int screenWidth = DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 25);
        // Integer division throughout: on a 1080-pixel screen where 25dp is 75 pixels, (1080 - 75)
        // / 2 = 502 wide and 502 * 9 / 16 = 282 high.
        int width = screenWidth / 2;
        int maxWidth = width;
        int maxHeight = maxWidth * 9 / 16;
        // The cast needs iv_img's parent in item_local_video to be a LinearLayout, or binding
        // throws ClassCastException.
        LinearLayout.LayoutParams vp = (LinearLayout.LayoutParams) holder.ivImg.getLayoutParams();
        vp.width = maxWidth;
        vp.height = maxHeight;
        holder.ivImg.setLayoutParams(vp);
        ImgLoader.display(mList.get(position).getThumb(), holder.ivImg,R.mipmap.icon_h);
        holder.tvTitle.setText(mList.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClick must be called before any row is tapped, because the listener is
                // called without a null check; it receives the position captured at bind time.
                nnItemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivImg;


        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
