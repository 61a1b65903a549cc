/*
 * Shows area names in a grid for picking a place, sizing each cell in code so that three fit
 * across the screen. A tap on a cell passes its position to the listener set with setOnItemClick,
 * which has to be set before the first tap.
 */
package com.obnerio.phonelive.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.bean.AreaInfo;
import com.obnerio.phonelive.utils.DisplayUtil;

import java.util.List;

//选择城市
public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ViewHolder>{

	OnItemClickListener nnItemClickListener;
	private Context context;
	private List<AreaInfo> mList;
	private LayoutInflater mInflater;


	public ProvinceAdapter(Context mContext,
						   List<AreaInfo> mList) {
		this.mList = mList;
		this.context = mContext;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new ViewHolder(mInflater.inflate(R.layout.item_province, viewGroup, false));
	}
	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
		// 根据屏幕宽度算出条目的宽高，一行3个条目
		int itemWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 50)) / 3;
		// The height is a fixed 32 dp, whatever the width.
		int itemHeight = DisplayUtil.dip2px(context, 32);
		// The cast holds only when provinceName is the row's root view inside a RecyclerView laid
		// out by a GridLayoutManager.
		GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) viewHolder.provinceName.getLayoutParams();
		params.width = itemWidth;
		params.height = itemHeight;
		viewHolder.provinceName.setLayoutParams(params);
		viewHolder.provinceName.setText(mList.get(position).getName());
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

	static class ViewHolder extends RecyclerView.ViewHolder{

		TextView provinceName;
		public ViewHolder(View view){
			super(view);
			provinceName = (TextView) view.findViewById(R.id.province_name);
		}

	}

}
