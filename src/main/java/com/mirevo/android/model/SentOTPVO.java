package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

public class SentOTPVO {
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
        @SerializedName("sent_otp")
        private String sent_otp;

        public String getSent_otp() {
            return sent_otp;
        }

        public void setSent_otp(String sent_otp) {
            this.sent_otp = sent_otp;
        }
    }
}
