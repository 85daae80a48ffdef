/*
 * Asks for a contact number on the forgot-password screen, validates it and, when a connection is
 * available, shows a toast and opens the change-password screen. No request is sent from this
 * screen. Back and the up arrow both finish it without confirmation.
 */
package com.mirevo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mirevo.android.R;
import com.mirevo.android.api.ApiListeners;
import com.mirevo.android.utils.CommonUtils;

public class ForGotPasswordActivity extends BaseActivity {

    private Toolbar mToolbar;

    private FrameLayout mHeaderLayout;
    private EditText mEtEnterContact;
    private Button mBtnSubmitOTP;

    public TextView mTvTitle;

    ApiListeners apiListeners;
    SpinKitView progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        mHeaderLayout = findViewById(R.id.toolbar);
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        mTvTitle = mHeaderLayout.findViewById(R.id.toolbar_title);
        setupToolbar();

        progress = findViewById(R.id.spin_kit);
        mEtEnterContact = findViewById(R.id.ao_etEnterOtp);
        mBtnSubmitOTP = findViewById(R.id.ao_btnOtpSubmit);
        mBtnSubmitOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
                closeKeyboard();
            }
        });

    }

    private void setupToolbar() {
        mTvTitle.setText(getString(R.string.forgot_password));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Closes directly with the default transition; there is no confirmation here, unlike the
     * change-password screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves like back, then the item is still passed to super.
        if (id == android.R.id.home) {

            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void submitForm() {

        // Returns early when CommonUtils rejects the contact field, so nothing is launched for
        // invalid input.
        if (!CommonUtils.validaContactNumber(mEtEnterContact, this)) {
            return;
        }

        if (CommonUtils.isNetConnected(this)) {

            // This screen is not finished, so it stays on the back stack beneath the
            // change-password screen.
            Toast.makeText(this, "Send OTP", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getApplicationContext(), ForGotChangePasswordActivity.class ));

        } else {
            CommonUtils.showAlertNoInternetConnection(this);
        }
    }
}
