/*
 * Backs a RecyclerView with a data list shown after a list of header views. Positions count
 * headers first, so a data index is the position minus the header count. Each header gets its own
 * negative view type and a full-span layout. Each data row gets the subclass's holder, with a
 * click listener that reports the data index. Every change to data or headers calls
 * notifyDataSetChanged.
 */
package com.obnerio.phonelive.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over its data, with header rows above it. Item clicks report the data index.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Header i gets view type TYPE_HEADER - i (-1000, -1001, ...). Subclass view types must
     * therefore stay above -1000, or a data row would be taken for a header.
     */
    private static final int TYPE_HEADER = -1000;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    protected final Context mContext;
    private final List<T> mData = new ArrayList<>();
    private final List<ItemView> mHeaders = new ArrayList<>();
    private OnItemClickListener mListener;

    public BaseAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void addHeader(ItemView view) {
        mHeaders.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    public void addAll(Collection<? extends T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * index counts data items only, without headers, so 0 puts the item right after the last
     * header.
     */
    public void insert(T item, int index) {
        mData.add(index, item);
        notifyDataSetChanged();
    }

    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        // This is the live list, not a copy, so changes made through it skip notifyDataSetChanged.
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With two headers, positions 0 and 1 give -1000 and -1001, and position 2 asks
        // getViewType(0).
        return position < mHeaders.size() ? TYPE_HEADER - position : getViewType(position - mHeaders.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER) {
            // TYPE_HEADER - viewType undoes the encoding, so -1001 gives header index 1.
            View header = mHeaders.get(TYPE_HEADER - viewType).onCreateView(parent);
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A full span makes the header cross every column when a StaggeredGridLayoutManager
            // lays out the list.
            params.setFullSpan(true);
            header.setLayoutParams(params);
            return new HeaderHolder(header);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.mOwner = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The data position is read when the click happens, and negative positions are not
                // reported.
                if (mListener != null && holder.getDataPosition() >= 0) {
                    mListener.onItemClick(holder.getDataPosition());
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < mHeaders.size()) {
            mHeaders.get(position).onBindView(holder.itemView);
        } else {
            // The holder's type is raw here, so the subclass's holder must accept T or setData
            // fails at run time.
            holder.setData(mData.get(position - mHeaders.size()));
        }
    }

    private static class HeaderHolder extends BaseViewHolder<Object> {
        HeaderHolder(View view) {
            super(view);
        }
    }
}
