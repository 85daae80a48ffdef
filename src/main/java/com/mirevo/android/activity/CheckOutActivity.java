/*
 * Collects the delivery details for the current order and turns them into a checkout plus an OTP
 * request. The phone and email come from the inherited Mobile and Email, and the address and city
 * come from preferences. On open, getCartInfo fetches the order's lines to work out an item count
 * and total. Submit validates the fields, then CallCheckOutApi sends them with the stored
 * PREF_ORDER_ID. On success, CallSentOTPApi requests an OTP for the same phone, and only its
 * success writes the count, total and order id to preferences and opens CheckOutSecondActivity.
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

import androidx.appcompat.widget.Toolbar;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mirevo.android.R;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.CartListVO;
import com.mirevo.android.model.CheckOutVO;
import com.mirevo.android.model.SentOTPVO;
import com.mirevo.android.utils.CommonUtils;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivery details of the current order. Submit checks the order out, asks the server for the
 * phone's OTP and hands the order over to CheckOutSecondActivity, which verifies it.
 */
public class CheckOutActivity extends BaseActivity {
    private Toolbar mToolbar;
    private TextView mTvTitle;
    public FrameLayout mHeaderLayout;
    SpinKitView progress;
    private EditText etPhone, etEmail, etAddress, etCity, etState;
    private Button btnSubmit;
    /**
     * "1" makes back() open MainActivity before finishing. It stays "" when the extra is absent,
     * so the equalsIgnoreCase call in back() has a non-null value.
     */
    public String isFirstTimeAppOpen = "";
    /**
     * These defaults are what gets saved for CheckOutSecondActivity if getCartInfo has not
     * returned, has failed or has reported a non-success status by the time the OTP succeeds.
     */
    public String itemCount = "0", totalAmount = "0.00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        trackScreen("CheckOutActivity.this");
        if (getIntent().getStringExtra(AppConstants.IS_FIRST_TIME_APP_OPEN) != null) {
            isFirstTimeAppOpen = getIntent().getStringExtra(AppConstants.IS_FIRST_TIME_APP_OPEN);
        }
        findViews();
        setupToolbar();
        // The item count and total that CheckOutSecondActivity shows come from the order's lines.
        if (!orderId.equalsIgnoreCase("") && CommonUtils.isNetConnected(this)) {
            getCartInfo();
        }
    }

    private void findViews() {
        progress = findViewById(R.id.spin_kit);
        mHeaderLayout = findViewById(R.id.toolbar);
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        mTvTitle = mHeaderLayout.findViewById(R.id.toolbar_title);
        // The shared toolbar layout carries search and cart icons, which this screen hides.
        mHeaderLayout.findViewById(R.id.ivSearch).setVisibility(View.GONE);
        mHeaderLayout.findViewById(R.id.FLCart).setVisibility(View.GONE);

        etPhone = findViewById(R.id.etPhone);
        etEmail = findViewById(R.id.etEmail);
        etAddress = findViewById(R.id.etAddress);
        CommonUtils.addressMultiLine(etAddress);
        etCity = findViewById(R.id.etCity);
        etState = findViewById(R.id.etState);
        btnSubmit = findViewById(R.id.btnSubmit);

        // State is never prefilled, so the user has to type it before submitForm accepts the form.
        etPhone.setText(Mobile);
        etEmail.setText(Email);
        etAddress.setText(Pref.getValue(this, AppConstants.PREF_USER_ADDRESS, ""));
        etCity.setText(Pref.getValue(this, AppConstants.PREF_CITY_NAME, ""));

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeKeyboard();
                submitForm();
            }
        });
    }

    private void setupToolbar() {
        mTvTitle.setText(R.string.checkout_title);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Checks run in screen order, and the first failing check returns, so a later field is not
     * checked until the earlier ones pass. State has no CommonUtils validator: only a blank value
     * after trimming is rejected, with an error on the field and focus moved to it.
     */
    private void submitForm() {
        if (!CommonUtils.validaContactNumber(etPhone, this)) {
            return;
        }
        if (!CommonUtils.validatesEmail(etEmail, this)) {
            return;
        }
        if (!CommonUtils.validAddress(etAddress, this)) {
            return;
        }
        if (!CommonUtils.validCityName(etCity, this)) {
            return;
        }
        if (etState.getText().toString().trim().equalsIgnoreCase("")) {
            etState.setError(getString(R.string.checkout_please_enter_state));
            CommonUtils.requestFocus(etState, this);
            return;
        }
        // When offline, an alert is shown and nothing is sent.
        if (CommonUtils.isNetConnected(this)) {
            CallCheckOutApi();
        } else {
            CommonUtils.showAlertNoInternetConnection(this);
        }
    }

    /**
     * Sums getValue() over the returned lines. For example, two lines worth 120.5 and 79.5 give
     * itemCount "2" and totalAmount "200.00". itemCount is the number of lines, not a sum of
     * quantities. A null body or a non-success status leaves both fields unchanged, and the
     * spinner is hidden on every path.
     */
    private void getCartInfo() {
        progress.setVisibility(View.VISIBLE);
        apiListeners.CartInfo(AppConstants.APP_ID, "YOUR_API_KEY", orderId).enqueue(new Callback<CartListVO>() {
            @Override
            public void onResponse(Call<CartListVO> call, Response<CartListVO> response) {
                if (response.body() != null && response.body().getData() != null) {
                    if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                        double total = 0.0;
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            total = total + response.body().getData().get(i).getValue();
                        }
                        itemCount = String.valueOf(response.body().getData().size());
                        // The "0.00" pattern gives at least one integer digit and exactly two
                        // decimals, using the default locale's symbols. For example, 0.5 becomes
                        // "0.50" and 1234.567 becomes "1234.57".
                        totalAmount = new DecimalFormat("0.00").format(total);
                    }
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CartListVO> call, Throwable t) {
                t.printStackTrace();
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The order id comes from PREF_ORDER_ID, not from the inherited orderId that getCartInfo used.
     * The phone is captured once, so the same trimmed value goes to the OTP request and to the
     * next screen.
     */
    public void CallCheckOutApi() {
        progress.setVisibility(View.VISIBLE);
        final String phone = etPhone.getText().toString().trim();
        apiListeners.CheckOut(AppConstants.APP_ID, "YOUR_API_KEY",
                Pref.getValue(this, AppConstants.PREF_ORDER_ID, ""),
                phone,
                etEmail.getText().toString().trim(),
                etAddress.getText().toString().trim(),
                etCity.getText().toString().trim(),
                etState.getText().toString().trim())
                .enqueue(new Callback<CheckOutVO>() {
                    @Override
                    public void onResponse(Call<CheckOutVO> call, Response<CheckOutVO> response) {
                        // The spinner is hidden before CallSentOTPApi, which shows it again for
                        // its own request.
                        progress.setVisibility(View.GONE);
                        // Retrofit gives a null body for non-2xx responses, so such a response
                        // only hides the spinner and shows no message.
                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                                CallSentOTPApi(phone);
                            } else {
                                CommonUtils.showAlertDialog(CheckOutActivity.this, response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckOutVO> call, Throwable t) {
                        t.printStackTrace();
                        progress.setVisibility(View.GONE);
                        CommonUtils.showAlertDialog(CheckOutActivity.this, t.getMessage());
                    }
                });
    }

    /**
     * Once the OTP is sent the order leaves the cart: its id moves to PREF_ORDER_ID_TEMP (which
     * CheckOutSecondActivity verifies and clears) and isCreateOrder is lowered, so the next add to cart
     * starts a new order with the guest form.
     */
    public void CallSentOTPApi(final String phone) {
        progress.setVisibility(View.VISIBLE);
        apiListeners.OTP(AppConstants.APP_ID, "YOUR_API_KEY", phone).enqueue(new Callback<SentOTPVO>() {
            @Override
            public void onResponse(Call<SentOTPVO> call, Response<SentOTPVO> response) {
                progress.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                        // The order matters here: PREF_ORDER_ID is copied into PREF_ORDER_ID_TEMP
                        // before it is cleared. Swapping these two writes would store "" as the id
                        // to verify.
                        Pref.setValue(CheckOutActivity.this, AppConstants.PREF_ITEM_COUNT, itemCount);
                        Pref.setValue(CheckOutActivity.this, AppConstants.PREF_TOTAL_AMOUNT, totalAmount);
                        Pref.setValue(CheckOutActivity.this, AppConstants.PREF_ORDER_ID_TEMP, Pref.getValue(CheckOutActivity.this, AppConstants.PREF_ORDER_ID, ""));
                        Pref.setValue(CheckOutActivity.this, AppConstants.PREF_ORDER_ID, "");
                        AppConstants.isCreateOrder = false;
                        // Resets the stored cart badge count, because the order no longer counts
                        // as the open cart.
                        Pref.setValue(CheckOutActivity.this, AppConstants.PREF_CART_COUNT, "0");
                        Intent intent = new Intent(CheckOutActivity.this, CheckOutSecondActivity.class);
                        intent.putExtra("mobile_no", phone);
                        startActivity(intent);
                        // finish() drops this screen from the back stack, so Back from the
                        // verification screen does not return to this form.
                        finish();
                        CommonUtils.LeftAnimation(CheckOutActivity.this);
                    } else {
                        CommonUtils.showAlertDialog(CheckOutActivity.this, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<SentOTPVO> call, Throwable t) {
                t.printStackTrace();
                progress.setVisibility(View.GONE);
                CommonUtils.showAlertDialog(CheckOutActivity.this, t.getMessage());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in setupToolbar, goes through the same back() as the
        // system Back button.
        if (item.getItemId() == android.R.id.home) {
            back();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Opened straight after the first login (LoginOtpActivity finishes), Back goes to the main
     * screen; opened from the cart, it returns there.
     */
    public void back() {
        if (isFirstTimeAppOpen.equalsIgnoreCase("1")) {
            startActivity(new Intent(CheckOutActivity.this, MainActivity.class));
        }
        // Finishes in both cases; on the first-open path MainActivity has already been started.
        finish();
        CommonUtils.RightAnimation(CheckOutActivity.this);
    }
}
