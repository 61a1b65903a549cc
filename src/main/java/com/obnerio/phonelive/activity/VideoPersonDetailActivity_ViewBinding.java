/*
 * Finds the required view_pager in the given root view and stores it in the activity's viewPager
 * field; unbind clears that field and may run only once.
 */
package com.obnerio.phonelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.phonelive.R;

/**
 * Wires VideoPersonDetailActivity's fields and click handlers to the views in its layout, and undoes all of
 * it in unbind.
 */
public class VideoPersonDetailActivity_ViewBinding implements Unbinder {
    private VideoPersonDetailActivity target;

    @UiThread
    public VideoPersonDetailActivity_ViewBinding(VideoPersonDetailActivity target) {
        // Binding against the decor view needs the layout already set, or the required lookup
        // throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPersonDetailActivity_ViewBinding(final VideoPersonDetailActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPersonDetailActivity target = this.target;
        // A second unbind throws here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}
