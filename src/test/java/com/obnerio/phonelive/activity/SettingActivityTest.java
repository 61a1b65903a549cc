/*
 * Tests of the settings screen: the verification state and page, the feedback and agreement pages,
 * the version check with its dot and dialog, the cache size and clearing, and logout. open copies
 * the server's config JSON into Constants before building the activity, so each screen sees the
 * server's values. Signed-in state is set through signIn and cleared through Constants.logout.
 * Expected page URLs are built from the fake server's URL.
 */
package com.obnerio.phonelive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.obnerio.phonelive.AppTest;
import com.obnerio.phonelive.MainActivity;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.bean.AppConfigBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

public class SettingActivityTest extends AppTest {

    private SettingActivity open() throws Exception {
        Constants.getInstance().setAppConfig(JSON.parseObject(server.data().getString("config"), AppConfigBean.class));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        return activity;
    }

    private static String text(SettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Advances the scheduler before clicking, runs the click's work, then returns the next started
     * intent.
     */
    private static Intent tap(View view) {
        idleFor(1000);
        view.performClick();
        idleFor(10);
        return nextStarted();
    }

    @Test
    public void verificationShowsTheStateAndOpensThePage() throws Exception {
        // Each index is the is_auth value written to the server. Index 1 has no label and shows
        // the certify icon instead. For example, state 2 must show the third label in tx_auth.
        String[] states = {"认证中", null, "认证失败", "未认证"};
        for (int state = 0; state < states.length; state++) {
            server.find("users", "uid", "1").getJSONObject("auth_info").put("is_auth", state);
            // Signs in again after each change to user 1's auth info, then opens a fresh settings
            // screen to read the state.
            signIn("1");
            final SettingActivity activity = open();
            final int expected = state;
            if (states[state] == null) {
                waitFor(() -> activity.findViewById(R.id.iv_certify).getVisibility() == View.VISIBLE);
            } else {
                waitFor(() -> states[expected].equals(text(activity, R.id.tx_auth)));
            }
        }
        Intent page = tap(open().findViewById(R.id.ly_certify));
        assertEquals(WebUploadImgActivity.class.getName(), page.getComponent().getClassName());
        // The signed-in verification URL carries user 1's uid and token as query parameters.
        assertEquals(server.url() + "h5/real_auth?&uid=1&token=tk-1", page.getStringExtra("url"));

        Constants.getInstance().logout();
        // After logout, the same row sends the user to LoginActivity instead.
        assertEquals(LoginActivity.class.getName(), tap(open().findViewById(R.id.ly_certify)).getComponent().getClassName());
    }

    @Test
    public void feedbackAndAgreementPagesOpen() throws Exception {
        SettingActivity activity = open();
        // Signed out, the feedback URL keeps its uid and token parameters with empty values. The
        // agreement URL has no parameters.
        assertEquals(server.url() + "h5/feed_back?&uid=&token=", tap(activity.findViewById(R.id.ly_feedback)).getStringExtra("url"));
        assertEquals(server.url() + "h5/user_pact", tap(activity.findViewById(R.id.ly_user_agreement)).getStringExtra("url"));
    }

    @Test
    public void aNewerVersionShowsTheDotAndTheUpdateDialog() throws Exception {
        final SettingActivity activity = open();
        // The server offers version 1.1, which the screen shows with the red dot, and checking for
        // updates shows a dialog.
        waitFor(() -> "1.1".equals(text(activity, R.id.tv_version)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.red_circle).getVisibility());
        tap(activity.findViewById(R.id.ly_check_updatas));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void upToDateShowsNoDotAndNoDialog() throws Exception {
        // With the server's version set to 1.0, no dot appears. The sleep and short idle give the
        // check time to run before the test asserts that no dialog exists.
        server.data().getJSONObject("app").put("app_version", "1.0");
        final SettingActivity activity = open();
        waitFor(() -> "1.0".equals(text(activity, R.id.tv_version)));
        assertEquals(View.GONE, activity.findViewById(R.id.red_circle).getVisibility());
        tap(activity.findViewById(R.id.ly_check_updatas));
        Thread.sleep(300);
        idleFor(10);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void clearingTheCacheShowsTheSizeThenNone() throws Exception {
        Glide.tearDown();
        File cache = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture"))) {
            // Writes 2048 bytes into Glide's photo cache. 2048 / 1024 gives the expected "2.0KB".
            out.write(new byte[2048]);
        }
        final SettingActivity activity = open();
        assertEquals("2.0KB", text(activity, R.id.cache_size));
        // After the clear request, the sleep and the long idle let the deletion run before waiting
        // for the empty-cache label.
        tap(activity.findViewById(R.id.ly_clear));
        Thread.sleep(500);
        idleFor(2000);
        waitFor(() -> "暂无缓存".equals(text(activity, R.id.cache_size)));
    }

    @Test
    public void loggingOutLeavesTheMePageSignedOut() throws Exception {
        signIn("1");
        // The main screen is built before logout, so the test checks that its existing me page
        // updates to the signed-out label.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity activity = open();
        tap(activity.findViewById(R.id.exit_account));
        // Exit finishes settings and clears the login in Constants.
        assertTrue(activity.isFinishing());
        assertTrue(!Constants.getInstance().isLogin());
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.page_my).findViewById(R.id.tx_name)).getText().toString());
    }
}
