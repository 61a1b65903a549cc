/*
 * Connects CityDetailActivity's fields to views in its layout and routes the back, more and search
 * buttons to its onViewClicked method. The constructor looks up every view under the source view,
 * failing fast when one is missing or of the wrong type, and keeps the three clickable views so
 * unbind can later detach their listeners and null out each field. After unbind the instance is
 * spent, and a second call throws.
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
import com.obnerio.phonelive.widget.TagCloudLayout;

public class CityDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private CityDetailActivity target;

    private View ivBackView;
    private View ivThreeView;
    private View ivSearchView;

    @UiThread
    public CityDetailActivity_ViewBinding(CityDetailActivity target) {
        // Without an explicit root the window's decor view is searched, so this form needs the
        // content view to be set first, as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityDetailActivity_ViewBinding(final CityDetailActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is absent from the layout or the view has another type,
        // naming the field in the message.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept only so unbind can remove this view's listener.
        ivBackView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, then hands the
        // view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_three, "field 'ivThree' and method 'onViewClicked'");
        target.ivThree = Utils.castView(view, R.id.iv_three, "field 'ivThree'", ImageView.class);
        ivThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.provinceName = Utils.findRequiredViewAsType(source, R.id.province_name, "field 'provinceName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tagLayoutD = Utils.findRequiredViewAsType(source, R.id.tag_layout_d, "field 'tagLayoutD'", TagCloudLayout.class);
        target.tagLayoutT = Utils.findRequiredViewAsType(source, R.id.tag_layout_t, "field 'tagLayoutT'", TagCloudLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
        target.ry = Utils.findRequiredViewAsType(source, R.id.ry, "field 'ry'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityDetailActivity target = this.target;
        // Releasing twice is treated as a usage error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.ivBack = null;
        target.ivThree = null;
        target.ivSearch = null;
        target.provinceName = null;
        target.tvTitle = null;
        target.tagLayoutD = null;
        target.tagLayoutT = null;
        target.recycleView = null;
        target.header = null;
        target.ry = null;
        target.refreshLayout = null;
        target.layoutEmpty = null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // listeners.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivThreeView.setOnClickListener(null);
        ivThreeView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
    }
}
