package com.obnerio.phonelive.adapter;

import android.content.Context;

import com.obnerio.phonelive.bean.AreaInfo;

import java.util.List;

/**
 * The category tags: one TextView per name, as TagProvinceAdapter.
 */
public class TagTProvinceAdapter extends TagProvinceAdapter {

    public TagTProvinceAdapter(Context context, List<AreaInfo> list) {
        super(context, list);
    }
}
