/*
 * Tests of the user profile screen: the name, intro and counts, the works list with paging, where
 * a tapped work leads, and following. profile builds the screen with the uid and isZq extras and
 * waits until the name and the works adapter are filled. That flag decides whether a work opens
 * the person pager or the video screen.
 */
package com.obnerio.phonelive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obnerio.phonelive.AppTest;
import com.obnerio.phonelive.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UnitActivityTest extends AppTest {

    /** Opens a profile as the video screen's author row does. */
    private UnitActivity profile(String uid, boolean isZq) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnitActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("isZq", isZq);
        final UnitActivity activity = Robolectric.buildActivity(UnitActivity.class, intent).setup().get();
        // Returns only once the name and the works adapter are both present, so assertions right
        // after can read counts without waiting.
        waitFor(() -> text(activity, R.id.tx_name).length() > 0 && works(activity).getAdapter() != null);
        return activity;
    }

    private static String text(UnitActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView works(UnitActivity activity) {
        return activity.findViewById(R.id.recycle_view);
    }

    @Test
    public void profileShowsTheUserCountsAndWorksAndATapOpensTheVideos() throws Exception {
        UnitActivity activity = profile("1", false);
        assertEquals("小明", text(activity, R.id.tx_name));
        assertEquals("爱拍视频", text(activity, R.id.tx_name_intro));
        // User 1's follow, fan and like counts come from the fake server's data.
        assertEquals("1", text(activity, R.id.focus_num));
        assertEquals("1", text(activity, R.id.fans_num));
        assertEquals("7", text(activity, R.id.like_num));
        assertEquals(4, works(activity).getAdapter().getItemCount());
        idleFor(1000);
        // A regular profile opens the work in VideoPersonDetailActivity.
        clickItem(works(activity), 1);
        Intent intent = nextStarted();
        assertEquals(VideoPersonDetailActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void anOfficialAccountsWorksOpenTheVideoScreen() throws Exception {
        UnitActivity activity = profile("3", true);
        idleFor(1000);
        // With isZq true, the first work of user 3 opens the video screen for video 12 instead.
        clickItem(works(activity), 0);
        Intent intent = nextStarted();
        assertEquals(VideoZqActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12", intent.getStringExtra("videoId"));
    }

    @Test
    public void worksPage() throws Exception {
        // With 20 extra videos added, the first page shows 20. Triggering load-more brings the
        // total to 24, so 4 more arrive on the next page.
        addVideos(20);
        final UnitActivity activity = profile("1", false);
        assertEquals(20, works(activity).getAdapter().getItemCount());
        assertTrue(((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore());
        idleFor(1500);
        waitFor(() -> works(activity).getAdapter().getItemCount() == 24);
    }

    @Test
    public void followWithoutTheProfileDoesNothing() throws Exception {
        signIn("2");
        // With the server stopped the profile never loads. Tapping follow must start nothing and
        // leave the button clickable.
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnitActivity.class).putExtra("uid", "1");
        UnitActivity activity = Robolectric.buildActivity(UnitActivity.class, intent).setup().get();
        activity.findViewById(R.id.bt_focus).performClick();
        assertNull(nextStarted());
        assertTrue(activity.findViewById(R.id.bt_focus).isClickable());
    }

    @Test
    public void followAndUnfollow() throws Exception {
        signIn("2");
        final UnitActivity activity = profile("1", false);
        assertEquals("关注", text(activity, R.id.bt_focus));
        idleFor(1000);
        // Following user 2 to user 1 changes the label and adds a follows record. The second tap
        // removes both.
        activity.findViewById(R.id.bt_focus).performClick();
        waitFor(() -> "已关注".equals(text(activity, R.id.bt_focus)));
        assertNotNull(server.find2("follows", "uid", "2", "touid", "1"));
        idleFor(1000);
        activity.findViewById(R.id.bt_focus).performClick();
        waitFor(() -> "关注".equals(text(activity, R.id.bt_focus)));
        assertNull(server.find2("follows", "uid", "2", "touid", "1"));
    }
}
