/*
 * The outer class declares no fields and only holds the nested Data, which Gson fills from the
 * s_id and s_url keys as strings.
 */
package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

public class HomeSliderVo {
    public static class Data {
        @SerializedName("s_id")
        private String s_id;
        @SerializedName("s_url")
        private String s_url;

        public String getS_id() {
            return s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

        public String getS_url() {
            return s_url;
        }

        public void setS_url(String s_url) {
            this.s_url = s_url;
        }
    }
}
