/*
 * Robolectric tests of the home feed in MainActivity: the banner, the two ad slots img_ad and
 * ly_ad, and the hot, new and city sections, each holding a recycle_view list, plus a second hot
 * list rv_video inside ly_hot. Most tests edit server.data() before the activity is built or
 * before a pull-to-refresh, then wait for the views to match. home() does not return until the ad
 * title has text, the sign used here that the first reply arrived. Taps are checked through the
 * intent each one starts, and like and comment counts through EventBus posts.
 */
package com.obnerio.phonelive.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnerio.phonelive.AppTest;
import com.obnerio.phonelive.MainActivity;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.ActivityDetailActivity;
import com.obnerio.phonelive.activity.ListAcitivity;
import com.obnerio.phonelive.activity.VideoPersonDetailActivity;
import com.obnerio.phonelive.activity.VideoZqActivity;
import com.obnerio.phonelive.activity.WebUploadImgActivity;
import com.obnerio.phonelive.callback.LikeEvent;
import com.obnerio.phonelive.callback.NeedRefreshCommon;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RecommonFragmentTest extends AppTest {

    /**
     * Waits on ad_title because it stays empty until the feed reply is shown; tests that need the
     * state before any reply, or a different end state, build the activity directly.
     */
    private MainActivity home() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ((TextView) activity.findViewById(R.id.ad_title)).getText().length() > 0);
        return activity;
    }

    /**
     * The tests below expect this list hidden when the server has only three videos, and expect
     * its row 0 to be the fourth most viewed video.
     */
    private static RecyclerView hotTwo(MainActivity activity) {
        return activity.findViewById(R.id.ly_hot).findViewById(R.id.rv_video);
    }

    @Test
    public void homeFeedShowsTheServersSectionsAndRefreshReloadsIt() throws Exception {
        MainActivity activity = home();
        // These counts come from the server's default data: three banner pages with three
        // indicator children, three rows in each hot list and four in the new and city lists.
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.indicator)).getChildCount());
        assertEquals(3, ((ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals("洱海骑行", ((TextView) activity.findViewById(R.id.ad_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_ad).getVisibility());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.ly_hot).findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        assertEquals(3, hotTwo(activity).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.ly_new).findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.ly_city).findViewById(R.id.recycle_view)).getAdapter().getItemCount());

        // After the refresh, ad_title must show the edited title of the ad at index 1, so ad_title
        // follows that entry; the edit only shows once the refresh fetches again, hence the wait.
        server.data().getJSONArray("ads").getJSONObject(1).put("title", "新广告");
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        // Advances the clock so the started refresh can run before polling for the new title.
        idleFor(1500);
        waitFor(() -> "新广告".equals(((TextView) activity.findViewById(R.id.ad_title)).getText().toString()));
    }

    @Test
    public void sectionsHiddenForNoVideosComeBackWhenARefreshBringsThem() throws Exception {
        com.alibaba.fastjson.JSONArray videos = server.data().getJSONArray("videos");
        // The copy is needed because videos.clear() empties the same array the server serves; it
        // lets the test put the videos back in two steps.
        java.util.List<Object> all = new java.util.ArrayList<>(videos);
        videos.clear();
        final MainActivity activity = home();
        final View hot = activity.findViewById(R.id.ly_hot);
        final View fresh = activity.findViewById(R.id.ly_new);
        // With no videos the hot and new sections are hidden; the city section is not checked
        // here.
        assertEquals(View.GONE, hot.getVisibility());
        assertEquals(View.GONE, fresh.getVisibility());

        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        videos.addAll(all.subList(0, 3));
        refresh.autoRefresh();
        idleFor(1500);
        waitFor(() -> hot.getVisibility() == View.VISIBLE && fresh.getVisibility() == View.VISIBLE);
        // Three videos are enough to show both sections but not the second hot list, which must
        // stay hidden until the remaining videos are added back.
        assertEquals(View.GONE, hotTwo(activity).getVisibility());
        videos.addAll(all.subList(3, all.size()));
        refresh.autoRefresh();
        idleFor(1500);
        waitFor(() -> hotTwo(activity).getVisibility() == View.VISIBLE);
    }

    @Test
    public void beforeAnyReplyTheAdsDoNothingAndASectionsMoreOpensItsList() throws Exception {
        // With the server stopped no feed reply arrives, so the ad taps are only performed, while
        // each section's more button must still open its list.
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int ad : new int[]{R.id.img_ad, R.id.ly_ad}) {
            idleFor(1000);
            activity.findViewById(ad).performClick();
        }
        for (int section : new int[]{R.id.ly_hot, R.id.ly_new, R.id.ly_city}) {
            idleFor(1000);
            activity.findViewById(section).findViewById(R.id.more).performClick();
            Intent intent;
            // Skips started intents that have no component, so only an explicit start after the
            // tap is checked.
            do {
                intent = nextStarted();
            } while (intent.getComponent() == null);
            assertEquals(ListAcitivity.class.getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void oneAdHidesTheSecondSlot() throws Exception {
        // Removing the ad at index 1 leaves one ad: the second slot ly_ad must hide while img_ad
        // stays visible.
        server.data().getJSONArray("ads").remove(1);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.ly_ad).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_ad).getVisibility());
    }

    /**
     * Returns the banner page showing the expected title for page, or throws AssertionError when
     * none matches.
     */
    private static ViewGroup bannerPage(MainActivity activity, int page) {
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        pager.setCurrentItem(page, false);
        // After setCurrentItem without smooth scroll, an exact 1080 by 600 measure and layout
        // makes the pager add its page views as children.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 600);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Children are matched by tv_title because the pager's child order need not follow
            // page index; the array holds the expected titles of pages 0 to 2 in the server's
            // data.
            if (((TextView) child.findViewById(R.id.tv_title)).getText().toString().equals(
                    new String[]{"城市随手拍", "西湖日出", "活动规则"}[page])) {
                return (ViewGroup) child;
            }
        }
        throw new AssertionError("no banner page " + page);
    }

    @Test
    public void bannerAdAndSectionTapsOpenTheirTargets() throws Exception {
        MainActivity activity = home();
        // Page 0 links to an activity, page 1 to a video and page 2 to a web page whose url is the
        // server's base url plus h5/rule_info.
        bannerPage(activity, 0).performClick();
        Intent intent = nextStarted();
        assertEquals(ActivityDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("activityId"));

        idleFor(1000);
        bannerPage(activity, 1).performClick();
        intent = nextStarted();
        assertEquals(VideoZqActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("videoId"));

        idleFor(1000);
        bannerPage(activity, 2).performClick();
        intent = nextStarted();
        assertEquals(WebUploadImgActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.url() + "h5/rule_info", intent.getStringExtra("url"));

        idleFor(1000);
        activity.findViewById(R.id.img_ad).performClick();
        intent = nextStarted();
        assertEquals(ActivityDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("activityId"));

        idleFor(1000);
        activity.findViewById(R.id.ly_ad).performClick();
        assertEquals(VideoPersonDetailActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Each entry is a section, the button inside it and the list type the started
        // ListAcitivity must carry; hot's more and ranking buttons both give type 1.
        int[][] lists = {{R.id.ly_hot, R.id.more, 1}, {R.id.ly_hot, R.id.ranking, 1}, {R.id.ly_new, R.id.more, 3}, {R.id.ly_city, R.id.more, 2}};
        for (int[] list : lists) {
            idleFor(1000);
            activity.findViewById(list[0]).findViewById(list[1]).performClick();
            intent = nextStarted();
            assertEquals(ListAcitivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(list[2], intent.getIntExtra("type", 0));
        }

        idleFor(1000);
        clickItem(hotTwo(activity), 0);
        intent = nextStarted();
        assertEquals(VideoZqActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void categoryShortcutsOpenTheThreeLists() throws Exception {
        MainActivity activity = home();
        int[] buttons = {R.id.btn_hot_search, R.id.btn_class, R.id.btn_add_new};
        // The three shortcuts map in order to types 1, 2 and 3, the button index plus one.
        for (int i = 0; i < buttons.length; i++) {
            idleFor(1000);
            activity.findViewById(buttons[i]).performClick();
            Intent intent = nextStarted();
            assertEquals(ListAcitivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i + 1, intent.getIntExtra("type", 0));
        }
    }

    @Test
    public void likeAndCommentCountsFollowTheirEvents() throws Exception {
        MainActivity activity = home();
        RecyclerView list = hotTwo(activity);
        // Lays out the list first so its rows exist before the events arrive.
        clickItemLayout(list);
        // The fourth most viewed video: the server's videos sorted by views, highest first, with
        // three skipped. The test expects it at row 0 of the second hot list, and the int id
        // becomes a string because the events carry it as one.
        String id = "" + server.data().getJSONArray("videos").stream()
                .map(v -> (com.alibaba.fastjson.JSONObject) v)
                .sorted((a, b) -> b.getIntValue("views") - a.getIntValue("views"))
                .skip(3).findFirst().get().getIntValue("id");
        EventBus.getDefault().post(new LikeEvent(id, 1, "42", true));
        NeedRefreshCommon comments = new NeedRefreshCommon();
        comments.setVideoId(id);
        comments.setNum(7);
        comments.setNeedFresh(true);
        EventBus.getDefault().post(comments);
        // Lays out again before reading row 0, so a holder for position 0 is there after the
        // events.
        clickItemLayout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The shown like count is the string carried by the LikeEvent, and the comment count is
        // the num of NeedRefreshCommon.
        assertEquals("42", ((TextView) row.findViewById(R.id.like_num)).getText().toString());
        assertEquals("7", ((TextView) row.findViewById(R.id.pl_num)).getText().toString());
    }

    /**
     * Clicks nothing. It measures the list 1080 wide and up to 100000 high and lays it out, so
     * RecyclerView creates views for as many rows as fit, then asserts that at least one row
     * exists.
     */
    private static void clickItemLayout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertTrue(list.getChildCount() > 0);
    }
}
