/*
 * Lets the user set a new password for the contact number that an earlier step saved in
 * preferences. onCreate reads that number, and the submit button copies the OTP and password
 * fields into fields, validates the password, checks connectivity and posts the number and new
 * password. On success the server message is shown, the OTP login screen opens and this screen
 * finishes. Back and the toolbar up arrow both go through a confirmation dialog, and the spinner
 * shown before the request is hidden in both Retrofit callbacks.
 */
package com.mirevo.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mirevo.android.R;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.CommonVO;
import com.mirevo.android.utils.CommonUtils;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForGotChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private FrameLayout mHeaderLayout;
    private EditText mEtEnterEmail;
    private EditText mEtOTP;
    private ShowHidePasswordEditText mEtNewPassword;
    private Button mBtnSubmitOTP;
    private TextView mbtnResendOTP;

    public TextView mTvTitle;
    SpinKitView progress;

    String otp;
    /**
     * Set from the trimmed password field on each submit tap, before submitForm runs, because the
     * API call sends this field and not the live EditText text.
     */
    String newPassword;
    /**
     * Contact number the request is sent for, read once in onCreate from the key ForgotActivity
     * writes after a successful OTP check; empty string when the key was never stored.
     */
    String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_change_password);
        progress = findViewById(R.id.spin_kit);

        mEtEnterEmail = findViewById(R.id.ao_etEnterEmail);
        mEtOTP = findViewById(R.id.ao_etEnterOtp);
        mEtNewPassword = findViewById(R.id.ao_etEnterNewPassword);
        mBtnSubmitOTP = findViewById(R.id.ao_btnOtpSubmit);
        mbtnResendOTP = findViewById(R.id.ao_btnOtpResend);
        mHeaderLayout = findViewById(R.id.toolbar);
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        mTvTitle = mHeaderLayout.findViewById(R.id.toolbar_title);
        // Read before any click listener is attached, so every request uses the number stored when
        // the screen opened.
        mobile = Pref.getValue(ForGotChangePasswordActivity.this, AppConstants.PREF_USER_CONTACT_NUMBER, "");
        setupToolbar();
        setListeners();
    }


    private void setListeners() {
        mBtnSubmitOTP.setOnClickListener(this);
        mbtnResendOTP.setOnClickListener(this);
    }

    private void setupToolbar() {
        mTvTitle.setText(R.string.new_password);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow shows the same exit confirmation as back, but the item is still passed to
        // super and its result returned.
        if (id == android.R.id.home) {
            showAlertClear();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // super is not called, so back never closes the screen by itself; only Yes in the dialog
        // finishes it.
        showAlertClear();
    }


    public void showAlertClear() {
        // Not cancelable, so only Yes or No can close it; Yes finishes with the slide-right
        // transition, No just dismisses and stays.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setCancelable(false)
                .setMessage(getString(R.string.are_you_sure_want_to_exit_screen))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);


                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {

                        }
                    }
                })
                .setIcon(R.drawable.app_logo).show();
    }


    private void submitForm() {
        // Returns early when CommonUtils rejects the new password, so connectivity is checked only
        // for input that passes.
        if (!CommonUtils.validatesNewPassword(mEtNewPassword, this)) {
            return;
        }

        if (CommonUtils.isNetConnected(this)) {
            CallForgotChangePasswordApi();

        } else {
            CommonUtils.showAlertNoInternetConnection(this);
        }
    }

    public void CallForgotChangePasswordApi() {
        progress.setVisibility(View.VISIBLE);
        // Both values must already be set, which onClick does before submitForm; Retrofit on
        // Android delivers these callbacks on the main thread, so views can be touched directly.
        apiListeners.ForGotChangePassword(mobile, newPassword).enqueue(new Callback<CommonVO>() {
            @Override
            public void onResponse(Call<CommonVO> call, Response<CommonVO> response) {
                // A null body, as Retrofit gives for non-2xx status codes, shows no message, but
                // the spinner is still hidden below.
                if (response.body() != null) {
                    if (response.body().getSuccess()) {
                        Toast.makeText(ForGotChangePasswordActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getApplicationContext(), LoginOtpActivity.class);
                        startActivity(intent);
                        // Finishing after starting the login screen keeps this screen off the back
                        // stack, so back from login does not return here.
                        finish();
                        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                    } else {
                        Toast.makeText(ForGotChangePasswordActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CommonVO> call, Throwable t) {
                // Runs for network or conversion errors; the throwable's message is shown in a
                // dialog.
                CommonUtils.showAlertDialog(ForGotChangePasswordActivity.this, t.getMessage());
                progress.setVisibility(View.GONE);
            }

        });

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        switch (viewId) {

            case R.id.ao_btnOtpSubmit:


                otp = mEtOTP.getText().toString().trim();
                newPassword = mEtNewPassword.getText().toString().trim();
                submitForm();
                // Runs after submitForm whatever its outcome, including failed validation or no
                // connection.
                closeKeyboard();
                break;
        }
    }
}
