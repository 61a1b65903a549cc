/*
 * Hosts a two-page ViewPager: a video pager built from a list of video ids and a start position,
 * and a user page. Moving to the user page calls setVideoParse on the video fragment and passes it
 * the current user id, while returning to the first page calls setVideoResume. Back on the user
 * page returns to the videos instead of closing.
 */
package com.obnerio.phonelive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.adapter.TabFragmentAdapter;
import com.obnerio.phonelive.base.BaseActivity;
import com.obnerio.phonelive.fragment.UnitFragment;
import com.obnerio.phonelive.fragment.VideoViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoPersonDetailActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<Fragment> gridList;
    private TabFragmentAdapter mAdapter;
    private VideoViewPagerFragment videoViewPagerFragment;
    private UnitFragment unitFragment;

    private ArrayList<String> videoIdList;
    private int position;
    private int curPage;

    public static void startActivity(Context context, List<String> videoIdList, int position) {
        Intent intent = new Intent(context, VideoPersonDetailActivity.class);
        // The list is copied into an ArrayList because putStringArrayListExtra accepts only that
        // type.
        intent.putStringArrayListExtra("videolist", new ArrayList<>(videoIdList));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        setContentView(R.layout.activity_video_person_detail);
        ButterKnife.bind(this);
        videoIdList = getIntent().getStringArrayListExtra("videolist");
        // Falls back to position 0 when no "position" extra is given.
        position = getIntent().getIntExtra("position", 0);
        init();
    }

    private void init() {
        // The order added fixes the page indices, 0 for videos and 1 for the user page.
        // onPageSelected and onKeyDown depend on these numbers.
        gridList = new ArrayList<>();
        videoViewPagerFragment = VideoViewPagerFragment.newInstance(videoIdList, position);
        gridList.add(videoViewPagerFragment);
        unitFragment = new UnitFragment();
        gridList.add(unitFragment);

        mAdapter = new TabFragmentAdapter(gridList, getSupportFragmentManager(), this);
        viewPager.setAdapter(mAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // curPage is read by onKeyDown to decide whether Back leaves the screen.
                curPage = i;
                if (i == 1) {
                    videoViewPagerFragment.setVideoParse();

                    // The user id is read when the page is selected, so the user page follows
                    // whichever video was showing.
                    unitFragment.setUserId(videoViewPagerFragment.getUserId());
                } else {
                    videoViewPagerFragment.setVideoResume();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the user page, Back switches to page 0 and skips super, so the activity does not
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && (curPage == 1)) {
            viewPager.setCurrentItem(0);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * ViewPager clamps an out-of-range index to its two pages.
     */
    public void setPager(int index) {
        viewPager.setCurrentItem(index);
    }
}
