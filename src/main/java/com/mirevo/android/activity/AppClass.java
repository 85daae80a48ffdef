/*
 * At process start, sets up Google Analytics, wraps the default uncaught-exception handler with
 * logging, fills a shared map of photo-update response messages and initializes the Facebook and
 * Firebase SDKs. getDefaultTracker builds its Tracker lazily from sAnalytics, so it depends on
 * onCreate having run first.
 */
package com.mirevo.android.activity;

import android.app.Application;
import android.os.StrictMode;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.mirevo.android.R;

import java.util.HashMap;
import java.util.Map;

public class AppClass extends Application {
    private static Tracker sTracker;
    private static GoogleAnalytics sAnalytics;
    public static Map<Integer, String> updatePhotoResponse = new HashMap<>();
    /**
     * Logs the crash, then hands it to the handler captured in onCreate, so the platform's normal
     * crash handling still runs.
     */
    private Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
        public void uncaughtException(Thread thread, Throwable th) {
            Log.e("TestApplication", "Uncaught exception is: ", th);
            AppClass.this.androidDefaultUEH.uncaughtException(thread, th);
        }
    };
    private Thread.UncaughtExceptionHandler androidDefaultUEH;

    public void onCreate() {
        super.onCreate();

        sAnalytics = GoogleAnalytics.getInstance( this );
        // The previous handler must be read before setDefaultUncaughtExceptionHandler replaces it;
        // in the reverse order, androidDefaultUEH would point back at this handler and the
        // delegation would recurse.
        this.androidDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this.handler);
        setUpdatePhotoResponse();
        // Replaces the process VM policy with one built without any detections.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        FacebookSdk.sdkInitialize(getApplicationContext());

        FirebaseApp.initializeApp(this);
    }

    /**
     * synchronized so that concurrent first calls create a single Tracker.
     */
    synchronized public Tracker getDefaultTracker() {
        if (sTracker == null) {
            sTracker = sAnalytics.newTracker(R.xml.global_tracker );  // my config file
        }

        return sTracker;
    }

    /**
     * Maps codes 0 to 5 to message text; code 1 maps to "Success" and each other key maps to an
     * error message.
     */
    private void setUpdatePhotoResponse() {
        updatePhotoResponse.put(0, "Missing Parameters");
        updatePhotoResponse.put(1, "Success");
        updatePhotoResponse.put(2, "UserDetails not exist");
        updatePhotoResponse.put(3, "File size error, it should be less than 5 MB");
        updatePhotoResponse.put(4, "File extension is not valid");
        updatePhotoResponse.put(5, "File uploading failed");
    }

}
