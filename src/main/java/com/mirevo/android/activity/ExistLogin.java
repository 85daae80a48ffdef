/*
 * Shows a fixed web page in a WebView with JavaScript enabled, under a toolbar whose up button
 * closes the screen. When online, onCreate shows a non-cancelable ProgressDialog, installs
 * myWebClient and loads URL. The client shows the dialog and spinner again for every link the page
 * follows and dismisses them when a page finishes. Offline, the web view is never loaded and pd
 * stays null.
 */
package com.mirevo.android.activity;

import android.app.ProgressDialog;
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

public class ExistLogin extends BaseActivity {

    private Toolbar mToolbar;
    private TextView mTvTitle;
    public FrameLayout mHeaderLayout;
    WebView web;
    SpinKitView progress;
    private String URL = "https://support.shop.example/customer/wallet";
    public ProgressDialog pd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_exist_client_login);
        trackScreen("ExistLogin.this");

        findViews();
        setupToolbar();
        if (CommonUtils.isNetConnected(this)) {
            pd = new ProgressDialog(ExistLogin.this);
            pd.setMessage("Loading...");
            // Not cancelable, so the dialog covers the screen until onPageFinished dismisses it.
            pd.setCancelable(false);
            pd.show();
            web.setWebViewClient(new myWebClient());
            web.getSettings().setJavaScriptEnabled(true);
            web.loadUrl(URL);
        } else {
            progress.setVisibility(View.GONE);
            CommonUtils.showAlertNoInternetConnection(this);
        }

    }

    private void findViews() {
        web =  findViewById(R.id.web);
        progress = findViewById(R.id.spin_kit);

        mHeaderLayout = findViewById(R.id.toolbar);
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        mTvTitle =  findViewById(R.id.toolbar_title);
    }

    private void setupToolbar() {
        mTvTitle.setText(getResources().getString(R.string.about_us));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back closes the screen rather than stepping back through the WebView's history.
     */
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

        /**
         * Every navigation loads in this same WebView; returning true stops the default handling,
         * and the dialog and spinner stay up until the new page finishes.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            pd.show();
            progress.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for the first page and for every followed link, dismissing the dialog and
            // hiding the spinner each time.
            if (pd != null) {
                pd.dismiss();
            }
            progress.setVisibility(View.GONE);
        }
    }
}
