/*
 * Shows a web page in an X5 web view, loading the address from the "url" extra. The header shows
 * the "title" extra, or the title the page reports when no title extra was given. The back key
 * steps through the page history before closing. Closing from either the key or the header button
 * goes through finishActivity, which opens MainActivity first when "from" is "0".
 */
package com.obnerio.phonelive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obnerio.phonelive.MainActivity;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.base.BaseActivity;
import com.obnerio.phonelive.widget.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * A web page: "url" is loaded under "title", or the page's own title; with "from" "0" (the splash
 * ad) closing it goes on to the main screen.
 */
public class WebActivity extends BaseActivity {

    protected X5WebView mWebView;
    protected TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.webview);
        final String title = getIntent().getStringExtra("title");
        mTitle.setText(title);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // An empty string still counts as given, so only a missing extra lets the page's
                // title replace it.
                if (title == null) {
                    mTitle.setText(pageTitle);
                }
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // The screen closes only when there is no earlier page left in the web view's history.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finishActivity();
        }
    }

    @Override
    public void finishActivity() {
        // The constant is compared first, so a missing extra gives false rather than a
        // NullPointerException; MainActivity is started before super closes this screen.
        if ("0".equals(getIntent().getStringExtra("from"))) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.finishActivity();
    }
}
