/*
 * Maps an OTP response's JSON onto Java objects through Gson's @SerializedName keys: a success
 * flag, a message and a list of user records. Gson fills the fields by reflection, and the
 * accessors only pass values through.
 */
package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OTPVO {
    @SerializedName("message")
    private String message;
    /**
     * Reads false when the key is absent, so a missing flag looks like a failure.
     */
    @SerializedName("success")
    private boolean success;
    /**
     * Null when the key is absent, and an empty list when the JSON holds []. Callers must handle
     * both before indexing element 0.
     */
    @SerializedName("data")
    private List<Data> data;

    /**
     * Returns the same list instance, so changes to it change this response.
     */
    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Every field is a String, so numeric or boolean JSON values arrive as text. For example, u_id
     * 42 becomes "42" and true becomes "true", and no value can fail parsing as a number.
     */
    public static class Data{

        @SerializedName("u_id")
        private String u_id;

        @SerializedName("u_name")
        private String u_name;

        @SerializedName("u_mobile")
        private String u_mobile;

        /**
         * Kept as text, so a value sent as the string "0042" keeps its leading zeros.
         */
        @SerializedName("u_otp")
        private String u_otp;

        @SerializedName("u_addr_1")
        private String u_addr_1;

        @SerializedName("u_addr_2")
        private String u_addr_2;

        @SerializedName("u_city_id")
        private String u_city_id;

        @SerializedName("u_pin")
        private String u_pin;

        @SerializedName("u_regdate")
        private String u_regdate;

        @SerializedName("u_last_login")
        private String u_last_login;

        @SerializedName("u_type")
        private String u_type;

        /**
         * A string rather than a boolean, so callers compare it as text.
         */
        @SerializedName("u_is_active")
        private String u_is_active;

        @SerializedName("u_city_name")
        private String u_city_name;

        public String getU_city_name() {
            return u_city_name;
        }

        public void setU_city_name(String u_city_name) {
            this.u_city_name = u_city_name;
        }

        public String getU_is_active() {
            return u_is_active;
        }

        public void setU_is_active(String u_is_active) {
            this.u_is_active = u_is_active;
        }

        public String getU_type() {
            return u_type;
        }

        public void setU_type(String u_type) {
            this.u_type = u_type;
        }

        public String getU_last_login() {
            return u_last_login;
        }

        public void setU_last_login(String u_last_login) {
            this.u_last_login = u_last_login;
        }

        public String getU_regdate() {
            return u_regdate;
        }

        public void setU_regdate(String u_regdate) {
            this.u_regdate = u_regdate;
        }

        public String getU_pin() {
            return u_pin;
        }

        public void setU_pin(String u_pin) {
            this.u_pin = u_pin;
        }

        public String getU_city_id() {
            return u_city_id;
        }

        public void setU_city_id(String u_city_id) {
            this.u_city_id = u_city_id;
        }

        public String getU_addr_2() {
            return u_addr_2;
        }

        public void setU_addr_2(String u_addr_2) {
            this.u_addr_2 = u_addr_2;
        }

        public String getU_addr_1() {
            return u_addr_1;
        }

        public void setU_addr_1(String u_addr_1) {
            this.u_addr_1 = u_addr_1;
        }

        public String getU_otp() {
            return u_otp;
        }

        public void setU_otp(String u_otp) {
            this.u_otp = u_otp;
        }

        public String getU_mobile() {
            return u_mobile;
        }

        public void setU_mobile(String u_mobile) {
            this.u_mobile = u_mobile;
        }

        public String getU_name() {
            return u_name;
        }

        public void setU_name(String u_name) {
            this.u_name = u_name;
        }

        public String getU_id() {
            return u_id;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }
    }
}
