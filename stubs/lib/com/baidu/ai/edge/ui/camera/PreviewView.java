/*
 * Stand-in for the Baidu AI edge camera UI's preview. The camera is a device: a picture is the
 * file that the "camera.picture" system property names, or else a still from the platform camera.
 * It is handed to the listener on the thread that asks for it.
 */
package com.baidu.ai.edge.ui.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.widget.FrameLayout;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

public class PreviewView extends FrameLayout {

    private boolean mRunning;

    public PreviewView(Context context) {
        super(context);
    }

    public void start() {
        mRunning = true;
    }

    public void stopPreview() {
        mRunning = false;
    }

    public boolean isRunning() {
        return mRunning;
    }

    public void takePicture(CameraListener.TakePictureListener listener) {
        if (!mRunning) {
            return;
        }
        Bitmap picture = System.getProperty("camera.picture") != null
                ? fromFile(System.getProperty("camera.picture")) : fromCamera();
        if (picture != null) {
            listener.onTakenPicture(picture);
        }
    }

    private static Bitmap fromFile(String path) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    private static Bitmap fromCamera() {
        final Bitmap[] still = new Bitmap[1];
        final CountDownLatch taken = new CountDownLatch(1);
        Camera camera = Camera.open();
        if (camera == null) {
            return null;
        }
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera taken0) {
                    still[0] = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                    taken.countDown();
                }
            });
            taken.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            camera.release();
        }
        return still[0];
    }
}
