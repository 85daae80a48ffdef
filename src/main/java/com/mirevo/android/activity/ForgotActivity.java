/*
 * Runs the phone-based forgot-password flow in two sections of one layout. The user first enters a
 * number in llMobile; submitting validates it and calls ForgetMobileNo, and on success llMobile is
 * hidden, llOTP is shown and a 30-second countdown disables the resend link. Submitting the OTP
 * calls ForgotOTPCheck; on success the number is written to preferences and
 * ForGotChangePasswordActivity opens. Resends go through ReSendOTP and are capped by otpSendCount.
 * Each request shows the spinner first and hides it in its callbacks.
 */
package com.mirevo.android.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mirevo.android.R;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.CommonVO;
import com.mirevo.android.model.MobileResendVO;
import com.mirevo.android.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtEnterOtp, mEtEnterOtp2, mEtEnterOtp3, mEtEnterOtp4, mEtContactNumber;
    public Button mBtnSubmitOTP, btnSubmitMobile;
    public FrameLayout mHeaderLayout;
    public LinearLayout llMobile;
    public TextView mtvResend;
    public CountDownTimer countDownTimer;
    private Toolbar mToolbar;
    public TextView mTvTitle;
    SpinKitView progress;
    public RelativeLayout llOTP;

    // OTP sends so far; further resends are refused once it reaches 4
    public int otpSendCount= 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_otp);
        findViews();
        init();
        setupToolbar();
        setupListeners();
    }

    public void countDownTimer(){
        // Each call builds and starts a new 30-second timer ticking every second and stores it in
        // the field, which onDestroy cancels. Integer division drops the remainder, so 15400 ms
        // left shows "00: 15".
        countDownTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                mtvResend.setEnabled(false);
                mtvResend.setText("00: " + millisUntilFinished / 1000);

            }
            public void onFinish() {
                // The resend link is usable again only after the full 30 seconds.
                mtvResend.setEnabled(true);
                mtvResend.setText(getString(R.string.if_you_not_get_otp_resend));
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEtContactNumber.requestFocus();
        // The 200 ms delay lets the window attach before the keyboard is requested; showing it
        // immediately in onResume may not take effect.
        mEtContactNumber.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager keyboard = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(mEtContactNumber, 0);
            }
        }, 200);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is created only after a successful send, so it may still be null here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void setupListeners() {
        mBtnSubmitOTP.setOnClickListener(this);
        mtvResend.setOnClickListener(this);
    }

    private void findViews() {
        mHeaderLayout = findViewById(R.id.toolbar);
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        mTvTitle = mHeaderLayout.findViewById(R.id.toolbar_title);
        progress = findViewById(R.id.spin_kit);

        mEtEnterOtp = findViewById(R.id.ao_etEnterOtp);
        mEtEnterOtp2 = findViewById(R.id.ao_etEnterOtp2);
        mEtEnterOtp3 = findViewById(R.id.ao_etEnterOtp3);
        mEtEnterOtp4 = findViewById(R.id.ao_etEnterOtp4);
        mEtContactNumber = findViewById(R.id.ar_etContactNumber);
        mBtnSubmitOTP = findViewById(R.id.ao_btnOtpSubmit);
        mtvResend = findViewById(R.id.ao_tvResend);
        btnSubmitMobile = findViewById(R.id.btnSubmitMobile);
        llMobile = findViewById(R.id.llMobile);
        llOTP = findViewById(R.id.llOTP);
        // The number-submit button gets its listener here rather than in setupListeners, which
        // only wires the OTP submit and resend views.
        btnSubmitMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFormMobileNo();
            }
        });

    }

    private void setupToolbar() {
        mTvTitle.setText(R.string.forgot_passwords);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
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

    private void init() {
    }

    /**
     * Moves focus between the four single-digit OTP boxes: typing one character moves to the next
     * box, clearing a box moves back to the previous one, and filling the last box closes the
     * keyboard.
     */
    public class GenericTextWatcher implements TextWatcher {
        private View view;
        private GenericTextWatcher(View view) {
            this.view = view;
        }
        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            switch (view.getId()) {
                case R.id.ao_etEnterOtp:
                    // The first box has no previous box, so only the forward move is handled.
                    if (text.length() == 1) mEtEnterOtp2.requestFocus();
                    break;
                case R.id.ao_etEnterOtp2:
                    if (text.length() == 1)
                        mEtEnterOtp3.requestFocus();
                    else if (text.length() == 0)
                        mEtEnterOtp.requestFocus();
                    break;
                case R.id.ao_etEnterOtp3:
                    if (text.length() == 1)
                        mEtEnterOtp4.requestFocus();
                    else if (text.length() == 0)
                        mEtEnterOtp2.requestFocus();
                    break;
                case R.id.ao_etEnterOtp4:
                    // The last box has no next box, so a filled last box hides the keyboard
                    // instead of moving focus.
                    if (text.length() == 0)
                        mEtEnterOtp3.requestFocus();
                    else if (text.length() == 1)
                        closeKeyboard();
                    break;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
    }

    private void submitForm() {
        // The OTP check only reads the first OTP box; it returns early when CommonUtils rejects
        // it.
        if (!CommonUtils.validOtp(mEtEnterOtp, this)) {
            return;
        } else if (CommonUtils.isNetConnected(this)) {
            CallOTPApi();

        } else {
            CommonUtils.showAlertNoInternetConnection(this);
        }
    }

    public void  OTPComplete(){

        // Written before the change-password screen starts, because that screen's onCreate reads
        // this key to know which number to update.
        Pref.setValue(this, AppConstants.PREF_USER_CONTACT_NUMBER, mEtContactNumber.getText().toString().trim());
        startActivity(new Intent(getApplicationContext(), ForGotChangePasswordActivity.class));
        // Finishing keeps this screen off the back stack, so back from the change-password screen
        // does not return to the OTP entry.
        finish();
        overridePendingTransition(R.anim.slide_left, R.anim.slide_out_left);
    }

    private void submitFormMobileNo() {
        if (!CommonUtils.validaContactNumber(mEtContactNumber, this)) {
            return;
        } else if (CommonUtils.isNetConnected(this)) {
            // The keyboard is closed only on the connected path, just before the request is sent.
            closeKeyboard();
            CallMobileApi();

        } else {
            CommonUtils.showAlertNoInternetConnection(this);

        }
    }


    public void CallOTPApi(){
        progress.setVisibility(View.VISIBLE);
        // Sends the trimmed contact number and the trimmed first OTP box text.
        apiListeners.ForgotOTPCheck(mEtContactNumber.getText().toString().trim(),
                mEtEnterOtp.getText().toString().trim()).enqueue(new Callback<CommonVO>() {
            @Override
            public void onResponse(Call<CommonVO> call, Response<CommonVO> response) {
                // A null body shows no message; the spinner is hidden after the branch on every
                // path.
                if (response.body() != null) {
                    if (response.body().getSuccess()){
                        // On success the next screen opens and this one finishes before the
                        // spinner is hidden.
                        OTPComplete();
                        progress.setVisibility(View.GONE);
                    }else {
                        progress.setVisibility(View.GONE);
                        CommonUtils.showAlertDialog(ForgotActivity.this, response.body().getMessage());
                    }
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CommonVO> call, Throwable t) {
                CommonUtils.showAlertDialog(ForgotActivity.this, t.getMessage());
                progress.setVisibility(View.GONE);
            }

        });
    }

    public void CallMobileApi(){
        progress.setVisibility(View.VISIBLE);
        // The number is read again from the field here rather than passed in, so it is the text at
        // the moment of the tap.
        apiListeners.ForgetMobileNo(mEtContactNumber.getText().toString().trim())
                .enqueue(new Callback<CommonVO>() {
                    @Override
                    public void onResponse(Call<CommonVO> call, Response<CommonVO> response) {
                        if (response.body() != null) {
                            if (response.body().getSuccess()){
                                // Swapping the sections and starting the countdown happen only
                                // after the server confirms the send.
                                llMobile.setVisibility(View.GONE);
                                llOTP.setVisibility(View.VISIBLE);
                                countDownTimer();
                            }else {
                                CommonUtils.showAlertDialog(ForgotActivity.this, response.body().getMessage());
                            }
                        }else{
                            // A null body, as for non-2xx responses, gets a generic message rather
                            // than the server's.
                            CommonUtils.showAlertDialog(ForgotActivity.this, "Something Went Wrong" );
                        }
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonVO> call, Throwable t) {
                        CommonUtils.showAlertDialog(ForgotActivity.this, t.getMessage());
                        progress.setVisibility(View.GONE);
                    }

                });
    }

    public void CallResendMobileApi(){
        progress.setVisibility(View.VISIBLE);
        // Uses the same ForgetMobileNo endpoint as the first send, but only reports the result in
        // a dialog and does not swap sections, start the timer or change otpSendCount.
        apiListeners.ForgetMobileNo(mEtContactNumber.getText().toString().trim())
                .enqueue(new Callback<CommonVO>() {
                    @Override
                    public void onResponse(Call<CommonVO> call, Response<CommonVO> response) {
                        if (response.body() != null) {
                            if (response.body().getSuccess()){
                                CommonUtils.showAlertDialog(ForgotActivity.this, getString(R.string.resend_otp_success));
                                }else {
                                CommonUtils.showAlertDialog(ForgotActivity.this, response.body().getMessage());
                            }
                        }else{
                            CommonUtils.showAlertDialog(ForgotActivity.this, "Something Went Wrong" );
                        }
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonVO> call, Throwable t) {
                        CommonUtils.showAlertDialog(ForgotActivity.this, t.getMessage());
                        progress.setVisibility(View.GONE);
                    }

                });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.ao_btnOtpSubmit:
                submitForm();
                closeKeyboard();
                break;

            case R.id.ao_tvResend:
                // otpSendCount starts at 1 for the first send and rises by 1 only on a successful
                // resend, so three successful resends bring it to 4 and the fourth tap shows this
                // dialog instead of calling the API.
                if (otpSendCount >=4){
                    showAlertDialog(ForgotActivity.this, "Otp Not Responded" +"\n"+"You can try after some time");
                }else {
                    CallResendOTPApi();
                }

                break;

        }
    }
    /**
     * Unlike the CommonUtils dialog, OK calls finishAffinity, which closes this activity and those
     * below it in the task that share its affinity.
     */
    public void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.app_name))
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishAffinity();
                        dialog.dismiss();
                    }
                })
                .setIcon(R.drawable.app_logo).show();
    }

    public void CallResendOTPApi(){
        progress.setVisibility(View.VISIBLE);
        // Uses the ReSendOTP endpoint, whose response type is MobileResendVO, unlike the CommonVO
        // used by the other calls.
        apiListeners.ReSendOTP(mEtContactNumber.getText().toString().trim())
                .enqueue(new Callback<MobileResendVO>() {
                    @Override
                    public void onResponse(Call<MobileResendVO> call, Response<MobileResendVO> response) {
                        if (response.body() != null) {
                            if (response.body().getSuccess()){
                                Toast.makeText(ForgotActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                // Counted only when the server reports success, so failed or
                                // errored resends do not use up the limit checked in onClick.
                                otpSendCount += 1;
                                // Restarts the 30-second countdown, disabling the resend link
                                // again until it finishes.
                                countDownTimer();
                            }else {
                                CommonUtils.showAlertDialog(ForgotActivity.this, response.body().getMessage());
                            }
                        }
                        progress.setVisibility(View.GONE);
                    }
                    @Override
                    public void onFailure(Call<MobileResendVO> call, Throwable t) {

                        // Transport or conversion errors show the throwable's message, and the
                        // count is left unchanged.
                        CommonUtils.showAlertDialog(ForgotActivity.this, t.getMessage());
                        progress.setVisibility(View.GONE);

                    }

                });
    }


}
