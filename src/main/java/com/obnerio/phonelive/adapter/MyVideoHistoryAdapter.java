/*
 * Shows the watch history with an edit mode in which each row has a check icon that toggles its
 * selection. Each row's state lives in its HistoryVideoSelBean: isShow decides whether the check
 * icon is visible and isCheck decides which image it shows, and ViewHolder.setData redraws both
 * from the bean on every bind. The isEdit flag, set by btnShow and cleared by btnHide, decides
 * whether a tap on a row toggles selection or goes to the item listener. btnAll and btnCanl select
 * or clear every row, and the selections are written into the same list object that was passed to
 * the constructor.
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
import com.obnerio.phonelive.bean.HistoryVideoSelBean;
import com.obnerio.phonelive.utils.ImgLoader;

import java.util.List;

//个人中心  观看历史
public class MyVideoHistoryAdapter extends RecyclerView.Adapter<MyVideoHistoryAdapter.ViewHolder>{

	OnItemClickListener nnItemClickListener;
	private Context context;
	private List<HistoryVideoSelBean> mList;
	private LayoutInflater mInflater;
	/**
	 * True between btnShow and btnHide; while it is true, a tap on a row toggles selection instead
	 * of calling the listener.
	 */
	private boolean isEdit;//是否处于编辑(选择)状态

	public MyVideoHistoryAdapter(Context mContext,
								 List<HistoryVideoSelBean> mList) {
		this.mList = mList;
		this.context = mContext;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new ViewHolder(mInflater.inflate(R.layout.item_my_video_history, viewGroup, false));
	}
	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
		viewHolder.setData(mList.get(position),position);
		//点击选择按钮 切换选中状态
		viewHolder.check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setCheck(viewHolder.check,position);
			}
		});
		//条目点击：编辑状态下切换选中，否则回调点击
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(isEdit){
					setCheck(viewHolder.check,position);
				}else{
					nnItemClickListener.onItemClick(view,position);
				}
			}
		});
	}

	//设置选中状态
	private void setCheck(ImageView check,int position){
		// Flips the bean's flag and swaps the icon on the clicked view directly, without notifying
		// the adapter, so only this row changes. The image set here is the one setData shows for
		// the new state; for example, a checked row gets sel_off and isCheck false.
		if(mList.get(position).isCheck()){
			check.setImageResource(R.mipmap.sel_off);
			mList.get(position).setCheck(false);
		}else{
			check.setImageResource(R.mipmap.icon_history_search_edit_on);
			mList.get(position).setCheck(true);
		}
	}

	//全选   选中list所有数据
	public void btnAll(){
		setData(true);
	}
	/**
	 * Clears the check on every row but leaves the icons' visibility as it is.
	 */
	public void btnCanl(){
		setData(false);
	}
	//进入编辑状态，显示选择按钮
	public void btnShow(){
		isEdit = true;
		setShow(true);
	}
	//退出编辑状态，隐藏选择按钮
	public void btnHide(){
		isEdit = false;
		setShow(false);
	}

	//设置全选和取消全选
	public void setData(boolean isAll){
		// Selecting all also makes any hidden icon visible, so a checked row never has a hidden
		// icon; clearing only resets the checks. isEdit is not changed here, so after btnAll
		// without btnShow a tap on a row still goes to the listener.
		for (int i = 0; i < mList.size(); i++) {
			if(isAll){
				if(!mList.get(i).isShow()){
					mList.get(i).setShow(true);
				}
				mList.get(i).setCheck(true);
			}else{
				mList.get(i).setCheck(false);
			}

		}
		// A full refresh is needed because every row's bean may have changed.
		notifyDataSetChanged();
	}

	//设置list中 每个条目的选择按钮是否显示
	public void setShow(boolean isShow){
		// Only visibility is touched here; checks set earlier stay, so hiding and then showing the
		// icons brings back the same selection.
		for (int i = 0; i < mList.size(); i++) {
			if(isShow){
				mList.get(i).setShow(true);
			}else{
				mList.get(i).setShow(false);
			}
		}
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
		TextView tvTitle;//标题
		TextView tvName;//视频名字
		TextView lookTime;//观看时长
		ImageView check;//点击
		public ViewHolder(View view){
			super(view);
			tvTitle = (TextView) view.findViewById(R.id.tv_title);
			tvName = (TextView) view.findViewById(R.id.tv_name);
			lookTime = (TextView) view.findViewById(R.id.look_time);
			ivImg = (ImageView) view.findViewById(R.id.iv_img);
			check = (ImageView) view.findViewById(R.id.check);
		}

		public void setData(HistoryVideoSelBean data, int position){
			ImgLoader.display(data.getHistoryVideoBean().getThumb(),ivImg);
			tvTitle.setText(data.getHistoryVideoBean().getTitle());
			boolean isCheck = data.isCheck();
			// Visibility and image are both set on every bind, in both branches, because a
			// recycled holder still carries the state of the row it showed before.
			if(data.isShow()){
				check.setVisibility(View.VISIBLE);
			}else{
				check.setVisibility(View.GONE);
			}

			if(isCheck){
				check.setImageResource(R.mipmap.icon_history_search_edit_on);
			}else{
				check.setImageResource(R.mipmap.sel_off);
			}

		}

	}





}
