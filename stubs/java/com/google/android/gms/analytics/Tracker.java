/*
 * Stand-in for Google Analytics' Tracker (see GoogleAnalytics): keeps the screen name and logs each hit;
 * it sends nothing. Holds only what this app calls.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.d("Analytics", "hit on " + screenName + ": " + hit);
    }
}
