/*
 * Connects VideoPersonFragment's annotated fields to views in its inflated layout and sends taps
 * on four of them to onViewClicked. The constructor looks up each id in source, casts it to the
 * field's declared type and assigns it. For the avatar, like, comment and share views it also
 * keeps the view and sets a debouncing click listener. unbind reverses all of this and may run
 * only once per binding.
 */
package com.obnerio.phonelive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.widget.AllFitCoverVideo;

public class VideoPersonFragment_ViewBinding implements Unbinder {
  private VideoPersonFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * own fields are nulled.
   */
  private View ivHeadView;

  private View btDzView;

  private View btPlView;

  private View btShareView;

  /**
   * findRequired* throws when an id is missing from source, and the description string names the
   * field in the error message.
   */
  @UiThread
  public VideoPersonFragment_ViewBinding(final VideoPersonFragment target, View source) {
    this.target = target;

    View view;
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", AllFitCoverVideo.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    // One lookup serves as both the ivHead field and the click source; castView checks that the
    // view is a RoundedImageView.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDz = Utils.findRequiredViewAsType(source, R.id.iv_dz, "field 'ivDz'", ImageView.class);
    target.dzNum = Utils.findRequiredViewAsType(source, R.id.dz_num, "field 'dzNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_dz, "field 'btDz' and method 'onViewClicked'");
    target.btDz = Utils.castView(view, R.id.bt_dz, "field 'btDz'", LinearLayout.class);
    btDzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.plNum = Utils.findRequiredViewAsType(source, R.id.pl_num, "field 'plNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_pl, "field 'btPl' and method 'onViewClicked'");
    target.btPl = Utils.castView(view, R.id.bt_pl, "field 'btPl'", LinearLayout.class);
    btPlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareNum = Utils.findRequiredViewAsType(source, R.id.share_num, "field 'shareNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_share, "field 'btShare' and method 'onViewClicked'");
    target.btShare = Utils.castView(view, R.id.bt_share, "field 'btShare'", LinearLayout.class);
    btShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupButton = Utils.findRequiredViewAsType(source, R.id.group_button, "field 'groupButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPersonFragment target = this.target;
    // A second call fails here, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the null checks on videoplayer in VideoPersonFragment skip the
    // player after its views are gone.
    target.videoplayer = null;
    target.tvTitle = null;
    target.tvIntro = null;
    target.ivHead = null;
    target.ivDz = null;
    target.dzNum = null;
    target.btDz = null;
    target.plNum = null;
    target.btPl = null;
    target.shareNum = null;
    target.btShare = null;
    target.groupButton = null;

    // Uses the kept view references, because the fragment fields pointing to the same views are
    // already null.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    btDzView.setOnClickListener(null);
    btDzView = null;
    btPlView.setOnClickListener(null);
    btPlView = null;
    btShareView.setOnClickListener(null);
    btShareView = null;
  }
}
