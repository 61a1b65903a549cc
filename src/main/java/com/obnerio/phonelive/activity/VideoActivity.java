/*
 * Shows the intent's title extra and plays the video at its url extra as soon as the screen is
 * created; the back button closes it.
 */
package com.obnerio.phonelive.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obnerio.phonelive.R;
import com.obnerio.phonelive.base.BaseActivity;
import com.obnerio.phonelive.widget.CustomVideoView;

/**
 * Plays the video at "url" under its "title".
 */
public class VideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        CustomVideoView video = findViewById(R.id.videoplayer);
        // The url extra is passed unchanged; when it is absent, getStringExtra gives null.
        video.setVideoPath(getIntent().getStringExtra("url"));
        video.start();
    }
}
