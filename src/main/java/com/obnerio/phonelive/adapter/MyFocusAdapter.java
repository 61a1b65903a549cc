/*
 * Lists followed users with avatar, nickname, signature and a follow button, and reports row taps
 * to an OnItemClickListener set through setOnItemClick. The button's look comes from the entry's
 * is_attent flag on each bind; tapping it sends a follow or unfollow request when signed in, or
 * opens the login screen otherwise. A successful reply stores the returned flag in the entry,
 * rebinds the row and posts a FollowEvent carrying the uid and new flag on the default EventBus.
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
import com.obnerio.phonelive.activity.LoginActivity;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.bean.FollowList;
import com.obnerio.phonelive.bean.SearchBean;
import com.obnerio.phonelive.callback.CommonCallback;
import com.obnerio.phonelive.callback.FollowEvent;
import com.obnerio.phonelive.utils.ImgLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyFocusAdapter extends RecyclerView.Adapter<MyFocusAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<FollowList.FollowListBean> mList;
    private Context context;
    OnItemClickListener nnItemClickListener;

    public void setOnItemClick(OnItemClickListener itemClick){
        this.nnItemClickListener = itemClick;
    }

    public MyFocusAdapter(Context context, List<FollowList.FollowListBean> mList) {
        this.mList = mList;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_my_focus, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setData(mList.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnItemClick must run before the first tap.
                nnItemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Sets the attention flag on a non-null SearchBean; position is not read and no row is
     * rebound.
     */
    private void updateItem(SearchBean search, int position, int isAttent) {
        if (search!=null){
            search.setIsattention(isAttent);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Not static, since its handlers call the adapter's notifyItemChanged and read its context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txName;
        TextView txNameIntro;
        TextView txNew;
        TextView btFocus;
        ImageView ivHead;


        public ViewHolder(View view) {
            super(view);
            txName = (TextView) view.findViewById(R.id.tx_name);
            txNameIntro = (TextView) view.findViewById(R.id.tx_name_intro);
            txNew = (TextView) view.findViewById(R.id.tx_new);
            btFocus = (TextView) view.findViewById(R.id.bt_focus);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
        }

        void setData(final FollowList.FollowListBean search, final int position) {
            ImgLoader.display(search.getAuthor_info().getAvatar(),ivHead);
            txName.setText(search.getAuthor_info().getNickname());
            // An empty signature shows a fixed placeholder text instead; a null signature would
            // throw on isEmpty.
            txNameIntro.setText(search.getAuthor_info().getSignature().isEmpty()?"暂时还没有简介哦!":search.getAuthor_info().getSignature());
            // every entry starts followed, so the button offers unfollowing, and following again
            // once unfollowed
            if (search.getIs_attent() == 1) {
                // A flag of 1 shows the radius_line_5dp background with gray text and the cancel
                // label; any other value shows the red background with white text and the follow
                // label.
                btFocus.setBackgroundResource(R.drawable.radius_line_5dp);
                btFocus.setTextColor(context.getResources().getColor(R.color.gray_ada));
                btFocus.setText(context.getResources().getString(R.string.cancel_focus));
            } else {
                btFocus.setBackgroundResource(R.drawable.radius_red_5dp);
                btFocus.setTextColor(context.getResources().getColor(R.color.white));
                btFocus.setText(context.getResources().getString(R.string.add_focus_jia));
            }
            btFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabling the button blocks repeat taps while a request is pending; it is
                    // re-enabled when the callback runs or when the login screen is opened
                    // instead.
                    btFocus.setClickable(false);
                    if (Constants.getInstance().isLogin()){
                        // The direction comes from the current flag: 1 sends "off", anything else
                        // sends "on".
                        BaseApi.setAttention(search.getUid() + "", search.getIs_attent() == 1 ? "off" : "on", new CommonCallback<Integer>() {
                            @Override
                            public void callback(Integer bean) {
                                // The entry stays in mList and is rebound in its new state.
                                search.setIs_attent(bean);
                                // notifyItemChanged uses the position captured at bind time, so
                                // the entry must still sit at that index for the right row to
                                // redraw.
                                notifyItemChanged(position);
                                btFocus.setClickable(true);
                                EventBus.getDefault().post(new FollowEvent(search.getUid() + "",bean,true));
                            }
                        });
                    }else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        btFocus.setClickable(true);
                    }

                }
            });
        }


    }
}
