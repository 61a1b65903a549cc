/*
 * Builds a webpage share from the video Constants holds and sends it through ShareSDK's WeChat
 * platform. On completion the listener tells ActionListener and closes the sheet; on error it
 * shows a toast and leaves the sheet open.
 */
package com.obnerio.phonelive.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.utils.ToastUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * The share sheet: shares the current video to WeChat and reports a completed share. The "hs"
 * argument is 1 for a plain video and 2 for an activity's video.
 */
public class VideoShareFragment extends DialogFragment {

    public interface ActionListener {
        void onShareSuccess();
    }

    /**
     * May be null; a completed share then just closes the sheet.
     */
    private ActionListener mActionListener;

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_video_share, container, false);
        view.findViewById(R.id.btn_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    private void share() {
        // The video comes from Constants, not the arguments, so the sheet shares whatever video
        // Constants holds when the button is tapped.
        VideoInfo video = Constants.getInstance().getVideoBean();
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        // With no current video, title, image and link stay unset and only the text is sent.
        if (video != null) {
            params.setTitle(video.getTitle());
            params.setImageUrl(video.getThumb());
            params.setUrl(video.getHref());
        }
        // Missing arguments or any hs other than 2, such as 1, pick share_video; hs 2 picks
        // share_activity_video.
        params.setText(getString(getArguments() != null && getArguments().getInt("hs") == 2 ? R.string.share_activity_video : R.string.share_video));
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                if (mActionListener != null) {
                    mActionListener.onShareSuccess();
                }
                // The result can come back after the user returns from WeChat, possibly after
                // state was saved, where plain dismiss would throw.
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // The sheet stays open on error, so the user can tap the share button again.
                ToastUtils.showShort(getString(R.string.share_failed));
            }

            // Cancelling leaves the sheet open and reports nothing.
            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        platform.share(params);
    }
}
