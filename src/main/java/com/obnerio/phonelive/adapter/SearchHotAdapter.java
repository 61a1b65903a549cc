/*
 * Ranks hot-search videos: each row shows its rank, counted from 1, and its title. The top three
 * ranks each get their own background with white text, and all other ranks share a gray style. A
 * tap passes the row's position to the listener set with setOnItemClick.
 */
package com.obnerio.phonelive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.bean.VideoInfo;

import java.util.List;

public class SearchHotAdapter extends RecyclerView.Adapter<SearchHotAdapter.ViewHolder>{

	OnItemClickListener nnItemClickListener;
	private Context context;
	private List<VideoInfo> mList;
	private LayoutInflater mInflater;


	public SearchHotAdapter(Context context, List<VideoInfo> mList) {
		this.mList = mList;
		this.context = context;
		mInflater = LayoutInflater.from(this.context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new ViewHolder(mInflater.inflate(R.layout.item_search_hot, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, final int position) {
		viewHolder.tvTitle.setText(mList.get(position).getTitle());
		// The rank is the position plus one, so the first row reads "1".
		viewHolder.txRank.setText((position+1)+"");

		// Every branch sets both the background and the text color, so a recycled holder that
		// showed a top-three row does not keep those colors when it shows a lower rank. For
		// example, position 5 shows "6" on radius_gray_2dp with gray_666 text.
		switch (position) {
			case 0://red
				viewHolder.txRank.setBackgroundResource(R.drawable.radius_red_2dp);
				viewHolder.txRank.setTextColor(context.getResources().getColor(R.color.white));
				break;
			case 1:
				viewHolder.txRank.setBackgroundResource(R.drawable.radius_lred_2dp);
				viewHolder.txRank.setTextColor(context.getResources().getColor(R.color.white));
				break;
			case 2:
				viewHolder.txRank.setBackgroundResource(R.drawable.radius_lired_2dp);
				viewHolder.txRank.setTextColor(context.getResources().getColor(R.color.white));
				break;
			default:
				viewHolder.txRank.setBackgroundResource(R.drawable.radius_gray_2dp);
				viewHolder.txRank.setTextColor(context.getResources().getColor(R.color.gray_666));
				break;
		}

		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nnItemClickListener.onItemClick(v,position);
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
	 * Holds the rank badge and title views, looked up once per created row.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder{
		TextView txRank;
		TextView tvTitle;
		public ViewHolder(View itemView) {
			super(itemView);
			txRank = (TextView) itemView.findViewById(R.id.tx_rank);
			tvTitle = (TextView) itemView.findViewById(R.id.tx_title);
		}
	}

}
