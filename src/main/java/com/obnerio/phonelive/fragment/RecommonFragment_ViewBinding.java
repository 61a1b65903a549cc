/*
 * Connects the fragment's annotated fields and click handler to the views of an inflated layout.
 * The constructor finds each view by id in source, casts it and assigns it to the matching field.
 * The five clickable views also get a listener that forwards to onViewClicked, and they are kept
 * here so unbind can detach those listeners. unbind nulls every field and listener, and it may run
 * only once per binding.
 */
package com.obnerio.phonelive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.widget.DrawableMyRadioButton;
import com.obnerio.phonelive.widget.LayoutBeautyCity;
import com.obnerio.phonelive.widget.LayoutHotPlay;
import com.obnerio.phonelive.widget.LayoutNewRecommon;

import ezy.ui.layout.LoadingLayout;

public class RecommonFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only until unbind runs. unbind uses it both to reach the fragment and as a flag to
   * reject a second call.
   */
  private RecommonFragment target;

  /**
   * The clickable views are held here, not read back from the fragment, because unbind nulls the
   * fragment's fields before it clears the listeners.
   */
  private View btnHotSearchView;
  private View btnClassView;
  private View btnAddNewView;
  private View imgAdView;
  private View lyAdView;

  @UiThread
  public RecommonFragment_ViewBinding(final RecommonFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // the view has a different type. The description string names the field in that message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.ryBanner = Utils.findRequiredViewAsType(source, R.id.ry_banner, "field 'ryBanner'", RelativeLayout.class);
    // A lookup followed by a separate cast, because the same view is needed twice: for the field
    // and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_hot_search, "field 'btnHotSearch' and method 'onViewClicked'");
    target.btnHotSearch = Utils.castView(view, R.id.btn_hot_search, "field 'btnHotSearch'", DrawableMyRadioButton.class);
    btnHotSearchView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession before
    // passing one on to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_class, "field 'btnClass' and method 'onViewClicked'");
    target.btnClass = Utils.castView(view, R.id.btn_class, "field 'btnClass'", DrawableMyRadioButton.class);
    btnClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_new, "field 'btnAddNew' and method 'onViewClicked'");
    target.btnAddNew = Utils.castView(view, R.id.btn_add_new, "field 'btnAddNew'", DrawableMyRadioButton.class);
    btnAddNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lyHot = Utils.findRequiredViewAsType(source, R.id.ly_hot, "field 'lyHot'", LayoutHotPlay.class);
    target.lyNew = Utils.findRequiredViewAsType(source, R.id.ly_new, "field 'lyNew'", LayoutNewRecommon.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", RoundedImageView.class);
    target.adTitle = Utils.findRequiredViewAsType(source, R.id.ad_title, "field 'adTitle'", TextView.class);
    target.adType = Utils.findRequiredViewAsType(source, R.id.ad_type, "field 'adType'", TextView.class);
    target.lyCity = Utils.findRequiredViewAsType(source, R.id.ly_city, "field 'lyCity'", LayoutBeautyCity.class);
    target.ry = Utils.findRequiredViewAsType(source, R.id.ry, "field 'ry'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_ad, "field 'imgAd' and method 'onViewClicked'");
    target.imgAd = Utils.castView(view, R.id.img_ad, "field 'imgAd'", ImageView.class);
    imgAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_ad, "field 'lyAd' and method 'onViewClicked'");
    target.lyAd = Utils.castView(view, R.id.ly_ad, "field 'lyAd'", LinearLayout.class);
    lyAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommonFragment target = this.target;
    // Calling unbind a second time fails here rather than clearing fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why onResume and onPause check
    // banner before using it.
    target.banner = null;
    target.indicator = null;
    target.ryBanner = null;
    target.btnHotSearch = null;
    target.btnClass = null;
    target.btnAddNew = null;
    target.lyHot = null;
    target.lyNew = null;
    target.ivAd = null;
    target.adTitle = null;
    target.adType = null;
    target.lyCity = null;
    target.ry = null;
    target.imgAd = null;
    target.lyAd = null;
    target.header = null;
    target.refreshLayout = null;
    target.loading = null;

    // Detaching the listeners means the views no longer hold the anonymous classes that refer to
    // the fragment.
    btnHotSearchView.setOnClickListener(null);
    btnHotSearchView = null;
    btnClassView.setOnClickListener(null);
    btnClassView = null;
    btnAddNewView.setOnClickListener(null);
    btnAddNewView = null;
    imgAdView.setOnClickListener(null);
    imgAdView = null;
    lyAdView.setOnClickListener(null);
    lyAdView = null;
  }
}
