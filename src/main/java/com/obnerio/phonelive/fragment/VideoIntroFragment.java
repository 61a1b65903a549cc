/*
 * Shows the current video's intro in a bottom-sheet dialog. onCreateDialog inflates the layout and
 * sizes the window, then onActivityCreated reads the shared video from Constants and loads its
 * activity HTML into the X5 web view. Cookies are then synced, and the close button dismisses the
 * dialog.
 */
package com.obnerio.phonelive.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.smtt.sdk.CookieSyncManager;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.utils.DisplayUtil;
import com.obnerio.phonelive.widget.X5WebView;

public class VideoIntroFragment extends DialogFragment implements View.OnClickListener {
    private Context mContext;
    private View mRootView;
    private VideoInfo mVideoBean;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.mContext = getActivity();
        this.mRootView = LayoutInflater.from(this.mContext).inflate(R.layout.video_intro, null);
        Dialog dialog = new Dialog(this.mContext, R.style.dialog2);
        dialog.setContentView(this.mRootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = -1;
        // The window fills the screen below a 16:9 band of the screen width: 1080x1920 gives 1920
        // - 1080*9/16 = 1920 - 607 = 1313 px, using integer division. Width -1 is MATCH_PARENT and
        // gravity 80 is Gravity.BOTTOM.
        params.height = DisplayUtil.getScreenHeight(this.mContext) - ((DisplayUtil.getScreenWidth(this.mContext) * 9) / 16);
        params.gravity = 80;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mRootView is set in onCreateDialog, which the framework runs before onActivityCreated,
        // so its views can be looked up here.
        this.mVideoBean = Constants.getInstance().getVideoBean();
        this.mRootView.findViewById(R.id.btn_close).setOnClickListener(this);
        X5WebView txIntro = (X5WebView) this.mRootView.findViewById(R.id.tx_intro);
        txIntro.setBackgroundColor(getResources().getColor(R.color.gray_f8f));
        // The intro is the content of the video's activity, when it has one.
        if (mVideoBean != null && mVideoBean.getActivity_info() != null) {
            // The content is HTML text rather than a URL, so it is loaded with a null base URL and
            // a null history URL.
            txIntro.loadDataWithBaseURL(null, mVideoBean.getActivity_info().getContent(), "text/html", "utf-8", null);
        }
        // createInstance must precede getInstance before sync can be called.
        CookieSyncManager.createInstance(this.mContext);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            close();
        }
    }

    private void close() {
        dismiss();
    }
}
