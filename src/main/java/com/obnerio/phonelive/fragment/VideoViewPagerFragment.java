/*
 * Hosts a vertical pager of per-video pages built by PersonVviewPagerAdapter from a list of video
 * ids, opened at a given index. newInstance stores the arguments, and onCreateView reads them back
 * right after ButterKnife binds the views. onViewCreated then wires the adapter and the refresh
 * layout. The public getters and playback calls each forward to whichever page the adapter reports
 * as its current primary item, cast to VideoPersonFragment.
 */
package com.obnerio.phonelive.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.adapter.PersonVviewPagerAdapter;
import com.obnerio.phonelive.base.BaseFragment;
import com.obnerio.phonelive.widget.VerticalGroupViewPager;

import java.util.ArrayList;

public class VideoViewPagerFragment extends BaseFragment {

    @BindView(R.id.v_view_pager)
    VerticalGroupViewPager vViewPager;
    @BindView(R.id.srl_page)
    SmartRefreshLayout srlPage;


    private PersonVviewPagerAdapter pagerAdapter;

    /**
     * Kept so onDestroyView can release the bound view fields.
     */
    Unbinder unbinder;

    /**
     * Starting index from the arguments, then kept equal to the selected page by the page-change
     * listener.
     */
    private int position;

    private String userId;
    private ArrayList<String> videoIdList;

    /**
     * Creates the fragment with its starting data; onCreateView reads both values back from this
     * arguments Bundle.
     */
    public static VideoViewPagerFragment newInstance(ArrayList<String> videoIdList,int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putStringArrayList("videoIdList", videoIdList);
        VideoViewPagerFragment fragment = new VideoViewPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frag_viewpager_video, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        videoIdList= getArguments().getStringArrayList("videoIdList");
        position=getArguments().getInt("position");
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        addRefreshListener();
    }

    private void initView() {
        pagerAdapter = new PersonVviewPagerAdapter(getChildFragmentManager());
        // A limit of 1 keeps one neighbouring page on each side alive besides the visible one.
        vViewPager.setOffscreenPageLimit(1);
        pagerAdapter.setVideoIdList(videoIdList);
        vViewPager.setAdapter(pagerAdapter);
        // The adapter and its id list are set before setCurrentItem, so the index refers to the
        // loaded list.
        vViewPager.setCurrentItem(position);
        vViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                position = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public String getUserId() {
        // Reads the primary item at call time, so the result follows the page being shown;
        // pagerAdapter exists only after initView has run.
        VideoPersonFragment fragment = (VideoPersonFragment) pagerAdapter.getCurrentPrimaryItem();
        return fragment.getUserId();
    }



    public int getIsAttent(){
        VideoPersonFragment fragment = (VideoPersonFragment) pagerAdapter.getCurrentPrimaryItem();
        return fragment.getIsAttent();
    }

    public void setVideoParse() {
        VideoPersonFragment fragment = (VideoPersonFragment) pagerAdapter.getCurrentPrimaryItem();
        fragment.setVideoParse();
    }

    public void setVideoResume() {
        VideoPersonFragment fragment = (VideoPersonFragment) pagerAdapter.getCurrentPrimaryItem();
        fragment.setVideoResume();
    }

    private void addRefreshListener() {
        // Load-more is switched off and onRefresh is empty; onLoadMore, if it fires, only ends the
        // loading state after 2000 ms without fetching any data.
        srlPage.setEnableAutoLoadMore(false);
        srlPage.setEnableLoadMore(false);
        srlPage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                srlPage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        srlPage.finishLoadMore();
                    }
                }, 2000);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null; vViewPager and srlPage must not be used after this.
        unbinder.unbind();
    }
}
