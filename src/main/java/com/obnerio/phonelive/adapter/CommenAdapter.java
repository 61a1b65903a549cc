/*
 * Shows comments on videos, one row per CommonBean.CommentListBean, and opens the video when a row
 * is tapped. Each row shows the author_info avatar, the video thumbnail and title, the comment
 * text, the time, and a line containing the author's nickname. Binding goes through
 * ViewHolder.setData. The tap handler is attached again on every bind and reads the list at the
 * bound position.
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
import com.obnerio.phonelive.activity.VideoPersonDetailActivity;
import com.obnerio.phonelive.activity.VideoZqActivity;
import com.obnerio.phonelive.bean.CommonBean;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.ImgLoader;
import com.obnerio.phonelive.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CommenAdapter extends RecyclerView.Adapter<CommenAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context context;
    private List<CommonBean.CommentListBean> mList;


    public CommenAdapter(Context context, List<CommonBean.CommentListBean> list) {
        mList = list;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public CommenAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(mInflater.inflate(R.layout.item_common, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CommenAdapter.ViewHolder viewHolder, final int position) {

        viewHolder.setData(mList.get(position), position);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.canClick()) {
                    // Unlike AtAdapter, this handler does not check video_info for null, so
                    // video_info must be non-null. An activity_id of 0 opens VideoZqActivity with
                    // the id as a string. Any other value opens VideoPersonDetailActivity with a
                    // one-item id list at index 0.
                    if(mList.get(position).getVideo_info().getActivity_id()==0){
                        VideoZqActivity.startActivity(context, "" + mList.get(position).getVideoid());
                    }else {
                        List list=new ArrayList();
                        list.add(""+mList.get(position).getVideoid());
                        VideoPersonDetailActivity.startActivity(context, list, 0);
                    }

                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead, ivImg;
        TextView txName, txZan, txTime, txIntro;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            ivImg = itemView.findViewById(R.id.iv_img);
            txName = itemView.findViewById(R.id.tx_name);
            txZan = itemView.findViewById(R.id.tx_zan);
            txTime = itemView.findViewById(R.id.tx_time);
            txIntro = itemView.findViewById(R.id.tx_intro);

        }

        /**
         * Both author_info and video_info are dereferenced, so each must be non-null. The name
         * view shows the video title rather than a user name. txZan wraps the author's nickname in
         * fixed text, e.g. a nickname of X gives "评论了X的视频".
         */
        void setData(CommonBean.CommentListBean bean, int position) {

            ImgLoader.display(bean.getAuthor_info().getAvatar(), ivHead);
            ImgLoader.display(bean.getVideo_info().getThumb(), ivImg);
            txName.setText(bean.getVideo_info().getTitle());
            txIntro.setText(bean.getContent());
            // Appending "000" scales addtime by 1000 as text, e.g. 7 becomes "7000".
            txTime.setText(TimeUtils.milliseconds4String(bean.getAddtime() + "000"));
            txZan.setText("评论了" + bean.getAuthor_info().getNickname() + "的视频");

        }
    }
}
