/*
 * Builds and fills each page of the banner carousel. createView inflates item_banner and keeps the
 * image, title and root views in fields. onBind fills those views from a VideoInfo and sets a
 * click listener that opens a screen picked by the item's location type. Because onBind uses the
 * fields createView set, createView must have run on the same holder first.
 */
package com.obnerio.phonelive.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.banner.holder.BannerViewHolder;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.ActivityDetailActivity;
import com.obnerio.phonelive.activity.VideoPersonDetailActivity;
import com.obnerio.phonelive.activity.VideoZqActivity;
import com.obnerio.phonelive.activity.WebUploadImgActivity;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.ImgLoader;

import java.util.ArrayList;

/**
 * 实现轮播图片和文字
 */
public class CustomViewHolder implements BannerViewHolder<VideoInfo> {
    private ImageView ivImg;
    private TextView tvTitle;
    private Context context;
    private View view;
    @Override
    public View createView(Context context) {
        // 返回自定义的布局
        view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
        this.context = context;
        ivImg = (ImageView) view.findViewById(R.id.iv_img);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        return view;
    }

    @Override
    public void onBind(final Context context, int position, final VideoInfo data) {
            ImgLoader.display2(data.getThumb(), ivImg, R.mipmap.icon_h);
            tvTitle.setText(data.getTitle());
            // The listener is replaced on each bind, so a tap always acts on the item bound last.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are dropped whenever ClickUtil.canClick() returns false.
                    if (ClickUtil.canClick()){
                        Intent intent = new Intent();
                        //banner跳转:活动(activity)跳到活动详情。视频(video)根据是否有活动ID跳到视频详情或视频页。url跳转到自定义WebView。
                        if (data == null || data.getLocation() == null || data.getLocation().getType() == null) {
                            // Items with no location or no type open nothing.
                            return;
                        }
                        // Type strings are matched exactly; any other value matches no case and
                        // the tap does nothing.
                        switch (data.getLocation().getType()) {
                            case "activity":
                                intent = new Intent(context, ActivityDetailActivity.class);
                                intent.putExtra("activityId", data.getLocation().getData());
                                context.startActivity(intent);
                                break;
                            case "video":
                                // An activity_id that is null or "0" counts as none: with "12" the
                                // video id opens VideoPersonDetailActivity, while with "0" it
                                // opens VideoZqActivity.
                                if (data.getLocation().getActivity_id() != null && !data.getLocation().getActivity_id().equals("0")){
                                    ArrayList<String> mVideoId = new ArrayList<>();
                                    mVideoId.add(data.getLocation().getData());
                                    // The single video id is passed as a one-element list with
                                    // start position 0.
                                    VideoPersonDetailActivity.startActivity(context,mVideoId,0);
                                }else {
                                    VideoZqActivity.startActivity(context,data.getLocation().getData());
                                }
                                break;
                            case "url":
                                intent = new Intent(context, WebUploadImgActivity.class);
                                intent.putExtra("url", data.getLocation().getData());
                                context.startActivity(intent);
                                break;
                        }
                    }
                }
            });
    }

}
