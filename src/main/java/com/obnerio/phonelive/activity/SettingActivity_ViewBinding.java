/*
 * Connects the settings activity's annotated fields to the views in its layout, looked up by ID,
 * and routes clicks on seven of them to the activity's single onViewClicked. Lookups for required
 * views fail with a message naming the field if an ID is missing or has the wrong type. unbind
 * reverses the work: it nulls the activity's fields, detaches the listeners, and can run only
 * once.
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

import com.obnerio.phonelive.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which marks the bindings as cleared.
     */
    private SettingActivity target;

    /**
     * These seven references are kept only so unbind can remove their click listeners.
     */
    private View ivBackView;
    private View lyCertifyView;
    private View lyFeedbackView;
    private View lyUserAgreementView;
    private View lyCheckUpdatasView;
    private View lyClearView;
    private View exitAccountView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // For clickable views, the lookup and the cast are separate steps so that the raw view can
        // be stored and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops clicks that arrive too soon after the previous one.
        // onViewClicked then applies its own ClickUtil check on top of that.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in a single call.
        target.ivCertify = Utils.findRequiredViewAsType(source, R.id.iv_certify, "field 'ivCertify'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ly_certify, "field 'lyCertify' and method 'onViewClicked'");
        target.lyCertify = Utils.castView(view, R.id.ly_certify, "field 'lyCertify'", LinearLayout.class);
        lyCertifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_feedback, "field 'lyFeedback' and method 'onViewClicked'");
        target.lyFeedback = Utils.castView(view, R.id.ly_feedback, "field 'lyFeedback'", LinearLayout.class);
        lyFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_user_agreement, "field 'lyUserAgreement' and method 'onViewClicked'");
        target.lyUserAgreement = Utils.castView(view, R.id.ly_user_agreement, "field 'lyUserAgreement'", LinearLayout.class);
        lyUserAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View, so no type cast is applied.
        target.redCircle = Utils.findRequiredView(source, R.id.red_circle, "field 'redCircle'");
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_check_updatas, "field 'lyCheckUpdatas' and method 'onViewClicked'");
        target.lyCheckUpdatas = Utils.castView(view, R.id.ly_check_updatas, "field 'lyCheckUpdatas'", LinearLayout.class);
        lyCheckUpdatasView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_clear, "field 'lyClear' and method 'onViewClicked'");
        target.lyClear = Utils.castView(view, R.id.ly_clear, "field 'lyClear'", LinearLayout.class);
        lyClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exit_account, "field 'exitAccount' and method 'onViewClicked'");
        target.exitAccount = Utils.castView(view, R.id.exit_account, "field 'exitAccount'", TextView.class);
        exitAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These last two views are bound for access only and get no listener.
        target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", LinearLayout.class);
        target.txAuth = Utils.findRequiredViewAsType(source, R.id.tx_auth, "field 'txAuth'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind call throws here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so the cleared state is recorded
        // first.
        this.target = null;

        target.ivBack = null;
        target.ivCertify = null;
        target.lyCertify = null;
        target.lyFeedback = null;
        target.lyUserAgreement = null;
        target.redCircle = null;
        target.tvVersion = null;
        target.lyCheckUpdatas = null;
        target.cacheSize = null;
        target.lyClear = null;
        target.exitAccount = null;
        target.lyContent = null;
        target.txAuth = null;

        // Removing each listener drops the anonymous listener's hold on the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        lyCertifyView.setOnClickListener(null);
        lyCertifyView = null;
        lyFeedbackView.setOnClickListener(null);
        lyFeedbackView = null;
        lyUserAgreementView.setOnClickListener(null);
        lyUserAgreementView = null;
        lyCheckUpdatasView.setOnClickListener(null);
        lyCheckUpdatasView = null;
        lyClearView.setOnClickListener(null);
        lyClearView = null;
        exitAccountView.setOnClickListener(null);
        exitAccountView = null;
    }
}
