/*
 * Runs the app as a device would for twenty seconds of looper time, against a local backend whose
 * url replaces Cons.BASE_URL before any activity starts. Each 100 ms step idles the main looper
 * and captures the current screen once it has been up for three seconds. It then builds whatever
 * activity the app last asked to start. Intents without a component are only printed, and a screen
 * replaced in under three seconds is never captured.
 */
package com.obnerio.phonelive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.obnerio.phonelive.activity.LauncherActivity;
import com.obnerio.phonelive.api.Cons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

/**
 * The start (README): does the host's part. It starts the backend stand-in, launches
 * LauncherActivity with App as the manifest names them, runs the main looper, starts each
 * activity that the app asks for, and saves a PNG of each screen shown under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static final long SHOW_MILLIS = 3000;
    private static final long RUN_MILLIS = 20000;

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer(0);
        Cons.BASE_URL = server.url();
        Activity current = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        int shown = 0;
        long shownAt = 0;
        boolean saved = false;
        for (long now = 0; now < RUN_MILLIS; now += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Idling moves only the looper's clock, so the short real sleep gives work on other
            // threads real time to finish.
            Thread.sleep(20);
            // Each screen is captured once: the first screen, with shownAt 0, is saved when now
            // reaches 3000, and a screen that starts at 5000 is saved at 8000.
            if (!saved && now - shownAt >= SHOW_MILLIS) {
                save(current, ++shown);
                saved = true;
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent with no component names no class of the app, so it cannot be built here.
            if (next != null && next.getComponent() == null) {
                System.out.println("asked for, not an activity of the app: " + next.getAction());
            } else if (next != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                current = Robolectric.buildActivity(type, next).setup().get();
                shownAt = now;
                saved = false;
            }
        }
        server.stop();
    }

    /**
     * Draws the window at 1080x1920 and writes it as target/<number>-<activity class>.png, where
     * the number counts screens in the order they were saved.
     */
    private static void save(Activity activity, int number) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // twice: some views set their drawables while they draw
        root.draw(new Canvas(bitmap));
        root.draw(new Canvas(bitmap));
        File file = new File("target", number + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen shown: " + file);
    }
}
