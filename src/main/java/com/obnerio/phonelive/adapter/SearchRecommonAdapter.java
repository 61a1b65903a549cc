/*
 * Shows recommended videos in rows of three thumbnails sized from the screen width, each with its
 * title below it. After a tap, the tapped row's title turns video_pl_line and every other title
 * turns gray_222; this state is tracked by isFirstClick and curPosition and redrawn through
 * notifyDataSetChanged. setIsFirst turns every title back to gray_222. The tapped position is then
 * passed to the listener set with setOnItemClick.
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

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.utils.DisplayUtil;
import com.obnerio.phonelive.utils.ImgLoader;

import java.util.List;

public class SearchRecommonAdapter extends RecyclerView.Adapter<SearchRecommonAdapter.ViewHolder>{

	OnItemClickListener nnItemClickListener;
	private Context context;
	private List<VideoInfo> mList;
	private LayoutInflater mInflater;
	private TextView selTextView;
	/**
	 * True until the first tap and again after setIsFirst; while it is true, no title is
	 * highlighted, whatever curPosition holds.
	 */
	private boolean isFirstClick = true;
	/**
	 * Position of the last tapped row; it is read only when isFirstClick is false.
	 */
	private int curPosition;

	public SearchRecommonAdapter(Context context, List<VideoInfo> mList) {
		this.mList = mList;
		this.context = context;
		mInflater = LayoutInflater.from(this.context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new ViewHolder(mInflater.inflate(R.layout.item_search_recommend, viewGroup, false));
	}
	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
		viewHolder.setData(mList.get(position),position);

		// Worked example: a screen 1080 px wide, with 40 dp equal to 120 px at density 3, gives
		// cells 320 px wide and 320 * 9 / 16 = 180 px tall, a 16:9 thumbnail.
		int itemWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 40)) / 3;
		int itemHeight = itemWidth *9/16;
		RelativeLayout.LayoutParams paramsImg = (RelativeLayout.LayoutParams) viewHolder.ivImg.getLayoutParams();
		paramsImg.width = itemWidth;
		paramsImg.height = itemHeight;
		viewHolder.ivImg.setLayoutParams(paramsImg);
		// The title takes the thumbnail's width, and its bottom and right margins set the gaps
		// between cells.
		LinearLayout.LayoutParams paramsTx = (LinearLayout.LayoutParams) viewHolder.tvTitle.getLayoutParams();
		paramsTx.width = itemWidth;
		paramsTx.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		paramsTx.bottomMargin = DisplayUtil.dip2px(15);
		paramsTx.rightMargin  = DisplayUtil.dip2px(10);
		viewHolder.tvTitle.setLayoutParams(paramsTx);

		// Every branch sets a color because a recycled holder may still carry another row's
		// highlight.
		if(!isFirstClick){
			if(curPosition != position){
				viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.gray_222));
			}else {
				viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.video_pl_line));
			}
		}else{
			viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.gray_222));
		}

		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// State is changed before notifyDataSetChanged, so the rebind already sees the new
				// highlight; the listener is called after the refresh has been requested.
				isFirstClick = false;
				curPosition = position;
				notifyDataSetChanged();
				nnItemClickListener.onItemClick(view,position);
			}
		});
	}

	/**
	 * Clears the highlight on every row without changing curPosition; the next tap sets it again.
	 */
	public void setIsFirst(){
		isFirstClick = true;
		notifyDataSetChanged();
	}

	public void setOnItemClick(OnItemClickListener onItemClickListener){
		this.nnItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener{
		void onItemClick(View view, int position);

	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder{

		ImageView ivImg;//视频图片
		ImageView ivHead;//头像
		TextView tvTitle;//标题
		TextView tvName;//视频名字
		TextView likeNum;//喜欢数量
		public ViewHolder(View view){
			super(view);
			tvTitle = (TextView) view.findViewById(R.id.tv_title);
			tvName = (TextView) view.findViewById(R.id.tv_name);
			likeNum = (TextView) view.findViewById(R.id.like_num);
			ivImg = (ImageView) view.findViewById(R.id.iv_img);
			ivHead = (ImageView) view.findViewById(R.id.iv_head);
		}

		/**
		 * Fills only the thumbnail and title; sizing and title color are applied by
		 * onBindViewHolder after this call.
		 */
		public void setData(VideoInfo data,int position){
			ImgLoader.display(data.getThumb(),ivImg);
			tvTitle.setText(data.getTitle());
		}
	}

}
