/*
 * Gson target for a reply whose data key holds a list of offers. Each Data entry links to a
 * catalog product by id and repeats its name, sku and image, then gives the offer quantity, offer
 * rate, expiry and creation times. Every field is a string taken as sent, and the accessors only
 * read and replace the stored values.
 */
package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferListVO {
    /**
     * Null when the reply has no data key. There is no status or message field, so such keys are
     * skipped.
     */
    @SerializedName("data")
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        @SerializedName("id")
        private String id;
        /**
         * Kept as a string id of the catalog product, not as a nested product object.
         */
        @SerializedName("catalog_product_id")
        private String catalog_product_id;
        @SerializedName("catalog_product_name")
        private String catalog_product_name;
        @SerializedName("catalog_product_sku")
        private String catalog_product_sku;
        @SerializedName("catalog_product_image")
        private String catalog_product_image;
        /**
         * Quantity and rate are strings, so any arithmetic needs parsing first. Multiplying an
         * offer_qty of 10 by an offer_rate of 2.5 to get 25 is one example, and parsing throws
         * NumberFormatException on non-numeric text.
         */
        @SerializedName("offer_qty")
        private String offer_qty;
        @SerializedName("offer_rate")
        private String offer_rate;
        /**
         * Expiry and creation times stay as raw text, and nothing here parses them or compares
         * them with the current time.
         */
        @SerializedName("expiry_at")
        private String expiry_at;
        @SerializedName("created_at")
        private String created_at;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCatalog_product_id() {
            return catalog_product_id;
        }

        public void setCatalog_product_id(String catalog_product_id) {
            this.catalog_product_id = catalog_product_id;
        }

        public String getCatalog_product_name() {
            return catalog_product_name;
        }

        public void setCatalog_product_name(String catalog_product_name) {
            this.catalog_product_name = catalog_product_name;
        }

        public String getCatalog_product_sku() {
            return catalog_product_sku;
        }

        public void setCatalog_product_sku(String catalog_product_sku) {
            this.catalog_product_sku = catalog_product_sku;
        }

        public String getCatalog_product_image() {
            return catalog_product_image;
        }

        public void setCatalog_product_image(String catalog_product_image) {
            this.catalog_product_image = catalog_product_image;
        }

        public String getOffer_qty() {
            return offer_qty;
        }

        public void setOffer_qty(String offer_qty) {
            this.offer_qty = offer_qty;
        }

        public String getOffer_rate() {
            return offer_rate;
        }

        public void setOffer_rate(String offer_rate) {
            this.offer_rate = offer_rate;
        }

        public String getExpiry_at() {
            return expiry_at;
        }

        public void setExpiry_at(String expiry_at) {
            this.expiry_at = expiry_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
