/*
 * Shared base for the app's activities. Before the framework's onCreate runs, it loads the saved
 * user preferences into public fields, builds two Retrofit API clients for two base URLs, and
 * records the app version, device id and model in AppConstants. Subclasses call super.onCreate
 * first and can then use apiListeners, the user fields, and the helpers here for analytics,
 * fragments, the keyboard and common dialogs. Permission request 101 is handled here by a warning
 * dialog when the first permission is refused.
 */
package com.mirevo.android.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mirevo.android.core.Constant;
import com.mirevo.android.R;
import com.mirevo.android.api.ApiListeners;
import com.mirevo.android.constants.AppConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseActivity extends AppCompatActivity {
    public boolean IsLogin, ExistClientIsLogin;
    /**
     * Only userTokenEC has an initializer; the others stay null until onCreate loads them with ""
     * as the default.
     */
    public String userID, userName, Mobile, Email, UserType, userTokenEC = "";
    public String fcm_token;
    /**
     * Holds "0" until onCreate replaces it with the stored app type, whose default is
     * AppConstants.PREF_USER_APP.
     */
    public String AppType = "0";
    public ApiListeners apiListeners, apiListenersExistClientLogin;
    public String orderId;
    /**
     * Separate from IsLogin: onCreate assigns IsLogin, not this field.
     */
    public boolean isLogin = false;
    public String image_base_url = "", min_order_value = "";

    /**
     * Every field and both clients are set before super.onCreate, so they are ready during
     * framework creation and for subclass code that follows its super call.
     */
    protected void onCreate(Bundle savedInstanceState) {
        orderId = Pref.getValue(this, AppConstants.PREF_ORDER_ID, "");
        userTokenEC = Pref.getValue(this, AppConstants.PREF_EXISTING_USER_TOKEN, "");
        userID = Pref.getValue(this, AppConstants.PREF_USER_ID, "");
        userName = Pref.getValue(this, AppConstants.PREF_USER_NAME, "");
        Mobile = Pref.getValue(this, AppConstants.PREF_USER_CONTACT_NUMBER, "");
        Email = Pref.getValue(this, AppConstants.PREF_USER_EMAIL, "");
        UserType = Pref.getValue(this, AppConstants.PREF_USER_TYPE, "");
        IsLogin = Pref.getValue(this, AppConstants.ISLOGGEDIN, false);
        ExistClientIsLogin = Pref.getValue(this, AppConstants.EXIST_CLIENT_IS_LOGGED_IN, false);
        AppType = Pref.getValue(this, AppConstants.PREF_IS_APP_TYPE, AppConstants.PREF_USER_APP);
        image_base_url = Pref.getValue(this, AppConstants.PREF_ASSETS_BASE_URL, "");
        min_order_value = Pref.getValue(this, AppConstants.PREF_MINIMUM_ORDER_VALUE, "");
        fcm_token = Pref.getValue(this, AppConstants.PREF_FCM_TOKEN, "");

        // Both clients use 180-second connect and read timeouts and Gson conversion; they differ
        // only in base URL and expose the same ApiListeners interface.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.WS_BASE_URL)
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        apiListeners = retrofit.create(ApiListeners.class);

        OkHttpClient okClientExistClientLogin = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS).build();

        Retrofit retrofitExistClientLogin = new Retrofit.Builder()
                .baseUrl(Constant.WS_BASE_URL_EXIST_CLIENT)
                .client(okClientExistClientLogin)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        apiListenersExistClientLogin = retrofitExistClientLogin.create(ApiListeners.class);

        init();

        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the screen name on the shared tracker, where it stays for later hits, then sends an
     * event hit with no other fields set.
     */
    public void trackScreen( String name ) {
        Tracker t = ((AppClass) getApplication()).getDefaultTracker();
        t.setScreenName(name);
        t.send(new HitBuilders.EventBuilder().build());
    }
    /**
     * Adds the fragment without a back-stack entry, so Back will not undo it; replaceFragment
     * records its transaction under backStackStateName instead.
     */
    protected void addFragment(int containerViewId, Fragment fragment, String fragmentTag) {
        getSupportFragmentManager().beginTransaction().add(containerViewId, fragment, fragmentTag).disallowAddToBackStack().commit();
    }

    protected void replaceFragment(int containerViewId, Fragment fragment, String fragmentTag, String backStackStateName) {
        getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment, fragmentTag).addToBackStack(backStackStateName).commit();
    }

    /**
     * Writes process-wide static values: APP_VERSION is the versionCode in decimal (42 becomes
     * "42"), DEVICE_ID comes from the secure ANDROID_ID setting and DEVICE_NAME from Build.MODEL.
     * If the package lookup fails, APP_VERSION keeps whatever it held before.
     */
    private void init() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            AppConstants.APP_VERSION = "" + pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        AppConstants.DEVICE_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        AppConstants.DEVICE_NAME = Build.MODEL;
    }

    /**
     * A null view is ignored; for an EditText, the cursor is first moved to the end of its text.
     */
    public static void showKeyBoard(View v) {
        if (v != null) {
            if (v instanceof EditText) {
                ((EditText) v).setSelection(((EditText) v).getText().length());
            }
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hide keyboard
     */
    public static void hideKeyBoard(View v) {
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        return "Android SDK: " + sdkVersion + " (" + release + ")";
    }

    /**
     * When the model already starts with the manufacturer, only the model is used: "Google" and
     * "Pixel 7" give "Google Pixel 7", while "Google" and "Google Pixel" give "Google Pixel".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases the first letter of each whitespace-separated word and leaves the rest unchanged.
     * A non-letter does not clear the flag, so "5g x" becomes "5G X". Null or empty input is
     * returned as it is.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the first grant result is checked for request 101, and the break keeps that code
        // out of the default branch; any other code goes to super.
        switch (requestCode) {
            case 101: {
                // an empty result means the request was interrupted
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showAlert();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void showAlert() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(R.string.your_data_could_not_be_store)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(R.drawable.app_logo).show();
    }

    /**
     * Yes calls finishAffinity, which closes this activity and those below it with the same
     * affinity; No only dismisses the dialog.
     */
    public void showAlertExitApp() {
        new AlertDialog.Builder(this).setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.are_you_sure_want_to_exit)).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finishAffinity();
                    }
                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            dialogInterface.dismiss();
                        } catch (Exception unused) {
                        }
                    }
                }).setIcon(R.drawable.app_logo).show();
    }

    /**
     * When no view has focus, getCurrentFocus() returns null and the resulting exception is
     * swallowed, so the call does nothing.
     */
    public void closeKeyboard() {
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }
}
