/*
 * Stand-in for Firebase Instance ID (firebase-iid, which firebase-messaging brings): the served SDK gets its id and
 * token from Google's servers, which are out of reach here (only 127.0.0.1), and without the manifest merger its
 * component is not even registered. This one makes a random id once per process and hands it out as the token.
 * Holds only what this app calls.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String id = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** A finished task whose result carries this process's id as the token. */
    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return id;
            }
        });
    }
}
