/*
 * The outer class has no fields, and its nested Data reads s_id, s_img and file_type as strings
 * from JSON.
 */
package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageVO {
    /**
     * Implementing Serializable lets an instance pass through Java object serialization, and every
     * field is a String, which is serializable too.
     */
    public static class Data implements Serializable {
        @SerializedName("s_id")
        private String s_id;
        @SerializedName("s_img")
        private String s_img;
        @SerializedName("file_type")
        private String file_type;

        public String getS_id() {
            return s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

        public String getS_img() {
            return s_img;
        }

        public void setS_img(String s_img) {
            this.s_img = s_img;
        }

        public String getFile_type() {
            return file_type;
        }

        public void setFile_type(String file_type) {
            this.file_type = file_type;
        }
    }
}
