/*
 * Lays out one item_local row per LocalBean, but only the size of mList is used and no field of a
 * bean is read. Binding sets only the progress bar, and the title, date and amount views found in
 * ViewHolder are left as the layout defines them.
 */
package com.obnerio.phonelive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.bean.LocalBean;

import java.util.List;

public class LocalActivityAdapter extends RecyclerView.Adapter<LocalActivityAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<LocalBean> mList;
    private Context context;

    public LocalActivityAdapter(Context context, List<LocalBean> mList) {
        this.mList = mList;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_local, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The first row shows progress 80 and every other row 10, whatever the list holds; on the
        // bar's default maximum of 100 these read as 80% and 10%.
        if (position == 0){
            holder.progress.setProgress(80);
        }else {
            holder.progress.setProgress(10);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvStart;
        TextView tvEnd;
        ProgressBar progress;
        TextView tvAllMoney;
        TextView tvSurplus;

        /**
         * Looks up the row's views once here so that binding does not repeat findViewById.
         */
        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvStart = (TextView) view.findViewById(R.id.tv_start);
            tvEnd = (TextView) view.findViewById(R.id.tv_end);
            progress = (ProgressBar) view.findViewById(R.id.progress);
            tvAllMoney = (TextView) view.findViewById(R.id.tv_all_money);
            tvSurplus = (TextView) view.findViewById(R.id.tv_surplus);
        }
    }
}
