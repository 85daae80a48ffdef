/*
 * Stand-in for Google Analytics' HitBuilders (see GoogleAnalytics): an event hit is a map of its
 * parameters. Holds only what this app calls.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class EventBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put("&t", "event");
            return hit;
        }
    }
}
