/*
 * Connects GetCashActivity's fields and click handler to the views of its layout. The constructor
 * looks up each view by id under the given root, checks its type, and stores it in the matching
 * activity field. For five of these views it also installs a DebouncingOnClickListener that
 * forwards to target.onViewClicked. unbind reverses all of this by clearing every field, detaching
 * the five listeners and dropping the target, and it can run only once.
 */
package com.obnerio.phonelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnerio.phonelive.R;

public class GetCashActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * cleared.
   */
  private GetCashActivity target;

  /**
   * These five views are kept only so that unbind can remove their click listeners.
   */
  private View ivBackView;
  private View lyZhifubaoView;
  private View lyWeixinView;
  private View tvBindResultView;
  private View btnGetCashView;

  /**
   * Binds against the activity's window decor view, so setContentView must have run first, as it
   * does in onCreate.
   */
  @UiThread
  public GetCashActivity_ViewBinding(GetCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException naming the field when an id is missing under
   * source, and castView throws when a view is not of the expected class. A layout change that
   * drops or retypes one of these views therefore fails here rather than later.
   */
  @UiThread
  public GetCashActivity_ViewBinding(final GetCashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. Each of the five
    // listeners passes the clicked view to onViewClicked, which chooses what to do from the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.inputTx = Utils.findRequiredViewAsType(source, R.id.input_tx, "field 'inputTx'", TextView.class);
    target.yuan = Utils.findRequiredViewAsType(source, R.id.yuan, "field 'yuan'", TextView.class);
    target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
    target.tvZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_zhifubao, "field 'tvZhifubao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_zhifubao, "field 'lyZhifubao' and method 'onViewClicked'");
    target.lyZhifubao = Utils.castView(view, R.id.ly_zhifubao, "field 'lyZhifubao'", LinearLayout.class);
    lyZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_weixin, "field 'lyWeixin' and method 'onViewClicked'");
    target.lyWeixin = Utils.castView(view, R.id.ly_weixin, "field 'lyWeixin'", LinearLayout.class);
    lyWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_cash, "field 'btnGetCash' and method 'onViewClicked'");
    target.btnGetCash = Utils.castView(view, R.id.btn_get_cash, "field 'btnGetCash'", TextView.class);
    btnGetCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCashTip = Utils.findRequiredViewAsType(source, R.id.tv_cash_tip, "field 'tvCashTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_result, "field 'tvBindResult' and method 'onViewClicked'");
    target.tvBindResult = Utils.castView(view, R.id.tv_bind_result, "field 'tvBindResult'", TextView.class);
    tvBindResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCashActivity target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.inputTx = null;
    target.yuan = null;
    target.ivZhifubao = null;
    target.tvZhifubao = null;
    target.lyZhifubao = null;
    target.ivWeixin = null;
    target.tvWeixin = null;
    target.lyWeixin = null;
    target.btnGetCash = null;
    target.tvCashTip = null;
    target.tvBindResult = null;
    target.etMoney = null;

    // Removing the listeners ensures the views no longer hold target through the anonymous click
    // listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    lyZhifubaoView.setOnClickListener(null);
    lyZhifubaoView = null;
    lyWeixinView.setOnClickListener(null);
    lyWeixinView = null;
    btnGetCashView.setOnClickListener(null);
    btnGetCashView = null;
    tvBindResultView.setOnClickListener(null);
    tvBindResultView = null;
  }
}
