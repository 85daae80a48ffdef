/*
 * Displays a fixed web page in a WebView under a delivery rules title, reusing the
 * activity_about_us layout. When online, onCreate attaches myWebClient, enables JavaScript and
 * loads the page; offline, it hides the spinner and shows the no-internet alert. myWebClient keeps
 * followed links inside the WebView and hides the spinner whenever a page finishes.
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

public class DeliveryRulesActivity extends BaseActivity {

    SpinKitView progress;

    private String URL = "https://www.store.example/manage/tearms-conditions";
    WebView web;
    private FrameLayout mHeaderLayout;
    private Toolbar mToolbar;
    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        findViews();

        setupToolbar();
        if (CommonUtils.isNetConnected(this)) {
            // Set before loadUrl so the first page's onPageFinished reaches myWebClient and hides
            // the spinner.
            web.setWebViewClient(new myWebClient());
            web.getSettings().setJavaScriptEnabled(true);
            web.loadUrl(URL);
        } else {
            // Hidden here because onPageFinished, which otherwise hides it, never runs when
            // nothing is loaded.
            progress.setVisibility(View.GONE);
            CommonUtils.showAlertNoInternetConnection(this);
        }
    }

    private void findViews() {
        progress = findViewById(R.id.spin_kit);
        web = findViewById(R.id.web);
        mHeaderLayout = findViewById(R.id.toolbar);
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        mTvTitle = findViewById(R.id.toolbar_title);
    }

    private void setupToolbar() {

        mTvTitle.setText(R.string.delivery_rules);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_right,
                        R.anim.slide_out_right);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }


    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progress.setVisibility(View.VISIBLE);
            view.loadUrl(url);

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for every finished page, including the first load and each followed link.
            progress.setVisibility(View.GONE);

        }

    }
}
