/*
 * Finds the video detail screen's views in the given root view and stores them in
 * VideoZqActivity's fields. Nine clickable views, btShare through lyIntro, send every click to the
 * single onViewClicked, which receives the clicked view. The other fields are plain references,
 * such as the player, comment list, loading layout and refresh layout. The clickable views are
 * also kept here so unbind can remove their listeners after clearing every field. unbind runs
 * once; a second call throws.
 */
package com.obnerio.phonelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.widget.LayoutHistoryList;
import com.obnerio.phonelive.widget.LayoutYouLike;
import com.obnerio.phonelive.widget.SampleCoverVideo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import ezy.ui.layout.LoadingLayout;

/**
 * Wires VideoZqActivity's fields and click handlers to the views in its layout, and undoes all of
 * it in unbind.
 */
public class VideoZqActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind checks it to refuse a second call.
     */
    private VideoZqActivity target;

    /**
     * Each holds a clickable view only so unbind can detach its listener; these are separate from
     * the activity's typed fields, which unbind clears first.
     */
    private View btnPlView;
    private View btShareView;
    private View btDzView;
    private View btSharePlView;
    private View editView;
    private View lyUserView;
    private View upSayView;
    private View btnFocusView;
    private View lyIntroView;

    @UiThread
    public VideoZqActivity_ViewBinding(VideoZqActivity target) {
        // Binding against the decor view needs setContentView done, because every lookup here is
        // required and throws on a missing id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoZqActivity_ViewBinding(final VideoZqActivity target, View source) {
        this.target = target;

        View view;
        // For a clickable view, the untyped view is found once and then cast, so one lookup serves
        // the field, the saved reference and the listener; the cast fails if the view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.bt_share, "field 'btShare' and method 'onViewClicked'");
        target.btShare = Utils.castView(view, R.id.bt_share, "field 'btShare'", ImageView.class);
        btShareView = view;
        // The anonymous listener captures the final target parameter, so it still calls the
        // activity after unbind nulls this.target, until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_dz, "field 'btDz' and method 'onViewClicked'");
        target.btDz = Utils.castView(view, R.id.bt_dz, "field 'btDz'", ImageView.class);
        btDzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_focus, "field 'btnFocus' and method 'onViewClicked'");
        target.btnFocus = Utils.castView(view, R.id.btn_focus, "field 'btnFocus'", TextView.class);
        btnFocusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers use findRequiredViewAsType, one call that finds and casts.
        target.noPinglun = Utils.findRequiredViewAsType(source, R.id.no_pinglun, "field 'noPinglun'", TextView.class);
        target.plRv = Utils.findRequiredViewAsType(source, R.id.pl_rv, "field 'plRv'", RecyclerView.class);
        // Cast to SampleCoverVideo, so the view with this id in the layout must be of that type.
        target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", SampleCoverVideo.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // A click on the row passes the LinearLayout itself, not a child, to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ly_user, "field 'lyUser' and method 'onViewClicked'");
        target.lyUser = Utils.castView(view, R.id.ly_user, "field 'lyUser'", LinearLayout.class);
        lyUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.up_say, "field 'upSay' and method 'onViewClicked'");
        target.upSay = Utils.castView(view, R.id.up_say, "field 'upSay'", TextView.class);
        upSayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
        target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.myHead = Utils.findRequiredViewAsType(source, R.id.my_head, "field 'myHead'", RoundedImageView.class);
        // btnPl is cast to a RelativeLayout and btSharePl below to a LinearLayout; each cast must
        // match the view's type in the layout, or binding fails.
        view = Utils.findRequiredView(source, R.id.btn_pl, "field 'btnPl' and method 'onViewClicked'");
        target.btnPl = Utils.castView(view, R.id.btn_pl, "field 'btnPl'", RelativeLayout.class);
        btnPlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_share_pl, "field 'btSharePl' and method 'onViewClicked'");
        target.btSharePl = Utils.castView(view, R.id.bt_share_pl, "field 'btSharePl'", LinearLayout.class);
        btSharePlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nums = Utils.findRequiredViewAsType(source, R.id.nums, "field 'nums'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_intro, "field 'lyIntro' and method 'onViewClicked'");
        target.lyIntro = Utils.castView(view, R.id.ly_intro, "field 'lyIntro'", LinearLayout.class);
        lyIntroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A missing id in these remaining lookups throws partway through, leaving the fields
        // assigned above already set on the activity.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        target.historyList = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'historyList'", LayoutHistoryList.class);
        target.youLike = Utils.findRequiredViewAsType(source, R.id.you_like, "field 'youLike'", LayoutYouLike.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.plNum = Utils.findRequiredViewAsType(source, R.id.pl_num, "field 'plNum'", TextView.class);
        target.imgPl = Utils.findRequiredViewAsType(source, R.id.img_pl, "field 'imgPl'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the activity reachable, so its fields can still be cleared after
        // this.target is nulled.
        VideoZqActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the activity holds no views after unbind; the order does
        // not matter, because nothing here reads them.
        target.btShare = null;
        target.btDz = null;
        target.btnFocus = null;
        target.noPinglun = null;
        target.plRv = null;
        target.videoplayer = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvTitle = null;
        target.lyUser = null;
        target.upSay = null;
        target.edit = null;
        target.myHead = null;
        target.btnPl = null;
        target.btSharePl = null;
        target.nums = null;
        target.lyIntro = null;
        target.loading = null;
        target.historyList = null;
        target.youLike = null;
        target.header = null;
        target.refreshLayout = null;
        target.plNum = null;
        target.imgPl = null;

        // Removing each listener drops the anonymous class that captured target, so the views no
        // longer hold the activity.
        btnPlView.setOnClickListener(null);
        btnPlView = null;
        btShareView.setOnClickListener(null);
        btShareView = null;
        btDzView.setOnClickListener(null);
        btDzView = null;
        btSharePlView.setOnClickListener(null);
        btSharePlView = null;
        editView.setOnClickListener(null);
        editView = null;
        lyUserView.setOnClickListener(null);
        lyUserView = null;
        upSayView.setOnClickListener(null);
        upSayView = null;
        btnFocusView.setOnClickListener(null);
        btnFocusView = null;
        lyIntroView.setOnClickListener(null);
        lyIntroView = null;
    }
}
