/*
 * Gson target for a reply with a numeric status and a message. Unlike the text statuses elsewhere,
 * status is a primitive int, so a missing key reads as 0.
 */
package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

public class ClearNotificationVO {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
