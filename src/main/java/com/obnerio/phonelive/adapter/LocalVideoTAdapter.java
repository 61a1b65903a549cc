/*
 * Shows VideoInfo items in item_local_video rows through BaseAdapter and BaseViewHolder, with a
 * single view type. Each VideoHolder sizes its thumbnail once when created, to half of the screen
 * width less 25dp at a 16:9 ratio, and setData then loads the thumb and title for each item it is
 * given.
 */
package com.obnerio.phonelive.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.base.BaseAdapter;
import com.obnerio.phonelive.base.BaseViewHolder;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.utils.DisplayUtil;
import com.obnerio.phonelive.utils.ImgLoader;

public class LocalVideoTAdapter extends BaseAdapter<VideoInfo> {

    private Context context;

    public LocalVideoTAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }


    /**
     * An inner, non-static class so it can read the adapter's context for the size calculation.
     */
    public class VideoHolder extends BaseViewHolder<VideoInfo> {
        ImageView ivImg;
        TextView tvTitle;

        public VideoHolder(ViewGroup parent) {
            super(parent, R.layout.item_local_video);

            ivImg = (ImageView)$(R.id.iv_img);
            tvTitle = (TextView)$(R.id.tv_title);
            // two columns with a 16:9 thumbnail
            int winWidth = DisplayUtil.getScreenWidth(context);
            int bottomH = DisplayUtil.dip2px(context,25);
            // Same sizing as LocalVideoAdapter, but done once per holder rather than on every
            // bind; a reused holder keeps the size it got at creation.
            int itemW = (winWidth - bottomH)/2;
            int itemH = itemW * 9 / 16;
            LinearLayout.LayoutParams ivParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
            ivParams.width = itemW;
            ivParams.height = itemH;
            ivImg.setLayoutParams(ivParams);
        }

        @Override
        public void setData(VideoInfo data) {
            super.setData(data);
            ImgLoader.display(data.getThumb(), ivImg,R.mipmap.icon_h);
            tvTitle.setText(data.getTitle());
        }
    }
}
