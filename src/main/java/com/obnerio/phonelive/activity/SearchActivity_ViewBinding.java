/*
 * Connects SearchActivity's annotated fields to the views of its layout and routes clicks on the
 * back, clear and search views to onViewClicked. The constructor looks up each id under the given
 * root view, casting it to the declared type, and keeps the three clickable views so unbind can
 * remove their listeners. unbind nulls every bound field on the activity, then detaches those
 * listeners, and refuses a second call.
 */
package com.obnerio.phonelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private SearchActivity target;

  /**
   * Kept apart from the activity field so its listener can still be removed after unbind nulls
   * target.btnBack.
   */
  private View btnBackView;

  private View xView;

  private View btSearchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, naming both the field and
    // the method that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The listener forwards the tapped view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text box has no click binding, so it needs only the typed lookup.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.x, "field 'x' and method 'onViewClicked'");
    target.x = Utils.castView(view, R.id.x, "field 'x'", ImageView.class);
    xView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onViewClicked'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", TextView.class);
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", LinearLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tvEmptyMsg'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.icImg = Utils.findRequiredViewAsType(source, R.id.ic_img, "field 'icImg'", ImageView.class);
    target.txTag = Utils.findRequiredViewAsType(source, R.id.tx_tag, "field 'txTag'", TextView.class);
    target.hotRecycle = Utils.findRequiredViewAsType(source, R.id.hot_recycle, "field 'hotRecycle'", RecyclerView.class);
    target.lyHot = Utils.findRequiredViewAsType(source, R.id.ly_hot, "field 'lyHot'", LinearLayout.class);
    target.moreHistory = Utils.findRequiredViewAsType(source, R.id.more_history, "field 'moreHistory'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.ly_history, "field 'lyHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Nulling target next means any later call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.searchEdit = null;
    target.x = null;
    target.btSearch = null;
    target.llHead = null;
    target.recyclerview = null;
    target.ly = null;
    target.header = null;
    target.refreshLayout = null;
    target.tvEmptyMsg = null;
    target.llContent = null;
    target.noData = null;
    target.icImg = null;
    target.txTag = null;
    target.hotRecycle = null;
    target.lyHot = null;
    target.moreHistory = null;
    target.rvHistory = null;
    target.lyHistory = null;

    // Listeners are removed through the kept views because the activity's fields were already set
    // to null above.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    xView.setOnClickListener(null);
    xView = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;
  }
}
