/*
 * Connects UnitActivity's @BindView fields and its onViewClicked handler to the views of its
 * layout. The constructor looks up each ID under the source view, checks it against the field's
 * type and assigns it. The five clickable views also get a DebouncingOnClickListener that passes
 * taps to onViewClicked. unbind reverses all of this by clearing every field and listener, and it
 * can run only once.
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

public class UnitActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private UnitActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View ivBackView;
  private View btFocusView;
  private View btnMylikesView;
  private View btnMyfocusView;
  private View btnMyfansView;

  @UiThread
  public UnitActivity_ViewBinding(UnitActivity target) {
    // With no source given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitActivity_ViewBinding(final UnitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView needs the ID to exist under source; the description names the field and
    // method for the error it raises when the ID is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type before assigning it.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Taps pass through ButterKnife's debouncing listener before reaching onViewClicked, which
    // then applies its own ClickUtil gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.ryTop = Utils.findRequiredViewAsType(source, R.id.ry_top, "field 'ryTop'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", TextView.class);
    target.txNameIntro = Utils.findRequiredViewAsType(source, R.id.tx_name_intro, "field 'txNameIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_focus, "field 'btFocus' and method 'onViewClicked'");
    target.btFocus = Utils.castView(view, R.id.bt_focus, "field 'btFocus'", TextView.class);
    btFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
    target.focusNum = Utils.findRequiredViewAsType(source, R.id.focus_num, "field 'focusNum'", TextView.class);
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_mylikes, "field 'btnMylikes' and method 'onViewClicked'");
    target.btnMylikes = Utils.castView(view, R.id.btn_mylikes, "field 'btnMylikes'", LinearLayout.class);
    btnMylikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myfocus, "field 'btnMyfocus' and method 'onViewClicked'");
    target.btnMyfocus = Utils.castView(view, R.id.btn_myfocus, "field 'btnMyfocus'", LinearLayout.class);
    btnMyfocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myfans, "field 'btnMyfans' and method 'onViewClicked'");
    target.btnMyfans = Utils.castView(view, R.id.btn_myfans, "field 'btnMyfans'", LinearLayout.class);
    btnMyfansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitActivity target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is nulled, so any use of the activity's views after unbind sees null.
    target.ivBack = null;
    target.ryTop = null;
    target.ivHead = null;
    target.txName = null;
    target.txNameIntro = null;
    target.btFocus = null;
    target.likeNum = null;
    target.focusNum = null;
    target.fansNum = null;
    target.recycleView = null;
    target.btnMylikes = null;
    target.btnMyfocus = null;
    target.btnMyfans = null;
    target.header = null;
    target.refreshLayout = null;
    target.layoutEmpty = null;

    // The listeners are removed as well, since each one holds the target and would otherwise keep
    // passing taps to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btFocusView.setOnClickListener(null);
    btFocusView = null;
    btnMylikesView.setOnClickListener(null);
    btnMylikesView = null;
    btnMyfocusView.setOnClickListener(null);
    btnMyfocusView = null;
    btnMyfansView.setOnClickListener(null);
    btnMyfansView = null;
  }
}
