package com.mirevo.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mirevo.android.R;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared helpers for the screens: network check, alerts, screen transitions, keyboard and focus,
 * sharing, date display, postal code lookup and the form field checks.
 */
public class CommonUtils {

    public static boolean isNetConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * An alert titled with the app name and a single OK button. A null message shows as empty.
     */
    public static void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(message == null ? "" : message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public static void showAlertNoInternetConnection(Context context) {
        showAlertDialog(context, context.getString(R.string.offline_message));
    }

    /**
     * Transition for opening a screen.
     */
    public static void LeftAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_left, R.anim.slide_out_left);
    }

    /**
     * Transition for leaving a screen.
     */
    public static void RightAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    public static void SwipeRefreshColor(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimaryDark);
    }

    public static void addressMultiLine(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editText.setSingleLine(false);
    }

    public static void closeKeyboard(Activity activity, IBinder windowToken) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Focuses the field and shows the keyboard for it.
     */
    public static void requestFocus(EditText editText, Activity activity) {
        if (editText.requestFocus()) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Offers the app's store link through the system share sheet.
     */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Turns a server date such as "2026-11-05 10:20:30" or "2026-11-05T10:20:30.000000Z" into
     * "05 Nov 2026". Text that does not start with a date comes back unchanged, null as "".
     */
    public static String dateFormat(String date) {
        if (date == null) {
            return "";
        }
        if (date.length() < 10) {
            return date;
        }
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        serverFormat.setLenient(false);
        try {
            Date parsed = serverFormat.parse(date.substring(0, 10));
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * The postal code at the given position, or "" when the geocoder has none or fails.
     */
    public static String getPinCode(Context context, double latitude, double longitude) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getPostalCode() != null) {
                return addresses.get(0).getPostalCode();
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean validName(EditText editText, Activity activity) {
        return check(!isEmpty(editText), editText, activity, "Please enter name");
    }

    public static boolean validaContactNumber(EditText editText, Activity activity) {
        if (isEmpty(editText)) {
            return check(false, editText, activity, "Please enter contact number");
        }
        return check(text(editText).matches("\\d{10}"), editText, activity, "Please enter a valid 10 digit contact number");
    }

    public static boolean validaContactNumberShopName(EditText editText, Activity activity) {
        return check(!isEmpty(editText), editText, activity, "Please enter contact number or shop name");
    }

    public static boolean validatesEmail(EditText editText, Activity activity) {
        if (isEmpty(editText)) {
            return check(false, editText, activity, "Please enter email");
        }
        return check(Patterns.EMAIL_ADDRESS.matcher(text(editText)).matches(), editText, activity, "Please enter a valid email");
    }

    public static boolean validAddress(EditText editText, Activity activity) {
        return check(!isEmpty(editText), editText, activity, "Please enter address");
    }

    public static boolean validCityName(EditText editText, Activity activity) {
        return check(!isEmpty(editText), editText, activity, "Please enter city");
    }

    public static boolean validPassword(EditText editText, Activity activity) {
        return check(!isEmpty(editText), editText, activity, "Please enter password");
    }

    public static boolean validatesNewPassword(EditText editText, Activity activity) {
        if (isEmpty(editText)) {
            return check(false, editText, activity, "Please enter new password");
        }
        return check(text(editText).length() >= 6, editText, activity, "The new password must have at least 6 characters");
    }

    public static boolean validOtp(EditText editText, Activity activity) {
        if (isEmpty(editText)) {
            return check(false, editText, activity, "Please enter OTP");
        }
        return check(text(editText).matches("\\d+"), editText, activity, "Please enter a valid OTP");
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private static boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(text(editText));
    }

    /**
     * When the value is bad, puts the message on the field and focuses it.
     */
    private static boolean check(boolean valid, EditText editText, Activity activity, String message) {
        if (valid) {
            return true;
        }
        editText.setError(message);
        requestFocus(editText, activity);
        return false;
    }
}
