/*
 * Exercises the "me" tab of `MainActivity`: the signed-out placeholders, signing in, refreshing
 * and editing the profile, the entry points to other screens, and deleting a refused work. `me`
 * opens the tab and idles briefly so its views exist. `page` scopes every lookup to the tab's
 * root, and `tap` spaces clicks a second apart and returns the started intent. Tests assert on
 * server records through `server.find`, and on the intents the page starts rather than on the
 * screens themselves.
 */
package com.obnerio.phonelive.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obnerio.phonelive.AppTest;
import com.obnerio.phonelive.MainActivity;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.ActivityDetailActivity;
import com.obnerio.phonelive.activity.FansActivity;
import com.obnerio.phonelive.activity.FollowActivity;
import com.obnerio.phonelive.activity.LikesActivity;
import com.obnerio.phonelive.activity.LoginActivity;
import com.obnerio.phonelive.activity.SettingActivity;
import com.obnerio.phonelive.activity.UserModifyActivity;
import com.obnerio.phonelive.activity.VideoZqActivity;
import com.obnerio.phonelive.activity.WithdrawMoneyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MyFragmentTest extends AppTest {

    private MainActivity me() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rb_my).performClick();
        idleFor(100);
        return activity;
    }

    private static View page(MainActivity activity) {
        return activity.findViewById(R.id.page_my);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent tap(View view) {
        idleFor(1000);
        view.performClick();
        idleFor(10);
        return nextStarted();
    }

    @Test
    public void signedOutShowsPlaceholdersAndEntriesAskForSignIn() throws Exception {
        MainActivity activity = me();
        assertEquals("点击登录", text(page(activity), R.id.tx_name));
        assertEquals("0", text(page(activity), R.id.fans_num));
        // Each of these entries leads to the login screen while signed out. Settings is the
        // exception and opens directly.
        for (int id : new int[]{R.id.ly_user_data, R.id.ly_focus, R.id.ly_fans, R.id.ly_like, R.id.tv_wallet}) {
            assertEquals(LoginActivity.class.getName(), tap(page(activity).findViewById(id)).getComponent().getClassName());
        }
        assertEquals(SettingActivity.class.getName(), tap(page(activity).findViewById(R.id.setting)).getComponent().getClassName());
    }

    @Test
    public void signingInFillsTheMePageFromTheServer() throws Exception {
        final MainActivity activity = me();
        Intent intent = tap(page(activity).findViewById(R.id.ly_user_data));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        idleFor(1000);
        login.findViewById(R.id.btn_login).performClick();
        // Empty fields are refused on the client with a toast, before any request is made.
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        idleFor(1000);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password shows the server's error and keeps the login screen open.
        assertTrue(!login.isFinishing());

        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        idleFor(1000);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        // A successful login stores the user's token in `Constants`, and the page then fills its
        // name, counts and works title from the server.
        assertEquals("tk-1", com.obnerio.phonelive.api.Constants.getInstance().getToken());
        waitFor(() -> "小明".equals(text(page(activity), R.id.tx_name)));
        assertEquals("1", text(page(activity), R.id.fans_num));
        assertEquals("1", text(page(activity), R.id.focus_num));
        waitFor(() -> "作品(4)".equals(titleOfWorks(activity)));
    }

    private static String titleOfWorks(MainActivity activity) {
        View strip = page(activity).findViewById(R.id.magic_indicator);
        // Walks three levels into the indicator's first child to reach the first tab's label. This
        // depends on the indicator's internal view nesting.
        return ((TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) strip).getChildAt(0)).getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void headerComesFromTheSavedUserThenRefreshesAndEditsReachIt() throws Exception {
        signIn("1");
        // The server's nickname is changed after sign-in, so the page first shows the saved local
        // name, and only a refresh brings in the new one.
        server.find("users", "uid", "1").put("nickname", "小明同学");
        final MainActivity activity = me();
        assertEquals("小明", text(page(activity), R.id.tx_name));
        ((SmartRefreshLayout) page(activity).findViewById(R.id.refreshLayout)).autoRefresh();
        idleFor(1500);
        waitFor(() -> "小明同学".equals(text(page(activity), R.id.tx_name)));

        UserModifyActivity edit = Robolectric.buildActivity(UserModifyActivity.class,
                tap(page(activity).findViewById(R.id.ly_user_data))).setup().get();
        // The edit screen is prefilled with the refreshed name, not the original one. Saving
        // updates both the page and the server record.
        assertEquals("小明同学", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("阿明");
        ((EditText) edit.findViewById(R.id.et_signature)).setText("新签名");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "阿明".equals(text(page(activity), R.id.tx_name)));
        assertEquals("新签名", text(page(activity), R.id.tx_name_intro));
        assertEquals("阿明", server.find("users", "uid", "1").getString("nickname"));
    }

    @Test
    public void historyStripInviteImageWalletAndFollowsOpenTheirScreens() throws Exception {
        signIn("1");
        Intent watch = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VideoZqActivity.class);
        watch.putExtra("videoId", "2");
        // Watching video 2 directly records it in history, so the page's history strip shows
        // exactly 1 item.
        final VideoZqActivity video = Robolectric.buildActivity(VideoZqActivity.class, watch).setup().get();
        waitFor(() -> ((TextView) video.findViewById(R.id.tv_title)).getText().length() > 0);
        final MainActivity activity = me();
        RecyclerView history = page(activity).findViewById(R.id.rv_history);
        assertEquals(1, history.getAdapter().getItemCount());
        idleFor(1000);
        clickItem(history, 0);
        final Intent[] started = new Intent[1];
        // The lambda cannot assign a local variable, so each polled intent is kept in a one-slot
        // array until one with a component arrives.
        waitFor(() -> (started[0] = nextStarted()) != null && started[0].getComponent() != null);
        assertEquals("2", started[0].getStringExtra("videoId"));

        Intent invite = tap(page(activity).findViewById(R.id.iv_invite_friends));
        assertEquals(ActivityDetailActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("1", invite.getStringExtra("activityId"));
        assertEquals(WithdrawMoneyActivity.class.getName(), tap(page(activity).findViewById(R.id.tv_wallet)).getComponent().getClassName());
        Intent follows = tap(page(activity).findViewById(R.id.ly_focus));
        assertEquals(FollowActivity.class.getName(), follows.getComponent().getClassName());
        assertEquals("1", follows.getStringExtra("toUid"));
        assertEquals(FansActivity.class.getName(), tap(page(activity).findViewById(R.id.ly_fans)).getComponent().getClassName());
        assertEquals(LikesActivity.class.getName(), tap(page(activity).findViewById(R.id.ly_like)).getComponent().getClassName());
    }

    @Test
    public void aRefusedWorkCanBeDeleted() throws Exception {
        // Marking video 10 as refused (status 2) makes it the row with the "not passed" badge and
        // a menu button. The next row, which has passed, hides that button.
        server.find("videos", "id", 10).put("status", 2);
        signIn("1");
        final MainActivity activity = me();
        final RecyclerView works = page(activity).findViewById(R.id.view_pager).findViewById(R.id.rv_video);
        waitFor(() -> "作品(4)".equals(titleOfWorks(activity)));
        assertEquals(4, works.getAdapter().getItemCount());
        View refused = row(works, 0);
        assertEquals(View.VISIBLE, refused.findViewById(R.id.no_pass).getVisibility());
        assertEquals(View.GONE, row(works, 1).findViewById(R.id.iv_three).getVisibility());
        idleFor(1000);
        refused.findViewById(R.id.iv_three).performClick();
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing delete from the row's popup removes video 10 on the server, and the list
        // shrinks from 4 to 3.
        menu.getContentView().findViewById(R.id.delect).performClick();
        waitFor(() -> works.getAdapter().getItemCount() == 3);
        assertNull(server.find("videos", "id", 10));
    }
}
