/*
 * Stand-in for the Baidu AI edge camera UI's activity: a full-screen camera preview with an album
 * button. It asks for the camera, then calls onActivityCreate; it calls onActivityDestory when
 * it is destroyed.
 */
package com.baidu.ai.edge.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.ai.edge.ui.camera.PreviewView;

public class MainActivity extends Activity {

    private static final int REQUEST_CAMERA = 1;
    protected PreviewView mPreviewView;
    protected TextView album;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mPreviewView = new PreviewView(this);
        root.addView(mPreviewView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        album = new TextView(this);
        album.setText("相册");
        album.setTextColor(Color.WHITE);
        album.setPadding(40, 40, 40, 40);
        root.addView(album, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            mPreviewView.start();
            onActivityCreate();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mPreviewView.start();
            onActivityCreate();
        }
    }

    public void onActivityCreate() {
    }

    public void onActivityDestory() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPreviewView.stopPreview();
        onActivityDestory();
    }
}
