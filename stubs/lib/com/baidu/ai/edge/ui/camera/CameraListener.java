/*
 * Stand-in for the Baidu AI edge camera UI (com.baidu.ai.edge.ui), which no registry serves: what
 * a picture taken from the preview is handed to.
 */
package com.baidu.ai.edge.ui.camera;

import android.graphics.Bitmap;

public interface CameraListener {

    interface TakePictureListener {
        void onTakenPicture(Bitmap bitmap);
    }
}
