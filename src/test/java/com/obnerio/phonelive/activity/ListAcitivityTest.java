/*
 * Tests the shared list screen in the four types chosen by the type extra: 1 for the hot ranking,
 * 2 for the area grid, 3 for the newest videos and 4 for activities. With isBack set, the activity
 * list becomes a picker. Server data starts with 12 videos, which addVideos extends, and pages
 * hold 20, so 25 videos show as 20 and then 25. The picker tests register this class on the
 * default EventBus, and onPicked keeps whatever the sure button posts in mPicked.
 */
package com.obnerio.phonelive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obnerio.phonelive.AppTest;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.bean.ActivityList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ezy.ui.layout.LoadingLayout;

public class ListAcitivityTest extends AppTest {

    /**
     * Stays null unless an ActivityListBean is posted while this test is registered.
     */
    private ActivityList.ActivityListBean mPicked;

    @Subscribe
    public void onPicked(ActivityList.ActivityListBean bean) {
        mPicked = bean;
    }

    private ListAcitivity open(int type, boolean isBack) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListAcitivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isBack", isBack);
        return Robolectric.buildActivity(ListAcitivity.class, intent).setup().get();
    }

    private static RecyclerView list(ListAcitivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static int count(ListAcitivity activity) {
        RecyclerView.Adapter adapter = list(activity).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static void loadMore(ListAcitivity activity) {
        // Fails at once if the layout refuses to start loading; the idle then lets that load
        // finish.
        assertTrue(((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore());
        idleFor(1500);
    }

    @Test
    public void hotRankingPagesAndATapOpensTheVideo() throws Exception {
        // The 13 added videos and the 12 already there make 25: 20 on the first page and 5 on the
        // second, after which no more loads.
        addVideos(13);
        final ListAcitivity activity = open(1, false);
        waitFor(() -> count(activity) == 20);
        loadMore(activity);
        waitFor(() -> count(activity) == 25);
        assertFalse(((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore());

        idleFor(1000);
        // The last item, at position 24, is video 25, and it opens in VideoZqActivity.
        clickItem(list(activity), 24);
        Intent intent = nextStarted();
        assertEquals(VideoZqActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("25", intent.getStringExtra("videoId"));
    }

    @Test
    public void aHotVideoOfAnActivityOpensAsTheOnlyPageOfTheDetail() throws Exception {
        // Tying every video to activity 1 makes a tap open the person detail screen instead of the
        // plain player.
        for (Object video : server.data().getJSONArray("videos")) {
            ((com.alibaba.fastjson.JSONObject) video).put("activity_id", 1);
        }
        final ListAcitivity activity = open(1, false);
        waitFor(() -> count(activity) == 12);
        idleFor(1000);
        clickItem(list(activity), 2);
        Intent intent = nextStarted();
        assertEquals(VideoPersonDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen gets a list holding just that one video, at position 0.
        assertEquals(1, intent.getStringArrayListExtra("videolist").size());
        assertEquals(0, intent.getIntExtra("position", -1));
    }

    @Test
    public void refreshAfterTheLastPageLoadsMoreAgain() throws Exception {
        final ListAcitivity activity = open(3, false);
        waitFor(() -> count(activity) == 12);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // The 12 videos fit in one page, so loading more is off.
        assertFalse(refresh.autoLoadMore());
        addVideos(20);
        // After 20 more are added, a refresh loads the first 20 of 32 and turns loading back on;
        // the next page brings the remaining 12.
        assertTrue(refresh.autoRefresh());
        idleFor(1500);
        waitFor(() -> count(activity) == 20);
        loadMore(activity);
        waitFor(() -> count(activity) == 32);
    }

    @Test
    public void areaGridShowsTheCityAndATapOpensTheArea() throws Exception {
        final ListAcitivity activity = open(2, false);
        // With no location set, the header shows this default text.
        assertEquals("可能在火星", ((TextView) activity.findViewById(R.id.tx_address)).getText().toString());
        waitFor(() -> count(activity) == 4);
        clickItem(list(activity), 0);
        Intent intent = nextStarted();
        assertEquals(CityDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped area's code, name and thumb go to the area screen in the same form
        // CityDetailActivityTest uses to open it.
        assertEquals("510000", intent.getStringExtra("areaCode"));
        assertEquals("四川", intent.getStringExtra("areaName"));
        assertEquals(server.url() + "files/thumb.png", intent.getStringExtra("areaThumb"));

        // Once a location is set, a newly opened grid shows its city name.
        Constants.getInstance().setLocation("成都", "", "", 104, 30);
        assertEquals("成都", ((TextView) open(2, false).findViewById(R.id.tx_address)).getText().toString());
    }

    @Test
    public void newestVideosComeNewestFirst() throws Exception {
        final ListAcitivity activity = open(3, false);
        waitFor(() -> count(activity) == 12);
        clickItem(list(activity), 0);
        // Item 0 is video 12, the highest id among the 12, so the newest comes first.
        assertEquals("12", nextStarted().getStringExtra("videoId"));
    }

    @Test
    public void moreActivitiesOpenTheTappedActivity() throws Exception {
        final ListAcitivity activity = open(4, false);
        waitFor(() -> count(activity) == 2);
        // Without isBack the sure button is hidden, and a tap opens the activity's detail screen.
        assertEquals(View.GONE, activity.findViewById(R.id.sure).getVisibility());
        clickItem(list(activity), 1);
        Intent intent = nextStarted();
        assertEquals(ActivityDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("activityId"));
    }

    @Test
    public void pickingAnActivityPostsItOnSure() throws Exception {
        EventBus.getDefault().register(this);
        final ListAcitivity activity = open(4, true);
        waitFor(() -> count(activity) == 2);
        clickItem(list(activity), 0);
        // In picker mode a tap only marks the activity and shows its title; it starts nothing.
        assertNull(nextStarted());
        TextView chosen = activity.findViewById(R.id.tv_selected_actvity);
        assertEquals(View.VISIBLE, chosen.getVisibility());
        assertEquals("美食打卡", chosen.getText().toString());
        idleFor(1000);
        activity.findViewById(R.id.sure).performClick();
        // Sure posts the marked activity, id 2, and closes the screen.
        assertEquals(2, mPicked.getId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sureWithoutAPickJustCloses() throws Exception {
        EventBus.getDefault().register(this);
        final ListAcitivity activity = open(4, true);
        waitFor(() -> count(activity) == 2);
        activity.findViewById(R.id.sure).performClick();
        // With nothing marked, sure posts nothing and still closes.
        assertNull(mPicked);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyListShowsTheEmptyView() throws Exception {
        server.data().getJSONArray("activities").clear();
        final ListAcitivity activity = open(4, false);
        final LoadingLayout loading = activity.findViewById(R.id.loading);
        // The last child of the LoadingLayout, the empty view, becomes visible while the refresh
        // layout is hidden.
        waitFor(() -> loading.getChildAt(loading.getChildCount() - 1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.refreshLayout).getVisibility());
    }
}
