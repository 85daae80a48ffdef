/*
 * Holds the JSON reply to an add-to-cart call as Gson reads it: a text status, a message and a
 * data object.
 */
package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

public class AddToCartVO {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Declares no fields, so Gson skips whatever the data object contains and keeps only whether
     * it was present.
     */
    public static class Data {
    }
}
