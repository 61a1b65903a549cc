/*
 * Base RecyclerView row holder. It inflates its layout against the parent without attaching it,
 * offers a typed view lookup, and works out its data index by subtracting the owning BaseAdapter's
 * headers.
 */
package com.obnerio.phonelive.base;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of a BaseAdapter, inflated from its layout.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        // attachToRoot is false because RecyclerView attaches row views itself. The parent is
        // still passed so that the layout's params apply.
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    protected BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Unchecked cast: the caller's expected view type is not verified, so a wrong type fails with
     * ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V $(@IdRes int id) {
        return (V) itemView.findViewById(id);
    }

    public void setData(T data) {
    }

    protected RecyclerView.Adapter getOwnerAdapter() {
        return mOwner;
    }

    /**
     * The row's index in the adapter's data, headers left out.
     */
    protected int getDataPosition() {
        // Example: adapter position 5 with 2 headers gives data position 3. An owner that is not a
        // BaseAdapter, or is null, counts as having no headers.
        return getAdapterPosition() - (mOwner instanceof BaseAdapter ? ((BaseAdapter<?>) mOwner).getHeaderCount() : 0);
    }

    /**
     * Package-private, so only classes in this package can assign it.
     */
    RecyclerView.Adapter mOwner;
}
