package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateVo {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private List<String> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
