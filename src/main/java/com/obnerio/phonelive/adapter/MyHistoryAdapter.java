/*
 * Shows watched videos in a RecyclerView, each row inflated from item_my_history and filled with
 * the thumbnail and title of one HistoryVideoBean. The list given to the constructor is kept by
 * reference, so the row count and contents follow whatever that list holds when the view asks. A
 * tap on a row passes its position to the listener set through setOnItemClick, which has to be set
 * before the first tap.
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
import com.obnerio.phonelive.bean.HistoryVideoBean;
import com.obnerio.phonelive.utils.ImgLoader;

import java.util.List;

//个人中心  观看历史
public class MyHistoryAdapter extends RecyclerView.Adapter<MyHistoryAdapter.ViewHolder>{

	OnItemClickListener nnItemClickListener;
	private Context context;
	private List<HistoryVideoBean> mList;
	private LayoutInflater mInflater;


	public MyHistoryAdapter(Context mContext,
							List<HistoryVideoBean> mList) {
		this.mList = mList;
		this.context = mContext;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new ViewHolder(mInflater.inflate(R.layout.item_my_history, viewGroup, false));
	}
	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
		// The position captured at bind time is the index the click handler below reports.
		viewHolder.setData(mList.get(position),position);
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				nnItemClickListener.onItemClick(view,position);
			}
		});
	}

	/**
	 * Only one listener is kept; a later call replaces the earlier one.
	 */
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

	/**
	 * Looks up the row's views once when the row is created, so each bind only sets content.
	 */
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
		 * Loads the thumbnail through ImgLoader and sets the title text on the recycled views.
		 */
		public void setData(HistoryVideoBean data, int position){
			ImgLoader.display(data.getThumb(),ivImg);
			tvTitle.setText(data.getTitle());
		}
	}





}
