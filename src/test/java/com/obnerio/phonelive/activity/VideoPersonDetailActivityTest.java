/*
 * Tests of the pager that plays one video per page for a list of ids, with an author page beside
 * it. open launches it as the lists do, through the static startActivity on a plain host activity,
 * and builds it from the intent that launch records. page locates the current video page by its
 * state rather than its index. Tests cover playback and history, likes, comments, shares, the
 * author page with following and back navigation, a server that is down, and a video the server
 * does not have.
 */
package com.obnerio.phonelive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnerio.phonelive.App;
import com.obnerio.phonelive.AppTest;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.bean.HistoryVideoBean;
import com.obnerio.phonelive.widget.AllFitCoverVideo;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class VideoPersonDetailActivityTest extends AppTest {

    /** Opens the pager as the activity lists do: all the ids, starting at the tapped one. */
    private VideoPersonDetailActivity open(int position) throws Exception {
        // Ids 9, 6 and 3 are passed with the start position, so position 1 begins on video 6.
        VideoPersonDetailActivity.startActivity(Robolectric.buildActivity(android.app.Activity.class).create().get(),
                new ArrayList<>(Arrays.asList("9", "6", "3")), position);
        final VideoPersonDetailActivity activity = Robolectric.buildActivity(VideoPersonDetailActivity.class, nextStarted()).setup().get();
        return activity;
    }

    /**
     * The ViewPager keeps neighbouring pages as children too. A child counts as current only once
     * its like count is filled and its player is playing, otherwise page returns null.
     */
    private static View page(VideoPersonDetailActivity activity) {
        ViewPager pages = activity.findViewById(R.id.v_view_pager);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View child = pages.getChildAt(i);
            if (((TextView) child.findViewById(R.id.dz_num)).getText().length() > 0
                    && ((AllFitCoverVideo) child.findViewById(R.id.videoplayer)).getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
                return child;
            }
        }
        return null;
    }

    private static void tap(View view) {
        idleFor(1000);
        view.performClick();
        idleFor(10);
    }

    @Test
    public void eachPageLoadsAndPlaysItsVideoAndSwipingMovesOn() throws Exception {
        final VideoPersonDetailActivity activity = open(1);
        waitFor(() -> page(activity) != null);
        AllFitCoverVideo player = page(activity).findViewById(R.id.videoplayer);
        // The player's URL points at the fake server's files path.
        assertEquals(server.url() + "files/video.mp4", player.getUrl());
        assertEquals("城市随手拍", ((TextView) page(activity).findViewById(R.id.tv_title)).getText().toString());
        // After layout, each listed view must lie on screen. Its resource name serves as the
        // assertion message to show which one failed.
        layOut(activity);
        for (int id : new int[]{R.id.videoplayer, R.id.tv_title, R.id.bt_dz, R.id.bt_pl, R.id.bt_share}) {
            assertTrue(activity.getResources().getResourceEntryName(id), onScreen(page(activity).findViewById(id)));
        }
        // Viewing video 6 stores a history row with id "6" and type "2".
        assertEquals("6", ((App) activity.getApplication()).getDaoSession().loadAll(HistoryVideoBean.class).get(0).getId());
        assertEquals("2", ((App) activity.getApplication()).getDaoSession().loadAll(HistoryVideoBean.class).get(0).getType());

        ((ViewPager) activity.findViewById(R.id.v_view_pager)).setCurrentItem(2);
        waitFor(() -> ((App) activity.getApplication()).getDaoSession().loadAll(HistoryVideoBean.class).size() == 2);
    }

    @Test
    public void buttonsWaitForTheVideoAndTheAuthor() throws Exception {
        signIn("2");
        // With the server stopped no page loads. Tapping like and comment on every child page must
        // open no comment sheet.
        server.stop();
        VideoPersonDetailActivity activity = open(0);
        ViewPager pages = activity.findViewById(R.id.v_view_pager);
        for (int i = 0; i < pages.getChildCount(); i++) {
            tap(pages.getChildAt(i).findViewById(R.id.bt_dz));
            tap(pages.getChildAt(i).findViewById(R.id.bt_pl));
        }
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("VideoPensonPingLunFragment"));
        // The author page's follow button stays clickable when nothing has loaded, and no screen
        // may start.
        activity.setPager(1);
        idleFor(10);
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.obnerio.phonelive.fragment.UnitFragment) {
                tap(fragment.getView().findViewById(R.id.bt_focus));
                assertTrue(fragment.getView().findViewById(R.id.bt_focus).isClickable());
            }
        }
        assertNull(nextStarted());
    }

    @Test
    public void likeCommentAndShareInThePager() throws Exception {
        signIn("2");
        final VideoPersonDetailActivity activity = open(0);
        waitFor(() -> page(activity) != null);
        tap(page(activity).findViewById(R.id.bt_dz));
        // A like raises video 9's count on the server to 5, and the page shows the same number.
        waitFor(() -> server.find("videos", "id", 9).getIntValue("likes") == 5);
        waitFor(() -> "5".equals(((TextView) page(activity).findViewById(R.id.dz_num)).getText().toString()));

        tap(page(activity).findViewById(R.id.bt_pl));
        // The comment sheet is found by its fragment tag. Sending text raises the server's comment
        // count to 1 and puts one row in the sheet's list.
        final DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoPensonPingLunFragment");
        assertNotNull(sheet);
        ((EditText) sheet.getDialog().findViewById(R.id.edit)).setText("活动视频真好");
        tap(sheet.getDialog().findViewById(R.id.btn_pl));
        waitFor(() -> server.find("videos", "id", 9).getIntValue("comments") == 1);
        final RecyclerView comments = sheet.getDialog().findViewById(R.id.pl_rv);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        sheet.dismiss();

        // Clears earlier toasts, so the last assertion sees only the share's toast.
        ShadowToast.reset();
        tap(page(activity).findViewById(R.id.bt_share));
        DialogFragment share = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoShareFragment");
        // Sharing through the wechat button raises the server's share count to 1 and shows the
        // reward toast.
        tap(share.getView().findViewById(R.id.btn_wechat));
        waitFor(() -> server.find("videos", "id", 9).getIntValue("shares") == 1);
        waitFor(() -> "1".equals(((TextView) page(activity).findViewById(R.id.share_num)).getText().toString()));
        assertEquals("+1推介币", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommentAfterTappingYourOwnIsTopLevel() throws Exception {
        signIn("2");
        // Adds a comment by user 2 on video 9, so the signed-in user sees their own comment.
        server.data().getJSONArray("comments").add(com.alibaba.fastjson.JSON.parseObject(
                "{\"id\":5,\"video_id\":\"9\",\"uid\":\"2\",\"content\":\"我的评论\",\"parent_id\":\"0\",\"addtime\":\"1765100000\",\"likes\":0}"));
        final VideoPersonDetailActivity activity = open(0);
        waitFor(() -> page(activity) != null);
        tap(page(activity).findViewById(R.id.bt_pl));
        final DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoPensonPingLunFragment");
        final RecyclerView comments = sheet.getDialog().findViewById(R.id.pl_rv);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        idleFor(1000);
        // Tapping one's own comment is refused with a toast and sets no reply target.
        clickItem(comments, 0);
        assertEquals("不能回复自己", ShadowToast.getTextOfLatestToast());
        EditText edit = sheet.getDialog().findViewById(R.id.edit);
        edit.setText("再说一句");
        // the sheet's own send button, not a row's
        android.view.ViewGroup sheetRoot = (android.view.ViewGroup) edit.getParent();
        // Only the children of the edit box's parent are searched, and the one with the btn_pl id
        // is tapped.
        for (int i = 0; i < sheetRoot.getChildCount(); i++) {
            if (sheetRoot.getChildAt(i).getId() == R.id.btn_pl) {
                tap(sheetRoot.getChildAt(i));
            }
        }
        waitFor(() -> server.find("comments", "content", "再说一句") != null);
        // The new comment is stored with parent_id "0", as a top-level comment.
        assertEquals("0", server.find("comments", "content", "再说一句").getString("parent_id"));
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theAuthorPageShowsTheProfileAndWorksAndFollowsAndBackReturns() throws Exception {
        signIn("2");
        final VideoPersonDetailActivity activity = open(0);
        waitFor(() -> page(activity) != null);
        // Tapping the avatar moves the outer pager to item 1, which loads author 3's name and four
        // works.
        tap(page(activity).findViewById(R.id.iv_head));
        final ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> "城市观察".equals(((TextView) activity.findViewById(R.id.tx_name)).getText().toString()));
        final RecyclerView works = activity.findViewById(R.id.recycle_view);
        waitFor(() -> works.getAdapter() != null && works.getAdapter().getItemCount() == 4);
        tap(activity.findViewById(R.id.bt_focus));
        // Following from the author page adds a follows record from user 2 to user 3.
        waitFor(() -> server.find2("follows", "uid", "2", "touid", "3") != null);

        // The back key on the author page returns the outer pager to item 0 instead of closing the
        // activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aGoneVideoShowsTheMessageAndCloses() throws Exception {
        // Video 99 does not exist on the server, so the pager shows the gone-video toast and
        // finishes.
        VideoPersonDetailActivity.startActivity(Robolectric.buildActivity(android.app.Activity.class).create().get(),
                new ArrayList<>(Arrays.asList("99")), 0);
        final VideoPersonDetailActivity activity = Robolectric.buildActivity(VideoPersonDetailActivity.class, nextStarted()).setup().get();
        waitFor(activity::isFinishing);
        assertEquals("视频已下架", ShadowToast.getTextOfLatestToast());
    }
}
