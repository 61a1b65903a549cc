/*
 * Connects UnitFragment's @BindView fields and its onViewClicked handler to an inflated view. The
 * constructor finds each id in the source view, casts it to the field's type and stores it; a
 * missing view or a wrong type throws. The five ids that onViewClicked lists each get a debouncing
 * listener that forwards the tapped view to onViewClicked. unbind works only once: it clears every
 * field and listener and then refuses a second call.
 */
package com.obnerio.phonelive.fragment;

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

public class UnitFragment_ViewBinding implements Unbinder {
  private UnitFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View ivBackView;
  private View btFocusView;
  private View btnMylikesView;
  private View btnMyfocusView;
  private View btnMyfansView;

  @UiThread
  public UnitFragment_ViewBinding(final UnitFragment target, View source) {
    this.target = target;

    View view;
    // The description text appears in the error message thrown when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each listener passes the tapped view to onViewClicked, which picks its action from the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.ryTop = Utils.findRequiredViewAsType(source, R.id.ry_top, "field 'ryTop'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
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
    view = Utils.findRequiredView(source, R.id.btn_mylikes, "field 'btnMylikes' and method 'onViewClicked'");
    target.btnMylikes = Utils.castView(view, R.id.btn_mylikes, "field 'btnMylikes'", LinearLayout.class);
    btnMylikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.focusNum = Utils.findRequiredViewAsType(source, R.id.focus_num, "field 'focusNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_myfocus, "field 'btnMyfocus' and method 'onViewClicked'");
    target.btnMyfocus = Utils.castView(view, R.id.btn_myfocus, "field 'btnMyfocus'", LinearLayout.class);
    btnMyfocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_myfans, "field 'btnMyfans' and method 'onViewClicked'");
    target.btnMyfans = Utils.castView(view, R.id.btn_myfans, "field 'btnMyfans'", LinearLayout.class);
    btnMyfansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and then cleared first, so a second unbind call throws
    // instead of touching the views again.
    UnitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding its old views after onDestroyView.
    target.ivBack = null;
    target.ryTop = null;
    target.ivHead = null;
    target.txName = null;
    target.txNameIntro = null;
    target.btFocus = null;
    target.likeNum = null;
    target.btnMylikes = null;
    target.focusNum = null;
    target.btnMyfocus = null;
    target.fansNum = null;
    target.btnMyfans = null;
    target.recycleView = null;
    target.header = null;
    target.refreshLayout = null;
    target.layoutEmpty = null;

    // Listeners are removed because each one captures the fragment as target.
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
