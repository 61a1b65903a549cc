/*
 * Hosts a vertical pager with one page for each video id given to newInstance, opening at the
 * given position. The video ids go to PersonVviewPagerAdapter, and page changes keep position up
 * to date. The getters and the pause and resume calls are forwarded to the adapter's current
 * primary item, cast to VideoPersonFragment. The refresh layout gets a listener, but load-more is
 * turned off and refresh does nothing.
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
import com.obnerio.phonelive.widget.VerticalViewPager;

import java.util.ArrayList;

public class VideoPersonViewPagerFragment extends BaseFragment {

    @BindView(R.id.v_view_pager)
    VerticalViewPager vViewPager;
    @BindView(R.id.srl_page)
    SmartRefreshLayout srlPage;

    /**
     * Starts as the opening index from the arguments and then follows the selected page.
     */
    private int position;
    private ArrayList<String> videoIdList;
    private PersonVviewPagerAdapter pagerAdapter;

    Unbinder unbinder;
    private String userId;

    /**
     * The "position" and "videoIdList" keys must match those read in onCreateView.
     */
    public static VideoPersonViewPagerFragment newInstance(ArrayList<String> videoIdList, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putStringArrayList("videoIdList", videoIdList);
        VideoPersonViewPagerFragment f = new VideoPersonViewPagerFragment();
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_viewpager_video_person, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Read here so the values are ready before onViewCreated calls initView.
        videoIdList = getArguments().getStringArrayList("videoIdList");
        position = getArguments().getInt("position");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        addRefreshListener();
    }

    private void initView() {
        pagerAdapter = new PersonVviewPagerAdapter(getChildFragmentManager());
        vViewPager.setVertical(true);
        // Keeps one page on each side of the current one created, so the neighbouring videos'
        // fragments exist before they are swiped in.
        vViewPager.setOffscreenPageLimit(1);
        pagerAdapter.setVideoIdList(videoIdList);
        vViewPager.setAdapter(pagerAdapter);
        // Must come after setAdapter, because the pager cannot select an item before it has an
        // adapter.
        vViewPager.setCurrentItem(position);
        vViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                VideoPersonViewPagerFragment.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    /**
     * Needs the adapter to have a current primary item that is a VideoPersonFragment; before the
     * first page is set there may be none.
     */
    public String getUserId() {
        return ((VideoPersonFragment) pagerAdapter.getCurrentPrimaryItem()).getUserId();
    }

    public int getIsAttent() {
        return ((VideoPersonFragment) pagerAdapter.getCurrentPrimaryItem()).getIsAttent();
    }

    public void setVideoParse() {
        ((VideoPersonFragment) pagerAdapter.getCurrentPrimaryItem()).setVideoParse();
    }

    public void setVideoResume() {
        ((VideoPersonFragment) pagerAdapter.getCurrentPrimaryItem()).setVideoResume();
    }

    private void addRefreshListener() {
        // With load-more disabled, the onLoadMore handler below, which just ends the load after
        // 2000 ms, is not reached through this layout's load-more gesture.
        srlPage.setEnableAutoLoadMore(false);
        srlPage.setEnableLoadMore(false);
        srlPage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                srlPage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新加载完成
                        srlPage.finishLoadMore();
                    }
                }, 2000);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound pager and refresh layout after the view has been destroyed.
        unbinder.unbind();
    }
}
