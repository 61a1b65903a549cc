/*
 * Lists the users being followed, showing avatar, nickname, signature (with a placeholder when
 * empty) and a follow toggle. Row taps are handed to the OnItemClickListener given to
 * setOnItemClick. Tapping the toggle sends a follow change through BaseApi; the callback stores
 * the returned state in the bean, rebinds the row and posts a FollowEvent. The toggle is made
 * non-clickable while a request runs, and it is made clickable again in the callback or after the
 * login screen is launched.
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

/**
 * 关注
 */

public class FocusAdapter extends RecyclerView.Adapter<FocusAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Assigned, not copied, so follow changes written to beans also show in the caller's list.
     */
    private List<FollowList.FollowListBean> mList;


    public FocusAdapter(Context context, List<FollowList.FollowListBean> list){
        this.mList = list;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public FocusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FocusAdapter.ViewHolder(mInflater.inflate(R.layout.item_focus,parent,false));
    }

    @Override
    public void onBindViewHolder(FocusAdapter.ViewHolder holder, final int position) {
        holder.setData(mList.get(position),position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called with no null check, so setOnItemClick must be called
                // before any row is tapped.
                nnItemClickListener.onItemClick(view, position);
            }
        });
    }



    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView ivHead;
        TextView txName,txNameIntro,txNew,btFocus;

        public ViewHolder(View view) {
            super(view);
            txName = (TextView) view.findViewById(R.id.tx_name);
            txNameIntro = (TextView) view.findViewById(R.id.tx_name_intro);
            txNew = (TextView) view.findViewById(R.id.tx_new);
            btFocus = (TextView) view.findViewById(R.id.bt_focus);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
        }



        void setData(final FollowList.FollowListBean search, final int position) {
            ImgLoader.display(search.getAuthor_info().getAvatar(), ivHead);
            txName.setText(search.getAuthor_info().getNickname());

            // getSignature must return non-null for isEmpty to work. An empty signature shows the
            // placeholder text instead.
            txNameIntro.setText(search.getAuthor_info().getSignature().isEmpty() ? "暂时还没有简介哦!" : search.getAuthor_info().getSignature());

            // Rows start in the grey "cancel" style, because every entry is followed, and turn to
            // the red "follow" style once unfollowed.
            if (search.getIs_attent() == 1) {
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
                public void onClick(View view) {
                    // Disabled first so repeat taps do nothing until the callback or the login
                    // branch turns it back on.
                    btFocus.setClickable(false);
                    if (Constants.getInstance().isLogin()) {
                        // A followed row sends "off", an unfollowed one "on".
                        BaseApi.setAttention("" + search.getUid(), search.getIs_attent() == 1 ? "off" : "on", new CommonCallback<Integer>() {
                            @Override
                            public void callback(Integer attention) {
                                try {
                                    // The bean takes the new state, and notifyItemChanged rebinds
                                    // the row from it.
                                    search.setIs_attent(attention);
                                    notifyItemChanged(position);
                                    // Re-enabled only after the bean and the row have been
                                    // updated.
                                    btFocus.setClickable(true);
                                    // Posted last, with the bean's id and the returned state.
                                    EventBus.getDefault().post(new FollowEvent("" + search.getId(), attention, true));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // When not logged in, no request is sent: the login screen opens and the
                        // button is usable again at once.
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        btFocus.setClickable(true);
                    }
                }
            });
        }
    }

    /**
     * Writes attention into a non-null SearchBean. It does not notify the adapter.
     */
    private void updateItem(SearchBean item, int position, int attention) {
        if (item != null) {
            item.setIsattention(attention);
        }

    }


    //点击事件
    OnItemClickListener nnItemClickListener;

    /**
     * Receives row taps with the tapped view and the position captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener. It must be set before rows can be tapped.
     */
    public void setOnItemClick(OnItemClickListener itemClickListener) {
        this.nnItemClickListener = itemClickListener;
    }


}
