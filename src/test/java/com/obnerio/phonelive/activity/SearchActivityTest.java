/*
 * Tests of the search screen: the hot list loaded on open, keyword search with its result list,
 * the recommendation list shown on no match, refusal of an empty keyword, and the return to the
 * hot list when the box is cleared. The tests read counts from the three RecyclerViews through
 * count. They drive searches through search, which types into the box and presses the search
 * button.
 */
package com.obnerio.phonelive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.obnerio.phonelive.AppTest;
import com.obnerio.phonelive.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends AppTest {

    /**
     * Reports 0 while a list has no adapter yet, so polling conditions can run before loading
     * finishes without a null dereference.
     */
    private static int count(SearchActivity activity, int list) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static void search(SearchActivity activity, String keyword) {
        // Advances the clock before typing and pressing the search button, as these tests do
        // before each tap.
        idleFor(1000);
        ((EditText) activity.findViewById(R.id.search)).setText(keyword);
        activity.findViewById(R.id.bt_search).performClick();
    }

    @Test
    public void keywordSearchListsTheMatchingVideosAndATapOpensOne() throws Exception {
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The hot list must have its 4 entries before the search, so its load cannot land after
        // the result list.
        waitFor(() -> count(activity, R.id.hot_recycle) == 4);
        search(activity, "夜景");
        waitFor(() -> count(activity, R.id.recyclerview) == 1);
        // One match hides the hot block, and tapping the result opens the video screen for id 7.
        assertEquals(View.GONE, activity.findViewById(R.id.ly_hot).getVisibility());
        idleFor(1000);
        clickItem((RecyclerView) activity.findViewById(R.id.recyclerview), 0);
        Intent intent = nextStarted();
        assertEquals(VideoZqActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("videoId"));
    }

    @Test
    public void noMatchShowsGuessYouLike() throws Exception {
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(activity, "不存在的视频");
        // No match fills the recommendation list with 12 items and shows both no_data and the
        // history block.
        waitFor(() -> count(activity, R.id.rv_history) == 12);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_history).getVisibility());
    }

    @Test
    public void anEmptyKeywordIsRefused() throws Exception {
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // An empty keyword is refused with a toast, and the hot block stays visible.
        search(activity, "");
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_hot).getVisibility());
    }

    @Test
    public void emptyingTheBoxShowsTheHotListOnce() throws Exception {
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(activity, "夜景");
        waitFor(() -> count(activity, R.id.recyclerview) == 1);
        idleFor(1000);
        // Clearing the box brings the hot block back.
        activity.findViewById(R.id.x).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_hot).getVisibility());
        // The sleeps before and after the wait let any further load land. The hot list must then
        // still hold 4 items rather than a second copy, and no screen may have started.
        Thread.sleep(300);
        waitFor(() -> count(activity, R.id.hot_recycle) == 4);
        Thread.sleep(300);
        idleFor(10);
        assertEquals(4, count(activity, R.id.hot_recycle));
        assertNull(nextStarted());
    }
}
