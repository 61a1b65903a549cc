/*
 * Connects ListAcitivity's fields to its layout. The constructor looks up each view by id under a
 * root view, stores it in the matching field, and routes clicks on the back and confirm views to
 * onViewClicked through debouncing listeners. unbind clears those fields and listeners and can
 * succeed only once per binding.
 */
package com.obnerio.phonelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnerio.phonelive.R;

import ezy.ui.layout.LoadingLayout;

public class ListAcitivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private ListAcitivity target;

  /**
   * This view and the confirm view below are kept so unbind can remove their click listeners.
   */
  private View ivBackView;

  private View sureView;

  @UiThread
  public ListAcitivity_ViewBinding(ListAcitivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListAcitivity_ViewBinding(final ListAcitivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field when the id is missing or the view
    // has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Clicks are debounced here before reaching onViewClicked, which applies its own ClickUtil
    // check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txAddress = Utils.findRequiredViewAsType(source, R.id.tx_address, "field 'txAddress'", TextView.class);
    target.lyAddress = Utils.findRequiredViewAsType(source, R.id.ly_address, "field 'lyAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ryTop = Utils.findRequiredViewAsType(source, R.id.ry_top, "field 'ryTop'", RelativeLayout.class);
    target.tvSelectedActvity = Utils.findRequiredViewAsType(source, R.id.tv_selected_actvity, "field 'tvSelectedActvity'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListAcitivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivBack = null;
    target.title = null;
    target.txAddress = null;
    target.lyAddress = null;
    target.sure = null;
    target.ryTop = null;
    target.tvSelectedActvity = null;
    target.header = null;
    target.loading = null;

    // Removing the listeners means the views no longer call back into the cleared activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
