/*
 * Tests the splash screen, whose behaviour is chosen by the adtype field of the config that server
 * returns. launch sets adtype, opens the screen and waits until Constants holds the loaded config.
 * The tests then advance the looper with idleFor to walk the countdown, and read each started
 * screen through nextStarted(activity). An image ad counts down five seconds and a video ad its
 * own length. Any other adtype, a missing config or a failed video goes to the main screen at
 * once.
 */
package com.obnerio.phonelive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.obnerio.phonelive.AppTest;
import com.obnerio.phonelive.MainActivity;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

public class LauncherActivityTest extends AppTest {

    private LauncherActivity launch(int adtype) throws Exception {
        server.data().getJSONObject("config").getJSONObject("config").put("adtype", adtype);
        final LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The first idle runs the work the screen posted, waitFor then holds until the config has
        // arrived, and the second idle lets the screen act on it.
        idleFor(500);
        waitFor(() -> Constants.getInstance().getAppConfig() != null);
        idleFor(1000);
        return activity;
    }

    private static String nextStarted(LauncherActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue, so a second call returns null
        // unless another screen was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void imageAdCountsDownFromFiveThenOpensMain() throws Exception {
        Constants.getInstance().login("1", "t");
        LauncherActivity activity = launch(1);
        // On a first launch the signed-in uid is cleared, and the first-run flag is false
        // afterwards.
        assertTrue(Constants.getInstance().getUid().isEmpty());
        assertFalse(SharedPreferencesUtil.getInstance().getIsFIrst());
        TextView countdown = activity.findViewById(R.id.tv_btn_countdown);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // The count starts at 5; after 4500 ms it shows 1 and nothing has started, and the next
        // second opens main.
        assertEquals("5 跳过", countdown.getText().toString());
        idleFor(4500);
        assertEquals("1 跳过", countdown.getText().toString());
        assertNull(nextStarted(activity));
        idleFor(1000);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
        // A further 3000 ms shows that the finished countdown starts main only once.
        idleFor(3000);
        assertNull(nextStarted(activity));
    }

    @Test
    public void laterLaunchKeepsTheSignedInUser() throws Exception {
        // Marking the app as already opened keeps the uid from being cleared.
        SharedPreferencesUtil.getInstance().isFisrtIn(false);
        Constants.getInstance().login("1", "t");
        launch(1);
        assertEquals("1", Constants.getInstance().getUid());
    }

    @Test
    public void videoAdCountsDownItsLength() throws Exception {
        LauncherActivity activity = launch(0);
        ShadowVideoView video = shadowOf(activity.videoplayer);
        assertEquals(server.url() + "files/ad.mp4", video.getVideoPath());
        // A real HTTP request checks that server serves the ad video.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(video.getVideoPath()).openConnection()).getResponseCode());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // A length of 15800 ms shows as 15 whole seconds, so main opens between 14500 and 15500
        // ms.
        video.setDuration(15800);
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        TextView countdown = activity.findViewById(R.id.tv_btn_countdown);
        assertEquals("15 跳过", countdown.getText().toString());
        idleFor(14500);
        assertNull(nextStarted(activity));
        idleFor(1000);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void otherAdtypeOpensMainAtOnce() throws Exception {
        LauncherActivity activity = launch(2);
        // adtype 2 shows no ad and opens main during launch itself.
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipOpensMainAtOnceAndOnlyOnce() throws Exception {
        LauncherActivity activity = launch(1);
        activity.findViewById(R.id.tv_btn_countdown).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        // Six more seconds, past the five-second countdown, must not open main a second time.
        idleFor(6000);
        assertNull(nextStarted(activity));
    }

    @Test
    public void adTapOpensItsLinkAndClosesTheSplash() throws Exception {
        LauncherActivity activity = launch(1);
        activity.findViewById(R.id.click).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The tap opens the ad link in the web screen with from set to "0" and closes the splash.
        assertEquals(server.url() + "h5/ad", intent.getStringExtra("url"));
        assertEquals("0", intent.getStringExtra("from"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adTapWithoutLinkDoesNothingAndTheCountdownGoesOn() throws Exception {
        // With an empty ad_href the tap does nothing, and the 5500 ms wait runs the whole
        // countdown.
        server.data().getJSONObject("config").getJSONObject("config").put("ad_href", "");
        LauncherActivity activity = launch(1);
        activity.findViewById(R.id.click).performClick();
        assertNull(nextStarted(activity));
        assertFalse(activity.isFinishing());
        idleFor(5500);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void noConfigOpensMain() throws Exception {
        // With no config, launch would wait for a config that never comes, so the screen is built
        // directly and the test waits for it to finish.
        server.data().put("config", null);
        final LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idleFor(500);
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertNull(Constants.getInstance().getAppConfig());
    }

    @Test
    public void aVideoAdThatFailsIsSkipped() throws Exception {
        LauncherActivity activity = launch(0);
        ShadowVideoView video = shadowOf(activity.videoplayer);
        // A player error skips the rest of the ad and opens main at once.
        video.getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }
}
