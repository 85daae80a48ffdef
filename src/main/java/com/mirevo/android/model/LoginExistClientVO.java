/*
 * Gson target for a login reply: a text status and message, and a nested Data that holds a token
 * and a User. Data flows from the outer object through getData() to getToken() and getUser(), and
 * from User to the id, names, phone and email. Each level is null when its JSON object is missing,
 * so each step of that chain needs a null check.
 */
package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

public class LoginExistClientVO {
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
        @SerializedName("token")
        private String token;
        /**
         * Null when the data object has no user key, even if a token is present.
         */
        @SerializedName("user")
        private User user;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }

    public static class User {
        /**
         * The id is a primitive int, unlike the string ids in the other replies, so a missing id
         * key reads as 0.
         */
        @SerializedName("id")
        private int id;
        /**
         * Names are kept as separate strings, and nothing here joins them into a full name.
         */
        @SerializedName("first_name")
        private String first_name;
        @SerializedName("last_name")
        private String last_name;
        @SerializedName("phone")
        private String phone;
        @SerializedName("email")
        private String email;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
