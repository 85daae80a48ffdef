/*
 * Gson target for a page of products within a category: a text status, a list of product entries
 * and a pagination block. Each product Data carries identifiers, name, description, two prices, an
 * image and two stock counts, while Pagination holds the current page number and the last page
 * number. Gson fills the fields from the annotated JSON keys, and the accessors only read and
 * replace them.
 */
package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryWiseProductListVO {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private List<Data> data;
    /**
     * Null when the reply carries no pagination key, so reading page numbers needs a null check
     * first.
     */
    @SerializedName("pagination")
    private Pagination pagination;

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

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public static class Data {
        @SerializedName("id")
        private String id;
        @SerializedName("sku")
        private String sku;
        @SerializedName("name")
        private String name;
        @SerializedName("description")
        private String description;
        /**
         * Prices are boxed Doubles, so a missing list_price or sell_price reads as null rather
         * than 0.0, and unboxing such a value throws NullPointerException.
         */
        @SerializedName("list_price")
        private Double list_price;
        @SerializedName("sell_price")
        private Double sell_price;
        @SerializedName("image")
        private String image;
        /**
         * Stock counts are primitive ints, so a missing key leaves 0, the same as an item reported
         * with no stock.
         */
        @SerializedName("inner_carton_stock")
        private int inner_carton_stock;
        @SerializedName("stock")
        private int stock;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Double getList_price() {
            return list_price;
        }

        public void setList_price(Double list_price) {
            this.list_price = list_price;
        }

        public Double getSell_price() {
            return sell_price;
        }

        public void setSell_price(Double sell_price) {
            this.sell_price = sell_price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getInner_carton_stock() {
            return inner_carton_stock;
        }

        public void setInner_carton_stock(int inner_carton_stock) {
            this.inner_carton_stock = inner_carton_stock;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }

    /**
     * When the pagination object is present but a key is missing, that number reads as 0. For
     * example, a block with only page_no 2 gives last_page 0.
     */
    public static class Pagination {
        @SerializedName("page_no")
        private int page_no;
        @SerializedName("last_page")
        private int last_page;

        public int getPage_no() {
            return page_no;
        }

        public void setPage_no(int page_no) {
            this.page_no = page_no;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }
    }
}
