package com.obnerio.phonelive;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obnerio.phonelive.api.Cons;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.utils.ClickUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Runs each test against a fresh backend stand-in, with the app's static state as at a new start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer(0);
        Cons.BASE_URL = server.url();
        Cons.UPDATE_SERVER = server.url();
        Constants.getInstance().logout();
        Constants.getInstance().setAppConfig(null);
        Constants.getInstance().setLocation(null, null, null, 0, 0);
        Constants.getInstance().setActivity(false, null, 0);
        setStatic(ClickUtil.class, "sLastClickTime", Long.MIN_VALUE / 2);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Moves the main looper's clock on, running what falls due. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The next activity the app asked for, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lays the list out and taps its row at the position. */
    protected static void clickItem(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** Lays the list out and gives its row at the position. */
    protected static View row(RecyclerView list, int position) {
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            list.scrollToPosition(position);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the activity's window out on a 1080x1920 screen. */
    protected static void layOut(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Whether the view is shown, has a size, and lies within the 1080x1920 screen. */
    protected static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= 1080 && at[1] + view.getHeight() <= 1920;
    }

    /** Signs the user in, as the sign-in screen leaves it. */
    protected void signIn(String uid) {
        com.alibaba.fastjson.JSONObject user = server.find("users", "uid", uid);
        Constants.getInstance().login(uid, user.getString("token"));
        com.obnerio.phonelive.utils.SharedPreferencesUtil.getInstance().saveUserBeanJson(server.userJson(user, uid).toJSONString());
    }

    /** Adds videos to the server, with the ids after its last. */
    protected void addVideos(int count) {
        com.alibaba.fastjson.JSONArray videos = server.data().getJSONArray("videos");
        int last = videos.getJSONObject(videos.size() - 1).getIntValue("id");
        for (int i = 1; i <= count; i++) {
            com.alibaba.fastjson.JSONObject video = (com.alibaba.fastjson.JSONObject) videos.getJSONObject(0).clone();
            video.put("id", last + i);
            video.put("title", "video " + (last + i));
            video.put("views", 0);
            video.put("activity_id", 0);
            videos.add(video);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
