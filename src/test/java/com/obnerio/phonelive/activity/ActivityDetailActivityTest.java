/*
 * Tests ActivityDetailActivity, opened with an activity id extra, against the test backend. It
 * covers the header, the prize pool bar, the paged video list, the rules link and video taps, an
 * unknown id, and a follow with no details loaded. It also covers the record button's path through
 * sign-in, the permission request and the upload check. Texts and counts are read after waiting on
 * the main looper, since the data arrives from the server.
 */
package com.obnerio.phonelive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnerio.phonelive.AppTest;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.bean.AppConfigBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActivityDetailActivityTest extends AppTest {

    /**
     * The permissions granted and reported back for request code 101 in the recording test.
     */
    private static final String[] RECORD = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Opens an activity as the lists, banners and messages do. */
    private ActivityDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class);
        intent.putExtra("activityId", id);
        return Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
    }

    private static String text(ActivityDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int count(ActivityDetailActivity activity) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(R.id.recycle_view)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void detailShowsTheActivityItsPrizeAndItsVideosAndTheRules() throws Exception {
        // The config is set before the screen opens, so it is already in Constants when the screen
        // starts.
        Constants.getInstance().setAppConfig(JSON.parseObject(server.data().getString("config"), AppConfigBean.class));
        addVideos(22);
        // The 22 entries at indices 12 to 33 go to activity 1. As asserted, the list fills a page
        // of 20 and then gets 5 more on load more, 25 in all.
        for (Object video : server.data().getJSONArray("videos").subList(12, 34)) {
            ((JSONObject) video).put("activity_id", 1);
        }
        final ActivityDetailActivity activity = open("1");
        waitFor(() -> count(activity) == 20);
        assertEquals("城市随手拍", text(activity, R.id.tx_title));
        assertEquals("城市观察", text(activity, R.id.tx_name));
        assertEquals("注入总金额1000", text(activity, R.id.tv_all_money));
        assertEquals("剩余奖金600", text(activity, R.id.tv_surplus));
        // Progress is the paid share of the pool: (1000 − 600) / 1000 gives 40 percent.
        assertEquals(40, ((ProgressBar) activity.findViewById(R.id.progress)).getProgress());
        assertTrue(((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore());
        // Looper time runs on 1.5 s so the load more can end before the count is polled.
        idleFor(1500);
        waitFor(() -> count(activity) == 25);

        idleFor(1000);
        activity.findViewById(R.id.tip_rule).performClick();
        Intent intent = nextStarted();
        assertEquals(WebUploadImgActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.url() + "h5/rule_info?&uid=&token=", intent.getStringExtra("url"));
        idleFor(1000);
        clickItem((RecyclerView) activity.findViewById(R.id.recycle_view), 2);
        intent = nextStarted();
        assertEquals(VideoPersonDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The whole list of 25 ids goes with the tap, and the position, 2 here, tells which one to
        // start at.
        assertEquals(25, intent.getStringArrayListExtra("videolist").size());
        assertEquals(2, intent.getIntExtra("position", 0));
    }

    @Test
    public void aFullyPaidPoolFillsTheBar() throws Exception {
        // A remaining pool of 0 means all of it is paid, so the bar is full at 100.
        server.find("activities", "id", 2).put("point_money_last", "0");
        final ActivityDetailActivity activity = open("2");
        waitFor(() -> text(activity, R.id.tx_title).length() > 0);
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progress)).getProgress());
    }

    @Test
    public void followWithoutTheDetailsDoesNothing() throws Exception {
        signIn("2");
        // With the server stopped the details never load, so the follow button has nothing to act
        // on.
        server.stop();
        ActivityDetailActivity activity = open("1");
        activity.findViewById(R.id.bt_focus).performClick();
        assertNull(nextStarted());
        assertTrue(activity.findViewById(R.id.bt_focus).isClickable());
    }

    @Test
    public void aGoneActivityShowsTheMessageAndCloses() throws Exception {
        // An id with no matching activity should close the screen and leave the toast asserted
        // below.
        final ActivityDetailActivity activity = open("99");
        waitFor(activity::isFinishing);
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordingForTheActivityStoresItAndOpensTheRecorder() throws Exception {
        final ActivityDetailActivity activity = open("1");
        waitFor(() -> text(activity, R.id.tx_title).length() > 0);
        idleFor(1000);
        activity.findViewById(R.id.take_photo).performClick();
        // When signed out, the button opens LoginActivity instead of asking for permissions.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        signIn("2");
        idleFor(1000);
        activity.findViewById(R.id.take_photo).performClick();
        // When signed in, the tap asks for permissions with request code 101, and the test then
        // reports the grant straight to the activity.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(RECORD);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        activity.onRequestPermissionsResult(101, RECORD, granted);
        assertEquals(VideoRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Granting opens the recorder and records the chosen activity, id 1 and its title, in
        // Constants.
        assertTrue(Constants.getInstance().isChoosedActivity());
        assertEquals(1, Constants.getInstance().getActivityId());
        assertEquals("城市随手拍", Constants.getInstance().getActivityNmae());

        // While an upload is pending, the tap shows a toast instead. canUpload is set back
        // afterwards so later tests start with uploads allowed in the shared Constants instance.
        Constants.getInstance().setCanUpload(false);
        idleFor(1000);
        activity.findViewById(R.id.take_photo).performClick();
        assertEquals("您有视频正在上传!", ShadowToast.getTextOfLatestToast());
        Constants.getInstance().setCanUpload(true);
    }
}
