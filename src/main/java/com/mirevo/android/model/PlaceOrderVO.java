/*
 * Holds the parsed reply of a request whose JSON body carries a success flag, a message and a data
 * array of records. Gson fills each field from the JSON key named in its @SerializedName, and the
 * nested Data class describes one element of that array. Every value in a record, amounts
 * included, arrives as a String, so callers parse numbers themselves. Gson writes the fields
 * directly, so it never calls the setters; they only overwrite single fields.
 */
package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Read getSuccess first. getData is null whenever the reply has no data key or holds a JSON null
 * there, so callers must check it before iterating.
 */
public class PlaceOrderVO {

    /**
     * Gson builds one Data object per element of the JSON array, in array order. An empty array
     * gives an empty list rather than null.
     */
    @SerializedName("data")
    private List<Data> data;

    @SerializedName("message")
    private String message;

    /**
     * This is a primitive boolean, so a reply without a success key leaves it false rather than
     * null.
     */
    @SerializedName("success")
    private boolean success;

    /**
     * Returns the held list itself, not a copy. A caller that adds or removes records changes them
     * for everyone holding this object.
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
     * One record from the data array. All 27 fields are Strings mapped by their exact JSON keys,
     * and any key missing from the reply leaves its field null. Gson still accepts a JSON number
     * here and keeps its text, so a reply value 120.50 becomes the String "120.50".
     */
    public static class Data {
        @SerializedName("o_id")
        private String o_id;

        /**
         * u_id is the only key here without the o_ prefix that every other field shares.
         */
        @SerializedName("u_id")
        private String u_id;

        @SerializedName("o_customer_name")
        private String o_customer_name;

        @SerializedName("o_customer_mobile")
        private String o_customer_mobile;

        /**
         * The two address lines are kept as received and nothing here joins them. A display that
         * needs one address must concatenate addr_1 and addr_2 and handle either being null.
         */
        @SerializedName("o_customer_addr_1")
        private String o_customer_addr_1;

        @SerializedName("o_customer_addr_2")
        private String o_customer_addr_2;

        @SerializedName("o_customer_pin")
        private String o_customer_pin;

        /**
         * The date-time arrives as raw text with no format enforced. Any parsing must cope with
         * whatever form the server sends, and with null when the key is absent.
         */
        @SerializedName("o_place_datetime")
        private String o_place_datetime;

        /**
         * A single String holds this value, and nothing here splits or converts it, so turning it
         * into numbers is left to callers.
         */
        @SerializedName("o_latlong")
        private String o_latlong;

        @SerializedName("o_remark")
        private String o_remark;

        @SerializedName("o_otp")
        private String o_otp;

        /**
         * o_cash_card and o_is_paid are text, not booleans. Tests on them must compare with equals
         * against the expected text and must handle null.
         */
        @SerializedName("o_cash_card")
        private String o_cash_card;

        @SerializedName("o_is_paid")
        private String o_is_paid;

        @SerializedName("o_transaction_id")
        private String o_transaction_id;

        @SerializedName("o_delivery_boy_id")
        private String o_delivery_boy_id;

        @SerializedName("o_pickup_otp")
        private String o_pickup_otp;

        @SerializedName("o_reject_remarks")
        private String o_reject_remarks;

        @SerializedName("o_status")
        private String o_status;

        @SerializedName("o_cancel_remark")
        private String o_cancel_remark;

        @SerializedName("o_number")
        private String o_number;

        /**
         * The amount fields from here to o_total_amount are all Strings. To add or compare them,
         * parse them, for instance with new BigDecimal, after a null check, because a missing key
         * leaves null and parsing null throws.
         */
        @SerializedName("o_sub_total")
        private String o_sub_total;

        @SerializedName("o_sgst")
        private String o_sgst;

        @SerializedName("o_cgst")
        private String o_cgst;

        @SerializedName("o_igst")
        private String o_igst;

        @SerializedName("o_other_tax")
        private String o_other_tax;

        /**
         * Nothing here checks that o_total_amount matches o_sub_total plus the tax fields; each
         * amount is taken exactly as sent.
         */
        @SerializedName("o_total_amount")
        private String o_total_amount;

        @SerializedName("o_delivery_remark")
        private String o_delivery_remark;

        /**
         * The getters keep the o_/u_ key names rather than Java naming and appear in a different
         * order from the fields. Each returns the stored value, or null if Gson never set it.
         */
        public String getO_otp() {
            return o_otp;
        }

