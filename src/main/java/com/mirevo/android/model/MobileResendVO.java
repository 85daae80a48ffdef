/*
 * Gson target for a reply with a boolean success flag, a message and a list of Data entries, each
 * holding one u_id string.
 */
package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MobileResendVO {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    /**
     * Read as a JSON array. It is null when the key is absent, and an empty array gives an empty
     * list.
     */
    @SerializedName("data")
    private List<Data> data;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Kept as text, and a missing key leaves null.
         */
        @SerializedName("u_id")
        private String u_id;

        public String getU_id() {
            return u_id;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }
    }
}
