/*
 * Stand-in for Firebase Instance ID's InstanceIdResult (see FirebaseInstanceId). Holds only what this app calls.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
