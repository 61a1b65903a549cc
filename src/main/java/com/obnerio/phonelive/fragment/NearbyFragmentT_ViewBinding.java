/*
 * Binds the views of NearbyFragmentT's layout into its fields and routes taps on the change view
 * to onViewClicked, then clears them all on unbind. The constructor looks up each id as a required
 * view of the given type, keeps the change view so its listener can be removed later, and stores
 * the target. unbind may run once only, after which the fragment's view fields are null.
 */
package com.obnerio.phonelive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnerio.phonelive.R;

public class NearbyFragmentT_ViewBinding implements Unbinder {
  private NearbyFragmentT target;

  private View changeView;

  @UiThread
  public NearbyFragmentT_ViewBinding(final NearbyFragmentT target, View source) {
    this.target = target;

    View view;
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // change is both a field and a click source, so the view is found once, cast, and remembered
    // as changeView.
    view = Utils.findRequiredView(source, R.id.change, "field 'change' and method 'onViewClicked'");
    target.change = Utils.castView(view, R.id.change, "field 'change'", TextView.class);
    changeView = view;
    // DebouncingOnClickListener drops taps arriving in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvAct = Utils.findRequiredViewAsType(source, R.id.rv_act, "field 'rvAct'", RecyclerView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.ry = Utils.findRequiredViewAsType(source, R.id.ry, "field 'ry'", NestedScrollView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyFragmentT target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.change = null;
    target.rvAct = null;
    target.rvVideo = null;
    target.ry = null;
    target.header = null;
    target.refreshLayout = null;

    // Removing the listener ends the link from the view back to the fragment.
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
