/*
 * Models a JSON response with a status string, a message and a data object, which Gson binds
 * through the @SerializedName keys. Data carries several groups: basic settings (id, name,
 * version, asset base URL), the meta_* contact and policy texts, the social_* strings, two
 * tracking ids, a list of home slide strings and a nested Meta_featured_product_collections. Every
 * class here implements Serializable, so the whole tree can be written by Java serialization.
 * Removing it from either nested class would make serializing a DeviceConfigVO fail with
 * NotSerializableException once that part is set. Getters and setters only read and write fields,
 * with no checks or conversion.
 */
package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeviceConfigVO implements Serializable {
    /**
     * status is a String, not a boolean or number, so any comparison must be made on text. Gson
     * reads a JSON number such as 1 into this field as the text "1".
     */
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class Data implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("version")
        private String version;
        /**
         * Kept exactly as received. Nothing here joins it to a path or adds or removes a trailing
         * slash.
         */
        @SerializedName("assets_base_url")
        private String assets_base_url;
        @SerializedName("meta_company_name")
        private String meta_company_name;
        @SerializedName("meta_address")
        private String meta_address;

        /**
         * Reads a field declared further down the class. Java allows this forward reference inside
         * a method body.
         */
        public String getMeta_min_order_value() {
            return meta_min_order_value;
        }

        @SerializedName("meta_phone")
        private String meta_phone;
        @SerializedName("meta_email")
        private String meta_email;
        @SerializedName("meta_office_hours")
        private String meta_office_hours;
        @SerializedName("meta_terms")
        private String meta_terms;

        public void setMeta_min_order_value(String meta_min_order_value) {
            this.meta_min_order_value = meta_min_order_value;
        }

        public int getIs_offline() {
            return is_offline;
        }

        public void setIs_offline(int is_offline) {
            this.is_offline = is_offline;
        }

        /**
         * Kept as a String even though it holds a value. A JSON number 500 arrives as "500" and
         * must be parsed before any arithmetic. A missing key leaves null, so parsing code has to
         * handle that case first.
         */
        @SerializedName("meta_min_order_value")
        private String meta_min_order_value;
        /**
         * An int rather than a boolean, so JSON 0 or 1 binds directly and a missing key leaves 0.
         * A JSON true or false under this key makes Gson fail the whole parse with a
         * JsonSyntaxException.
         */
        @SerializedName("is_offline")
        private int is_offline;

        /**
         * Returns the stored list itself, not a copy. The result is null when the key is absent
         * and an empty list when the JSON array is empty, so callers must handle both cases
         * separately.
         */
        public List<String> getMeta_home_slides() {
            return meta_home_slides;
        }

        public void setMeta_home_slides(List<String> meta_home_slides) {
            this.meta_home_slides = meta_home_slides;
        }

        /**
         * Each array element is bound as a String and kept in order. A non-string element is read
         * according to Gson's String rules; for example, a number 3 becomes "3".
         */
        @SerializedName("meta_home_slides")
        private List<String> meta_home_slides;
        /**
         * Gson builds this nested object from the JSON object under the key. A missing key or JSON
         * null leaves the field null.
         */
        @SerializedName("meta_featured_product_collections")
        private Meta_featured_product_collections meta_featured_product_collections;

        public Meta_featured_product_collections getMeta_featured_product_collections() {
            return meta_featured_product_collections;
        }

        public void setMeta_featured_product_collections(Meta_featured_product_collections meta_featured_product_collections) {
            this.meta_featured_product_collections = meta_featured_product_collections;
        }

        public String getSocial_email() {
            return social_email;
        }

        public void setSocial_email(String social_email) {
            this.social_email = social_email;
        }

        /**
         * The social_* strings are independent optional values, each null when its key is missing.
         * No format or emptiness check is made on any of them.
         */
        @SerializedName("social_email")
        private String social_email;
        @SerializedName("social_whatsapp")
        private String social_whatsapp;
        @SerializedName("social_moj")
        private String social_moj;

        public String getSocial_whatsapp() {
            return social_whatsapp;
        }

        public void setSocial_whatsapp(String social_whatsapp) {
            this.social_whatsapp = social_whatsapp;
        }

        public String getSocial_moj() {
            return social_moj;
        }

        public void setSocial_moj(String social_moj) {
            this.social_moj = social_moj;
        }

        public String getSocial_telegram() {
            return social_telegram;
        }

        public void setSocial_telegram(String social_telegram) {
            this.social_telegram = social_telegram;
        }

        @SerializedName("social_telegram")
        private String social_telegram;

        public String getSocial_youtube() {
            return social_youtube;
        }

        public void setSocial_youtube(String social_youtube) {
            this.social_youtube = social_youtube;
        }

        @SerializedName("social_youtube")
        private String social_youtube;

        public String getSocial_linkedin() {
            return social_linkedin;
        }

        public void setSocial_linkedin(String social_linkedin) {
            this.social_linkedin = social_linkedin;
        }

        public String getSocial_insta() {
            return social_insta;
        }

        public void setSocial_insta(String social_insta) {
            this.social_insta = social_insta;
        }

        public String getSocial_twitter() {
            return social_twitter;
        }

        public void setSocial_twitter(String social_twitter) {
            this.social_twitter = social_twitter;
        }

        public String getSocial_fb() {
            return social_fb;
        }

        public void setSocial_fb(String social_fb) {
            this.social_fb = social_fb;
        }

        /**
         * Bound by the annotated key like the other social_* fields above, even though these are
         * declared after their accessors.
         */
        @SerializedName("social_linkedin")
        private String social_linkedin;
        @SerializedName("social_insta")
        private String social_insta;
        @SerializedName("social_twitter")
        private String social_twitter;
        @SerializedName("social_fb")
        private String social_fb;

        public String getPixel_tracking_id() {
            return pixel_tracking_id;
        }

        public void setPixel_tracking_id(String pixel_tracking_id) {
            this.pixel_tracking_id = pixel_tracking_id;
        }

        /**
         * Stored unchanged; an empty JSON string stays an empty String rather than becoming null.
         */
        @SerializedName("pixel_tracking_id")
        private String pixel_tracking_id;

        public String getGoogle_analytics_tracking_id() {
            return google_analytics_tracking_id;
        }

        public void setGoogle_analytics_tracking_id(String google_analytics_tracking_id) {
            this.google_analytics_tracking_id = google_analytics_tracking_id;
        }

        @SerializedName("google_analytics_tracking_id")
        private String google_analytics_tracking_id;

        public String getMeta_privacy_policy() {
            return meta_privacy_policy;
        }

        public void setMeta_privacy_policy(String meta_privacy_policy) {
            this.meta_privacy_policy = meta_privacy_policy;
        }

        public String getMeta_return_policy() {
            return meta_return_policy;
        }

        public void setMeta_return_policy(String meta_return_policy) {
            this.meta_return_policy = meta_return_policy;
        }

        /**
         * Each policy text is held as one String of any length; its content is not inspected or
         * split.
         */
        @SerializedName("meta_privacy_policy")
        private String meta_privacy_policy;
        @SerializedName("meta_return_policy")
        private String meta_return_policy;

        public String getMeta_terms() {
            return meta_terms;
        }

        public void setMeta_terms(String meta_terms) {
            this.meta_terms = meta_terms;
        }

        public String getMeta_office_hours() {
            return meta_office_hours;
        }

        public void setMeta_office_hours(String meta_office_hours) {
            this.meta_office_hours = meta_office_hours;
        }

        public String getMeta_email() {
            return meta_email;
        }

        public void setMeta_email(String meta_email) {
            this.meta_email = meta_email;
        }

        public String getMeta_phone() {
            return meta_phone;
        }

        public void setMeta_phone(String meta_phone) {
            this.meta_phone = meta_phone;
        }

        public String getMeta_address() {
            return meta_address;
        }

        public void setMeta_address(String meta_address) {
            this.meta_address = meta_address;
        }

        public String getMeta_company_name() {
            return meta_company_name;
        }

        public void setMeta_company_name(String meta_company_name) {
            this.meta_company_name = meta_company_name;
        }

        public String getAssets_base_url() {
            return assets_base_url;
        }

        public void setAssets_base_url(String assets_base_url) {
            this.assets_base_url = assets_base_url;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Holds four string values under the keys under_299, under_199, under_99 and latest. The
     * digits are only part of the key names; nothing here reads them as numbers or orders the
     * entries. Each value is null when its key is missing.
     */
    public static class Meta_featured_product_collections implements Serializable {
        @SerializedName("under_299")
        private String under_299;
        @SerializedName("under_199")
        private String under_199;
        @SerializedName("under_99")
        private String under_99;
        @SerializedName("latest")
        private String latest;

        public String getUnder_299() {
            return under_299;
        }

        public void setUnder_299(String under_299) {
            this.under_299 = under_299;
        }

        public String getUnder_199() {
            return under_199;
        }

        public void setUnder_199(String under_199) {
            this.under_199 = under_199;
        }

        public String getUnder_99() {
            return under_99;
        }

        public void setUnder_99(String under_99) {
            this.under_99 = under_99;
        }

        public String getLatest() {
            return latest;
        }

        public void setLatest(String latest) {
            this.latest = latest;
        }
    }
}
