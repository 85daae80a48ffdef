/*
 * Static string and boolean helpers over the default SharedPreferences. Writes use apply(), so
 * they reach disk in the background but are visible to reads in the same process right away.
 * deleteAll clears every key except a fixed list of app settings.
 */
package com.mirevo.android.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mirevo.android.constants.AppConstants;

import java.util.Arrays;
import java.util.List;

/**
 * The app's preferences, kept in the default SharedPreferences (DashboardFragment reads some keys
 * from there directly).
 */
public class Pref {

    /**
     * A key stored as a boolean must be read with the boolean overload, since getString on it
     * throws ClassCastException.
     */
    public static String getValue(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void setValue(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getValue(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void setValue(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Removes the user's values (used at logout and before a login) and keeps the app settings that
     * SplashScreenActivity stores from the server's app_info.
     */
    public static void deleteAll(Context context) {
        // These are the keys saveDeviceConfig writes; every other key, whatever its type, is
        // removed.
        List<String> appSettings = Arrays.asList(AppConstants.PREF_ASSETS_BASE_URL, AppConstants.PREF_MINIMUM_ORDER_VALUE,
                AppConstants.PREF_COMPANY_NAME, AppConstants.PREF_COMPANY_ADDRESS, AppConstants.PREF_COMPANY_EMAIL,
                AppConstants.PREF_COMPANY_PHONE, AppConstants.PREF_COMPANY_OFFICE_HRS, AppConstants.PREF_COMPANY_TERMS,
                AppConstants.PREF_COMPANY_PRIVACY_POLICY, AppConstants.PREF_COMPANY_RETURN_POLICY,
                AppConstants.PREF_COMPANY_IS_OFFLINE, AppConstants.PREF_SOCIAL_MEDIA_FB, AppConstants.PREF_SOCIAL_MEDIA_INSTA,
                AppConstants.PREF_SOCIAL_MEDIA_WHATSAPP, AppConstants.PREF_SOCIAL_MEDIA_YOUTUBE,
                AppConstants.PREF_SOCIAL_MEDIA_TWITTER, AppConstants.PREF_SOCIAL_MEDIA_TELEGRAM,
                AppConstants.PREF_SOCIAL_MEDIA_EMAIL, AppConstants.PREF_SOCIAL_MEDIA_LINKED_IN,
                AppConstants.PREF_SLIDER_IMAGES, AppConstants.PREF_PRODUCT_COLLECTION);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // getAll() returns a snapshot, and the removals are queued in the editor and committed
        // once by apply(), so iterating is not disturbed.
        for (String key : preferences.getAll().keySet()) {
            if (!appSettings.contains(key)) editor.remove(key);
        }
        editor.apply();
    }
}
