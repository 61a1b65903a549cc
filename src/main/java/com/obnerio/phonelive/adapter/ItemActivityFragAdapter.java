/*
 * Lists activities by title and point amount. When there are more than three entries, the list
 * loops: the count reported is twenty times the list size, and every position is mapped back into
 * the list with modulo. A row tap, when ClickUtil.canClick allows it, opens ActivityDetailActivity
 * with the activity's id as a string extra.
 */
package com.obnerio.phonelive.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.ActivityDetailActivity;
import com.obnerio.phonelive.bean.ActivityList;
import com.obnerio.phonelive.utils.ClickUtil;

import java.util.List;

/**
 * 活动列表适配器
 */

public class ItemActivityFragAdapter extends RecyclerView.Adapter<ItemActivityFragAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private List<ActivityList.ActivityListBean> mList;

    public ItemActivityFragAdapter(Context context, List<ActivityList.ActivityListBean> list){
        this.mList = list;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public ItemActivityFragAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemActivityFragAdapter.ViewHolder(mInflater.inflate(R.layout.item_fag_actvity, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemActivityFragAdapter.ViewHolder holder, final int position) {
        // Maps the adapter position into the list. For example, with 4 items (80 rows), position 9
        // binds item 9 % 4 = 1.
        holder.setData(mList.get(position % mList.size()),position % mList.size());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.canClick()) {
                    Intent intent = new Intent(context, ActivityDetailActivity.class);
                    // Uses the same modulo, so the id opened matches the row shown.
                    intent.putExtra("activityId", "" + mList.get(position % mList.size()).getId());
                    context.startActivity(intent);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // more than 3 items are repeated to make the list loop
        if (mList != null) {
            // Three or fewer items are each shown once. An empty list gives 0 rows, so the modulo
            // in onBindViewHolder never divides by zero.
            if (mList.size() <= 3) {
                return mList.size();
            } else {
                // For example, 5 items give 100 rows, with each item appearing 20 times.
                return mList.size() * 20;
            }
        }

        // A null list reports no rows.
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvTitle,tvMoney;

        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
        }

        void setData(ActivityList.ActivityListBean bean, final int position) {
            tvTitle.setText(bean.getTitle());
            // The text is the fixed prefix followed by point_money passed through Integer.valueOf.
            tvMoney.setText("注入推介币"+Integer.valueOf(bean.getPoint_money()));
        }
    }


}
