/*
 * Feeds CommentBean items to BaseAdapter and creates a CommenHolder with the stored context for
 * every row.
 */
package com.obnerio.phonelive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.obnerio.phonelive.base.BaseAdapter;
import com.obnerio.phonelive.base.BaseViewHolder;
import com.obnerio.phonelive.bean.CommentBean;
import com.obnerio.phonelive.widget.CommenHolder;

public class CommenVideoAdapter extends BaseAdapter<CommentBean> {

    private Context context;
    public CommenVideoAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new CommenHolder(parent,context);
    }

    @Override
    public int getViewType(int position) {
        // Every position reports view type 0, so all rows share one kind of holder.
        return 0;
    }
}