        public void setO_otp(String o_otp) {
            this.o_otp = o_otp;
        }

        public String getO_delivery_remark() {
            return o_delivery_remark;
        }

        public void setO_delivery_remark(String o_delivery_remark) {
            this.o_delivery_remark = o_delivery_remark;
        }

        public String getO_total_amount() {
            return o_total_amount;
        }

        public void setO_total_amount(String o_total_amount) {
            this.o_total_amount = o_total_amount;
        }

        public String getO_other_tax() {
            return o_other_tax;
        }

        public void setO_other_tax(String o_other_tax) {
            this.o_other_tax = o_other_tax;
        }

        public String getO_igst() {
            return o_igst;
        }

        public void setO_igst(String o_igst) {
            this.o_igst = o_igst;
        }

        public String getO_cgst() {
            return o_cgst;
        }

        public void setO_cgst(String o_cgst) {
            this.o_cgst = o_cgst;
        }

        public String getO_sgst() {
            return o_sgst;
        }

        public void setO_sgst(String o_sgst) {
            this.o_sgst = o_sgst;
        }

        public String getO_sub_total() {
            return o_sub_total;
        }

        public void setO_sub_total(String o_sub_total) {
            this.o_sub_total = o_sub_total;
        }

        public String getO_number() {
            return o_number;
        }

        public void setO_number(String o_number) {
            this.o_number = o_number;
        }

        public String getO_cancel_remark() {
            return o_cancel_remark;
        }

        public void setO_cancel_remark(String o_cancel_remark) {
            this.o_cancel_remark = o_cancel_remark;
        }

        public String getO_status() {
            return o_status;
        }

        public void setO_status(String o_status) {
            this.o_status = o_status;
        }

        public String getO_reject_remarks() {
            return o_reject_remarks;
        }

        public void setO_reject_remarks(String o_reject_remarks) {
            this.o_reject_remarks = o_reject_remarks;
        }

        public String getO_pickup_otp() {
            return o_pickup_otp;
        }

        public void setO_pickup_otp(String o_pickup_otp) {
            this.o_pickup_otp = o_pickup_otp;
        }

        public String getO_delivery_boy_id() {
            return o_delivery_boy_id;
        }

        public void setO_delivery_boy_id(String o_delivery_boy_id) {
            this.o_delivery_boy_id = o_delivery_boy_id;
        }

        public String getO_transaction_id() {
            return o_transaction_id;
        }

        public void setO_transaction_id(String o_transaction_id) {
            this.o_transaction_id = o_transaction_id;
        }

        public String getO_cash_card() {
            return o_cash_card;
        }

        public void setO_cash_card(String o_cash_card) {
            this.o_cash_card = o_cash_card;
        }

        public String getO_is_paid() {
            return o_is_paid;
        }

        public void setO_is_paid(String o_is_paid) {
            this.o_is_paid = o_is_paid;
        }

        public String getO_remark() {
            return o_remark;
        }

        public void setO_remark(String o_remark) {
            this.o_remark = o_remark;
        }

        public String getO_latlong() {
            return o_latlong;
        }

        public void setO_latlong(String o_latlong) {
            this.o_latlong = o_latlong;
        }

        public String getO_customer_pin() {
            return o_customer_pin;
        }

        public void setO_customer_pin(String o_customer_pin) {
            this.o_customer_pin = o_customer_pin;
        }

        public String getO_customer_addr_2() {
            return o_customer_addr_2;
        }

        public void setO_customer_addr_2(String o_customer_addr_2) {
            this.o_customer_addr_2 = o_customer_addr_2;
        }

        public String getO_customer_addr_1() {
            return o_customer_addr_1;
        }

        public void setO_customer_addr_1(String o_customer_addr_1) {
            this.o_customer_addr_1 = o_customer_addr_1;
        }

        public String getO_customer_mobile() {
            return o_customer_mobile;
        }

        public void setO_customer_mobile(String o_customer_mobile) {
            this.o_customer_mobile = o_customer_mobile;
        }

        public String getO_customer_name() {
            return o_customer_name;
        }

        public void setO_customer_name(String o_customer_name) {
            this.o_customer_name = o_customer_name;
        }

        public String getU_id() {
            return u_id;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }

        public String getO_place_datetime() {
            return o_place_datetime;
        }

        public void setO_place_datetime(String o_place_datetime) {
            this.o_place_datetime = o_place_datetime;
        }

        public String getO_id() {
            return o_id;
        }

        public void setO_id(String o_id) {
            this.o_id = o_id;
        }
    }
}
