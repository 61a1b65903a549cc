/*
 * Lists activities by title, each shown with a leading "#", and reports taps to the
 * OnItemClickListener set through setOnItemClick, passing the tapped view and its position so the
 * caller looks the item up in its own list.
 */
package com.obnerio.phonelive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.bean.ActivityList;

import java.util.List;

public class MoreAcitivityAdapter extends RecyclerView.Adapter<MoreAcitivityAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<ActivityList.ActivityListBean> mList;
    private Context context;
    OnItemClickListener nnItemClickListener;

    public void setOnItemClick(OnItemClickListener itemClick){
        this.nnItemClickListener = itemClick;
    }

    public MoreAcitivityAdapter(Context context, List<ActivityList.ActivityListBean> mList) {
        this.mList = mList;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_more_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null title shows as "#null", since string concatenation turns null into that text.
        holder.tvTitle.setText("#"+mList.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnItemClick must run before the first tap;
                // the position is the one captured when the row was bound.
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


        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
