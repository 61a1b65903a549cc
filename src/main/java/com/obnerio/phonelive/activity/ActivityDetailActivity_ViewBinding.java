/*
 * Binds the views of ActivityDetailActivity's layout to the activity's fields and sends the clicks
 * of four of them (back icon, rule tip, focus button, take-photo area) to the one method
 * onViewClicked, which tells them apart by the view passed in. The constructor does all the
 * lookups at once and fails if any required id is missing or has the wrong type. unbind undoes
 * this in reverse: it nulls the activity's fields, then removes the four listeners. It may run
 * only once per binding.
 */
package com.obnerio.phonelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.widget.ExpandableTextView;

public class ActivityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to the bound activity and cleared by unbind, so null here means the binding has already
   * been released.
   */
  private ActivityDetailActivity target;

  /**
   * Each clickable view is kept here, because unbind nulls the activity's fields first and still
   * needs these references to remove their listeners afterwards.
   */
  private View ivBackClickView;
  private View tipRuleClickView;
  private View btFocusClickView;
  private View takePhotoClickView;

  @UiThread
  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity activity) {
    // Delegates using the window's decor view as the root, so the lookups search the activity's
    // whole view hierarchy.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its error message includes this description
    // string. The same view is then cast to the field's type and gets a click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener collapses a burst of rapid taps into one call, so onViewClicked does
    // not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tip_rule, "field 'tipRule' and method 'onViewClicked'");
    target.tipRule = Utils.castView(view, R.id.tip_rule, "field 'tipRule'", LinearLayout.class);
    tipRuleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field and no listener are looked up and type-checked in one call,
    // which throws if the id is missing or the view is not of the given class.
    target.ryTop = Utils.findRequiredViewAsType(source, R.id.ry_top, "field 'ryTop'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", TextView.class);
    target.txNameIntro = Utils.findRequiredViewAsType(source, R.id.tx_name_intro, "field 'txNameIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_focus, "field 'btFocus' and method 'onViewClicked'");
    target.btFocus = Utils.castView(view, R.id.bt_focus, "field 'btFocus'", TextView.class);
    btFocusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'txTitle'", TextView.class);
    target.ryChart = Utils.findRequiredViewAsType(source, R.id.ry_chart, "field 'ryChart'", RelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.take_photo, "field 'takePhoto' and method 'onViewClicked'");
    target.takePhoto = Utils.castView(view, R.id.take_photo, "field 'takePhoto'", RelativeLayout.class);
    takePhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txIntro = Utils.findRequiredViewAsType(source, R.id.tx_intro, "field 'txIntro'", ExpandableTextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.lyChart = Utils.findRequiredViewAsType(source, R.id.ly_chart, "field 'lyChart'", LinearLayout.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailActivity target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every field lets the activity outlive its views without keeping them reachable, and
    // any later use of these fields fails fast.
    target.ivBack = null;
    target.tipRule = null;
    target.ryTop = null;
    target.ivHead = null;
    target.txName = null;
    target.txNameIntro = null;
    target.btFocus = null;
    target.txTitle = null;
    target.ryChart = null;
    target.recycleView = null;
    target.takePhoto = null;
    target.txIntro = null;
    target.startTime = null;
    target.progress = null;
    target.endTime = null;
    target.lyChart = null;
    target.tvAllMoney = null;
    target.tvSurplus = null;
    target.header = null;
    target.refreshLayout = null;
    target.rootView = null;
    target.layoutEmpty = null;

    // Removing the listeners breaks the link from each view back to the anonymous listener, which
    // holds the activity as target.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tipRuleClickView.setOnClickListener(null);
    tipRuleClickView = null;
    btFocusClickView.setOnClickListener(null);
    btFocusClickView = null;
    takePhotoClickView.setOnClickListener(null);
    takePhotoClickView = null;
  }
}
