/*
 * Shows the logged-in client's profile in read-only text views, loaded once from the server when
 * the screen opens. onCreate binds the views and sets up the toolbar, then checks the
 * ExistClientIsLogin flag. If the flag is set, getProfileInfo sends an asynchronous Retrofit call
 * carrying userTokenEC; otherwise a login-needed alert is shown and no request is made. The
 * callback fills each text view whose value is non-null, shows alert dialogs for error outcomes
 * and hides the spinner shown before the call. Both up and back close the screen with a right
 * slide.
 */
package com.mirevo.android.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mirevo.android.R;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.GetUserProfileVO;
import com.mirevo.android.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ECProfileActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView mTvTitle;
    public FrameLayout mHeaderLayout;

    public TextView tvFirstName, tvLastName, tvPhone, tvEmail, tvAddress, tvGST;

    SpinKitView progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ec_profile);

        findViews();
        setupToolbar();

        if (ExistClientIsLogin) {
            getProfileInfo();
        } else {
            CommonUtils.showAlertDialog(this, getString(R.string.need_login_drop_shipping));
        }


    }

    private void findViews() {
        progress = findViewById(R.id.spin_kit);
        mHeaderLayout = findViewById(R.id.toolbar);
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        mTvTitle =  findViewById(R.id.toolbar_title);

        // Each of these ids must exist in activity_ec_profile, because the callback writes to
        // these fields without null checks.
        tvFirstName =  findViewById(R.id.tvFirstName);
        tvLastName =  findViewById(R.id.tvLastName);
        tvPhone =  findViewById(R.id.tvPhone);
        tvEmail =  findViewById(R.id.tvEmail);
        tvAddress =  findViewById(R.id.tvAddress);
        tvGST =  findViewById(R.id.tvGST);


    }

    private void setupToolbar() {
        mTvTitle.setText(R.string.account_profile);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            CommonUtils.RightAnimation(ECProfileActivity.this);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back does not call super; finish plus the right slide animation replaces the default
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        finish();
        CommonUtils.RightAnimation(ECProfileActivity.this);
    }

    //get the client's profile..
    private void getProfileInfo() {
        // Offline, no spinner is shown and only the no-connection alert appears, so the fields
        // keep the text they have in the layout.
        if (CommonUtils.isNetConnected(this)) {
            progress.setVisibility(View.VISIBLE);

            final Call<GetUserProfileVO> call = apiListenersExistClientLogin.Get_User_Profile(AppConstants.APP_ID, "YOUR_API_KEY",userTokenEC);
            // enqueue runs the request off the main thread, and Retrofit on Android delivers
            // onResponse and onFailure on the main thread, so the views can be updated directly.
            call.enqueue(new retrofit2.Callback<GetUserProfileVO>() {
                @Override
                public void onResponse(Call<GetUserProfileVO> call, Response<GetUserProfileVO> response) {
                    // A null body, as Retrofit gives for a non-2xx response, skips every branch:
                    // no alert is shown and only the spinner is hidden.
                    if (response.body() != null) {
                        // The status is compared case-insensitively with AppConstants.SUCCESS; any
                        // other status shows response.message(), the HTTP reason text, not the
                        // body's own message.
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            if (response.body().getData() != null) {


                                // Fields are set independently, and a null value leaves whatever
                                // text the view already had, so a partial profile shows only the
                                // values present.
                                if (response.body().getData().getFirst_name() != null) {
                                    tvFirstName.setText(response.body().getData().getFirst_name());
                                }
                                if (response.body().getData().getLast_name() != null) {
                                    tvLastName.setText(response.body().getData().getLast_name());
                                }
                                if (response.body().getData().getPhone() != null) {
                                    tvPhone.setText(response.body().getData().getPhone());
                                }
                                if (response.body().getData().getEmail() != null) {
                                    tvEmail.setText(response.body().getData().getEmail());
                                }
                                if (response.body().getData().getBilling_store_address() != null) {
                                    tvAddress.setText(response.body().getData().getBilling_store_address());
                                }
                                if (response.body().getData().getBilling_gstin() != null) {
                                    tvGST.setText(response.body().getData().getBilling_gstin());
                                }



                            } else {
                                // A success status with no data object shows the message carried
                                // in the body.
                                CommonUtils.showAlertDialog(ECProfileActivity.this, response.body().getMessage());
                            }
                        } else {
                            CommonUtils.showAlertDialog(ECProfileActivity.this, response.message());
                        }
                    }
                    progress.setVisibility(View.GONE);

                }

                @Override
                public void onFailure(Call<GetUserProfileVO> call, Throwable t) {
                    // Network or conversion errors show the throwable's message in an alert and
                    // also hide the spinner.
                    CommonUtils.showAlertDialog(ECProfileActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(this);
        }
    }
}
