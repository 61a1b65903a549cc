/*
 * Connects CommensActivity's fields to the views in its layout and routes clicks to its
 * onViewClicked method. The constructor looks up each view by id under a root view, casts it to
 * the field's type and stores it on the activity. Six clickable views get a debouncing listener
 * that forwards to onViewClicked and are also kept here, so unbind can detach them. unbind nulls
 * every field it filled and every listener it set, and a second call throws.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnerio.phonelive.R;

public class CommensActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which then serves as the marker that the bindings are cleared.
   */
  private CommensActivity target;

  /**
   * Held only so unbind can remove the click listeners from these six views.
   */
  private View ivBackView;
  private View editView;
  private View btnPlView;
  private View btSharePlView;
  private View lyPlView;
  private View btnZanView;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity content.
   */
  @UiThread
  public CommensActivity_ViewBinding(CommensActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommensActivity_ViewBinding(final CommensActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when no view with this id exists under the root; the description
    // string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until it re-enables itself; onViewClicked
    // then applies its own ClickUtil check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are looked up and cast in one call.
    target.allReply = Utils.findRequiredViewAsType(source, R.id.all_reply, "field 'allReply'", TextView.class);
    target.plRv = Utils.findRequiredViewAsType(source, R.id.pl_rv, "field 'plRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgPl = Utils.findRequiredViewAsType(source, R.id.img_pl, "field 'imgPl'", ImageView.class);
    target.plNum = Utils.findRequiredViewAsType(source, R.id.pl_num, "field 'plNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pl, "field 'btnPl' and method 'onViewClicked'");
    target.btnPl = Utils.castView(view, R.id.btn_pl, "field 'btnPl'", RelativeLayout.class);
    btnPlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_pl, "field 'btSharePl' and method 'onViewClicked'");
    target.btSharePl = Utils.castView(view, R.id.bt_share_pl, "field 'btSharePl'", LinearLayout.class);
    btSharePlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.noPinglun = Utils.findRequiredViewAsType(source, R.id.no_pinglun, "field 'noPinglun'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_pl, "field 'lyPl' and method 'onViewClicked'");
    target.lyPl = Utils.castView(view, R.id.ly_pl, "field 'lyPl'", LinearLayout.class);
    lyPlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgZan = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'imgZan'", ImageView.class);
    target.zanNum = Utils.findRequiredViewAsType(source, R.id.zan_num, "field 'zanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_zan, "field 'btnZan' and method 'onViewClicked'");
    target.btnZan = Utils.castView(view, R.id.btn_zan, "field 'btnZan'", LinearLayout.class);
    btnZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommensActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the bindings count as released from this point.
    this.target = null;

    target.ivBack = null;
    target.allReply = null;
    target.plRv = null;
    target.edit = null;
    target.imgPl = null;
    target.plNum = null;
    target.btnPl = null;
    target.btSharePl = null;
    target.top = null;
    target.noPinglun = null;
    target.avatar = null;
    target.name = null;
    target.time = null;
    target.content = null;
    target.lyPl = null;
    target.imgZan = null;
    target.zanNum = null;
    target.btnZan = null;
    target.header = null;
    target.refreshLayout = null;

    // Removing the listeners stops these views from forwarding clicks to an activity whose fields
    // are now null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    editView.setOnClickListener(null);
    editView = null;
    btnPlView.setOnClickListener(null);
    btnPlView = null;
    btSharePlView.setOnClickListener(null);
    btSharePlView = null;
    lyPlView.setOnClickListener(null);
    lyPlView = null;
    btnZanView.setOnClickListener(null);
    btnZanView = null;
  }
}
