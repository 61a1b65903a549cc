/*
 * Shows videos in a three-column grid, one tile per VideoInfo, with the review state, the like
 * count and a delete menu for rejected videos. onBindViewHolder sizes each tile, fills it through
 * ViewHolder.setData and attaches two handlers. A tap opens the detail screen over all listed ids,
 * and the menu icon opens a bottom popup. Confirming deletion calls videoDel, which removes the
 * item on code 1 and rebinds the whole list.
 */
package com.obnerio.phonelive.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.VideoPersonDetailActivity;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.DisplayUtil;
import com.obnerio.phonelive.utils.ImgLoader;
import com.obnerio.phonelive.utils.ToastUtils;
import com.obnerio.phonelive.widget.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context context;
    private List<VideoInfo> mList;
    /**
     * Holds the popup most recently built by showPopWindow. Each call replaces it, and the cancel
     * and delete handlers dismiss whichever popup it refers to when they run.
     */
    private CustomPopWindow mCustomPopWindow;

    public CreationAdapter(Context context, List<VideoInfo> list) {
        mList = list;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public CreationAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(mInflater.inflate(R.layout.item_creation, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // 三列，宽高比 9:16
        int width = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 30f)) / 3;
        // Tile width is the screen width minus 30dp, split three ways. Height keeps a 9:16 ratio
        // using integer division, e.g. a width of 340 gives 340 * 16 / 9 = 604.
        int height = width * 16 / 9;
        // The cast succeeds only if ry's layout params are GridLayoutManager.LayoutParams; any
        // other kind throws ClassCastException.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) viewHolder.ry.getLayoutParams();
        lp.width = width;
        lp.height = height;
        lp.leftMargin = DisplayUtil.dip2px(5f);
        lp.topMargin = DisplayUtil.dip2px(5f);
        viewHolder.ry.setLayoutParams(lp);

        viewHolder.setData(mList.get(position), position);


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ClickUtil.canClick()) {
                    // Status 0 (under review) and status 1 (approved) both pass the ids of every
                    // item, in list order, with this position as the start index. For example, ids
                    // 5, 8 and 9 with a tap on the second tile open at index 1 of ["5","8","9"].
                    // Any other status shows the no_pass string instead.
                    if (mList.get(position).getStatus() == 0) {//审核中
                        List<String> list = new ArrayList<>();
                        for (int s = 0; s < mList.size(); s++) {
                            list.add(mList.get(s).getId() + "");
                        }
                        VideoPersonDetailActivity.startActivity(context, list, position);
                    } else if (mList.get(position).getStatus() == 1) {//审核通过
                        List<String> list = new ArrayList<>();
                        for (int s = 0; s < mList.size(); s++) {
                            list.add(mList.get(s).getId() + "");
                        }
                        VideoPersonDetailActivity.startActivity(context, list, position);

                    } else {
                        ToastUtils.showShort(context.getResources().getString(R.string.no_pass));
                    }
                }

            }
        });


        viewHolder.ivThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the root view so that showPopWindow can find its R.id.ry anchor from
                // there.
                showPopWindow(viewHolder.itemView.getRootView(), position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg, ivThree;
        TextView onCheck, noPass, likeNum;
        RelativeLayout ry;
        LinearLayout lyLike;

        public ViewHolder(View itemView) {
            super(itemView);
            ry = itemView.findViewById(R.id.ry);
            ivImg = itemView.findViewById(R.id.iv_img);
            ivThree = itemView.findViewById(R.id.iv_three);
            onCheck = itemView.findViewById(R.id.on_check);
            noPass = itemView.findViewById(R.id.no_pass);
            lyLike = itemView.findViewById(R.id.ly_like);
            likeNum = itemView.findViewById(R.id.like_num);


        }

        /**
         * Loads the thumbnail, passing R.mipmap.icon_s to ImgLoader, and sets the like count. Only
         * status 2 shows the menu icon, and statuses 0 and 1 hide it. Any other value leaves all
         * three views as they were last bound.
         */
        void setData(final VideoInfo bean, final int position) {

            ImgLoader.display(bean.getThumb(), ivImg, R.mipmap.icon_s);
            likeNum.setText("" + bean.getLikes());

            switch (bean.getStatus()) {
                case 0://审核中
                    onCheck.setVisibility(View.VISIBLE);
                    noPass.setVisibility(View.GONE);
                    ivThree.setVisibility(View.GONE);
                    break;
                case 1://审核通过
                    noPass.setVisibility(View.GONE);
                    onCheck.setVisibility(View.GONE);
                    ivThree.setVisibility(View.GONE);
                    break;
                case 2://审核未通过
                    noPass.setVisibility(View.VISIBLE);
                    onCheck.setVisibility(View.GONE);
                    ivThree.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    /**
     * Builds a new popup from pop_delect on every call. Cancel only dismisses it. Delete dismisses
     * it and then calls videoDel with the id of the item at the captured position.
     */
    private void showPopWindow(View view, final int position) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_delect, null);

        TextView cancel = contentView.findViewById(R.id.cancel);
        TextView delect = contentView.findViewById(R.id.delect);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.onDismiss();
            }
        });

        delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.onDismiss();
                videoDel("" + mList.get(position).getId(), position);
            }
        });

        // The popup spans the full width with wrapped height, dims the background to 0.6 and
        // closes on an outside touch. It is shown at the bottom with no offset, anchored on the
        // first R.id.ry view found under the given root.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(contentView).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.6f) // 控制亮度
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle) // 设置弹出动画
                .create()
                .showAtLocation(view.findViewById(R.id.ry), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sends the deletion through BaseApi.videoDel. Only code 1 changes anything; any other code
     * leaves the list as it is.
     */
    private void videoDel(String videoid, final int position) {
        BaseApi.videoDel(videoid, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                if (code == 1) {
                    try {

                        ToastUtils.showShort("删除成功");
                        // notifyDataSetChanged rebinds every row, so each click handler captures
                        // its new position after the removal. If the position is no longer valid,
                        // remove throws and the catch prints the stack trace.
                        mList.remove(position);
                        notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


}
