/*
 * Models a JSON response made of a message, a success flag and a Data object, which Gson binds
 * through the @SerializedName keys. Data holds a type string, a subscription text and an amount
 * for renewal users and for new users, and a client id and secret pair. Both classes only store
 * fields and do no conversion or checks.
 */
package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

public class GetSettingVO {
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;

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
     * success is a primitive boolean, so a missing "success" key leaves it false, which looks the
     * same as an explicit false.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Declared after its accessors. Gson binds the field by the "success" key wherever it sits in
     * the class.
     */
    @SerializedName("success")
    private boolean success;

    /**
     * Every field is an object type, so each one stays null when its key is missing from the
     * response.
     */
    public static class Data {
        @SerializedName("type")
        private String type;

        public String getSubscription_text_renewal_user() {
            return subscription_text_renewal_user;
        }

        public void setSubscription_text_renewal_user(String subscription_text_renewal_user) {
            this.subscription_text_renewal_user = subscription_text_renewal_user;
        }

        public String getSubscription_text_new_user() {
            return subscription_text_new_user;
        }

        public void setSubscription_text_new_user(String subscription_text_new_user) {
            this.subscription_text_new_user = subscription_text_new_user;
        }

        @SerializedName("subscription_text_renewal_user")
        private String subscription_text_renewal_user;
        @SerializedName("subscription_text_new_user")
        private String subscription_text_new_user;
        /**
         * The amounts are Strings; a JSON number 499 arrives as "499" and must be parsed before
         * any arithmetic.
         */
        @SerializedName("renewal_user_amount")
        private String renewal_user_amount;
        @SerializedName("new_user_amount")
        private String new_user_amount;
        /**
         * instamojo_client_secret and instamojo_client_id are meant to arrive together, but
         * nothing here checks that both are present.
         */
        @SerializedName("instamojo_client_secret")
        private String instamojo_client_secret;

        public String getRenewal_user_amount() {
            return renewal_user_amount;
        }

        public void setRenewal_user_amount(String renewal_user_amount) {
            this.renewal_user_amount = renewal_user_amount;
        }

        public String getNew_user_amount() {
            return new_user_amount;
        }

        public void setNew_user_amount(String new_user_amount) {
            this.new_user_amount = new_user_amount;
        }

        public String getInstamojo_client_secret() {
            return instamojo_client_secret;
        }

        public void setInstamojo_client_secret(String instamojo_client_secret) {
            this.instamojo_client_secret = instamojo_client_secret;
        }

        public String getInstamojo_client_id() {
            return instamojo_client_id;
        }

        public void setInstamojo_client_id(String instamojo_client_id) {
            this.instamojo_client_id = instamojo_client_id;
        }

        @SerializedName("instamojo_client_id")
        private String instamojo_client_id;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
