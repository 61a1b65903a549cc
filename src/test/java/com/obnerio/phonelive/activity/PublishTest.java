/*
 * Tests of the publish flow: the main screen's publish button, the recorder, the publish form and
 * the upload with its result on the works page. Shared state lives in the Constants singleton
 * (login, the canUpload flag, the chosen activity, location and app config). Tests set it directly
 * before opening screens, and they read canUpload to detect when an upload has ended. The fake
 * server from AppTest records the videos it receives and the objects stored under its cos path,
 * and the tests assert against those records.
 */
package com.obnerio.phonelive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obnerio.phonelive.AppTest;
import com.obnerio.phonelive.MainActivity;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.bean.ActivityList;
import com.obnerio.phonelive.bean.AppConfigBean;
import com.obnerio.phonelive.widget.TagCloudLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

public class PublishTest extends AppTest {

    /**
     * Advances the scheduler before clicking, runs the work the click posts, then returns whatever
     * nextStarted reports as started.
     */
    private static Intent tap(View view) {
        idleFor(1000);
        view.performClick();
        idleFor(10);
        return nextStarted();
    }

    /**
     * Writes size zero bytes into the app cache directory, so a later length check can match
     * exactly. For example, file("captured.mp4", 4096) yields a 4096-byte file.
     */
    private static File file(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void recordingCapturesThenOpensThePublishScreenWithTheVideo() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While signed out, the publish button leads to LoginActivity rather than the recorder.
        assertEquals(LoginActivity.class.getName(), tap(main.findViewById(R.id.btn_publish)).getComponent().getClassName());
        signIn("1");
        // With canUpload false the tap only shows a toast. The flag is set back to true before the
        // next tap.
        Constants.getInstance().setCanUpload(false);
        tap(main.findViewById(R.id.btn_publish));
        assertEquals("您有视频正在上传!", ShadowToast.getTextOfLatestToast());
        Constants.getInstance().setCanUpload(true);
        // An activity is marked as chosen before recording. The assertion after the tap shows that
        // opening the recorder clears that choice.
        Constants.getInstance().setActivity(true, "城市随手拍", 1);
        Intent record = tap(main.findViewById(R.id.btn_publish));
        assertEquals(VideoRecordActivity.class.getName(), record.getComponent().getClassName());
        assertTrue(!Constants.getInstance().isChoosedActivity());

        VideoRecordActivity recorder = Robolectric.buildActivity(VideoRecordActivity.class, record).setup().get();
        // The recorder asks the system camera for ACTION_VIDEO_CAPTURE through
        // startActivityForResult as soon as it is set up.
        Intent capture = shadowOf(recorder).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        Uri captured = Uri.fromFile(file("captured.mp4", 4096));
        // Registers a 16x9 frame at time 0 for the captured file, so the metadata retriever shadow
        // has a frame to return when the recorder reads one.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(recorder, captured), 0,
                Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        // Returning RESULT_OK with the file's URI must start the publish screen. The video path
        // must point at the same 4096 bytes, the cover must be non-empty, and the recorder must
        // finish.
        shadowOf(recorder).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(captured));
        Intent publish = nextStarted();
        assertEquals(VideoNewPublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(4096, new File(publish.getStringExtra("videoPath")).length());
        assertTrue(new File(publish.getStringExtra("videoCoverPath")).length() > 0);
        assertTrue(recorder.isFinishing());
    }

