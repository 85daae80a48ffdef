package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductDetailVO {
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
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("description")
        private String description;
        @SerializedName("list_price")
        private Double list_price;
        @SerializedName("sell_price")
        private Double sell_price;
        @SerializedName("image")
        private String image;
        @SerializedName("stock")
        private int stock;
        @SerializedName("youtube_video_id")
        private String youtube_video_id;
        @SerializedName("images")
        private List<Images> images;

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

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getYoutube_video_id() {
            return youtube_video_id;
        }

        public void setYoutube_video_id(String youtube_video_id) {
            this.youtube_video_id = youtube_video_id;
        }

        public List<Images> getImages() {
            return images;
        }

        public void setImages(List<Images> images) {
            this.images = images;
        }
    }

    public static class Images implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("product_id")
        private String product_id;
        @SerializedName("image")
        private String image;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
