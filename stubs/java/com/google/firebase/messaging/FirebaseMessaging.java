/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (see com.google.firebase.iid.FirebaseInstanceId for why
 * the served SDK is out): keeps the topics subscribed to in this process and logs each; it sends nothing. Holds only
 * what this app calls.
 */
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        Log.d("FirebaseMessaging", "subscribed to " + topics);
        return Tasks.forResult(null);
    }
}
