/*
 * Checks the area detail screen, which lists videos for a province code filtered by two tag rows:
 * sub-areas taken from server data and five categories. Each test opens the screen with the same
 * extras the area grid sends, then changes server data or taps tags. It then waits until the list
 * count, the empty view or the load-more state reaches the expected value. addCityVideos appends
 * videos tagged with one area code and category, so they fall under a chosen pair.
 */
package com.obnerio.phonelive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obnerio.phonelive.AppTest;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.widget.TagCloudLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CityDetailActivityTest extends AppTest {

    /** Opens the area screen as the area grid does. */
    private CityDetailActivity open(String code) {
        // These extras match the ones ListAcitivityTest checks after a tap in the area grid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityDetailActivity.class);
        intent.putExtra("areaCode", code);
        intent.putExtra("areaName", "四川");
        intent.putExtra("areaThumb", server.url() + "files/thumb.png");
        return Robolectric.buildActivity(CityDetailActivity.class, intent).setup().get();
    }

    private static int count(CityDetailActivity activity) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(R.id.recycle_view)).getAdapter();
        // A hidden list counts as empty whatever its adapter still holds, so a pair that shows the
        // empty view reads 0.
        return adapter == null || activity.findViewById(R.id.recycle_view).getVisibility() != View.VISIBLE ? 0 : adapter.getItemCount();
    }

    private void addCityVideos(int count, String code, String category) {
        addVideos(count);
        // subList(12, 12 + count) picks only the videos added after the 12 already in the data,
        // and throws if fewer are there.
        for (Object video : server.data().getJSONArray("videos").subList(12, 12 + count)) {
            ((JSONObject) video).put("area_code", code);
            ((JSONObject) video).put("category", category);
        }
    }

    @Test
    public void areaShowsItsTagsAndTheChosenPairsVideosWithPaging() throws Exception {
        // The 22 videos under sub-area 510100 and category 0, plus the one already in the data,
        // give 23 for province 510000.
        addCityVideos(22, "510100", "0");
        final CityDetailActivity activity = open("510000");
        assertEquals("四川", ((TextView) activity.findViewById(R.id.province_name)).getText().toString());
        final TagCloudLayout areas = activity.findViewById(R.id.tag_layout_d);
        TagCloudLayout categories = activity.findViewById(R.id.tag_layout_t);
        // The first page holds 20 of the 23.
        waitFor(() -> count(activity) == 20);
        assertEquals(1, areas.getChildCount());
        assertEquals("成都", ((TextView) areas.getChildAt(0)).getText().toString());
        assertEquals(5, categories.getChildCount());
        int red = activity.getResources().getColor(R.color.home_red);
        // The first category tag starts selected and is shown in home_red.
        assertEquals(red, ((TextView) categories.getChildAt(0)).getCurrentTextColor());

        assertTrue(((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore());
        idleFor(1500);
        // Loading more adds the last 3, making 23.
        waitFor(() -> count(activity) == 23);

        clickItem((RecyclerView) activity.findViewById(R.id.recycle_view), 0);
        // Item 0 is video 34, the last one added (12 plus 22), so the newest comes first.
        assertEquals("34", nextStarted().getStringExtra("videoId"));
    }

    @Test
    public void changingACategoryReloadsAndAnEmptyPairShowsTheEmptyView() throws Exception {
        final CityDetailActivity activity = open("510000");
        // With no added videos, one video fills the first pair.
        waitFor(() -> count(activity) == 1);
        TagCloudLayout categories = activity.findViewById(R.id.tag_layout_t);
        idleFor(1000);
        // Tapping the second category moves the red highlight to it, and with no videos there the
        // empty view replaces the list.
        categories.getChildAt(1).performClick();
        int red = activity.getResources().getColor(R.color.home_red);
        assertEquals(red, ((TextView) categories.getChildAt(1)).getCurrentTextColor());
        assertFalse(red == ((TextView) categories.getChildAt(0)).getCurrentTextColor());
        waitFor(() -> activity.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.recycle_view).getVisibility());

        idleFor(1000);
        categories.getChildAt(4).performClick();
        // The fifth category brings the single video back, so a reload after an empty pair fills
        // the list again.
        waitFor(() -> count(activity) == 1);
    }

    @Test
    public void aShortPageDoesNotStopPagingForTheNextCategory() throws Exception {
        // With the 25 new videos in category 1, category 0 keeps one video, a short page after
        // which load more returns false.
        addCityVideos(25, "510100", "1");
        final CityDetailActivity activity = open("510000");
        waitFor(() -> count(activity) == 1);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        assertFalse(refresh.autoLoadMore());
        idleFor(1000);
        ((TagCloudLayout) activity.findViewById(R.id.tag_layout_t)).getChildAt(1).performClick();
        // Category 1 gives a full page of 20, and load more must work again.
        waitFor(() -> count(activity) == 20);
        assertTrue(refresh.autoLoadMore());
    }

    @Test
    public void aRefreshPagesAgainAndKeepsToTheAreasLeft() throws Exception {
        // A second sub-area under 510000 adds a second area tag; picking it shows the empty view.
        server.data().getJSONArray("areas").add(JSONObject.parseObject("{\"code\":\"510700\",\"parent\":\"510000\",\"name\":\"绵阳\",\"thumb\":\"\"}"));
        final CityDetailActivity activity = open("510000");
        final TagCloudLayout areas = activity.findViewById(R.id.tag_layout_d);
        waitFor(() -> count(activity) == 1 && areas.getChildCount() == 2);
        idleFor(1000);
        areas.getChildAt(1).performClick();
        waitFor(() -> activity.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        // The area is removed and 25 videos are added before the refresh, so the refresh must
        // rebuild both rows: one area tag and a first page of 20 of 26.
        server.data().getJSONArray("areas").remove(server.find("areas", "code", "510700"));
        addCityVideos(25, "510100", "0");
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoRefresh());
        idleFor(1500);
        waitFor(() -> areas.getChildCount() == 1 && count(activity) == 20);
        assertTrue(refresh.autoLoadMore());
    }

    @Test
    public void anAreaWithoutSubAreasStillShowsTheCategories() throws Exception {
        // A code with no sub-areas in the data gets no area tags, yet the five category tags are
        // still built.
        final CityDetailActivity activity = open("999999");
        final TagCloudLayout categories = activity.findViewById(R.id.tag_layout_t);
        waitFor(() -> categories.getChildCount() == 5);
        assertEquals(0, ((TagCloudLayout) activity.findViewById(R.id.tag_layout_d)).getChildCount());
    }

    @Test
    public void searchAndMoreButtonsOpenSearchAndTheMenu() throws Exception {
        CityDetailActivity activity = open("510000");
        idleFor(1000);
        activity.findViewById(R.id.iv_search).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        idleFor(1000);
        activity.findViewById(R.id.iv_three).performClick();
        // The short idle lets the fragment transaction run before the menu is looked up by its
        // tag.
        idleFor(10);
        Fragment menu = activity.getSupportFragmentManager().findFragmentByTag("CityThreeFragment");
        assertTrue(menu.isAdded());
        // Cancel must remove the menu fragment again.
        menu.getView().findViewById(R.id.btn_cancel).performClick();
        idleFor(10);
        assertFalse(menu.isAdded());
    }
}
