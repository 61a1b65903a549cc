/*
 * Drives the video detail screen end to end against the test server: each test builds a
 * `VideoZqActivity` from the intent the app itself would start, then waits for network-filled
 * views before asserting. `watch` is the shared entry point; it leaves the activity with its
 * comment count loaded, so later assertions on comments, likes and follows can read settled views.
 * Most tests sign in first, since the server's answers and the screen's refusals depend on who the
 * viewer is. Tests change server records through `server.data()` before watching, and check server
 * state afterwards with `server.find`.
 */
package com.obnerio.phonelive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obnerio.phonelive.App;
import com.obnerio.phonelive.AppTest;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.bean.HistoryVideoBean;
import com.obnerio.phonelive.widget.SampleCoverVideo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

public class VideoZqActivityTest extends AppTest {

    /** Opens a video as the app does, and waits for its comments. */
    private VideoZqActivity watch(String id) throws Exception {
        // A throwaway plain `Activity` serves only as the context for the app's own launcher, so
        // the extras under test are exactly the ones `startActivity` puts on the intent.
        VideoZqActivity.startActivity(Robolectric.buildActivity(android.app.Activity.class).create().get(), id);
        // The intent is taken back with `nextStarted()` and fed to the real activity, so the
        // screen sees the same extras a user launch would carry.
        final VideoZqActivity activity = Robolectric.buildActivity(VideoZqActivity.class, nextStarted()).setup().get();
        // A non-empty `nums` label is the sign that the comment request has come back; tests that
        // read comments, likes or counts right after `watch` rely on this wait.
        waitFor(() -> ((TextView) activity.findViewById(R.id.nums)).getText().length() > 0);
        return activity;
    }

