/*
 * Pages through videos in a ViewPager, creating a new VideoPersonFragment for each page with its
 * video id passed as the "videoId" argument. Adds and removes are batched on one
 * FragmentTransaction: instantiateItem and destroyItem open it on demand, and finishUpdate commits
 * it at once and then clears it, so each update pass of the pager ends in a single commit.
 * setPrimaryItem tracks the page in front and flips menu visibility and the user-visible hint, so
 * that page is marked visible and the one it replaces is not. setVideoIdList must be called before
 * the pager asks getCount.
 */
package com.obnerio.phonelive.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.obnerio.phonelive.fragment.VideoPersonFragment;

import java.util.List;

public class PersonVviewPagerAdapter extends PagerAdapter {
    private FragmentManager fragmentManager ;
    /**
     * The open transaction shared by instantiateItem and destroyItem; it is null between
     * finishUpdate and the next add or remove.
     */
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem = null;
    private List<String> videoIdList;

    public PersonVviewPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setVideoIdList(List<String> videoIdList) {
        this.videoIdList = videoIdList;
    }


    public Fragment getCurrentPrimaryItem() {
        return mCurrentPrimaryItem;
    }

    @Override
    public int getCount() {
        return videoIdList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction();
        }

        // A fresh fragment is built on every call; no existing fragment is looked up by its tag
        // first.
        VideoPersonFragment fragment = new VideoPersonFragment();
        if(videoIdList!=null && videoIdList.size()>0){
            Bundle bundle=new Bundle();
            // Positions past the end wrap around by modulo; for example, with 3 ids, position 4
            // maps to index 1. With an empty list, no arguments are set.
            if(position >=videoIdList.size() ){
                bundle.putString("videoId",videoIdList.get(position%videoIdList.size()));
            }else {
                bundle.putString("videoId",videoIdList.get(position));
            }
            fragment.setArguments(bundle);
        }
        mCurTransaction.add(container.getId(), fragment,
                makeFragmentName(container.getId(), position));
        // A new page starts hidden; setPrimaryItem turns the hint on when the page comes to the
        // front.
        fragment.setUserVisibleHint(false);
        return fragment;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction();
        }
        // Detaching and then removing in the same transaction drops the fragment entirely, so
        // returning to that position builds a new one.
        mCurTransaction.detach((Fragment) object);
        mCurTransaction.remove((Fragment) object);

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    /**
     * Container id and index are joined with no separator; for example, id 12 and index 3 give
     * "android:switcher:123".
     */
    private String makeFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + index;
    }
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Acts only when the front page changes, so repeated calls for the same page do nothing.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }
    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Commits synchronously and allows state loss, so the added fragments have their views
            // by the time isViewFromObject matches them, even after state has been saved.
            mCurTransaction.commitNowAllowingStateLoss();
            // Cleared so that the next batch opens a new transaction.
            mCurTransaction = null;
        }
    }
}
