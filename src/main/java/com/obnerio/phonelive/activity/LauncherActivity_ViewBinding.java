/*
 * Finds the launcher's countdown text, timer image, video player and click area in the given root
 * view and stores them in the activity's fields. Clicks on the countdown and on the click area go
 * to onViewClicked. The two clickable views are kept here so unbind can detach their listeners.
 * unbind may run once; a second call throws.
 */
package com.obnerio.phonelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.widget.CustomVideoView;

/**
 * Wires LauncherActivity's fields and click handlers to the views in its layout, and undoes all of
 * it in unbind.
 */
public class LauncherActivity_ViewBinding implements Unbinder {
    private LauncherActivity target;

    private View tvBtnCountdownView;
    private View clickView;

    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity target) {
        // Binds against the window's decor view, so it must run after the content view is set, or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the root view; the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_btn_countdown, "field 'tvBtnCountdown' and method 'onViewClicked'");
        target.tvBtnCountdown = Utils.castView(view, R.id.tv_btn_countdown, "field 'tvBtnCountdown'", TextView.class);
        tvBtnCountdownView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivTimer = Utils.findRequiredViewAsType(source, R.id.iv_timer, "field 'ivTimer'", ImageView.class);
        target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", CustomVideoView.class);
        view = Utils.findRequiredView(source, R.id.click, "field 'click' and method 'onViewClicked'");
        target.click = view;
        clickView = view;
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
        LauncherActivity target = this.target;
        // Nulling target before the fields makes a second unbind fail at once instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBtnCountdown = null;
        target.ivTimer = null;
        target.videoplayer = null;
        target.click = null;

        tvBtnCountdownView.setOnClickListener(null);
        tvBtnCountdownView = null;
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
