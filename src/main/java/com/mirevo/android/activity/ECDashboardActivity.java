/*
 * Shows a dashboard of four tappable tiles, each opening another screen with a left slide
 * animation, under a toolbar whose up button closes the screen. onCreate inflates the layout, then
 * findViews binds the views and wires the tile clicks before setupToolbar runs, since setupToolbar
 * needs mToolbar and mTvTitle already bound. Back presses follow a two-press rule: the first arms
 * doubleBackToExitPressedOnce and schedules a delayed reset, and a second press inside that window
 * moves to MainActivity instead of just closing.
 */
package com.mirevo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mirevo.android.R;
import com.mirevo.android.utils.CommonUtils;

public class ECDashboardActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView mTvTitle;
    private FrameLayout mHeaderLayout;

    /**
     * Wallet opens ECWalletActivity, while Profile, Browse and Order all open MainActivity.
     */
    public LinearLayout LLProfile, LLWallet, LLBrowse, LLOrder;
    SpinKitView progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ec_dashboard);

        findViews();
        setupToolbar();


    }

    private void findViews() {
        progress = findViewById(R.id.spin_kit);
        mHeaderLayout = findViewById(R.id.toolbar);
        // The toolbar widget is looked up inside the header layout, so that layout must contain
        // tl_toolbar or setSupportActionBar in setupToolbar receives null.
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        mTvTitle =  findViewById(R.id.toolbar_title);


        LLProfile =  findViewById(R.id.LLProfile);
        LLWallet =  findViewById(R.id.LLWallet);
        LLBrowse =  findViewById(R.id.LLBrowse);
        LLOrder =  findViewById(R.id.LLOrder);


        LLProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ECDashboardActivity.this, MainActivity.class));
                CommonUtils.LeftAnimation(ECDashboardActivity.this);
            }
        });

        LLWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ECDashboardActivity.this, ECWalletActivity.class));
                CommonUtils.LeftAnimation(ECDashboardActivity.this);
            }
        });

        LLBrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ECDashboardActivity.this, MainActivity.class));
                CommonUtils.LeftAnimation(ECDashboardActivity.this);
            }
        });

        LLOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ECDashboardActivity.this, MainActivity.class));
                CommonUtils.LeftAnimation(ECDashboardActivity.this);
            }
        });
    }

    private void setupToolbar() {
        mTvTitle.setText(R.string.dashboard);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen with a right slide, but every item, this one included,
        // still returns the superclass result rather than true.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Set only by a first back press and cleared by the delayed runnable below; it belongs to this
     * activity instance.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    public void onBackPressed() {
        // A second press within 2000 ms leaves this screen for MainActivity.
        if (doubleBackToExitPressedOnce) {
            startActivity(new Intent(ECDashboardActivity.this, MainActivity.class));
            CommonUtils.RightAnimation(ECDashboardActivity.this);
            finish();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.back_exist_client), Toast.LENGTH_SHORT).show();

        // A Handler created on the UI thread posts to that thread's looper, so the reset runs on
        // the main thread. Example: presses at 0 ms and 1500 ms leave for MainActivity, while a
        // second press at 2500 ms finds the flag cleared and only shows the toast again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }
}
