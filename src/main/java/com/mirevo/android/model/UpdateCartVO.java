package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

public class UpdateCartVO {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
