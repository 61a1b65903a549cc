/*
 * Binds the activity's view fields to the views with matching ids under a root view. It also
 * routes clicks on four of those views (back, edit, select all and delete) to onViewClicked
 * through debouncing listeners. The four clickable views are kept in fields so that unbind can
 * detach their listeners after clearing the activity's fields. unbind works only once; a second
 * call throws IllegalStateException.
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

public class ListHistoryAcitivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private ListHistoryAcitivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View ivBackView;

  private View btnEditView;

  private View btnAllselView;

  private View btnCancelView;

  @UiThread
  public ListHistoryAcitivity_ViewBinding(ListHistoryAcitivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListHistoryAcitivity_ViewBinding(final ListHistoryAcitivity target, View source) {
    this.target = target;

    View view;
    // Views that also get a click handler are found and cast in two steps, so the plain View can
    // be kept and given a listener. The text names the field and method in the error raised when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Passes the click to onViewClicked only after ButterKnife's debouncing. This is separate from
    // the ClickUtil check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ryTop = Utils.findRequiredViewAsType(source, R.id.ry_top, "field 'ryTop'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", TextView.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_allsel, "field 'btnAllsel' and method 'onViewClicked'");
    target.btnAllsel = Utils.castView(view, R.id.btn_allsel, "field 'btnAllsel'", TextView.class);
    btnAllselView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'lyBottom'", LinearLayout.class);
    target.tvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tvEmptyMsg'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", TextView.class);
    target.moreHistory = Utils.findRequiredViewAsType(source, R.id.more_history, "field 'moreHistory'", LinearLayout.class);
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.ly_history, "field 'lyHistory'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListHistoryAcitivity target = this.target;
    // Fails fast instead of clearing fields or listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.ryTop = null;
    target.header = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.btnEdit = null;
    target.btnAllsel = null;
    target.btnCancel = null;
    target.lyBottom = null;
    target.tvEmptyMsg = null;
    target.llContent = null;
    target.noData = null;
    target.txName = null;
    target.moreHistory = null;
    target.lyHistory = null;
    target.rvHistory = null;

    // Removing the listeners means these views no longer hold a reference back to the activity
    // through the anonymous listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnAllselView.setOnClickListener(null);
    btnAllselView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
