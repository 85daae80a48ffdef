/*
 * Gson target for a contact-details reply: a success flag, a message and a nested Data with
 * mobile, email, address and site strings. Callers reach the details through getData(), which is
 * null when the JSON has no data object.
 */
package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

public class ContactUsVO {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    /**
     * Null when data is absent or JSON null, even if success is true, because Gson sets each field
     * on its own.
     */
    @SerializedName("data")
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Every field here is a plain string taken as sent, so no phone or email format is checked
     * while reading.
     */
    public static class Data {
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("email")
        private String email;
        @SerializedName("address")
        private String address;
        @SerializedName("site")
        private String site;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSite() {
            return site;
        }

        public void setSite(String site) {
            this.site = site;
        }
    }
}
