/*
 * Shows a fixed web page in a WebView with JavaScript enabled, under a toolbar with an up arrow.
 * The page loads only when a network connection is present; otherwise the spinner is hidden and a
 * no-connection alert appears. The nested client keeps link navigation inside the same WebView and
 * switches the spinner on for each followed link and off when a page finishes.
 */
package com.mirevo.android.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mirevo.android.R;
import com.mirevo.android.utils.CommonUtils;

public class HowItWorkActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView mTvTitle;
    WebView web;
    private FrameLayout mHeaderLayout;
    SpinKitView progress;
    private String URL = "https://www.sample-site.example/manage/how-it-work";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        findViews();
        setupToolbar();
        // The client is set only on this path, so no page loads and no client callbacks run when
        // offline.
        if (CommonUtils.isNetConnected(HowItWorkActivity.this)) {
            web.setWebViewClient(new myWebClient());
            web.getSettings().setJavaScriptEnabled(true); // enable javascript
            web.loadUrl(URL);
        } else {
            progress.setVisibility(View.GONE);
            CommonUtils.showAlertNoInternetConnection(HowItWorkActivity.this);
        }
    }

    private void findViews() {
        progress = findViewById(R.id.spin_kit);
        web = findViewById(R.id.web);
        mHeaderLayout = findViewById(R.id.toolbar);
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        // The title is looked up from the whole activity layout, unlike the toolbar, which is
        // found inside the header frame.
        mTvTitle = findViewById(R.id.toolbar_title);
    }

    private void setupToolbar() {
        mTvTitle.setText(getResources().getString(R.string.how_it_work));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    public class myWebClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);

        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // The spinner is turned on only for followed links, not for the first loadUrl in
            // onCreate. Returning true after loading the link here keeps navigation inside this
            // WebView.
            progress.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;

        }
        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            // Hides the spinner after every finished page, including the first.
            progress.setVisibility(View.GONE);
        }
    }
}
