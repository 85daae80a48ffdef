/*
 * Gson target for the cart listing: a text status and a list of cart lines, each a nested Data
 * carrying the product reference, sku, name, weight, rate, quantity, value and image. Gson sets
 * the fields from the JSON keys named in each annotation, and the getters and setters only read
 * and replace them.
 */
package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartListVO {
    @SerializedName("status")
    private String status;
    /**
     * Null when the reply has no data key, while an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    private List<Data> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        @SerializedName("id")
        private String id;
        @SerializedName("catalog_product_id")
        private String catalog_product_id;
        @SerializedName("sku")
        private String sku;
        @SerializedName("name")
        private String name;
        @SerializedName("weight")
        private String weight;
        /**
         * Kept as a string, unlike value, so any arithmetic with the rate needs parsing first.
         */
        @SerializedName("rate")
        private String rate;
        /**
         * A primitive int, so a missing qty key leaves 0, which cannot be told apart from a real
         * zero quantity.
         */
        @SerializedName("qty")
        private int qty;
        /**
         * A boxed Double that stays null when the key is missing, and unboxing it then throws
         * NullPointerException.
         */
        @SerializedName("value")
        private Double value;
        @SerializedName("image")
        private String image;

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

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public Double getValue() {
            return value;
        }

        public void setValue(Double value) {
            this.value = value;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
