/*
 * Shows a list of fans, each row with the fan's avatar, nickname and signature and a follow
 * button. Tapping a row opens UnitActivity for that fan. Tapping the button, when logged in, sends
 * a follow or unfollow request through BaseApi. When the request calls back, the returned state is
 * written into the row's bean, the row is redrawn and a FollowEvent is posted on the default
 * EventBus. The adapter keeps the caller's list by reference, so follow flags changed here also
 * show in that list.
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
import com.obnerio.phonelive.activity.UnitActivity;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.bean.FansList;
import com.obnerio.phonelive.callback.CommonCallback;
import com.obnerio.phonelive.callback.FollowEvent;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.ImgLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *粉丝
 */

public class FansAdapter extends RecyclerView.Adapter<FansAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Assigned, not copied, so the adapter and the caller share one list.
     */
    private List<FansList.FansListBean> mList;


    public FansAdapter(Context context, List<FansList.FansListBean> list){
        this.mList = list;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public FansAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FansAdapter.ViewHolder(mInflater.inflate(R.layout.item_fans,parent,false));
    }

    @Override
    public void onBindViewHolder(FansAdapter.ViewHolder holder, final int position) {
        // The holder binds the bean at this position, and the tap handler below looks the bean up
        // again from mList at tap time using the same captured position.
        holder.setData(mList.get(position),position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickUtil.canClick has to allow the tap before anything starts. The uid extra
                // goes as a string, and isZq is true only when the author's user_type is 1.
                if (ClickUtil.canClick()) {
                    Intent intent = new Intent(context, UnitActivity.class);
                    intent.putExtra("uid", "" + mList.get(position).getUid());
                    intent.putExtra("isZq", mList.get(position).getAuthor_info().getUser_type() == 1);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Stores the new follow state and asks for a payload rebind of this row. onBindViewHolder with
     * payloads is not overridden, so RecyclerView falls back to the full bind, which repaints the
     * button from the bean. A null bean changes nothing.
     */
    private void updateItem(FansList.FansListBean bean, int position, int attention) {
        if (bean != null) {
            bean.setIs_attent(attention);
            notifyItemChanged(position, "payload");
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView ivHead;
        TextView txName,txNew,btFocus,txNameIntro;

        public ViewHolder(View view) {
            super(view);
            txName = (TextView) view.findViewById(R.id.tx_name);
            txNameIntro = (TextView) view.findViewById(R.id.tx_name_intro);
            btFocus = (TextView) view.findViewById(R.id.bt_focus);
            txNew = (TextView) view.findViewById(R.id.tx_new);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
        }

        void setData(final FansList.FansListBean search, final int position) {
            ImgLoader.display(search.getAuthor_info().getAvatar(), ivHead);
            txName.setText(search.getAuthor_info().getNickname());

            // tx_new is hidden on every bind in this list.
            txNew.setVisibility(View.GONE);

            txNameIntro.setText(search.getAuthor_info().getSignature());


            // Any is_attent value other than 1 counts as not followed and gets the red add style.
            // A value of 1 gets the grey outlined style with the hu_focus text.
            if (search.getIs_attent() != 1) {
                btFocus.setBackgroundResource(R.drawable.radius_red_5dp);
                btFocus.setTextColor(context.getResources().getColor(R.color.white));
                btFocus.setText(context.getResources().getString(R.string.add_focus_jia));
            } else {
                btFocus.setBackgroundResource(R.drawable.radius_line_5dp);
                btFocus.setTextColor(context.getResources().getColor(R.color.gray_ada));
                btFocus.setText(context.getResources().getString(R.string.hu_focus));
            }

            btFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Constants.getInstance().isLogin()) {
                        // A followed fan (is_attent 1) sends "off" and any other state sends "on".
                        // The Integer passed back to the callback is taken as the new state.
                        BaseApi.setAttention("" + search.getUid(), (search.getIs_attent() == 1) ? "off" : "on", new CommonCallback<Integer>() {
                            @Override
                            public void callback(Integer attention) {
                                // Any exception while updating the row or posting the event is
                                // printed and dropped.
                                try {
                                    updateItem(search, position, attention);
                                    // Posted after the row is updated, carrying the fan's uid as a
                                    // string and the returned state.
                                    EventBus.getDefault().post(new FollowEvent("" + search.getUid(), attention, true));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // When not logged in, no request is sent: the button is made non-clickable
                        // and the login screen opens.
                        btFocus.setClickable(false);
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }

    }


}
