/*
 * Binds the two views of a VideoPersonViewPagerFragment, the vertical pager and the refresh
 * layout, from an inflated view by resource id, and clears them again on unbind.
 */
package com.obnerio.phonelive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.widget.VerticalViewPager;

public class VideoPersonViewPagerFragment_ViewBinding implements Unbinder {
  private VideoPersonViewPagerFragment target;

  @UiThread
  public VideoPersonViewPagerFragment_ViewBinding(VideoPersonViewPagerFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or the
    // view is of another type.
    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.v_view_pager, "field 'vViewPager'", VerticalViewPager.class);
    target.srlPage = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'srlPage'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPersonViewPagerFragment target = this.target;
    // A second unbind finds the target already null and throws, so each binding may be released at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vViewPager = null;
    target.srlPage = null;
  }
}
