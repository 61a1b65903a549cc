/*
 * Pages a ViewPager through the given fragments in list order, with page n being fragments.get(n)
 * and the page count the list's size. The list is held by reference, and the context argument is
 * not stored.
 */
package com.obnerio.phonelive.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * A pager over a fixed list of fragments.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public TabFragmentAdapter(List<Fragment> fragments, FragmentManager fm, Context context) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
