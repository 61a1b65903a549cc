package com.obnerio.phonelive.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The web page that banners, ads and H5 links open: "url" under "title".
 */
public class WebUploadImgActivity extends WebActivity {

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebUploadImgActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
