/*
 * Confirms a pending order with a one-time code sent to the customer's phone, and lets the
 * customer move the order to another number first. The temporary order id read from preferences in
 * onCreate goes with every server call. What submit does depends on button_type. With "1" it
 * verifies the entered code. With "2" it first sends the new number through CallChangeNumberApi;
 * that call's success chains into CallSentOTPApi, which sets OTPSent so the next submit verifies.
 * A successful verification stores the confirmed phone, clears the temporary order id and returns
 * to MainActivity.
 */
package com.mirevo.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mirevo.android.R;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.PhoneVerifyVO;
import com.mirevo.android.model.SentOTPVO;
import com.mirevo.android.model.UpdatePhoneVO;
import com.mirevo.android.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckOutSecondActivity extends BaseActivity {
    public LinearLayout LLOTP, LLPhone;
    public TextView tvTempOtp, tvChangeMobile, tvContact, tvMessage, tvItemCount, tvTotalAmount, tvMobileNoDisplay;
    public Button btnContinueShopping, btnVerify, btnChangeNumber;
    SpinKitView progress;
    /**
     * Set only after the server accepts a code request for a changed number; in mode "2" it
     * decides whether submit verifies a code or changes the number.
     */
    public boolean OTPSent = false;
    /**
     * Submit mode: "1" means code entry and "2" means changing the number; openDefault sets "1"
     * while the views are being set up.
     */
    public String button_type = "";
    /**
     * Temporary order id from preferences; it is sent with both the verify and update-phone calls,
     * and the stored copy is emptied once verification succeeds.
     */
    public String orderIdTemp = "";
    public FrameLayout mHeaderLayout;
    private Toolbar mToolbar;
    private TextView mTvTitle;


    private EditText etPhone, etOTP;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_second);
        trackScreen("CheckOutSecondActivity.this");
        findViews();
        // Loaded after findViews has attached the listeners; they read this field only when
        // clicked, so they see the value set here.
        orderIdTemp = Pref.getValue(CheckOutSecondActivity.this, AppConstants.PREF_ORDER_ID_TEMP, "");
        setupToolbar();
    }

    private void findViews() {
        progress = findViewById(R.id.spin_kit);
        mHeaderLayout = findViewById(R.id.toolbar);
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        mTvTitle = findViewById(R.id.toolbar_title);

        btnSubmit = findViewById(R.id.btnSubmit);
        etPhone = findViewById(R.id.etPhone);
        etOTP = findViewById(R.id.etOTP);

        tvMobileNoDisplay = findViewById(R.id.tvMobileNoDisplay);
        tvChangeMobile = findViewById(R.id.tvChangeMobile);
        tvItemCount = findViewById(R.id.tvItemCount);
        tvTotalAmount = findViewById(R.id.tvTotalAmount);
        tvContact = findViewById(R.id.tvContact);
        tvMessage = findViewById(R.id.tvMessage);
        tvTempOtp = findViewById(R.id.tvTempOtp);
        btnVerify = findViewById(R.id.btnVerify);
        btnChangeNumber = findViewById(R.id.btnChangeNumber);

        Bundle bundle = getIntent().getExtras();
        // Throws if the starting intent carries no extras, so callers must pass extras with
        // "mobile_no"; if only that key is missing, the text shows "null".
        String mobileNo = bundle.getString("mobile_no");
        tvMobileNoDisplay.setText(getResources().getString(R.string.your_mobile_no_is) + " " + mobileNo);
        LLPhone = findViewById(R.id.LLPhone);
        LLOTP = findViewById(R.id.LLOTP);
        // Item count and total come from preferences and default to empty, so an unset value shows
        // only ": ".
        tvItemCount.setText(": " + Pref.getValue(CheckOutSecondActivity.this, AppConstants.PREF_ITEM_COUNT, ""));
        tvTotalAmount.setText(": " + Pref.getValue(CheckOutSecondActivity.this, AppConstants.PREF_TOTAL_AMOUNT, ""));
        // append keeps the layout's existing text and adds the stored company phone after it.
        tvContact.append(" " + Pref.getValue(CheckOutSecondActivity.this, AppConstants.PREF_COMPANY_PHONE, "") + " for any help.");

        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Pref.getValue(CheckOutSecondActivity.this, AppConstants.PREF_COMPANY_PHONE, "") + ""));
                startActivity(intent);
            }
        });

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same effect as openDefault: code panel shown, phone panel hidden, mode "1".
                button_type = "1";
                LLOTP.setVisibility(View.VISIBLE);
                LLPhone.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
            }
        });
        // Starts in code-entry mode, so the first submit goes to CallPhoneVerify.
        openDefault();


        btnContinueShopping = findViewById(R.id.btnContinueShopping);
        btnContinueShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CheckOutSecondActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                CommonUtils.RightAnimation(CheckOutSecondActivity.this);
            }
        });

        tvChangeMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button_type = "2";
                // Resetting OTPSent makes the next submit send the new number instead of
                // verifying, even if a code was requested earlier.
                OTPSent = false;
                LLPhone.setVisibility(View.VISIBLE);
                LLOTP.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode "1": a blank code after trim is not sent; instead the hint becomes an error
                // message, is tinted, and the field takes focus.
                if (button_type.equalsIgnoreCase("1")) {
                    if (!etOTP.getText().toString().trim().equalsIgnoreCase("")) {
                        CallPhoneVerify();
                    } else {
                        etOTP.setHint(getResources().getString(R.string.otp_is_required));
                        etOTP.setHintTextColor(getResources().getColor(R.color.colorPrimaryDark));

                        CommonUtils.requestFocus(etOTP, CheckOutSecondActivity.this);
                    }

                } else {
                    // checking is OTP sent or not
                    if (OTPSent) {
                        // Mode "2" after a code was sent: the code field goes to verification as
                        // typed, without the blank check of mode "1".
                        CallPhoneVerify();
                    } else {
                        // Mode "2" before a code was sent: a non-blank trimmed number starts the
                        // update-then-send-code chain.
                        if (!etPhone.getText().toString().trim().equalsIgnoreCase("")) {
                            CallChangeNumberApi(etPhone.getText().toString().trim());
                        } else {
                            etPhone.setHint(getResources().getString(R.string.please_enter_contact_number));
                            etPhone.setHintTextColor(getResources().getColor(R.color.colorPrimaryDark));

                            CommonUtils.requestFocus(etPhone, CheckOutSecondActivity.this);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the code panel and the submit button and sets mode "1"; called from findViews once the
     * listeners are attached.
     */
    public void openDefault() {
        button_type = "1";
        LLOTP.setVisibility(View.VISIBLE);
        LLPhone.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.VISIBLE);
    }

    private void setupToolbar() {
        mTvTitle.setText(R.string.order_details);
        setSupportActionBar(mToolbar);
        // No up arrow on this screen; leaving goes through back() from the system back key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home still routes to back(), even though setupToolbar hides the up button.
        switch (item.getItemId()) {
            case android.R.id.home:
                back();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Instead of returning to the previous screen, opens MainActivity and closes this one;
     * RightAnimation runs after finish to apply the exit transition.
     */
    public void back() {
        Intent intent = new Intent(CheckOutSecondActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
        CommonUtils.RightAnimation(CheckOutSecondActivity.this);
    }

    /**
     * Sends the order id and the trimmed code; the spinner stays visible until a response or a
     * failure arrives.
     */
    public void CallPhoneVerify() {
        progress.setVisibility(View.VISIBLE);
        apiListeners.PhoneVerify(AppConstants.APP_ID, "YOUR_API_KEY", orderIdTemp, etOTP.getText().toString().trim()).enqueue(new Callback<PhoneVerifyVO>() {
            @Override
            public void onResponse(Call<PhoneVerifyVO> call, Response<PhoneVerifyVO> response) {
                // A null body, as Retrofit gives for a non-success HTTP code, shows nothing, but
                // the spinner is still hidden below.
                if (response.body() != null) {
                    // Status is compared case-insensitively with AppConstants.SUCCESS; any other
                    // status shows the server's message.
                    if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                        Pref.setValue(CheckOutSecondActivity.this, AppConstants.PREF_PLACE_ORDER_MOBILE_NO, response.body().getData().getPhone());
                        Toast.makeText(CheckOutSecondActivity.this, "Order Place Successfully!!!", Toast.LENGTH_SHORT).show();
                        // Clears the stored temporary order id now that the order has been
                        // confirmed.
                        Pref.setValue(CheckOutSecondActivity.this, AppConstants.PREF_ORDER_ID_TEMP, "");
                        startActivity(new Intent(CheckOutSecondActivity.this, MainActivity.class));
                        finish();
                        CommonUtils.RightAnimation(CheckOutSecondActivity.this);


                    } else {
                        CommonUtils.showAlertDialog(CheckOutSecondActivity.this, response.body().getMessage());
                    }
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PhoneVerifyVO> call, Throwable t) {
                // Any exception thrown while reporting the failure is swallowed, so the callback
                // itself never throws.
                try {
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                    CommonUtils.showAlertDialog(CheckOutSecondActivity.this, t.getMessage());
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Asks the server to send a code to phoneNO; its only caller is the successful number update
     * in CallChangeNumberApi.
     */
    public void CallSentOTPApi(String phoneNO) {
        progress.setVisibility(View.VISIBLE);
        apiListeners.OTP(AppConstants.APP_ID, "YOUR_API_KEY", phoneNO).enqueue(new Callback<SentOTPVO>() {
            @Override
            public void onResponse(Call<SentOTPVO> call, Response<SentOTPVO> response) {
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                        LLPhone.setVisibility(View.GONE);
                        LLOTP.setVisibility(View.VISIBLE);
                        // From now on, a submit in mode "2" verifies the code instead of updating
                        // the number again.
                        OTPSent = true;
                    } else {
                        CommonUtils.showAlertDialog(CheckOutSecondActivity.this, response.body().getMessage());
                    }
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<SentOTPVO> call, Throwable t) {
                try {
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                    CommonUtils.showAlertDialog(CheckOutSecondActivity.this, t.getMessage());
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * First step of changing the number: links phoneNO to the temporary order on the server, then
     * requests a code for it.
     */
    public void CallChangeNumberApi(String phoneNO) {
        progress.setVisibility(View.VISIBLE);
        apiListeners.UpdatePhone(AppConstants.APP_ID, "YOUR_API_KEY", orderIdTemp, phoneNO).enqueue(new Callback<UpdatePhoneVO>() {
            @Override
            public void onResponse(Call<UpdatePhoneVO> call, Response<UpdatePhoneVO> response) {
                // Hidden before the chained call so CallSentOTPApi can show it again for its own
                // request; hiding it afterwards would clear the spinner while the code request is
                // still pending.
                progress.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                        // The displayed number changes only after the server accepts it.
                        tvMobileNoDisplay.setText(getResources().getString(R.string.your_mobile_no_is) + " " + phoneNO);
                        CallSentOTPApi(phoneNO);
                    } else {
                        CommonUtils.showAlertDialog(CheckOutSecondActivity.this, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdatePhoneVO> call, Throwable t) {
                try {
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                    CommonUtils.showAlertDialog(CheckOutSecondActivity.this, t.getMessage());
                } catch (Exception ignored) {
                }
            }
        });
    }
}
