/*
 * Looks up ListFragment's refresh layout, intro and no-data texts, no-data container and list by
 * id and casts each into its field; unbind nulls the same five fields. Each lookup throws when its
 * view is missing or of another type, naming the field in the message.
 */
package com.obnerio.phonelive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.phonelive.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Wires ListFragment's fields and click handlers to the views in its layout, and undoes all of
 * it in unbind.
 */
public class ListFragment_ViewBinding implements Unbinder {
    private ListFragment target;

    @UiThread
    public ListFragment_ViewBinding(final ListFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.txIntro = Utils.findRequiredViewAsType(source, R.id.tx_intro, "field 'txIntro'", TextView.class);
        target.txNo = Utils.findRequiredViewAsType(source, R.id.tx_no, "field 'txNo'", TextView.class);
        target.lyNoData = Utils.findRequiredViewAsType(source, R.id.ly_no_data, "field 'lyNoData'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListFragment target = this.target;
        // A second unbind throws, because the first one clears target before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding views after its view is torn down.
        target.refreshLayout = null;
        target.txIntro = null;
        target.txNo = null;
        target.lyNoData = null;
        target.recyclerView = null;
    }
}
