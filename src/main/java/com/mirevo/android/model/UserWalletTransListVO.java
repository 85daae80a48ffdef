package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserWalletTransListVO {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        @SerializedName("data")
        private List<Datas> data;

        public List<Datas> getData() {
            return data;
        }

        public void setData(List<Datas> data) {
            this.data = data;
        }
    }

    public static class Datas {
        @SerializedName("id")
        private String id;
        @SerializedName("order_id")
        private String order_id;
        @SerializedName("channel")
        private String channel;
        @SerializedName("narration")
        private String narration;
        @SerializedName("amount")
        private String amount;
        @SerializedName("created_at")
        private String created_at;
        @SerializedName("is_verified")
        private String is_verified;
        @SerializedName("razorpay_payer_name")
        private String razorpay_payer_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getNarration() {
            return narration;
        }

        public void setNarration(String narration) {
            this.narration = narration;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getIs_verified() {
            return is_verified;
        }

        public void setIs_verified(String is_verified) {
            this.is_verified = is_verified;
        }

        public String getRazorpay_payer_name() {
            return razorpay_payer_name;
        }

        public void setRazorpay_payer_name(String razorpay_payer_name) {
            this.razorpay_payer_name = razorpay_payer_name;
        }
    }
}
