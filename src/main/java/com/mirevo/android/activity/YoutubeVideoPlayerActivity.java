/*
 * Loads the YouTube embed page for the "videoId" extra in a WebView when online, and shows a
 * no-connection alert otherwise. A missing extra leaves videoId as "", which loads the bare embed
 * path.
 */
package com.mirevo.android.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mirevo.android.R;
import com.mirevo.android.utils.CommonUtils;

/**
 * Plays a product's video on its YouTube embed page.
 */
public class YoutubeVideoPlayerActivity extends BaseActivity {
    WebView web;
    public String videoId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        findViews();
        if (getIntent().getStringExtra("videoId") != null) {
            videoId = getIntent().getStringExtra("videoId");
        }
        if (CommonUtils.isNetConnected(YoutubeVideoPlayerActivity.this)) {
            // A plain WebViewClient keeps page navigation inside this WebView instead of handing
            // it to a browser. JavaScript is switched on for the embed player.
            web.setWebViewClient(new WebViewClient());
            web.getSettings().setJavaScriptEnabled(true);
            web.loadUrl("https://www.youtube.com/embed/" + videoId);
        } else {
            CommonUtils.showAlertNoInternetConnection(YoutubeVideoPlayerActivity.this);
        }
    }

    private void findViews() {
        web = findViewById(R.id.web);
    }

    @Override
    public void onBackPressed() {
        // Back finishes right away, without stepping back through the WebView's history.
        finish();
        CommonUtils.RightAnimation(YoutubeVideoPlayerActivity.this);
    }
}
