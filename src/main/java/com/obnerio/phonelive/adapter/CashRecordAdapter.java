/*
 * Shows withdrawal records, one row per CashRecordBean, with the amount, a method label, the time
 * and a coloured status badge. onBindViewHolder fills every view of item_cash_record directly from
 * the bean and maps string codes to fixed labels and resources. The stored context is used to
 * resolve colours.
 */
package com.obnerio.phonelive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.bean.CashRecordBean;
import com.obnerio.phonelive.utils.TimeUtils;

import java.util.List;

public class CashRecordAdapter extends RecyclerView.Adapter<CashRecordAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context context;
    private List<CashRecordBean> mList;

    public CashRecordAdapter(Context context, List<CashRecordBean> list) {
        mList = list;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(mInflater.inflate(R.layout.item_cash_record, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.biMoney.setText(mList.get(position).getMoney());
        // Type codes "1", "2" and "3" select the Alipay, WeChat and bank card withdrawal labels.
        // Any other code sets nothing, so a recycled row keeps the label it last showed. A null
        // type throws NullPointerException, as any switch on a null String does.
        switch (mList.get(position).getType()) {
            case "1":
                holder.tiType.setText("支付宝提现");
                break;
            case "2":
                holder.tiType.setText("微信提现");
                break;
            case "3":
                holder.tiType.setText("银行卡提现");
                break;
        }
        // Appending "000" multiplies addtime by 1000 as text before TimeUtils formats it, e.g. 5
        // becomes "5000".
        holder.time.setText(TimeUtils.milliseconds4String(mList.get(position).getAddtime() + "000"));
        // Status "0" (under review) uses the record_no_in colour and background. Statuses "1"
        // (success) and "2" (failure) share the record_has_in colour and background and differ
        // only in their text. Other codes leave the badge as it was last bound.
        switch (mList.get(position).getStatus()) {
            case "0":
                holder.tvOutOrIn.setText("审核中");
                holder.tvOutOrIn.setTextColor(context.getResources().getColor(R.color.record_no_in));
                holder.tvOutOrIn.setBackgroundResource(R.drawable.radius_circle_record_noin);
                break;
            case "1":
                holder.tvOutOrIn.setText("提现成功");
                holder.tvOutOrIn.setTextColor(context.getResources().getColor(R.color.record_has_in));
                holder.tvOutOrIn.setBackgroundResource(R.drawable.radius_circle_record_hasin);
                break;
            case "2":
                holder.tvOutOrIn.setText("提现失败");
                holder.tvOutOrIn.setTextColor(context.getResources().getColor(R.color.record_has_in));
                holder.tvOutOrIn.setBackgroundResource(R.drawable.radius_circle_record_hasin);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tiType, tvOutOrIn, time, biMoney;

        public ViewHolder(View itemView) {
            super(itemView);

            tiType = itemView.findViewById(R.id.ti_type);
            tvOutOrIn = itemView.findViewById(R.id.tv_out_or_in);
            time = itemView.findViewById(R.id.time);
            biMoney = itemView.findViewById(R.id.bi_money);

        }
    }


}
