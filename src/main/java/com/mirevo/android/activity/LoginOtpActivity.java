/*
 * Runs a two-step phone login. The user submits a mobile number. On success, the number field
 * locks, the OTP panel appears and a 30-second resend countdown starts. Submitting the OTP sends
 * the number, the code and the user id from the first step. A successful reply stores the profile
 * in preferences, marks the user logged in and opens the next screen. A local broadcast receiver,
 * registered in onResume and unregistered in onPause, refreshes the Firebase token kept in fcmId
 * while the screen is in the foreground.
 */
package com.mirevo.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mirevo.android.R;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.MobileResendVO;
import com.mirevo.android.model.OTPVO;
import com.mirevo.android.service.NotificationUtils;
import com.mirevo.android.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginOtpActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar mToolbar;
    public FrameLayout mHeaderLayout;
    public TextView mTvTitle;
    SpinKitView progress;
    /**
     * Four OTP boxes. Only mEtEnterOtp is validated and sent to the server; the other three are
     * read only by GenericTextWatcher for focus moves.
     */
    private EditText mEtEnterOtp, mEtEnterOtp2, mEtEnterOtp3, mEtEnterOtp4, mEtContactNumber;
    public TextView mtvResend;
    /**
     * Holds the most recently started countdown; it is the one onDestroy can cancel.
     */
    public CountDownTimer countDownTimer;
    public Button mBtnSubmitOTP, btnSubmitMobile;
    public RelativeLayout llOTP;
    public LinearLayout llMobile;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Starts at 1 to count the send made by the mobile step. Each successful resend adds one, so
     * resends at counts 1, 2 and 3 go out, and at 4 the limit dialog appears instead.
     */
    public int otpSendCount = 1;
    /**
     * Written by both token listeners, the one started in onCreate and the one started by a
     * registration broadcast, so it holds whichever token arrived last.
     */
    String fcmId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_otp);
        findViews();
        init();
        setupToolbar();
        setupListeners();
        // Tells the two registered actions apart by the intent's action. A REGISTRATION_COMPLETE
        // broadcast subscribes to the global topic and fetches the token again.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals(AppConstants.REGISTRATION_COMPLETE)) {
                    FirebaseMessaging.getInstance().subscribeToTopic(AppConstants.TOPIC_GLOBAL);
                    // Passing the activity scopes this listener to it, so the Tasks API drops the
                    // callback once the activity stops rather than writing fcmId later.
                    FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(LoginOtpActivity.this, new OnSuccessListener<InstanceIdResult>() {
                        @Override
                        public void onSuccess(InstanceIdResult instanceIdResult) {
                            String newToken = instanceIdResult.getToken();
                            Log.i("FCM Token", newToken);
                            fcmId = newToken;
                        }
                    });
                } else if (intent.getAction().equals(AppConstants.PUSH_NOTIFICATION)) {
                    // new push notification is received
                    intent.getStringExtra("message");
                }
            }
        };
        // Fetches the token once at creation, so fcmId gets a value even if no registration
        // broadcast arrives while the screen is resumed.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String newToken = instanceIdResult.getToken();
                Log.i("FCM Token", newToken);
                fcmId = newToken;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registrations in onResume so the receiver listens only between resume and
        // pause. Any exception is printed and otherwise ignored.
        try{
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        try{
        // The same receiver is registered once per action, each with its own filter, so both
        // broadcast types reach onReceive.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter(AppConstants.REGISTRATION_COMPLETE));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter(AppConstants.PUSH_NOTIFICATION));
        // Clears shown notifications each time the screen comes to the front.
        NotificationUtils.clearNotifications(getApplicationContext());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // The keyboard request is posted with a 200 ms delay, giving the focused field time to
        // become ready for input before showSoftInput is called.
        mEtContactNumber.requestFocus();
        mEtContactNumber.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(mEtContactNumber, 0);
            }
        }, 200);
    }
    public void countDownTimer() {
        // Resend stays disabled for 30 s and is updated every second. For example, 15400 ms left
        // shows "00: 15". Each call starts a new timer, which onDestroy cancels.
        countDownTimer = new CountDownTimer(30000, 1000) {
            // Disabling on every tick keeps resend unusable for the whole 30 s, even if something
            // re-enabled it in between.
            public void onTick(long millisUntilFinished) {
             mtvResend.setEnabled(false);
             mtvResend.setText("00: " + millisUntilFinished / 1000);
            }
            // Restores the resend prompt and makes it clickable again once the countdown ends.
            public void onFinish() {
                mtvResend.setEnabled(true);
                mtvResend.setText(getString(R.string.if_you_not_get_otp_resend));
            }
        }.start();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * OTP submit and resend go through this activity's onClick. The mobile button gets its own
     * listener in findViews.
     */
    private void setupListeners() {
        mBtnSubmitOTP.setOnClickListener(this);
        mtvResend.setOnClickListener(this);
    }

    private void init() {

    }

    private void findViews() {

        // The toolbar and its title live inside the included header layout, so they are looked up
        // from mHeaderLayout rather than from the whole window.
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
        btnSubmitMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFormMobileNo();
            }
        });
    }

    private void setupToolbar() {
        mTvTitle.setText(R.string.otp);
        // The title is shown in the custom TextView, so the action bar's own title is hidden. The
        // up arrow is handled in onOptionsItemSelected.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // Back and the up arrow both close the screen with the same slide-right animation.
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
        // The superclass still receives the item after finish has run for the home button.
        return super.onOptionsItemSelected(item);
    }

    private void submitForm() {
        // Validation looks only at the first OTP box. The network check runs only after it passes.
        if (!CommonUtils.validOtp(mEtEnterOtp, this)) {
            return;
        }
        if (CommonUtils.isNetConnected(this)) {
            CallOTPApi();
        } else {
            CommonUtils.showAlertNoInternetConnection(this);
        }
    }
   /**
    * An empty name, compared without case, sends the user to CheckOutActivity with the first-time
    * flag "1". Any other name opens MainActivity. Both branches set ISLOGGEDIN to true and finish
    * this screen, each with its own transition.
    */
   public void OTPComplete(String name)
   {
       if(name.equalsIgnoreCase(""))
       {
           Intent mIntent = new Intent(getApplicationContext(), CheckOutActivity.class);
           mIntent.putExtra(AppConstants.IS_FIRST_TIME_APP_OPEN, "1");
           startActivity(mIntent);
           Pref.setValue(getApplicationContext(), AppConstants.ISLOGGEDIN, true);
           finish();
           CommonUtils.LeftAnimation(this);
       }else {
           Intent intent = new Intent(getApplicationContext(), MainActivity.class);
           startActivity(intent);
           Pref.setValue(getApplicationContext(), AppConstants.ISLOGGEDIN, true);
           finish();
           overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
       }
   }

    private void submitFormMobileNo() {
        // The keyboard is closed only when the request is actually sent. An invalid number or no
        // connection leaves it open.
        if (!CommonUtils.validaContactNumber(mEtContactNumber, this)) {
            return;
        }
        if (CommonUtils.isNetConnected(this)) {
            closeKeyboard();
            CallMobileApi();
        } else {
            CommonUtils.showAlertNoInternetConnection(this);
        }
    }

    public void CallOTPApi() {
        progress.setVisibility(View.VISIBLE);
        // Sends the trimmed number, the first OTP box and userID. userID is set when CallMobileApi
        // succeeds, and the locked number field keeps the number the same as in that step.
        Call<OTPVO> call = apiListeners.OTPCheck(mEtContactNumber.getText().toString().trim(),mEtEnterOtp.getText().toString().trim(),userID);
        call.enqueue(new Callback<OTPVO>() {
            @Override
            public void onResponse(Call<OTPVO> call, Response<OTPVO> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess()) {
                        // Only the first data element is read. The city name is stored only when
                        // non-null; the other fields are stored as returned. u_type goes to both
                        // PREF_USER_TYPE and PREF_IS_APP_TYPE.
                        if(response.body().getData().get(0).getU_city_name()!=null){
                            Pref.setValue(LoginOtpActivity.this, AppConstants.PREF_CITY_NAME, response.body().getData().get(0).getU_city_name());
                        }
                        Pref.setValue(LoginOtpActivity.this, AppConstants.PREF_CITY_ID, response.body().getData().get(0).getU_city_id());
                        Pref.setValue(LoginOtpActivity.this, AppConstants.PREF_USER_ID, response.body().getData().get(0).getU_id());
                        Pref.setValue(LoginOtpActivity.this, AppConstants.PREF_USER_NAME, response.body().getData().get(0).getU_name());
                        Pref.setValue(LoginOtpActivity.this, AppConstants.PREF_USER_CONTACT_NUMBER, response.body().getData().get(0).getU_mobile());
                        Pref.setValue(LoginOtpActivity.this, AppConstants.PREF_USER_TYPE, response.body().getData().get(0).getU_type());
                        Pref.setValue(LoginOtpActivity.this, AppConstants.PREF_IS_APP_TYPE, response.body().getData().get(0).getU_type());
                        // Navigation happens here, inside the response callback, before the
                        // progress view is hidden below.
                        OTPComplete(response.body().getData().get(0).getU_name());
                    }
                    else {
                        CommonUtils.showAlertDialog(LoginOtpActivity.this,response.body().getMessage());
                    }
                } else {
                    CommonUtils.showAlertDialog(LoginOtpActivity.this, response.message());
                }
                // Runs on every response, including a null body (an HTTP error, shown by its
                // status text).
                progress.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<OTPVO> call, Throwable t) {
                // A transport failure, such as no response at all, shows the throwable's message
                // and hides the progress view.
                CommonUtils.showAlertDialog(LoginOtpActivity.this,t.getMessage());
                progress.setVisibility(View.GONE);
            }
        });
    }
    public void CallMobileApi() {
        progress.setVisibility(View.VISIBLE);
        // Sends only the trimmed number. The server reply decides whether the OTP step opens.
        Call<MobileResendVO> call = apiListeners.MobileNo(mEtContactNumber.getText().toString().trim());
        call.enqueue(new Callback<MobileResendVO>() {
            @Override
            public void onResponse(Call<MobileResendVO> call, Response<MobileResendVO> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess()) {
                        // The user id is kept both in preferences and in userID, which CallOTPApi
                        // sends with the code.
                        Pref.setValue(LoginOtpActivity.this, AppConstants.PREF_USER_ID, response.body().getData().get(0).getU_id());
                        userID =response.body().getData().get(0).getU_id();
                        // Locking the field and hiding the mobile button stops the number from
                        // changing once an OTP has been requested for it.
                        mEtContactNumber.setEnabled(false);
                        btnSubmitMobile.setVisibility(View.GONE);
                        llOTP.setVisibility(View.VISIBLE);
                        countDownTimer();
                    }
                    else {
                        // A reply with success false shows the server's message and leaves the
                        // number field editable.
                        CommonUtils.showAlertDialog(LoginOtpActivity.this,response.body().getMessage());
                    }
                }
                // A null body only hides the progress view, with no message, unlike the OTP call.
                progress.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<MobileResendVO> call, Throwable t) {
                CommonUtils.showAlertDialog(LoginOtpActivity.this,t.getMessage());
                progress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ao_btnOtpSubmit:
                // The keyboard is closed after submitForm returns, whether or not the request was
                // sent.
                submitForm();
                closeKeyboard();
                break;
            case R.id.ao_tvResend:
            // Once otpSendCount reaches 4, the limit dialog is shown instead of another request; its OK
            // button closes the app.
            if(otpSendCount>=4){
                showAlertDialog(LoginOtpActivity.this, "Otp Not Responded\nYou can try after some time");
            }else {
                CallResendOTPApi();
            }
                break;
        }
    }
    public void showAlertDialog(Context mContext, String message) {
        // Not cancelable, so the user must press OK. That button calls finishAffinity, which
        // finishes this activity and those below it in the same task.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.app_name))
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishAffinity();
                        dialog.dismiss();
                    }
                }).setIcon(R.drawable.app_logo);
        AlertDialog alert = builder.create();
        alert.show();
    }
    public void CallResendOTPApi() {
        progress.setVisibility(View.VISIBLE);
        // Resend sends only the trimmed number, not userID.
        Call<MobileResendVO> call = apiListeners.ReSendOTP(mEtContactNumber.getText().toString().trim());
        call.enqueue(new Callback<MobileResendVO>() {
            @Override
            public void onResponse(Call<MobileResendVO> call, Response<MobileResendVO> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess()) {
                        // On success the server's message is shown as a short toast, and the
                        // countdown restarts, disabling resend for another 30 s.
                        Toast.makeText(LoginOtpActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // Only successful resends count toward the limit; failures and null bodies
                        // leave otpSendCount unchanged.
                        otpSendCount++;
                        countDownTimer();
                    }
                    else {
                        // A reply with success false shows the server's message in an alert. The
                        // count and the countdown stay as they were.
                        CommonUtils.showAlertDialog(LoginOtpActivity.this,response.body().getMessage());
                    }
                }
                progress.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<MobileResendVO> call, Throwable t) {
                // A transport failure shows the throwable's message and hides the progress view,
                // with no change to the resend count.
                CommonUtils.showAlertDialog(LoginOtpActivity.this,t.getMessage());
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Moves focus through the four OTP boxes based on each box's new length. One character moves
     * forward, and an emptied box moves back. A character in the last box closes the keyboard. For
     * example, typing "5" into box 2 focuses box 3, and deleting it again focuses box 1.
     */
    public class GenericTextWatcher implements TextWatcher {
        /**
         * The box this watcher was built for; its id selects the case in afterTextChanged.
         */
        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            switch (view.getId()) {
                // Box 1 has no case for an empty length, since there is no earlier box to move
                // back to.
                case R.id.ao_etEnterOtp:
                    if (text.length() == 1)
                        mEtEnterOtp2.requestFocus();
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
                // In the last box the checks run in reverse order: empty goes back to box 3, and
                // one character closes the keyboard instead of moving focus.
                case R.id.ao_etEnterOtp4:
                    if (text.length() == 0)
                        mEtEnterOtp3.requestFocus();
                    else if (text.length() == 1)
                        closeKeyboard();
                    break;
            }
        }
    }
}
