/*
 * Feeds a list-style view one tag per activity bean, showing the bean's title in a TextView
 * inflated from item_tag. Positions map straight onto the list, which is held by reference, and
 * each item id is its position.
 */
package com.obnerio.phonelive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.bean.ActivityList;

import java.util.List;

/**
 * One tag, a TextView, per activity: its title.
 */
public class TagActivityAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ActivityList.ActivityListBean> mList;

    public TagActivityAdapter(Context context, List<ActivityList.ActivityListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ActivityList.ActivityListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not used. The cast needs
        // item_tag's root to be a TextView.
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag, parent, false);
        view.setText(mList.get(position).getTitle());
        return view;
    }
}
