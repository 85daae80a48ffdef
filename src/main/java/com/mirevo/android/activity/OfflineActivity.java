/*
 * Shows an offline notice, using the "offline_msg" extra when it is present and non-empty and a
 * default string resource otherwise.
 */
package com.mirevo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mirevo.android.R;

public class OfflineActivity extends BaseActivity {
    public TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        findViews();
        Intent intent = getIntent();
        if (intent != null) {
            String offlineMsg = intent.getStringExtra("offline_msg");
            // An empty extra is treated like a missing one and falls back to the default message.
            if(offlineMsg != null && !offlineMsg.equalsIgnoreCase("")){
                mTvTitle.setText(offlineMsg);
            }else {
                mTvTitle.setText(getString(R.string.offline_message));
            }
        } else {
            mTvTitle.setText(getString(R.string.offline_message));
        }
    }

    /**
     * Find the Views in the layout
     */
    private void findViews() {
        mTvTitle = findViewById(R.id.tvTitle);
    }

    @Override
    public void onBackPressed() {
        // finishAffinity also finishes the activities below this one in the task, so back leaves
        // them rather than returning to them.
        finishAffinity();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }
}