    private static RecyclerView comments(VideoZqActivity activity) {
        return activity.findViewById(R.id.pl_rv);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Each tap is spaced at least a second after whatever came before it, and is followed by a
     * short idle so the work posted by the click gets to run.
     */
    private static void tap(View view) {
        idleFor(1000);
        view.performClick();
        idleFor(10);
    }

    @Test
    public void watchingShowsTheVideoItsAuthorWorksAndWritesHistory() throws Exception {
        signIn("2");
        final VideoZqActivity activity = watch("1");
        SampleCoverVideo player = activity.findViewById(R.id.videoplayer);
        // The player URL is the server's base URL plus the video's file path, and the next line
        // checks that this address really answers 200.
        assertEquals(server.url() + "files/video.mp4", player.getUrl());
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(player.getUrl()).openConnection()).getResponseCode());
        assertEquals("西湖日出", player.getTitleTextView().getText().toString());
        // Playback has already started by the time the comment count arrives, with no tap on the
        // player.
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals("西湖日出", text(activity.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("小明", text(activity.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("(2)", text(activity.getWindow().getDecorView(), R.id.nums));
        RecyclerView works = activity.findViewById(R.id.history_list).findViewById(R.id.rv_history);
        // The author's other works strip holds 3 items for the author of video 1.
        assertEquals(3, works.getAdapter().getItemCount());
        final RecyclerView youLike = activity.findViewById(R.id.you_like).findViewById(R.id.rv_you_like);
        // The "you like" list is filled by its own later request, so it is polled until it reaches
        // 12 rows rather than asserted at once.
        waitFor(() -> youLike.getAdapter() != null && youLike.getAdapter().getItemCount() == 12);
        List<HistoryVideoBean> history = ((App) activity.getApplication()).getDaoSession().loadAll(HistoryVideoBean.class);
        assertEquals("1", history.get(0).getId());
        assertEquals("1", history.get(0).getType());

        // Tapping the first work reloads this same activity with another video instead of opening
        // a new screen, which is why the title is polled in place.
        clickItem(works, 0);
        waitFor(() -> "张家界".equals(text(activity.getWindow().getDecorView(), R.id.tv_title)));
        // Watching a second video adds a second history row, so the count goes from 1 to 2.
        assertEquals(2, ((App) activity.getApplication()).getDaoSession().loadAll(HistoryVideoBean.class).size());
    }

    @Test
    public void aGoneVideoLeavesTheScreenLoading() throws Exception {
        VideoZqActivity.startActivity(Robolectric.buildActivity(android.app.Activity.class).create().get(), "999");
        VideoZqActivity activity = Robolectric.buildActivity(VideoZqActivity.class, nextStarted()).setup().get();
        // Video 999 is not on the server. Real time is allowed to pass for the failed response
        // before idling, because there is no label to wait on.
        Thread.sleep(300);
        idleFor(100);
        // On failure the content area stays hidden and the title stays empty, so the screen keeps
        // showing its loading state.
        assertEquals(View.GONE, activity.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void commentsPage() throws Exception {
        // 25 comments are added to video 4, which has none of its own, so exactly one full page
        // plus a short page exist.
        for (int i = 0; i < 25; i++) {
            JSONObject comment = new JSONObject();
            comment.put("id", 10 + i);
            comment.put("video_id", "4");
            comment.put("uid", "2");
            comment.put("content", "comment " + i);
            comment.put("parent_id", "0");
            comment.put("addtime", "1765100000");
            server.data().getJSONArray("comments").add(comment);
        }
        final VideoZqActivity activity = watch("4");
        assertEquals("(25)", text(activity.getWindow().getDecorView(), R.id.nums));
        // The first page holds 20 rows. Triggering load-more and idling past the layout's
        // animation then brings in the last 5, for 25 in all.
        assertEquals(20, comments(activity).getAdapter().getItemCount());
        assertTrue(((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore());
        idleFor(1500);
        waitFor(() -> comments(activity).getAdapter().getItemCount() == 25);
    }

    @Test
    public void aVideoWithNoCommentsSaysSo() throws Exception {
        final VideoZqActivity activity = watch("4");
        waitFor(() -> activity.findViewById(R.id.no_pinglun).getVisibility() == View.VISIBLE);
        assertEquals("暂无评论", text(activity.getWindow().getDecorView(), R.id.no_pinglun));
    }

    /**
     * The comment input sheet is found by its fragment tag; it is null whenever the edit box
     * refused to open it.
     */
    private DialogFragment commentSheet(VideoZqActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoPinglunFragment");
    }

    /** Sends the sheet's text, then lets the keyboard close as it does once a comment is sent. */
    private void send(final DialogFragment sheet, String text) throws Exception {
        ((EditText) sheet.getDialog().findViewById(R.id.edit)).setText(text);
        tap(sheet.getDialog().findViewById(R.id.post));
    }

    /**
     * Calls the sheet's private `close` method by reflection, standing in for the keyboard hiding.
     * The count and list assertions after it are only checked once this has run.
     */
    private static void keyboardClosed(DialogFragment sheet) throws Exception {
        Method close = sheet.getClass().getDeclaredMethod("close");
        close.setAccessible(true);
        close.invoke(sheet);
        idleFor(10);
    }

    @Test
    public void postingACommentShowsItAndRaisesTheCount() throws Exception {
        signIn("2");
        final VideoZqActivity activity = watch("1");
        tap(activity.findViewById(R.id.edit));
        DialogFragment sheet = commentSheet(activity);
        // Whitespace-only text is refused on the client with a toast and nothing is sent; the same
        // sheet is then reused for a real comment.
        send(sheet, "   ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        send(sheet, "第三条评论");
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        keyboardClosed(sheet);
        // Video 1 starts with 2 comments. One post raises both the label and the list to 3, and
        // the server's stored counter as well.
        assertEquals("(3)", text(activity.getWindow().getDecorView(), R.id.nums));
        assertEquals(3, comments(activity).getAdapter().getItemCount());
        assertEquals(3, server.find("videos", "id", 1).getIntValue("comments"));

        tap(activity.findViewById(R.id.edit));
        // The toast shadow is reset so that the wait below cannot be satisfied by the earlier
        // success toast.
        ShadowToast.reset();
        send(commentSheet(activity), "第四条评论");
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        keyboardClosed(commentSheet(activity));
        assertEquals("(4)", text(activity.getWindow().getDecorView(), R.id.nums));
    }

    @Test
    public void replyingToACommentByTappingIt() throws Exception {
        signIn("1");
        final VideoZqActivity activity = watch("1");
        // Tapping comment row 1 opens the sheet in reply mode and quotes that comment's text at
        // the top.
        clickItem(comments(activity), 1);
        idleFor(10);
        DialogFragment sheet = commentSheet(activity);
        assertEquals("好美的日出", text(sheet.getDialog().getWindow().getDecorView(), R.id.content));
        send(sheet, "回复你");
        // The server starts with 4 comments in all, so the reply is the fifth and sits at index 4.
        waitFor(() -> server.data().getJSONArray("comments").size() == 5);
        JSONObject reply = server.data().getJSONArray("comments").getJSONObject(4);
        assertEquals("1", reply.getString("parent_id"));
        // A reply carries the parent comment's id, and it leaves the video's comment counter at 2.
        assertEquals(2, server.find("videos", "id", 1).getIntValue("comments"));
    }

    @Test
    public void commentingSignedOutIsRefused() throws Exception {
        VideoZqActivity activity = watch("1");
        tap(activity.findViewById(R.id.edit));
        // When signed out the sheet is never added, and only a toast appears.
        assertNull(commentSheet(activity));
        assertEquals("请先登录再评论", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommentsRepliesAndReplyingThere() throws Exception {
        // Two copies of comment 3 with ids 10 and 11 give the commented row 3 replies in total.
        for (int i = 0; i < 2; i++) {
            JSONObject reply = (JSONObject) server.find("comments", "id", 3).clone();
            reply.put("id", 10 + i);
            server.data().getJSONArray("comments").add(reply);
        }
        signIn("2");
        final VideoZqActivity activity = watch("1");
        View row = row(comments(activity), 1);
        assertEquals("查看全部3条回复", text(row, R.id.look_all_reply));
        tap(row.findViewById(R.id.look_all_reply));
        // The reply screen is built from the intent the "view all" tap started.
        final CommensActivity replies = Robolectric.buildActivity(CommensActivity.class, nextStarted()).setup().get();
        assertEquals("好美的日出", text(replies.getWindow().getDecorView(), R.id.content));
        waitFor(() -> ((RecyclerView) replies.findViewById(R.id.pl_rv)).getAdapter() != null);
        assertEquals(3, ((RecyclerView) replies.findViewById(R.id.pl_rv)).getAdapter().getItemCount());

        tap(replies.findViewById(R.id.edit));
        // On the reply screen the input sheet is registered under the tag `VideoShareFragment`,
        // not `VideoPinglunFragment`.
        DialogFragment sheet = (DialogFragment) replies.getSupportFragmentManager().findFragmentByTag("VideoShareFragment");
        send(sheet, "再回复");
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        keyboardClosed(sheet);
        waitFor(() -> ((RecyclerView) replies.findViewById(R.id.pl_rv)).getAdapter().getItemCount() == 4);
        // Posting a reply grows the reply list from 3 to 4, and the header count follows it.
        assertEquals("4", text(replies.getWindow().getDecorView(), R.id.pl_num));
    }

    @Test
    public void likingACommentAndNotOnesOwn() throws Exception {
        signIn("3");
        final VideoZqActivity activity = watch("1");
        RecyclerView list = comments(activity);
        tap(row(list, 1).findViewById(R.id.btn_zan));
        // User 3 taps like on row 1, which holds comment 1, and the test waits until the server
        // stores 0 likes for it.
        waitFor(() -> server.find("comments", "id", 1).getIntValue("likes") == 0);

        // Row 0 is comment 2, written by user 3, so liking it is refused on the client and its
        // server count stays 0.
        tap(row(list, 0).findViewById(R.id.btn_zan));
        assertEquals("不能给自己点赞", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.find("comments", "id", 2).getIntValue("likes"));
    }

    @Test
    public void likingAndUnlikingTheVideo() throws Exception {
        signIn("3");
        final VideoZqActivity activity = watch("1");
        final android.widget.ImageView like = activity.findViewById(R.id.bt_dz);
        tap(like);
        // Once liked, the button's drawable is swapped to the "on" icon, and the server count goes
        // from 1 to 2. A second tap brings it back to 1.
        waitFor(() -> org.robolectric.Shadows.shadowOf(like.getDrawable()).getCreatedFromResId() == R.mipmap.icon_video_dz_on);
        assertEquals(2, server.find("videos", "id", 1).getIntValue("likes"));
        tap(like);
        waitFor(() -> server.find("videos", "id", 1).getIntValue("likes") == 1);
    }

    @Test
    public void likingOnesOwnVideoOrSignedOutIsRefused() throws Exception {
        VideoZqActivity activity = watch("1");
        // Signed out, the like button starts the login screen instead of sending anything.
        tap(activity.findViewById(R.id.bt_dz));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        signIn("1");
        // User 1 wrote video 1, so the tap is refused with a toast and the server count stays at
        // 1.
        tap(activity.findViewById(R.id.bt_dz));
        assertEquals("不能给自己点赞", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.find("videos", "id", 1).getIntValue("likes"));
    }

    @Test
    public void sharingCountsAndShowsTheReward() throws Exception {
        signIn("2");
        VideoZqActivity activity = watch("3");
        tap(activity.findViewById(R.id.bt_share));
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoShareFragment");
        tap(sheet.getView().findViewById(R.id.btn_wechat));
        // Picking a share target counts the share on the server and shows the reward toast. The
        // share sheet is already dismissed by then.
        waitFor(() -> server.find("videos", "id", 3).getIntValue("shares") == 1);
        waitFor(() -> "+1推介币".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sheet.isAdded());
    }

    @Test
    public void followingAndUnfollowingTheAuthor() throws Exception {
        signIn("2");
        final VideoZqActivity activity = watch("1");
        assertEquals("+关注", text(activity.getWindow().getDecorView(), R.id.btn_focus));
        tap(activity.findViewById(R.id.btn_focus));
        waitFor(() -> "已关注".equals(text(activity.getWindow().getDecorView(), R.id.btn_focus)));
        // `find2` matches a follow row on both `uid` and `touid`. The row exists after following
        // and is gone after unfollowing.
        assertNotNull(server.find2("follows", "uid", "2", "touid", "1"));
        tap(activity.findViewById(R.id.btn_focus));
        waitFor(() -> "+关注".equals(text(activity.getWindow().getDecorView(), R.id.btn_focus)));
        assertNull(server.find2("follows", "uid", "2", "touid", "1"));
    }

    @Test
    public void theIntroSheetOpensAndCloses() throws Exception {
        VideoZqActivity activity = watch("3");
        tap(activity.findViewById(R.id.ly_intro));
        Fragment intro = activity.getSupportFragmentManager().findFragmentByTag("VideoIntroFragment");
        assertTrue(intro.isAdded());
        // `X5WebView` hands back its inner Android `WebView` through `getView`, so the shadow can
        // report the HTML data last loaded into it.
        com.obnerio.phonelive.widget.X5WebView text = ((DialogFragment) intro).getDialog().findViewById(R.id.tx_intro);
        assertEquals("拍下你身边的城市之美。", org.robolectric.Shadows.shadowOf((android.webkit.WebView) text.getView()).getLastLoadDataWithBaseURL().data);
        tap(((DialogFragment) intro).getDialog().findViewById(R.id.btn_close));
        assertFalse(intro.isAdded());
    }
}
