/*
 * Stand-in for Google Analytics (play-services-analytics): the only served version (8.4.0) needs a
 * play-services-basement 8.4.0 that clashes with the one Firebase needs, so it cannot start here.
 * A plain stand-in that lets the app's code run; it holds only what this app calls.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    /** A tracker configured by the given XML resource (its settings are not read here). */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
