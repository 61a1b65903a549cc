/*
 * Drives the camera scan end to end under Robolectric. Each test paints a picture with java.awt
 * and writes it as a PNG into the app cache. It names that path in the camera.picture system
 * property, then opens the camera from the main screen's scan button. A recognised picture starts
 * a video or web screen, which waitForStart catches; for an unrecognised one the test sleeps and
 * asserts that appStarted returns null. Swapping the property while the camera is open changes
 * what the running scan sees, so one test can show several pictures in turn.
 */
package com.obnerio.phonelive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.obnerio.phonelive.AppTest;
import com.obnerio.phonelive.MainActivity;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.api.Cons;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Native graphics mode makes Android bitmap decoding work on real pixels, so the painted PNGs keep
 * their colours when the app reads them.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest extends AppTest {

    /**
     * Set by scan and ended in closeTheCamera; it stays null in any test that never calls scan.
     */
    private ActivityController<CameraActivity> mCamera;

    @Before
    public void pointBaiduAtTheStandIn() {
        // Both the constant and the baidu.host property point at server's URL, so recognition
        // requests reach the test server whichever one the app reads.
        Cons.BAIDU_SERVER = server.url();
        System.setProperty("baidu.host", server.url());
        // Granting both permissions ahead keeps the app from stopping at a permission request
        // before the camera opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void closeTheCamera() {
        // Pausing, stopping and destroying ends the camera screen's lifecycle, so its work does
        // not run into the next test.
        if (mCamera != null) {
            mCamera.pause().stop().destroy();
        }
        // Cleared so the next test does not start with this test's picture.
        System.clearProperty("camera.picture");
    }

    /** A picture of one colour, or of a plate with its text. */
    private static File picture(String name, Color colour, String text) throws Exception {
        BufferedImage image = new BufferedImage(480, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 480, 200);
        // Only the plate test passes text; the black glyphs change the picture's average colour,
        // which that test measures.
        if (text != null) {
            g.setColor(Color.BLACK);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 110));
            g.drawString(text, 60, 150);
        }
        g.dispose();
        // The file is named after the name argument in the cache dir, so pictures with the same
        // name, such as lawn and hotpot, overwrite one another.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Opens the camera from the main screen's scan button, looking at the picture. */
    private CameraActivity scan(File seen) {
        // With a null picture the property is left as it is.
        if (seen != null) {
            System.setProperty("camera.picture", seen.getPath());
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_scan).performClick();
        Intent intent;
        // Started intents that name no component are skipped, so the first one naming a class must
        // be the camera screen.
        do {
            intent = nextStarted();
        } while (intent.getComponent() == null);
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        // The camera is built from the very intent the main screen sent, extras included, and kept
        // in mCamera for teardown.
        mCamera = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        return mCamera.get();
    }

    /** The next activity of the app's asked for, past the platform's permission screens. */
    private static Intent appStarted() {
        // Unlike the loop in scan, this stops at null and returns null when nothing else was
        // started; the tests assert that null to show that a scan opened no screen.
        Intent next;
        do {
            next = nextStarted();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    private static Intent waitForStart() throws Exception {
        // A one-element array lets the lambda store the intent, because a lambda may only capture
        // effectively final locals.
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent next = nextStarted();
            // Once found, the intent stays in started[0], so later polls that find nothing do not
            // clear it.
            if (next != null && next.getComponent() != null) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    @Test
    public void aRecognisedSceneOpensItsVideo() throws Exception {
        scan(picture("lake", new Color(0x15, 0x65, 0xC0), null));
        Intent intent = waitForStart();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.url() + "files/video.mp4", intent.getStringExtra("url"));
        assertEquals("西湖日出", intent.getStringExtra("title"));
        // Building the video screen from the same intent checks that its VideoView is given that
        // URL.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        assertEquals(server.url() + "files/video.mp4", shadowOf((android.widget.VideoView) video.findViewById(R.id.videoplayer)).getVideoPath());
    }

    @Test
    public void anUnrecognisedOrHalfSureSceneKeepsScanning() throws Exception {
        scan(picture("lawn", new Color(0x00, 0xFF, 0x00), null));
        // The sleep gives the running scan real time to read the lawn picture before the short
        // idle and the check that nothing opened.
        Thread.sleep(2600);
        idleFor(10);
        assertNull(appStarted());
        // Raising the third channel by 50, from 0xC0 to 0xF2, gives a picture close to the lake
        // colour but not equal to it; it must also open nothing.
        System.setProperty("camera.picture", picture("half", new Color(0x15, 0x65, 0xC0 + 50), null).getPath());
        Thread.sleep(2600);
        idleFor(10);
        assertNull(appStarted());
        // The hotpot picture opening the web screen proves the scan was still running after both
        // misses.
        System.setProperty("camera.picture", picture("hotpot", new Color(0xC6, 0x28, 0x28), null).getPath());
        Intent intent = waitForStart();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.url() + "h5/hot_pot", intent.getStringExtra("url"));
    }

    @Test
    public void aDoorPlateIsReadAndItsTextSentWithTheKeyword() throws Exception {
        File plate = picture("plate", new Color(0xF0, 0xF0, 0xF0), "A101");
        BufferedImage image = ImageIO.read(plate);
        // Sums each channel over all 96000 pixels (480 times 200); the averages become the
        // door_plate label's colour, so the plate picture as a whole matches that label.
        long[] sum = new long[3];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                sum[0] += rgb >> 16 & 0xff;
                sum[1] += rgb >> 8 & 0xff;
                sum[2] += rgb & 0xff;
            }
        }
        long pixels = (long) image.getWidth() * image.getHeight();
        // Each average is below 256, so %02X prints two hex digits; the fill alone would give
        // #F0F0F0, and the black text lowers every channel below F0.
        server.find("scan_labels", "name", "door_plate").put("color",
                String.format("#%02X%02X%02X", sum[0] / pixels, sum[1] / pixels, sum[2] / pixels));
        scan(plate);
        Intent intent = waitForStart();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The room_a101 address carries the A101 text painted on the plate.
        assertEquals(server.url() + "h5/room_a101", intent.getStringExtra("url"));
    }

    @Test
    public void anAlbumPhotoIsRecognisedTheSameWayAndTheScanGoesOnAfter() throws Exception {
        // The camera opens on the lawn picture, which matches nothing, so the scan is still
        // running when the album is used.
        CameraActivity camera = scan(picture("lawn", new Color(0x00, 0xFF, 0x00), null));
        idleFor(1000);
        // The first child of the content view is taken as the layout root, and its second child is
        // clicked as the album button; reordering that layout breaks this lookup.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Pausing mirrors the screen going to the background while the picker is shown.
        mCamera.pause();
        // the pick takes longer than the capture loop's wait, so the loop has ended
        Thread.sleep(2600);
        // The picked file has the lake colour, so the album photo must open the video screen just
        // as a camera frame would.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture("album", new Color(0x15, 0x65, 0xC0), null))));
        mCamera.resume();
        Intent intent = waitForStart();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());

        // A pause and resume restarts the scan after the album result; the hotpot picture must
        // then open the web screen.
        mCamera.pause().resume();
        System.setProperty("camera.picture", picture("hotpot", new Color(0xC6, 0x28, 0x28), null).getPath());
        assertEquals(WebActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    @Test
    public void aSceneWithNoActionOrAnUnknownOneKeepsScanning() throws Exception {
        // Adds lawn and sand labels with exact colours, plus an action for sand with code 2 and an
        // empty word, address and title; lawn gets no action at all.
        com.alibaba.fastjson.JSONArray labels = server.data().getJSONArray("scan_labels");
        labels.add(com.alibaba.fastjson.JSON.parseObject("{\"name\":\"lawn\",\"color\":\"#00FF00\"}"));
        labels.add(com.alibaba.fastjson.JSON.parseObject("{\"name\":\"sand\",\"color\":\"#FFFF00\"}"));
        server.data().getJSONArray("scan_actions").add(com.alibaba.fastjson.JSON.parseObject(
                "{\"keyword\":\"sand\",\"word\":\"\",\"action\":2,\"address\":\"\",\"title\":\"\"}"));
        // Both scenes are matched, lawn with no action and sand with its action, yet neither may
        // open a screen.
        scan(picture("lawn", new Color(0x00, 0xFF, 0x00), null));
        Thread.sleep(2600);
        idleFor(10);
        assertNull(appStarted());
        System.setProperty("camera.picture", picture("sand", new Color(0xFF, 0xFF, 0x00), null).getPath());
        Thread.sleep(2600);
        idleFor(10);
        assertNull(appStarted());
        System.setProperty("camera.picture", picture("hotpot", new Color(0xC6, 0x28, 0x28), null).getPath());
        assertEquals(WebActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    @Test
    public void aRefusedOrUnreadableAlbumPickKeepsTheScreen() throws Exception {
        CameraActivity camera = scan(picture("lawn", new Color(0x00, 0xFF, 0x00), null));
        // A permission result with request code 101 and empty arrays grants nothing.
        camera.onRequestPermissionsResult(101, new String[0], new int[0]);
        // Request code 100 with a file that does not exist; the screen must stay open and keep
        // scanning.
        camera.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/nowhere/missing.jpg"))));
        System.setProperty("camera.picture", picture("hotpot", new Color(0xC6, 0x28, 0x28), null).getPath());
        assertEquals(WebActivity.class.getName(), waitForStart().getComponent().getClassName());
    }
}
