/*
 * Binds VideoViewPagerFragment's vertical pager and its refresh layout by id into two fields,
 * throwing if either is missing or of another type; unbind nulls both. No listeners are set, so
 * there is nothing else to detach.
 */
package com.obnerio.phonelive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.widget.VerticalGroupViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Wires VideoViewPagerFragment's fields and click handlers to the views in its layout, and undoes all of
 * it in unbind.
 */
public class VideoViewPagerFragment_ViewBinding implements Unbinder {
    private VideoViewPagerFragment target;

    @UiThread
    public VideoViewPagerFragment_ViewBinding(final VideoViewPagerFragment target, View source) {
        this.target = target;

        // vViewPager must be the app's VerticalGroupViewPager; a plain ViewPager under
        // v_view_pager fails the cast.
        target.vViewPager = Utils.findRequiredViewAsType(source, R.id.v_view_pager, "field 'vViewPager'", VerticalGroupViewPager.class);
        target.srlPage = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'srlPage'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoViewPagerFragment target = this.target;
        // A second unbind throws here, since the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vViewPager = null;
        target.srlPage = null;
    }
}
