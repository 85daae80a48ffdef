/*
 * Gson target for a create reply with a text status, a message and a nested Data holding the new
 * order_id.
 */
package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

public class CreateVO {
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

    public static class Data {
        /**
         * The order id is read as a string, so a numeric JSON value such as 42 arrives as the text
         * 42.
         */
        @SerializedName("order_id")
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
