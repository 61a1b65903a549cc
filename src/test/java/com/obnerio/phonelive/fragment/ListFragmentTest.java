/*
 * Covers the simple list screens (follows, fans, liked videos) and the message pages on the main
 * screen. In these tests a list is a `recyclerView` inside the screen's `container`, and it is
 * polled through `count` until the server data has been bound. Each test signs in as the user
 * whose seeded relations it needs, taps a row or its button, and checks either the intent started
 * or the server records changed.
 */
package com.obnerio.phonelive.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obnerio.phonelive.AppTest;
import com.obnerio.phonelive.MainActivity;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.FansActivity;
import com.obnerio.phonelive.activity.FollowActivity;
import com.obnerio.phonelive.activity.LikesActivity;
import com.obnerio.phonelive.activity.UnitActivity;
import com.obnerio.phonelive.activity.VideoZqActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ListFragmentTest extends AppTest {

    private static RecyclerView list(android.app.Activity activity) {
        return activity.findViewById(R.id.container).findViewById(R.id.recyclerView);
    }

    private static int count(RecyclerView list) {
        // A list whose adapter is not set yet counts as empty, so `waitFor` can poll before the
        // first response.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private <T extends android.app.Activity> T open(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Every screen here is opened for user 1's relations, whoever is signed in.
        intent.putExtra("toUid", "1");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void myFollowsOpenTheUserAndUnfollowFromARow() throws Exception {
        signIn("1");
        final FollowActivity activity = open(FollowActivity.class);
        waitFor(() -> count(list(activity)) == 1);
        assertEquals("小红", ((TextView) row(list(activity), 0).findViewById(R.id.tx_name)).getText().toString());
        idleFor(1000);
        clickItem(list(activity), 0);
        Intent intent = nextStarted();
        assertEquals(UnitActivity.class.getName(), intent.getComponent().getClassName());
        // Tapping a followed user opens their profile with their uid, here user 2.
        assertEquals("2", intent.getStringExtra("uid"));
        idleFor(1000);
        // The row's follow button toggles the relation off, so the 1→2 follow row disappears from
        // the server.
        row(list(activity), 0).findViewById(R.id.bt_focus).performClick();
        waitFor(() -> server.find2("follows", "uid", "1", "touid", "2") == null);
    }

    @Test
    public void myFansCanBeFollowedBack() throws Exception {
        signIn("1");
        final FansActivity activity = open(FansActivity.class);
        waitFor(() -> count(list(activity)) == 1);
        idleFor(1000);
        row(list(activity), 0).findViewById(R.id.bt_focus).performClick();
        // User 3 follows user 1. Following back creates a 1→3 row.
        waitFor(() -> server.find2("follows", "uid", "1", "touid", "3") != null);
    }

    @Test
    public void videosILikedOpenTheVideo() throws Exception {
        signIn("2");
        final LikesActivity activity = open(LikesActivity.class);
        waitFor(() -> count(list(activity)) == 1);
        idleFor(1000);
        clickItem(list(activity), 0);
        Intent intent = nextStarted();
        assertEquals(VideoZqActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("videoId"));
    }

    @Test
    public void anEmptyListShowsItsEmptyView() throws Exception {
        signIn("3");
        final LikesActivity activity = open(LikesActivity.class);
        // User 3 has liked nothing, so the list's empty view is shown instead.
        waitFor(() -> activity.findViewById(R.id.ly_no_data).getVisibility() == View.VISIBLE);
    }

    private static RecyclerView messages(MainActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.vp_msg);
        // Each message page is taken from the pager's fragment adapter by position, and its
        // `recyclerView` is read from the fragment's view.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void messagesListCommentsMentionsLikesAndNoticesAndANoticeTapMarksItRead() throws Exception {
        signIn("1");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rb_msg).performClick();
        idleFor(100);
        // Pages 0 to 3 each load their own request, so all four are polled together. The fourth,
        // notices, holds 2 rows.
        waitFor(() -> count(messages(activity, 0)) == 1 && count(messages(activity, 1)) == 1
                && count(messages(activity, 2)) == 1 && count(messages(activity, 3)) == 2);
        // Row 1 of the notices page is notice 1, shown with its unread dot before it is tapped.
        assertEquals(View.VISIBLE, row(messages(activity, 3), 1).findViewById(R.id.red_circle).getVisibility());
        idleFor(1000);
        clickItem(messages(activity, 3), 1);
        Intent intent = nextStarted();
        assertEquals(VideoZqActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("videoId"));
        // Tapping opens the notice's video and marks notice 1 as read with status 1, while notice
        // 2 is left in place.
        waitFor(() -> server.find("notices", "id", 1).getIntValue("status") == 1);
        assertNotNull(server.find("notices", "id", 2));
    }
}
