/*
 * Runs the sign-in screen for existing clients. On start it loads a warehouse list into a spinner.
 * Submit then either posts phone, password and the chosen warehouse in one login request, or, when
 * the OTP checkbox is ticked, asks the server to send a code and swaps the main form for an OTP
 * panel. That panel verifies the entered code or requests a resend; a 60-second countdown gates
 * the resend link and a counter caps resends. State shared between steps lives in fields
 * (WareHouseID, isLoginWithOTP, otpSendCount) and in the token that the OTP request stores through
 * Pref and that verify and resend read back.
 */
package com.mirevo.android.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.JsonObject;
import com.mirevo.android.R;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.LoginExistClientLoginOTPVO;
import com.mirevo.android.model.LoginExistClientVO;
import com.mirevo.android.model.OTPVerifyVO;
import com.mirevo.android.model.ResendOTPVO;
import com.mirevo.android.model.WareHouseVo;
import com.mirevo.android.utils.CommonUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginExistClientActivity extends BaseActivity implements View.OnClickListener{

    private EditText etPhone, etPassword,etOTP;
    private Button btnSubmit,btnSubmitOTP;
    public FrameLayout mHeaderLayout;
    private Toolbar mToolbar;
    private TextView mTvTitle;
    SpinKitView progress;
    /**
     * Holds the running resend countdown so back() and onDestroy() can cancel it; each call to
     * countDownTimer() assigns a newly started timer here.
     */
    public CountDownTimer countDownTimer;
    public TextView mtvResend;

    /**
     * One display label per warehouse record, filled in the same loop that appends to
     * dataArrayList and handed to the spinner adapter.
     */
    public ArrayList<String> wareHouseLabels = new ArrayList<>();
    /**
     * Warehouse records kept so the selection listener can map a chosen label back to its id.
     */
    public ArrayList<WareHouseVo.Data> dataArrayList = new ArrayList<>();
    Spinner spinner_ware_house;
    /**
     * Label of the current spinner choice, written by the selection listener and by
     * selectSpinnerValue.
     */
    public String WareHouseItemName = "";
    /**
     * Sent as the warehouse field in both login bodies; it keeps its initial value until the
     * warehouse list loads, then defaults to the first record's id.
     */
    public String WareHouseID = "";
    /**
     * LLMain and LLOTP are shown one at a time: a successful OTP request hides LLMain and shows
     * LLOTP, and back() reverses that. LLPassword is hidden while the OTP checkbox is ticked.
     */
    public LinearLayout LLPassword,LLOTP,LLMain;
    public CheckBox cbLoginWithOTP;
    /**
     * Starts at 1 for the code sent by the OTP login request, and each successful resend adds one.
     * The resend handler refuses once the count reaches 3, so counting 1, 2, 3 allows at most two
     * successful resends.
     */
    public int otpSendCount = 1;
    /**
     * Set from the checkbox on every submit tap before a body is built, so the password login
     * sends false and the OTP request sends true as login_with_otp.
     */
    public boolean isLoginWithOTP = false;
    public TextView tvOTP;

    /**
     * Order matters: findViews must bind the fields before the toolbar setup, the listeners and
     * the warehouse request dereference them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_exist_client);
        findViews();
        setupToolbar();
        setListener();
        CallGetWareHouseApi();
    }

    /**
     * Binds the view fields and wires the OTP checkbox, which only toggles password visibility;
     * which login path runs is decided by reading the checkbox again at submit time.
     */
    private void findViews() {

        progress = findViewById(R.id.spin_kit);
        mHeaderLayout = findViewById(R.id.toolbar);
        // The toolbar widget is looked up inside the header layout rather than in the whole
        // content view.
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        mTvTitle = findViewById(R.id.toolbar_title);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmitOTP = findViewById(R.id.btnSubmitOTP);
        mtvResend = findViewById(R.id.ao_tvResend);
        etPhone = findViewById(R.id.etPhone);
        etOTP = findViewById(R.id.etOTP);
        tvOTP = findViewById(R.id.tvOTP);
        etPassword = findViewById(R.id.etPassword);
        spinner_ware_house = findViewById(R.id.spinner_ware_house);
        cbLoginWithOTP = findViewById(R.id.cbLoginWithOTP);
        LLPassword = findViewById(R.id.LLPassword);
        LLOTP = findViewById(R.id.LLOTP);
        LLMain = findViewById(R.id.LLMain);

        cbLoginWithOTP.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    LLPassword.setVisibility(View.GONE);
                } else {
                    LLPassword.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * Fetches the warehouse list asynchronously. On a success status it fills the spinner,
     * defaults WareHouseID to the first record and attaches listeners that keep WareHouseID in
     * step with the selection. A null body or a non-success status only hides the progress view,
     * and with no connection only the no-internet alert is shown.
     */
    public void CallGetWareHouseApi() {
        if (CommonUtils.isNetConnected(LoginExistClientActivity.this)) {
            progress.setVisibility(View.VISIBLE);
            Call<WareHouseVo> wareHouseCall =  apiListenersExistClientLogin.WarehouseList(AppConstants.APP_ID, "YOUR_API_KEY");
            wareHouseCall.enqueue(new Callback<WareHouseVo>() {
                @Override
                public void onResponse(Call<WareHouseVo> call, Response<WareHouseVo> response) {

                    if (response.body() != null) {
                        // Status is compared case-insensitively with APP_SUCCESS, the same test
                        // used by every callback in this class.
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.APP_SUCCESS)){

                            wareHouseLabels = new ArrayList<>();
                            wareHouseLabels.clear();
                            for (int i = 0; i < response.body().getData().size(); i++) {

                                wareHouseLabels.add(response.body().getData().get(i).getLabel());
                                dataArrayList.add(response.body().getData().get(i));
                            }

                            // Setting the id here, before any selection event, means a user who
                            // never touches the spinner still submits the first record, which is
                            // the one shown at position 0.
                            WareHouseID = response.body().getData().get(0).getId() + "";

                            // The closed spinner uses the app's item layout, while the open list
                            // uses the platform's simple dropdown item layout.
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                                    LoginExistClientActivity.this, R.layout.view_spinner_item, wareHouseLabels);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                            spinner_ware_house.setAdapter(adapter);

                            // Touching the spinner dismisses the soft keyboard; returning false
                            // lets the spinner still handle the touch and open its list.
                            spinner_ware_house.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    closeKeyboard();
                                    return false;
                                }
                            });
                            spinner_ware_house.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view,
                                                           int position, long id) {

                                    // Maps the chosen label back to an id by scanning
                                    // dataArrayList with a case-insensitive match. The loop does
                                    // not break, so the last match wins: with labels A, B, a and
                                    // ids 1, 2, 3, choosing A gives WareHouseID "3".
                                    WareHouseItemName = parent
                                            .getItemAtPosition(position).toString();

                                    for (int i=0;i<dataArrayList.size();i++) {
                                        if (WareHouseItemName.equalsIgnoreCase(dataArrayList.get(i).getLabel())) {
                                            WareHouseID = dataArrayList.get(i).getId()+"";
                                        }
                                    }

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    }
                    // Runs after every response, success or not, so the progress view is hidden
                    // once any reply arrives.
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<WareHouseVo> call, Throwable t) {
                    progress.setVisibility(View.GONE);
                }
            });

        } else {
            CommonUtils.showAlertNoInternetConnection(this);
        }
    }

    /**
     * Selects the first position whose text equals value exactly, which is case-sensitive unlike
     * the selection listener, and records it as WareHouseItemName. If nothing matches, neither the
     * selection nor the name changes.
     */
    private void selectSpinnerValue(Spinner spinner, String value)
    {
        for(int i = 0; i < spinner.getCount(); i++)
        {

            if(spinner.getItemAtPosition(i).toString().equals(value))
            {
                WareHouseItemName = value;
                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * All three clickable views route to onClick, which tells them apart by view id.
     */
    private void setListener() {
        btnSubmit.setOnClickListener(this);
        btnSubmitOTP.setOnClickListener(this);
        mtvResend.setOnClickListener(this);
    }

    /**
     * Starts a 60-second timer that ticks once a second, keeps the resend link disabled and shows
     * the whole seconds left; with 42,300 ms remaining the text reads "00: 42". When it finishes,
     * the link is enabled again and shows the resend prompt. It is started after a successful OTP
     * request and after each successful resend.
     */
    public void countDownTimer(){
        countDownTimer =  new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                mtvResend.setEnabled(false);
                mtvResend.setText("00: " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                mtvResend.setEnabled(true);
                mtvResend.setText(getString(R.string.if_you_not_get_otp_resend));
            }
        }.start();
    }

    /**
     * Cancels any pending countdown so its tick and finish callbacks stop once the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Hides the up arrow and the built-in title; the screen title is set on the custom toolbar
     * TextView instead.
     */
    private void setupToolbar() {
        mTvTitle.setText(R.string.exist_client);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * The home item is routed through back() as well, then the superclass still gets the event.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                back();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hardware back also goes through back(), so from the OTP panel it first returns to the main
     * form instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Two-step exit. While the OTP panel is visible, it cancels the countdown and returns to the
     * main form, leaving the stored token and otpSendCount unchanged. Otherwise it closes the
     * activity with a slide-out animation.
     */
    public void back() {
        if (LLOTP.getVisibility() == View.VISIBLE) {
            if(countDownTimer != null){
                countDownTimer.cancel();
            }
            LLOTP.setVisibility(View.GONE);
            LLMain.setVisibility(View.VISIBLE);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
    }
    /**
     * Submit reads the checkbox at tap time, records the path in isLoginWithOTP, then closes the
     * keyboard after validation or the request has started.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnSubmit:
                if (cbLoginWithOTP.isChecked()) {
                    isLoginWithOTP = true;
                    submitFormLoginOTP();
                }else {
                    isLoginWithOTP = false;
                    submitForm();
                }
                closeKeyboard();
                break;
            case R.id.btnSubmitOTP:
                submitFormOTP();
                closeKeyboard();
                break;
            case R.id.ao_tvResend:
                // Only successful resends raise otpSendCount, so a resend that fails or returns a
                // non-success status does not use up an attempt.
                if (otpSendCount >= 3) {
                    showAlertDialog(LoginExistClientActivity.this, "Otp Not Responded\nYou can try after some time");
                } else {
                    CallResendOTPApi();
                }
                break;
        }
    }

    /**
     * Non-cancelable dialog used when the resend cap is reached. Pressing OK calls finishAffinity,
     * which finishes this activity and the ones below it in the task that share its affinity, not
     * just the dialog.
     */
    public void showAlertDialog(Context context, String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.app_name))
                .setCancelable(false)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishAffinity();
                        dialog.dismiss();
                    }
                }).setIcon(R.drawable.app_logo).show();
    }

    /**
     * Password path: validates the phone, then the password, stopping at the first check that
     * returns false. Connectivity is checked only after both pass, before calling CallApi.
     */
    private void submitForm() {
        if (!CommonUtils.validaContactNumberShopName(etPhone, this)) {
            return;
        }

        if (!CommonUtils.validPassword(etPassword, this)) {
            return;
        }

        // make api call
        if (CommonUtils.isNetConnected(this)) {
            CallApi();

        } else {
            CommonUtils.showAlertNoInternetConnection(this);
        }
    }

    /**
     * Starts MainActivity and finishes this one, so going back from the main screen does not
     * return to this login form.
     */
    public void NextScreen(){
        Intent intent = new Intent(LoginExistClientActivity.this, MainActivity.class);
        startActivity(intent);
        CommonUtils.LeftAnimation(this);
        finish();
    }

    /**
     * Validates the entered code through CommonUtils before requiring a connection for the verify
     * call.
     */
    private void submitFormOTP() {
        if (!CommonUtils.validOtp(etOTP, this)) {
            return;
        }
        if (CommonUtils.isNetConnected(this)) {
            CallOTPVerifyApi();

        } else {
            CommonUtils.showAlertNoInternetConnection(this);
        }
    }

    /**
     * OTP path checks only the phone field; the password is neither validated nor sent on this
     * path.
     */
    private void submitFormLoginOTP() {
        if (!CommonUtils.validaContactNumberShopName(etPhone, this)) {
            return;
        }
        if (CommonUtils.isNetConnected(this)) {
            CallLoginWithOTPApi();
        } else {
            CommonUtils.showAlertNoInternetConnection(this);
        }
    }

    /*
     * Call login api here
     */

    public void CallApi() {

        // Password login body: app id, key, the trimmed phone as login_id, the trimmed password,
        // WareHouseID and the OTP flag, which is false here because onClick set it before this
        // call.
        progress.setVisibility(View.VISIBLE);

        JsonObject params_all = new JsonObject();
        try {
            params_all.addProperty("app_id", AppConstants.APP_ID);
            params_all.addProperty("api_key", "YOUR_API_KEY");
            params_all.addProperty("login_id", etPhone.getText().toString().trim());
            params_all.addProperty("password", etPassword.getText().toString().trim());
            params_all.addProperty("warehouse", WareHouseID);
            params_all.addProperty("login_with_otp", isLoginWithOTP);

        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<LoginExistClientVO> loginCall = apiListenersExistClientLogin.LoginExecutive(params_all);
        loginCall.enqueue(new Callback<LoginExistClientVO>() {
            @Override
            public void onResponse(Call<LoginExistClientVO> call, Response<LoginExistClientVO> response) {

                // A success status stores the user and opens MainActivity. A non-success status
                // shows the server's message, and a null body shows the HTTP status message
                // instead.
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase(AppConstants.APP_SUCCESS)
                            ){
                        // Stores id, full name built as first name, a space and last name ("Ana"
                        // and "Li" give "Ana Li"), phone, email, token and the logged-in flag. It
                        // then toasts the server message and moves on.
                        Pref.setValue(LoginExistClientActivity.this,AppConstants.PREF_EXISTING_USER_LOGIN_ID,response.body().getData().getUser().getId()+"");
                        Pref.setValue(LoginExistClientActivity.this,AppConstants.PREF_EXISTING_USER_NAME,response.body().getData().getUser().getFirst_name()+" "+response.body().getData().getUser().getLast_name());
                        Pref.setValue(LoginExistClientActivity.this,AppConstants.PREF_EXISTING_USER_PHONE,response.body().getData().getUser().getPhone());
                        Pref.setValue(LoginExistClientActivity.this,AppConstants.PREF_EXISTING_USER_EMAIL,response.body().getData().getUser().getEmail());
                        Pref.setValue(LoginExistClientActivity.this,AppConstants.PREF_EXISTING_USER_TOKEN,response.body().getData().getToken());
                        Pref.setValue(LoginExistClientActivity.this,AppConstants.EXIST_CLIENT_IS_LOGGED_IN,true);
                        Toast.makeText(LoginExistClientActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        NextScreen();
                    } else {
                        CommonUtils.showAlertDialog(LoginExistClientActivity.this, response.body().getMessage());
                    }
                } else {
                    CommonUtils.showAlertDialog(LoginExistClientActivity.this, response.message());
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<LoginExistClientVO> call, Throwable t) {
                // Log error here since request failed
                try {
                    // Failure path shows the throwable's message and hides the progress view;
                    // anything thrown while doing so is caught and ignored.
                    CommonUtils.showAlertDialog(LoginExistClientActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                } catch (Exception ex){

                }
            }
        });


    }

    public void CallLoginWithOTPApi() {

        // Asks the server to send a code. The body matches the password login minus the password,
        // with login_with_otp true because onClick set it first.
        progress.setVisibility(View.VISIBLE);

        JsonObject params_all = new JsonObject();
        try {
            params_all.addProperty("app_id", AppConstants.APP_ID);
            params_all.addProperty("api_key", "YOUR_API_KEY");
            params_all.addProperty("login_id", etPhone.getText().toString().trim());
            params_all.addProperty("warehouse", WareHouseID);
            params_all.addProperty("login_with_otp", isLoginWithOTP);

        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<LoginExistClientLoginOTPVO> loginCall = apiListenersExistClientLogin.LoginWithOTPExecutive(params_all);
        loginCall.enqueue(new Callback<LoginExistClientLoginOTPVO>() {
            @Override
            public void onResponse(Call<LoginExistClientLoginOTPVO> call, Response<LoginExistClientLoginOTPVO> response) {

                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase(AppConstants.APP_SUCCESS)
                            ){
                        // On success the main form is swapped for the OTP panel, the number the
                        // code was sent to is shown, and the resend lockout starts. The token
                        // that comes with the OTP is sent back with the verify and resend calls.
                        Pref.setValue(LoginExistClientActivity.this,AppConstants.PREF_EXISTING_USER_TOKEN,response.body().getData().getToken());
                        tvOTP.setText(getString(R.string.send_otp_is) + " "+ etPhone.getText().toString().trim());
                        countDownTimer();
                        LLOTP.setVisibility(View.VISIBLE);
                        LLMain.setVisibility(View.GONE);
                    } else {
                        CommonUtils.showAlertDialog(LoginExistClientActivity.this, response.body().getMessage());
                    }
                } else {
                    CommonUtils.showAlertDialog(LoginExistClientActivity.this, response.message());
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<LoginExistClientLoginOTPVO> call, Throwable t) {
                // Log error here since request failed
                try {
                    CommonUtils.showAlertDialog(LoginExistClientActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                } catch (Exception ex){

                }
            }
        });


    }


    /*
     * Verify the entered OTP
     */
    public void CallOTPVerifyApi() {

        // Verify body carries only app id, key, the stored token and the trimmed code; phone and
        // warehouse are not sent again.
        progress.setVisibility(View.VISIBLE);

        JsonObject params_all = new JsonObject();
        try {
            params_all.addProperty("app_id", AppConstants.APP_ID);
            params_all.addProperty("api_key", "YOUR_API_KEY");
            // Sends the token stored under PREF_EXISTING_USER_TOKEN (from the OTP request) together
            // with the entered code.
            params_all.addProperty("token", Pref.getValue(LoginExistClientActivity.this, AppConstants.PREF_EXISTING_USER_TOKEN ,""));
            params_all.addProperty("otp", etOTP.getText().toString().trim());

        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<OTPVerifyVO> loginCall = apiListenersExistClientLogin.OTPVerify(params_all);
        loginCall.enqueue(new Callback<OTPVerifyVO>() {
            @Override
            public void onResponse(Call<OTPVerifyVO> call, Response<OTPVerifyVO> response) {

                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase(AppConstants.APP_SUCCESS)
                            ){
                        // Success stores more than the password login does. Besides id, name,
                        // phone, email, token and the logged-in flag, it saves order id and
                        // billing address, state, city and pincode. The token from this response
                        // replaces the one stored by the OTP request.
                        Pref.setValue(LoginExistClientActivity.this,AppConstants.PREF_EXISTING_USER_LOGIN_ID,response.body().getData().getUser().getId()+"");
                        Pref.setValue(LoginExistClientActivity.this,AppConstants.PREF_EXISTING_USER_ORDER_ID,
                                response.body().getData().getUser().getOrder_id()+"");
                        Pref.setValue(LoginExistClientActivity.this,AppConstants.PREF_EXISTING_USER_NAME,response.body().getData().getUser().getFirst_name()
                                +" "+response.body().getData().getUser().getLast_name());
                        Pref.setValue(LoginExistClientActivity.this,AppConstants.PREF_EXISTING_USER_PHONE,response.body().getData().getUser().getPhone());
                        Pref.setValue(LoginExistClientActivity.this,AppConstants.PREF_EXISTING_USER_EMAIL,response.body().getData().getUser().getEmail());
                        Pref.setValue(LoginExistClientActivity.this,AppConstants.EXIST_CLIENT_IS_LOGGED_IN,true);
                        Pref.setValue(LoginExistClientActivity.this,AppConstants.PREF_EXISTING_USER_TOKEN,response.body().getData().getToken());
                        Pref.setValue(LoginExistClientActivity.this,AppConstants.PREF_EXISTING_USER_ADDRESS,response.body().getData().getUser().getBilling_store_address()+"");
                        Pref.setValue(LoginExistClientActivity.this,AppConstants.PREF_EXISTING_USER_STATE,response.body().getData().getUser().getBilling_state());
                        Pref.setValue(LoginExistClientActivity.this,AppConstants.PREF_EXISTING_USER_CITY,response.body().getData().getUser().getBilling_city());
                        Pref.setValue(LoginExistClientActivity.this,AppConstants.PREF_EXISTING_USER_PINCODE,
                                response.body().getData().getUser().getBilling_pincode());
                        Toast.makeText(LoginExistClientActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        NextScreen();
                    } else {
                        CommonUtils.showAlertDialog(LoginExistClientActivity.this, response.body().getMessage());
                    }
                } else {
                    CommonUtils.showAlertDialog(LoginExistClientActivity.this, response.message());
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<OTPVerifyVO> call, Throwable t) {
                // Log error here since request failed
                try {
                    CommonUtils.showAlertDialog(LoginExistClientActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                } catch (Exception ex){

                }
            }
        });


    }

    /*
     * Request a new OTP
     */
    public void CallResendOTPApi() {

        // Resend body is app id, key and the stored token. A success status toasts the message,
        // raises otpSendCount and restarts the countdown, which disables the resend link for
        // another 60 seconds.
        progress.setVisibility(View.VISIBLE);

        JsonObject params_all = new JsonObject();
        try {
            params_all.addProperty("app_id", AppConstants.APP_ID);
            params_all.addProperty("api_key", "YOUR_API_KEY");
            params_all.addProperty("token", Pref.getValue(this, AppConstants.PREF_EXISTING_USER_TOKEN ,""));

        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<ResendOTPVO> loginCall = apiListenersExistClientLogin.LoginExistReSendOTP(params_all);
        loginCall.enqueue(new Callback<ResendOTPVO>() {
            @Override
            public void onResponse(Call<ResendOTPVO> call, Response<ResendOTPVO> response) {

                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase(AppConstants.APP_SUCCESS)
                            ){
                        Toast.makeText(LoginExistClientActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        otpSendCount++;
                        countDownTimer();
                    } else {
                        CommonUtils.showAlertDialog(LoginExistClientActivity.this, response.body().getMessage());
                    }
                } else {
                    CommonUtils.showAlertDialog(LoginExistClientActivity.this, response.message());
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResendOTPVO> call, Throwable t) {
                // A transport failure shows the throwable's message and hides the progress view,
                // leaving otpSendCount and the countdown as they were.
                CommonUtils.showAlertDialog(LoginExistClientActivity.this, t.getMessage());
                progress.setVisibility(View.GONE);
            }
        });


    }
}