    /**
     * Passes the same files as both the plain and the watermarked video and cover paths.
     */
    private VideoNewPublishActivity publishScreen(File video, File cover) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoNewPublishActivity.class);
        intent.putExtra("videoPath", video.getPath());
        intent.putExtra("videoCoverPath", cover.getPath());
        intent.putExtra("videoWarkPath", video.getPath());
        intent.putExtra("videoWarkCoverPath", cover.getPath());
        return Robolectric.buildActivity(VideoNewPublishActivity.class, intent).setup().get();
    }

    @Test
    public void publishScreenChecksTitleAndActivityAndOffersTheTags() throws Exception {
        signIn("1");
        Constants.getInstance().setLocation("杭州市", "西湖区", "北山街", 120.15, 30.26);
        final VideoNewPublishActivity activity = publishScreen(file("v.mp4", 100), file("c.jpg", 100));
        final TagCloudLayout tags = activity.findViewById(R.id.tag_layout);
        // Waits for the two tag views and for a loaded config before tapping publish.
        waitFor(() -> tags.getChildCount() == 2 && Constants.getInstance().getAppConfig() != null);
        tap(activity.findViewById(R.id.btn_publish));
        // The form checks the title first and the activity second, so each missing field yields
        // its own toast in that order.
        assertEquals("请输入视频标题", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_title)).setText("我的城市");
        // The counter shows the title's length against a limit: four characters gives "4/50".
        assertEquals("4/50", ((TextView) activity.findViewById(R.id.length)).getText().toString());
        tap(activity.findViewById(R.id.btn_publish));
        assertEquals("请选择活动", ShadowToast.getTextOfLatestToast());

        idleFor(1000);
        // Tag index 1 chooses the activity whose title then appears as the selected one.
        tags.getChildAt(1).performClick();
        assertEquals("城市随手拍", ((TextView) activity.findViewById(R.id.tv_selected_actvity)).getText().toString());
        Intent more = tap(activity.findViewById(R.id.more));
        assertEquals(ListAcitivity.class.getName(), more.getComponent().getClassName());
        // "More" opens the activity list with type 4 and isBack set. The pick comes back as an
        // ActivityListBean posted on the default EventBus, which replaces the shown choice.
        assertEquals(4, more.getIntExtra("type", 0));
        assertTrue(more.getBooleanExtra("isBack", false));
        ActivityList.ActivityListBean picked = new ActivityList.ActivityListBean();
        picked.setId(2);
        picked.setTitle("美食打卡");
        EventBus.getDefault().post(picked);
        assertEquals("美食打卡", ((TextView) activity.findViewById(R.id.tv_selected_actvity)).getText().toString());

        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.img_save)).getDrawable());
        // The city row is visible at first, and toggling the address switch hides it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.city).getVisibility());
        ((Switch) activity.findViewById(R.id.address_switch)).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.city).getVisibility());
    }

    @Test
    public void anActivityChosenBeforeIsShownAsChosen() throws Exception {
        signIn("1");
        Constants.getInstance().setActivity(true, "城市随手拍", 1);
        VideoNewPublishActivity activity = publishScreen(file("v.mp4", 100), file("c.jpg", 100));
        // With an activity chosen beforehand, the ly_huati block is hidden and the chosen title is
        // shown.
        assertEquals(View.GONE, activity.findViewById(R.id.ly_huati).getVisibility());
        assertEquals("城市随手拍", ((TextView) activity.findViewById(R.id.tv_selected_actvity)).getText().toString());
        // Resets the singleton's activity choice so that later tests do not inherit it.
        Constants.getInstance().setActivity(false, null, 0);
    }

    /** Publishes a video from the publish screen, once it holds its own config and tags. */
    private void publish(AppConfigBean own) throws Exception {
        // The condition compares config references, so the screen counts as having fetched its own
        // config once Constants holds any object other than own, even one with equal content.
        final VideoNewPublishActivity activity = publishScreen(file("trip.mp4", 50000), file("trip.jpg", 3000));
        final TagCloudLayout tags = activity.findViewById(R.id.tag_layout);
        waitFor(() -> tags.getChildCount() == 2 && Constants.getInstance().getAppConfig() != own);
        ((EditText) activity.findViewById(R.id.edit_title)).setText("我的旅行");
        idleFor(1000);
        tags.getChildAt(1).performClick();
        tap(activity.findViewById(R.id.btn_publish));
    }

    @Test
    public void anUploadThatCannotBeSignedEndsAndOneLeftRunningFinishes() throws Exception {
        // Points uploads at the fake server's cos path through a system property.
        System.setProperty("cos.host", server.url() + "cos");
        signIn("1");
        AppConfigBean own = JSON.parseObject(server.data().getString("config"), AppConfigBean.class);
        Constants.getInstance().setAppConfig(own);
        // Taking "cos" out of the server data makes the signing step fail. The upload must then
        // end with the error toast, canUpload back to true and the uploading row hidden.
        Object cos = server.data().remove("cos");
        org.robolectric.android.controller.ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = first.get();
        main.selectPage(3);
        publish(own);
        waitFor(() -> Constants.getInstance().isCanUpload() && main.findViewById(R.id.ly_uploading).getVisibility() == View.GONE);
        assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
        // Destroys the first main screen before the second attempt.
        first.pause().stop().destroy();

        // With "cos" restored, the second upload starts and its main screen is destroyed right
        // away. The server still receives video 13 and canUpload returns to true, so the upload
        // finishes without the screen.
        server.data().put("cos", cos);
        org.robolectric.android.controller.ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        left.get().selectPage(3);
        // Rereads the config, because the first publish screen replaced the one set earlier, and
        // the wait in publish compares against the current reference.
        own = Constants.getInstance().getAppConfig();
        publish(own);
        left.pause().stop().destroy();
        waitFor(() -> server.data().getJSONArray("videos").size() == 13 && Constants.getInstance().isCanUpload());
    }

    @Test
    public void publishingUploadsTheVideoAndListsItInTheWorks() throws Exception {
        System.setProperty("cos.host", server.url() + "cos");
        signIn("1");
        final AppConfigBean own = JSON.parseObject(server.data().getString("config"), AppConfigBean.class);
        Constants.getInstance().setAppConfig(own);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectPage(3);
        // Neither the upload thumbnail nor the progress bar is visible before publishing.
        assertFalse(main.findViewById(R.id.video_thumb).isShown() || main.findViewById(R.id.progress_bar).isShown());
        publish(own);
        assertEquals(View.VISIBLE, main.findViewById(R.id.page_my).getVisibility());
        // The server gains a thirteenth video, whose title and activity id come from the form.
        waitFor(() -> server.data().getJSONArray("videos").size() == 13);
        com.alibaba.fastjson.JSONObject video = server.find("videos", "id", 13);
        assertEquals("我的旅行", video.getString("title"));
        assertEquals(1, video.getIntValue("activity_id"));
        // The stored object keeps the video's file name under the cos path, and its 50000 bytes
        // match the file written by publish.
        assertEquals(50000, server.objects().get("cos/phonelive-1250000000/trip.mp4").length);
        assertNotNull(server.objects().get("cos/phonelive-1250000000/trip.jpg"));
        final android.support.v7.widget.RecyclerView works = main.findViewById(R.id.page_my).findViewById(R.id.rv_video);
        // The works list grows to 5 items, and canUpload signals the end of the upload.
        waitFor(() -> works.getAdapter().getItemCount() == 5 && Constants.getInstance().isCanUpload());
        assertEquals(View.GONE, main.findViewById(R.id.ly_uploading).getVisibility());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertFalse(main.findViewById(R.id.video_thumb).isShown() || main.findViewById(R.id.progress_bar).isShown());
        // After layout, the first work's visible rectangle must equal its full height, so the row
        // is neither hidden nor clipped.
        layOut(main);
        View first = works.getLayoutManager().findViewByPosition(0);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(first.getHeight() > 0 && first.getGlobalVisibleRect(shown) && shown.height() == first.getHeight());
    }
}
