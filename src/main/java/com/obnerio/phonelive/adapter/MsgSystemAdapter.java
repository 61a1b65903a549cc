/*
 * Lists system notifications with avatar, title, content, an unread dot and a relative time label.
 * Tapping a row first asks the server to mark the notice read, which on success sets its status to
 * 1 and rebinds it so the dot disappears, then opens a screen chosen by the notice's location type
 * and data. The dot, shown while status is 0, and the time label are both recomputed in
 * ViewHolder.setData on every bind.
 */
package com.obnerio.phonelive.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.ActivityDetailActivity;
import com.obnerio.phonelive.activity.LoginActivity;
import com.obnerio.phonelive.activity.VideoPersonDetailActivity;
import com.obnerio.phonelive.activity.VideoZqActivity;
import com.obnerio.phonelive.activity.WebActivity;
import com.obnerio.phonelive.activity.WebUploadImgActivity;
import com.obnerio.phonelive.activity.WithdrawMoneyActivity;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.bean.SystemList;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.ImgLoader;
import com.obnerio.phonelive.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知列表实现
 */

public class MsgSystemAdapter extends RecyclerView.Adapter<MsgSystemAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<SystemList.NotifyListBean> mList;
    private Context context;

    public MsgSystemAdapter(Context context, List<SystemList.NotifyListBean> mList) {
        this.mList = mList;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_system_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setData(mList.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setRead runs before the location is checked, so a tap marks the notice read even
                // when no screen opens.
                if (ClickUtil.canClick()){
                    setRead(position);
                    SystemList.NotifyListBean.LocationBean location = mList.get(position).getLocation();
                    // Navigation happens only when the location has a non-empty type and its data
                    // is not "0"; a type outside the five cases below does nothing.
                    if (mList.get(position)!=null&&location.getType()!=null&&!location.getData().equals("0")&&!location.getType().isEmpty()){
                        switch (location.getType()){
                            case "video":
                                // A video with a nonzero activity id opens the detail pager with
                                // the data as its only id, starting at index 0; any other video
                                // opens VideoZqActivity.
                                if (!location.getActivity_id().isEmpty()&&!location.getActivity_id().equals("0")){
                                    ArrayList<String> urls = new ArrayList<>();
                                    urls.add(location.getData());
                                    VideoPersonDetailActivity.startActivity(context,urls,0);
                                }else {
                                    VideoZqActivity.startActivity(context,location.getData());
                                }
                                break;
                            case "activity":
                                Intent intent1 = new Intent(context, ActivityDetailActivity.class);
                                intent1.putExtra("activityId",location.getData());
                                context.startActivity(intent1);
                                break;
                            case "url":
                                Intent intent2 = new Intent(context, WebActivity.class);
                                intent2.putExtra("url",location.getData());
                                context.startActivity(intent2);
                                break;
                            case "auth":
                                Intent intent3 = new Intent(context, WebUploadImgActivity.class);
                                // The data is extended with "&uid=", "&token=" and "&r="
                                // parameters, so it must already contain a query string; r carries
                                // the current time string from TimeUtils.
                                intent3.putExtra("url",location.getData()+"&uid="+ Constants.getInstance().getUid()+"&token="+Constants.getInstance().getToken()+"&r="+ TimeUtils.getCurTimeString());
                                intent3.putExtra("title","我的认证");
                                context.startActivity(intent3);
                                break;
                            case "cash":
                                // Withdrawal needs a signed-in user; otherwise the login screen
                                // opens instead.
                                if (Constants.getInstance().isLogin()){
                                    Intent intent4 = new Intent(context, WithdrawMoneyActivity.class);
                                    context.startActivity(intent4);
                                }else {
                                    Intent intent5 = new Intent(context, LoginActivity.class);
                                    context.startActivity(intent5);
                                }
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the notice id to changeNotifyStatus; only a reply code of 1 changes local state, and
     * any other code leaves the dot visible.
     */
    private void setRead(final int position) {
        final SystemList.NotifyListBean notice = mList.get(position);
        BaseApi.changeNotifyStatus(notice.getId()+"", new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                if (code == 1){
                    // The reply arrives later, so the notice is marked where it now stands.
                    try {
                        notice.setStatus(1);
                        // Status 1 is what setData reads to hide the red dot on this rebind.
                        notifyItemChanged(mList.indexOf(notice));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txName;
        TextView txIntro;
        TextView btTime;
        View redCircle;
        ImageView ivHead;


        public ViewHolder(View view) {
            super(view);
            txName = (TextView) view.findViewById(R.id.tx_name);
            txIntro = (TextView) view.findViewById(R.id.tx_intro);
            btTime = (TextView) view.findViewById(R.id.bt_time);
            redCircle = view.findViewById(R.id.red_circle);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
        }

        void setData(SystemList.NotifyListBean search, int position) {
            // author_info is read without a check, so each notice must carry it.
            ImgLoader.display(search.getAuthor_info().getAvatar(),ivHead);
            txName.setText(search.getTitle());
            txIntro.setText(search.getContent());
            redCircle.setVisibility(search.getStatus()==0?View.VISIBLE:View.GONE);
            if (search.getPush_time()!=null&&!search.getPush_time().isEmpty()){
                // The current time is divided by 1000 to match push_time, a seconds value; a
                // non-numeric push_time makes Long.valueOf throw NumberFormatException.
                long publishTime = Long.valueOf(search.getPush_time());//发布的时间，时间戳
                long currentTime = TimeUtils.getCurTimeMills()/1000;//当前的系统时间，时间戳
                // The labels count whole units. For example, d = 600 (ten minutes) shows
                // "10分钟前", d = 18000 shows "5小时前", and a future time (negative d) shows "刚刚".
                long d = currentTime - publishTime;
                btTime.setVisibility(View.VISIBLE);
                if (d<60){
                    btTime.setText("刚刚");
                }else if (d>=60&&d<3600){
                    btTime.setText(d / 60 + "分钟前");
                }else if (d>=3600&&d<7200){
                    // Any d from 3600 to 7199 gets this fixed one-hour label rather than a
                    // computed count.
                    btTime.setText("1小时前");
                }else if (d>=7200&&d<86400){
                    btTime.setText(d / 3600 + "小时前");
                }else if (d>=86400&&d<2592000){
                    // Days are whole 86400-second units, so d = 172800 gives two days.
                    btTime.setText(d / 86400 + "天前");
                }else if (d>=2592000&&d<31536000){
                    // Months are counted as 30 days (2592000 seconds) and years as 365 days
                    // (31536000 seconds); d = 5184000 gives two months.
                    btTime.setText(d / 2592000 + "个月前");
                }else {
                    btTime.setText(d / 31536000 + "年前");
                }
            }else {
                // With no push time the label is hidden, which also clears a label left visible by
                // a reused row.
                btTime.setVisibility(View.GONE);
            }
        }


    }
}
