/*
 * Connects WithdrawMoneyActivity's annotated fields to views found under a root view and forwards
 * clicks on the back, cash-record and get-cash buttons to onViewClicked. The constructor looks up
 * every view and fails if a required id is missing or has the wrong type. unbind nulls all the
 * fields, removes the three click listeners and clears target, so a second unbind is rejected.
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

public class WithdrawMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private WithdrawMoneyActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View btnBackView;
  private View btnCashRecordView;
  private View btnGetCashView;

  @UiThread
  public WithdrawMoneyActivity_ViewBinding(WithdrawMoneyActivity target) {
    // With no explicit source, views are searched from the activity window's decor view, so
    // setContentView has to run first, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawMoneyActivity_ViewBinding(final WithdrawMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    // The description names both the field and the click method; it appears in the error raised
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener debounces clicks before doClick forwards the view; onViewClicked
    // then applies its own ClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash_record, "field 'btnCashRecord' and method 'onViewClicked'");
    target.btnCashRecord = Utils.castView(view, R.id.btn_cash_record, "field 'btnCashRecord'", TextView.class);
    btnCashRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myBi = Utils.findRequiredViewAsType(source, R.id.my_bi, "field 'myBi'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_cash, "field 'btnGetCash' and method 'onViewClicked'");
    target.btnGetCash = Utils.castView(view, R.id.btn_get_cash, "field 'btnGetCash'", TextView.class);
    btnGetCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txRatio = Utils.findRequiredViewAsType(source, R.id.tx_ratio, "field 'txRatio'", TextView.class);
    target.tvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tvEmptyMsg'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawMoneyActivity target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.btnBack = null;
    target.btnCashRecord = null;
    target.myBi = null;
    target.tips = null;
    target.recyclerView = null;
    target.btnGetCash = null;
    target.txRatio = null;
    target.tvEmptyMsg = null;
    target.llContent = null;
    target.noData = null;
    target.header = null;
    target.refreshLayout = null;

    // Clearing the listeners drops the anonymous listeners, each of which holds a reference to the
    // activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCashRecordView.setOnClickListener(null);
    btnCashRecordView = null;
    btnGetCashView.setOnClickListener(null);
    btnGetCashView = null;
  }
}
