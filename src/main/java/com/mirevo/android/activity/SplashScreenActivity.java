/*
 * Launch screen that fetches the app settings when the device is online. On a success status,
 * saveDeviceConfig stores them all in preferences before any navigation, so the next screen reads
 * fresh values. It then opens OfflineActivity, with the server's message as "offline_msg", when
 * is_offline is 1, and MainActivity otherwise, and finishes itself. With no network, a failed call
 * or a non-success status, it shows an alert and stays on this screen.
 */
package com.mirevo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.mirevo.android.R;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.DeviceConfigVO;
import com.mirevo.android.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher screen. It loads the app settings (app_info), stores them where the other screens read
 * them, then opens OfflineActivity when the shop is offline, else MainActivity.
 */
public class SplashScreenActivity extends BaseActivity {
    SpinKitView progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViews();
        // Without a network, the spinner is hidden and no request is made.
        if (CommonUtils.isNetConnected(SplashScreenActivity.this)) {
            getDeviceConfig();
        } else {
            progress.setVisibility(View.GONE);
            CommonUtils.showAlertNoInternetConnection(SplashScreenActivity.this);
        }
    }

    private void findViews() {
        progress = findViewById(R.id.spin_kit);
    }

    private void getDeviceConfig() {
        progress.setVisibility(View.VISIBLE);
        apiListeners.DeviceConfig(AppConstants.APP_ID, "YOUR_API_KEY").enqueue(new Callback<DeviceConfigVO>() {
            @Override
            public void onResponse(Call<DeviceConfigVO> call, Response<DeviceConfigVO> response) {
                // The spinner is hidden first, whatever the response holds.
                progress.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                        DeviceConfigVO.Data data = response.body().getData();
                        // Saving happens before startActivity on both branches, so OfflineActivity
                        // also finds the stored company details.
                        saveDeviceConfig(data);
                        Intent intent;
                        // Only exactly 1 counts as offline; 0 or any other value opens
                        // MainActivity.
                        if (data.getIs_offline() == 1) {
                            intent = new Intent(SplashScreenActivity.this, OfflineActivity.class);
                            intent.putExtra("offline_msg", response.body().getMessage());
                        } else {
                            intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                        }
                        startActivity(intent);
                        // Removes the splash from the back stack, so Back from the next screen
                        // does not land here.
                        finish();
                    } else {
                        // A non-success status shows the server's message and opens no other
                        // screen.
                        CommonUtils.showAlertDialog(SplashScreenActivity.this, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DeviceConfigVO> call, Throwable t) {
                t.printStackTrace();
                progress.setVisibility(View.GONE);
                CommonUtils.showAlertDialog(SplashScreenActivity.this, t.getMessage());
            }
        });
    }

    /**
     * The home slides and the featured collections are stored as JSON text, the form that
     * DashboardFragment splits: ["a.jpg","b.jpg"] and {"under_299":"Title",...}. Pref.deleteAll keeps
     * exactly these keys, so a key added here goes into its list too.
     */
    private void saveDeviceConfig(DeviceConfigVO.Data data) {
        Pref.setValue(this, AppConstants.PREF_ASSETS_BASE_URL, data.getAssets_base_url());
        Pref.setValue(this, AppConstants.PREF_MINIMUM_ORDER_VALUE, data.getMeta_min_order_value());
        Pref.setValue(this, AppConstants.PREF_COMPANY_NAME, data.getMeta_company_name());
        Pref.setValue(this, AppConstants.PREF_COMPANY_ADDRESS, data.getMeta_address());
        Pref.setValue(this, AppConstants.PREF_COMPANY_EMAIL, data.getMeta_email());
        Pref.setValue(this, AppConstants.PREF_COMPANY_PHONE, data.getMeta_phone());
        Pref.setValue(this, AppConstants.PREF_COMPANY_OFFICE_HRS, data.getMeta_office_hours());
        Pref.setValue(this, AppConstants.PREF_COMPANY_TERMS, data.getMeta_terms());
        Pref.setValue(this, AppConstants.PREF_COMPANY_PRIVACY_POLICY, data.getMeta_privacy_policy());
        Pref.setValue(this, AppConstants.PREF_COMPANY_RETURN_POLICY, data.getMeta_return_policy());
        // The int flag is stored as text, so 1 becomes "1".
        Pref.setValue(this, AppConstants.PREF_COMPANY_IS_OFFLINE, "" + data.getIs_offline());
        Pref.setValue(this, AppConstants.PREF_SOCIAL_MEDIA_FB, data.getSocial_fb());
        Pref.setValue(this, AppConstants.PREF_SOCIAL_MEDIA_INSTA, data.getSocial_insta());
        Pref.setValue(this, AppConstants.PREF_SOCIAL_MEDIA_WHATSAPP, data.getSocial_whatsapp());
        Pref.setValue(this, AppConstants.PREF_SOCIAL_MEDIA_YOUTUBE, data.getSocial_youtube());
        Pref.setValue(this, AppConstants.PREF_SOCIAL_MEDIA_TWITTER, data.getSocial_twitter());
        Pref.setValue(this, AppConstants.PREF_SOCIAL_MEDIA_TELEGRAM, data.getSocial_telegram());
        Pref.setValue(this, AppConstants.PREF_SOCIAL_MEDIA_EMAIL, data.getSocial_email());
        Pref.setValue(this, AppConstants.PREF_SOCIAL_MEDIA_LINKED_IN, data.getSocial_linkedin());
        // Gson turns a null list into the text "null" rather than leaving the key empty.
        Pref.setValue(this, AppConstants.PREF_SLIDER_IMAGES, new Gson().toJson(data.getMeta_home_slides()));
        Pref.setValue(this, AppConstants.PREF_PRODUCT_COLLECTION, new Gson().toJson(data.getMeta_featured_product_collections()));
    }
}
