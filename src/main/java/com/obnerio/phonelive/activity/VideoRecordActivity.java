/*
 * On a first start, opens the system video capture and waits for its result. A returned video is
 * copied into the app's external files directory, its frame at time zero is saved beside it as a
 * JPEG cover, and both paths go to VideoNewPublishActivity. This screen finishes whether or not
 * anything was recorded.
 */
package com.obnerio.phonelive.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.obnerio.phonelive.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records a video with the device's camera app, takes its first frame as the cover, and hands
 * both to the publish screen.
 */
public class VideoRecordActivity extends BaseActivity {

    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped after recreation, so a restored screen waits for the capture already started
        // instead of launching a second one.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // One timestamp names both files, video_<ms>.mp4 and cover_<ms>.jpg, so a video
                // and its cover share a suffix.
                long now = System.currentTimeMillis();
                File video = new File(getExternalFilesDir(null), "video_" + now + ".mp4");
                copy(data.getData(), video);
                File cover = new File(getExternalFilesDir(null), "cover_" + now + ".jpg");
                saveCover(data.getData(), cover);
                Intent intent = new Intent(this, VideoNewPublishActivity.class);
                intent.putExtra("videoPath", video.getPath());
                intent.putExtra("videoCoverPath", cover.getPath());
                // The same video and cover paths are sent under both pairs of keys.
                intent.putExtra("videoWarkPath", video.getPath());
                intent.putExtra("videoWarkCoverPath", cover.getPath());
                startActivity(intent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finishActivity();
    }

    private void copy(Uri uri, File to) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at the end of the stream; a return
            // of 0 would also end the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    private void saveCover(Uri video, File cover) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(this, video);
        Bitmap frame = retriever.getFrameAtTime(0);
        if (frame == null) {
            throw new IOException("no frame in " + video);
        }
        try (OutputStream out = new FileOutputStream(cover)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
