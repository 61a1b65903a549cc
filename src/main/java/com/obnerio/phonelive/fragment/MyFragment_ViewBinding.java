/*
 * Binds MyFragment's header, counters, history, upload and tab views by id into its fields and
 * routes eight clickable views to the one onViewClicked handler. The binding keeps its own
 * references to those eight views so unbind can detach their listeners after it has cleared the
 * target's fields. Construction needs the inflated layout as source, and unbind may run only once
 * per binding.
 */
package com.obnerio.phonelive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.widget.UpdateProgressBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import ezy.ui.layout.LoadingLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Wires MyFragment's fields and click handlers to the views in its layout, and undoes all of
 * it in unbind.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which also makes a second unbind fail at its null check.
     */
    private MyFragment target;

    /**
     * Each of these eight holds a clickable view only so unbind can remove its listener; the
     * matching target fields are nulled first and can't be used for that.
     */
    private View moreHistoryView;
    private View settingView;
    private View tvWalletView;
    private View lyFocusView;
    private View lyFansView;
    private View lyLikeView;
    private View lyUserDataView;
    private View ivInviteFriendsView;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: findRequiredView finds it once, castView stores it in
        // the typed field, and the same instance gets the listener.
        View view;
        // The description string names both the field and the method, so a missing view's
        // exception says which binding failed.
        view = Utils.findRequiredView(source, R.id.ly_focus, "field 'lyFocus' and method 'onViewClicked'");
        target.lyFocus = Utils.castView(view, R.id.ly_focus, "field 'lyFocus'", LinearLayout.class);
        lyFocusView = view;
        // DebouncingOnClickListener drops a click that comes before the previous one has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view; all eight listeners call the same method, so it is what
                // tells the focus, fans, like and other taps apart.
                target.onViewClicked(p0);
            }
        });
        // Views without a handler use findRequiredViewAsType, which looks up and casts in one
        // step.
        target.focusNum = Utils.findRequiredViewAsType(source, R.id.focus_num, "field 'focusNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_fans, "field 'lyFans' and method 'onViewClicked'");
        target.lyFans = Utils.castView(view, R.id.ly_fans, "field 'lyFans'", LinearLayout.class);
        lyFansView = view;
        // Each listener is a fresh anonymous object, so the eight views never share one listener
        // instance.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_like, "field 'lyLike' and method 'onViewClicked'");
        target.lyLike = Utils.castView(view, R.id.ly_like, "field 'lyLike'", LinearLayout.class);
        lyLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.ryTop = Utils.findRequiredViewAsType(source, R.id.ry_top, "field 'ryTop'", RelativeLayout.class);
        // header and refreshLayout are bound as separate fields, so the fragment can reach the
        // pull-down header and its container on their own.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
        target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivHead, txName, txNameIntro and likeNum are plain lookups with no listener, so unbind
        // only nulls them.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", TextView.class);
        target.txNameIntro = Utils.findRequiredViewAsType(source, R.id.tx_name_intro, "field 'txNameIntro'", TextView.class);
        target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
        target.ivPen = Utils.findRequiredViewAsType(source, R.id.iv_pen, "field 'ivPen'", ImageView.class);
        target.ry = Utils.findRequiredViewAsType(source, R.id.ry, "field 'ry'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.more_history, "field 'moreHistory' and method 'onViewClicked'");
        target.moreHistory = Utils.castView(view, R.id.more_history, "field 'moreHistory'", LinearLayout.class);
        moreHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
        target.videoThumb = Utils.findRequiredViewAsType(source, R.id.video_thumb, "field 'videoThumb'", ImageView.class);
        // progressBar is the app's own UpdateProgressBar type; a view of another class under
        // progress_bar fails the cast here.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", UpdateProgressBar.class);
        target.lyUploading = Utils.findRequiredViewAsType(source, R.id.ly_uploading, "field 'lyUploading'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_wallet, "field 'tvWallet' and method 'onViewClicked'");
        target.tvWallet = Utils.castView(view, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
        tvWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same steps as the other clickable views: find, cast into the field, keep the view, then
        // attach a listener.
        view = Utils.findRequiredView(source, R.id.iv_invite_friends, "field 'ivInviteFriends' and method 'onViewClicked'");
        target.ivInviteFriends = Utils.castView(view, R.id.iv_invite_friends, "field 'ivInviteFriends'", ImageView.class);
        ivInviteFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // magicIndicator and viewPager are separate fields; any tie between the tab strip and the
        // pager is made by the fragment, not here.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.nestScroll = Utils.findRequiredViewAsType(source, R.id.nest_scroll, "field 'nestScroll'", NestedScrollView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        // lyUserData is bound last, so a missing ly_user_data view throws only after every earlier
        // field has been set.
        view = Utils.findRequiredView(source, R.id.ly_user_data, "field 'lyUserData' and method 'onViewClicked'");
        target.lyUserData = Utils.castView(view, R.id.ly_user_data, "field 'lyUserData'", LinearLayout.class);
        lyUserDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // Guard against a second unbind, which would otherwise find the listener views already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the fragment holds no view after its layout is gone.
        target.lyFocus = null;
        target.focusNum = null;
        target.lyFans = null;
        target.lyLike = null;
        target.fansNum = null;
        target.viewPager = null;
        target.ryTop = null;
        target.header = null;
        target.refreshLayout = null;
        target.setting = null;
        target.ivHead = null;
        target.txName = null;
        target.txNameIntro = null;
        target.likeNum = null;
        target.ivPen = null;
        target.ry = null;
        target.moreHistory = null;
        target.rvHistory = null;
        target.videoThumb = null;
        target.progressBar = null;
        target.lyUploading = null;
        target.tvWallet = null;
        target.ivInviteFriends = null;
        target.magicIndicator = null;
        target.nestScroll = null;
        target.loading = null;
        target.lyUserData = null;

        // Listeners are removed through the binding's own references, since the target's fields
        // are null by now; this drops the listeners' hold on target.
        moreHistoryView.setOnClickListener(null);
        moreHistoryView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        tvWalletView.setOnClickListener(null);
        tvWalletView = null;
        lyFocusView.setOnClickListener(null);
        lyFocusView = null;
        lyFansView.setOnClickListener(null);
        lyFansView = null;
        lyLikeView.setOnClickListener(null);
        lyLikeView = null;
        lyUserDataView.setOnClickListener(null);
        lyUserDataView = null;
        ivInviteFriendsView.setOnClickListener(null);
        // After this the binding holds neither the target nor any view.
        ivInviteFriendsView = null;
    }
}
