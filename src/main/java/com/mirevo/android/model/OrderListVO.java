/*
 * Gson target for an order listing reply: a text status, a message and a list of orders. Each Data
 * entry carries the order id, a name, phone and email, an address split into address, city, state
 * and pincode, two timestamps, an item count and an order total. Every Data field is a string
 * taken as sent, and the accessors only read and replace them.
 */
package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListVO {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Null when the reply has no data key, while an empty JSON array gives an empty list.
     */
    @SerializedName("data")
    private List<Data> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        /**
         * The order id is text, so sorting by it orders lexically and places 10 before 9.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("phone")
        private String phone;
        @SerializedName("email")
        private String email;
        @SerializedName("address")
        private String address;
        @SerializedName("city")
        private String city;
        @SerializedName("state")
        private String state;
        /**
         * The pincode is a string, which keeps any leading zeros. For example, 012345 stays 012345
         * rather than becoming 12345.
         */
        @SerializedName("pincode")
        private String pincode;
        /**
         * Both created_at and checkout_at are raw text, and no date parsing or time zone handling
         * happens here.
         */
        @SerializedName("created_at")
        private String created_at;
        @SerializedName("checkout_at")
        private String checkout_at;
        /**
         * Count and total are strings, so summing totals across orders needs each parsed as a
         * number first. Adding 150.50 and 49.50 into 200.00 is one example, and non-numeric text
         * then throws NumberFormatException.
         */
        @SerializedName("items_count")
        private String items_count;
        @SerializedName("order_total")
        private String order_total;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPincode() {
            return pincode;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getCheckout_at() {
            return checkout_at;
        }

        public void setCheckout_at(String checkout_at) {
            this.checkout_at = checkout_at;
        }

        public String getItems_count() {
            return items_count;
        }

        public void setItems_count(String items_count) {
            this.items_count = items_count;
        }

        public String getOrder_total() {
            return order_total;
        }

        public void setOrder_total(String order_total) {
            this.order_total = order_total;
        }
    }
}
