/*
 * Holds the parsed reply of a listing request: a success flag, a message, a load_more value and a
 * data array of product records. Gson fills each field from the JSON key named in its
 * @SerializedName. Each record carries three name variants, a unit, an image, a description and
 * several price fields, all kept as text exactly as sent. Gson writes the fields directly and
 * never calls the setters, which only overwrite single fields.
 */
package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ViewAllListVO {
    /**
     * load_more is text, not a boolean, and this class does not interpret it. Any paging decision
     * must compare it with the value the server sends and treat null as the key being absent.
     */
    @SerializedName("load_more")
    private String load_more;

    /**
     * This is null when the reply has no data key. An empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("data")
    private List<Data> data;

    @SerializedName("message")
    private String message;

    /**
     * This is a primitive, so an absent success key reads as false.
     */
    @SerializedName("success")
    private boolean success;

    public String getLoad_more() {
        return load_more;
    }

    public void setLoad_more(String load_more) {
        this.load_more = load_more;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes it for
     * everyone holding this object.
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
     * One product record. All 18 fields are Strings, and any key missing from the reply leaves its
     * field null.
     */
    public static class Data {
        @SerializedName("p_id")
        private String p_id;

        @SerializedName("c_id")
        private String c_id;

        /**
         * The three name fields differ only by suffix, and nothing here picks one. The caller
         * selects one by its own rule and must handle the chosen field being null or empty.
         */
        @SerializedName("p_name_hin")
        private String p_name_hin;

        @SerializedName("p_name_guj")
        private String p_name_guj;

        @SerializedName("p_name_eng")
        private String p_name_eng;

        @SerializedName("p_unit")
        private String p_unit;

        /**
         * p_img is stored as sent, with no check on its form.
         */
        @SerializedName("p_img")
        private String p_img;

        @SerializedName("p_desc")
        private String p_desc;

        /**
         * Every price field from here down is text. Gson still accepts a JSON number, so 250 is
         * stored as "250" and 250.0 as "250.0". Arithmetic needs parsing after a null check, since
         * a missing key gives null.
         */
        @SerializedName("pu_price")
        private String pu_price;

        @SerializedName("pu_name")
        private String pu_name;

        @SerializedName("pu_qty")
        private String pu_qty;

        /**
         * The offer, dealer and distributor prices sit side by side with no rule linking them, so
         * choosing which one applies is left to callers.
         */
        @SerializedName("offer_price")
        private String offer_price;

        @SerializedName("dealer_price")
        private String dealer_price;

        @SerializedName("offer_dealer_price")
        private String offer_dealer_price;

        @SerializedName("distributor_price")
        private String distributor_price;

        @SerializedName("distributor_price_offer")
        private String distributor_price_offer;

        /**
         * cash_back and sure_gift are also plain text with no format check.
         */
        @SerializedName("cash_back")
        private String cash_back;

        @SerializedName("sure_gift")
        private String sure_gift;

        /**
         * The getters and setters each read or overwrite one field and follow a different order
         * from the declarations.
         */
        public String getSure_gift() {
            return sure_gift;
        }

        public void setSure_gift(String sure_gift) {
            this.sure_gift = sure_gift;
        }

        public String getCash_back() {
            return cash_back;
        }

        public void setCash_back(String cash_back) {
            this.cash_back = cash_back;
        }

        public String getDistributor_price() {
            return distributor_price;
        }

        public void setDistributor_price(String distributor_price) {
            this.distributor_price = distributor_price;
        }

        public String getDistributor_price_offer() {
            return distributor_price_offer;
        }

        public void setDistributor_price_offer(String distributor_price_offer) {
            this.distributor_price_offer = distributor_price_offer;
        }

        public String getOffer_dealer_price() {
            return offer_dealer_price;
        }

        public void setOffer_dealer_price(String offer_dealer_price) {
            this.offer_dealer_price = offer_dealer_price;
        }

        public String getDealer_price() {
            return dealer_price;
        }

        public void setDealer_price(String dealer_price) {
            this.dealer_price = dealer_price;
        }

        public String getOffer_price() {
            return offer_price;
        }

        public void setOffer_price(String offer_price) {
            this.offer_price = offer_price;
        }

        public String getPu_price() {
            return pu_price;
        }

        public void setPu_price(String pu_price) {
            this.pu_price = pu_price;
        }

        public String getPu_name() {
            return pu_name;
        }

        public void setPu_name(String pu_name) {
            this.pu_name = pu_name;
        }

        public String getPu_qty() {
            return pu_qty;
        }

        public void setPu_qty(String pu_qty) {
            this.pu_qty = pu_qty;
        }

        public String getP_img() {
            return p_img;
        }

        public void setP_img(String p_img) {
            this.p_img = p_img;
        }

        public String getP_desc() {
            return p_desc;
        }

        public void setP_desc(String p_desc) {
            this.p_desc = p_desc;
        }

        public String getP_id() {
            return p_id;
        }

        public void setP_id(String p_id) {
            this.p_id = p_id;
        }

        public String getP_unit() {
            return p_unit;
        }

        public void setP_unit(String p_unit) {
            this.p_unit = p_unit;
        }

        public String getC_id() {
            return c_id;
        }

        public void setC_id(String c_id) {
            this.c_id = c_id;
        }

        public String getP_name_hin() {
            return p_name_hin;
        }

        public void setP_name_hin(String p_name_hin) {
            this.p_name_hin = p_name_hin;
        }

        public String getP_name_guj() {
            return p_name_guj;
        }

        public void setP_name_guj(String p_name_guj) {
            this.p_name_guj = p_name_guj;
        }

        public String getP_name_eng() {
            return p_name_eng;
        }

        public void setP_name_eng(String p_name_eng) {
            this.p_name_eng = p_name_eng;
        }
    }
}
