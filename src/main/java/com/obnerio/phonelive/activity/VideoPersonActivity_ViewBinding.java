/*
 * Binds VideoPersonActivity's views: the constructor looks up each bound id in the source view
 * (the window's decor view by default) and assigns it to the activity's fields. It also wires the
 * four clickable views to onViewClicked through debouncing listeners. unbind reverses all of this
 * and may run only once.
 */
package com.obnerio.phonelive.activity;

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
import com.obnerio.phonelive.widget.AllCoverVideo;

public class VideoPersonActivity_ViewBinding implements Unbinder {
  @UiThread public VideoPersonActivity_ViewBinding(VideoPersonActivity target) {
    // The one-argument form binds against the whole window, so every id must exist in the layout
    // that is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public VideoPersonActivity_ViewBinding(final VideoPersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has the wrong type, so a layout change fails at bind time.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", AllCoverVideo.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    // The view is looked up once and cast into the field. It is also kept in ivHeadView so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    ivHeadView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, which
    // applies its own ClickUtil throttle as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dzNum = Utils.findRequiredViewAsType(source, R.id.dz_num, "field 'dzNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_dz, "field 'btDz' and method 'onViewClicked'");
    target.btDz = Utils.castView(view, R.id.bt_dz, "field 'btDz'", LinearLayout.class);
    btDzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.plNum = Utils.findRequiredViewAsType(source, R.id.pl_num, "field 'plNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_pl, "field 'btPl' and method 'onViewClicked'");
    target.btPl = Utils.castView(view, R.id.bt_pl, "field 'btPl'", LinearLayout.class);
    btPlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareNum = Utils.findRequiredViewAsType(source, R.id.share_num, "field 'shareNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_share, "field 'btShare' and method 'onViewClicked'");
    target.btShare = Utils.castView(view, R.id.bt_share, "field 'btShare'", LinearLayout.class);
    btShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupButton = Utils.findRequiredViewAsType(source, R.id.group_button, "field 'groupButton'", LinearLayout.class);
    target.ivDz = Utils.findRequiredViewAsType(source, R.id.iv_dz, "field 'ivDz'", ImageView.class);
  }

  /**
   * A second call throws because target is already null. Otherwise it clears every bound field and
   * removes the four click listeners, so the views no longer call back into the activity.
   */
  @Override @CallSuper public void unbind() {
    VideoPersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoplayer = null;
    target.tvTitle = null;
    target.tvIntro = null;
    target.ivHead = null;
    target.dzNum = null;
    target.btDz = null;
    target.plNum = null;
    target.btPl = null;
    target.shareNum = null;
    target.btShare = null;
    target.groupButton = null;
    target.ivDz = null;

    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    btDzView.setOnClickListener(null);
    btDzView = null;
    btPlView.setOnClickListener(null);
    btPlView = null;
    btShareView.setOnClickListener(null);
    btShareView = null;
  }

  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  private VideoPersonActivity target;

  private View ivHeadView;
  private View btDzView;
  private View btPlView;
  private View btShareView;
}
