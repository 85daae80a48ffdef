/*
 * Holds a JSON object with "data", "message" and "status" keys as a plain Gson model: Gson matches
 * each key to the field carrying that @SerializedName, not to the Java field name, and fills the
 * fields through reflection. The nested Data holds a "token" string and a "user" object, which
 * Gson turns into a User with dozens of scalar fields. Callers walk the tree top-down (getData(),
 * then getUser(), then a field getter), and each level may be null when its key was absent. The
 * accessors only read or replace fields: they do no checks, conversion or copying.
 */
package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * Has no declared constructor, so Gson builds it through the implicit no-arg one and then sets
 * only the fields whose keys appear. Any key that is missing leaves its field null. Keys with no
 * matching field are ignored under Gson's default settings.
 */
public class OTPVerifyVO {
    /**
     * Null when "data" is absent or sent as JSON null, so a chain like getData().getUser() must
     * check each step before going on.
     */
    @SerializedName("data")
    private Data data;
    /**
     * Gson's string adapter also accepts JSON numbers and booleans here and stores their text. A
     * JSON false, for example, is read back as "false".
     */
    @SerializedName("message")
    private String message;
    /**
     * Kept as text, so callers must compare it with equals() rather than ==. If the JSON carries a
     * number, for example 200, Gson stores the string "200".
     */
    @SerializedName("status")
    private String status;

    /**
     * Returns the stored reference itself, so changes made through the returned Data show up in
     * this object too.
     */
    public Data getData() {
        return data;
    }

    /**
     * Replaces the whole nested object. Passing null is accepted, after which getData() returns
     * null.
     */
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
    /**
     * Static nested, so Gson and callers can create it without an enclosing OTPVerifyVO instance.
     * It pairs the token string with the user record from the same JSON "data" object.
     */
    public static class Data {
        /**
         * Null when the "token" key is absent. The model does not check the format of a value that
         * is present.
         */
        @SerializedName("token")
        private String token;
        /**
         * Deserialized recursively into the User class below, and null when "user" is missing or
         * is JSON null.
         */
        @SerializedName("user")
        private User user;

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * Mixes primitive ints and booleans with Strings, so a missing key behaves differently by
     * type: ints stay 0, booleans stay false and Strings stay null. If Gson serializes this object
     * again, null Strings are left out under default settings, but every primitive is written. A
     * user whose JSON had no "warehouse_id" is therefore re-emitted with "warehouse_id": 0.
     */
    public static class User {
        /**
         * The id and status fields here are 32-bit ints. A JSON value with a fraction (3.5) or one
         * above 2147483647 makes Gson reject the whole response, not just this field.
         */
        @SerializedName("customer_status_id")
        private int customer_status_id;
        @SerializedName("customer_onboarding_status_id")
        private int customer_onboarding_status_id;
        @SerializedName("customer_website_option_id")
        private int customer_website_option_id;
        @SerializedName("customer_website_status_id")
        private int customer_website_status_id;
        @SerializedName("customer_app_status_id")
        private int customer_app_status_id;
        /**
         * Stored separately from price_group_formatted further down. Nothing in this class derives
         * one from the other, so setting one leaves the other as it was.
         */
        @SerializedName("price_group")
        private String price_group;
        @SerializedName("sales_executive_id")
        private int sales_executive_id;
        @SerializedName("original_sales_executive")
        private String original_sales_executive;
        /**
         * Gson's int adapter also accepts a numeric string such as "12", but a non-numeric string
         * fails the whole parse.
         */
        @SerializedName("warehouse_id")
        private int warehouse_id;
        @SerializedName("database_name")
        private String database_name;
        @SerializedName("api_key")
        private String api_key;
        @SerializedName("password")
        private String password;
        @SerializedName("internal_notes")
        private String internal_notes;
        @SerializedName("first_name")
        private String first_name;
        @SerializedName("last_name")
        private String last_name;
        @SerializedName("phone")
        private String phone;
        @SerializedName("phone_alt")
        private String phone_alt;
        @SerializedName("email")
        private String email;
        @SerializedName("billing_company_name")
        private String billing_company_name;
        @SerializedName("billing_gstin")
        private String billing_gstin;
        @SerializedName("billing_pan")
        private String billing_pan;
        @SerializedName("billing_cin")
        private String billing_cin;
        @SerializedName("billing_store_address")
        private String billing_store_address;
        @SerializedName("billing_state")
        private String billing_state;
        @SerializedName("billing_city")
        private String billing_city;
        @SerializedName("billing_pincode")
        private String billing_pincode;
        @SerializedName("shop_domain")
        private String shop_domain;
        @SerializedName("shop_email")
        private String shop_email;
        @SerializedName("shop_email_password")
        private String shop_email_password;
        @SerializedName("shop_name")
        private String shop_name;
        @SerializedName("shop_about")
        private String shop_about;
        @SerializedName("shop_logo")
        private String shop_logo;
        @SerializedName("shop_whatsapp_phone")
        private String shop_whatsapp_phone;
        @SerializedName("shop_policy")
        private String shop_policy;
        /**
         * A whole number only. A JSON 12.5 throws during parsing, while an absent key reads back
         * as 0, the same as an explicit 0.
         */
        @SerializedName("shop_price_margin_per")
        private int shop_price_margin_per;
        /**
         * Held as an int rather than a boolean, so a JSON true or false here fails parsing. Only
         * numbers, or numeric strings, are accepted.
         */
        @SerializedName("shop_price_margin_updated")
        private int shop_price_margin_updated;
        @SerializedName("shop_facebook")
        private String shop_facebook;
        @SerializedName("shop_twitter")
        private String shop_twitter;
        @SerializedName("shop_instagram")
        private String shop_instagram;
        /**
         * These three amounts are ints, so they hold whole units only. A JSON 49.5 for any of them
         * aborts deserialization of the whole object.
         */
        @SerializedName("shipping_charge_per_500gm")
        private int shipping_charge_per_500gm;
        @SerializedName("shipping_free_min_amount")
        private int shipping_free_min_amount;
        @SerializedName("payment_cod_after_amount")
        private int payment_cod_after_amount;
        @SerializedName("google_account_email")
        private String google_account_email;
        @SerializedName("google_account_password")
        private String google_account_password;
        @SerializedName("google_analytics_code")
        private String google_analytics_code;
        /**
         * An int used like a flag. Missing, JSON null and 0 all read back as 0, so callers cannot
         * tell "not sent" apart from "sent as zero".
         */
        @SerializedName("gmail_configured")
        private int gmail_configured;
        @SerializedName("domain_registrar")
        private String domain_registrar;
        @SerializedName("domain_registrar_id")
        private String domain_registrar_id;
        @SerializedName("domain_registrar_password")
        private String domain_registrar_password;
        /**
         * Same int-flag rules as gmail_configured: a JSON boolean here is rejected rather than
         * mapped to 1 or 0.
         */
        @SerializedName("domain_dns_checked")
        private int domain_dns_checked;
        @SerializedName("tawkto_email")
        private String tawkto_email;
        @SerializedName("tawkto_password")
        private String tawkto_password;
        @SerializedName("tawkto_code")
        private String tawkto_code;
        @SerializedName("razorpay_email")
        private String razorpay_email;
        @SerializedName("razorpay_password")
        private String razorpay_password;
        @SerializedName("razorpay_key_id")
        private String razorpay_key_id;
        @SerializedName("razorpay_key_secret")
        private String razorpay_key_secret;
        @SerializedName("ecom_marketplace_email")
        private String ecom_marketplace_email;
        @SerializedName("ecom_marketplace_choice")
        private String ecom_marketplace_choice;
        @SerializedName("theme_color_primary")
        private String theme_color_primary;
        @SerializedName("theme_color_secondary")
        private String theme_color_secondary;
        /**
         * A 32-bit int that stays 0 when absent. A caller that treats 0 as "no value" cannot tell
         * that case apart from a real id of 0.
         */
        @SerializedName("order_id")
        private int order_id;
        /**
         * Both timestamps stay raw Strings. No date parsing happens here, so any format the JSON
         * uses passes through unchanged, and a malformed value is only noticed by whatever code
         * later parses it.
         */
        @SerializedName("updated_at")
        private String updated_at;
        @SerializedName("created_at")
        private String created_at;
        /**
         * An int like the other ids, so it has the same overflow and fraction limits. A missing
         * "id" reads back as 0.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("registration_payment_id")
        private String registration_payment_id;
        @SerializedName("shop_url")
        private String shop_url;
        /**
         * Unlike the int flags around them, these three are Java booleans. They must arrive as
         * JSON true/false or as strings that Gson parses as booleans. A JSON 1 or 0 here makes
         * Gson throw and no object is produced, while the same 1 in "is_b2b" is accepted.
         */
        @SerializedName("is_active")
        private boolean is_active;
        @SerializedName("is_onboarding")
        private boolean is_onboarding;
        @SerializedName("is_suspended")
        private boolean is_suspended;
        /**
         * Numeric flags with no limit on their range. A value of 2 is stored as 2, so what counts
         * as "on" is up to the code that reads them.
         */
        @SerializedName("inventory_sync_enabled")
        private int inventory_sync_enabled;
        @SerializedName("product_sync_enabled")
        private int product_sync_enabled;
        @SerializedName("default_invoice_retail_when_nongst")
        private int default_invoice_retail_when_nongst;
        @SerializedName("has_discount_facility")
        private int has_discount_facility;
        /**
         * The int flag is_b2b and the string is_b2b_class (and likewise is_premium and
         * is_premium_class) are unrelated fields. Each is filled only from its own JSON key.
         */
        @SerializedName("is_b2b")
        private int is_b2b;
        @SerializedName("is_premium")
        private int is_premium;
        @SerializedName("razorpay_upi_vpa")
        private String razorpay_upi_vpa;
        @SerializedName("razorpay_receiver_account_number")
        private String razorpay_receiver_account_number;
        @SerializedName("razorpay_receiver_ifsc")
        private String razorpay_receiver_ifsc;
        @SerializedName("razorpay_receiver_name")
        private String razorpay_receiver_name;
        @SerializedName("razorpay_va_id")
        private String razorpay_va_id;
        /**
         * Two separate int flags with no shared state. Setting one does not change the other.
         */
        @SerializedName("is_active_mobile")
        private int is_active_mobile;
        @SerializedName("is_active_web")
        private int is_active_web;
        /**
         * The document fields are plain Strings copied as they appear in the JSON. Nothing here
         * checks that they are non-empty or well formed.
         */
        @SerializedName("doc_pan_card")
        private String doc_pan_card;
        @SerializedName("doc_aadhar_card")
        private String doc_aadhar_card;
        @SerializedName("doc_gst_cert")
        private String doc_gst_cert;
        @SerializedName("doc_photo")
        private String doc_photo;
        @SerializedName("doc_signature")
        private String doc_signature;
        @SerializedName("doc_rent_agreement")
        private String doc_rent_agreement;
        @SerializedName("doc_cancelled_cheque")
        private String doc_cancelled_cheque;
        /**
         * A whole-number int. A fractional value in the JSON fails the parse, and a missing key
         * gives 0.
         */
        @SerializedName("credit_limit")
        private int credit_limit;
        /**
         * These three text fields arrive ready-made in the JSON. The class does not build them
         * from price_group, is_premium or is_b2b.
         */
        @SerializedName("price_group_formatted")
        private String price_group_formatted;
        @SerializedName("is_premium_class")
        private String is_premium_class;
        @SerializedName("is_b2b_class")
        private String is_b2b_class;

        /**
         * Accessors from here on come in get/set pairs with no logic: each getter returns the
         * field as it stands and each setter overwrites it. Their order does not follow the field
         * order above.
         */
        public String getIs_b2b_class() {
            return is_b2b_class;
        }

        public void setIs_b2b_class(String is_b2b_class) {
            this.is_b2b_class = is_b2b_class;
        }

        public String getIs_premium_class() {
            return is_premium_class;
        }

        public void setIs_premium_class(String is_premium_class) {
            this.is_premium_class = is_premium_class;
        }

        public String getPrice_group_formatted() {
            return price_group_formatted;
        }

        public void setPrice_group_formatted(String price_group_formatted) {
            this.price_group_formatted = price_group_formatted;
        }

        /**
         * Returns the primitive value, so an absent "is_suspended" key reads as false, the same as
         * an explicit false.
         */
        public boolean getIs_suspended() {
            return is_suspended;
        }

        /**
         * Only this field changes. is_active and is_onboarding are not adjusted to match.
         */
        public void setIs_suspended(boolean is_suspended) {
            this.is_suspended = is_suspended;
        }

        public boolean getIs_onboarding() {
            return is_onboarding;
        }

        public void setIs_onboarding(boolean is_onboarding) {
            this.is_onboarding = is_onboarding;
        }

        /**
         * Comes from the boolean "is_active" key, unlike getIs_active_mobile and getIs_active_web,
         * which return ints from their own keys.
         */
        public boolean getIs_active() {
            return is_active;
        }

        public void setIs_active(boolean is_active) {
            this.is_active = is_active;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShop_url() {
            return shop_url;
        }

        public void setShop_url(String shop_url) {
            this.shop_url = shop_url;
        }

        /**
         * Hands back the raw timestamp text, or null when the key was absent.
         */
        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        /**
         * Returns 0 both when the limit was sent as 0 and when the key was missing or null.
         */
        public int getCredit_limit() {
            return credit_limit;
        }

        public void setCredit_limit(int credit_limit) {
            this.credit_limit = credit_limit;
        }

        public String getDoc_cancelled_cheque() {
            return doc_cancelled_cheque;
        }

        public void setDoc_cancelled_cheque(String doc_cancelled_cheque) {
            this.doc_cancelled_cheque = doc_cancelled_cheque;
        }

        public String getDoc_rent_agreement() {
            return doc_rent_agreement;
        }

        public void setDoc_rent_agreement(String doc_rent_agreement) {
            this.doc_rent_agreement = doc_rent_agreement;
        }

        public String getDoc_signature() {
            return doc_signature;
        }

        public void setDoc_signature(String doc_signature) {
            this.doc_signature = doc_signature;
        }

        public String getDoc_photo() {
            return doc_photo;
        }

        public void setDoc_photo(String doc_photo) {
            this.doc_photo = doc_photo;
        }

        public String getDoc_pan_card() {
            return doc_pan_card;
        }

        public void setDoc_pan_card(String doc_pan_card) {
            this.doc_pan_card = doc_pan_card;
        }

        public String getDoc_aadhar_card() {
            return doc_aadhar_card;
        }

        public void setDoc_aadhar_card(String doc_aadhar_card) {
            this.doc_aadhar_card = doc_aadhar_card;
        }

        public String getDoc_gst_cert() {
            return doc_gst_cert;
        }

        public void setDoc_gst_cert(String doc_gst_cert) {
            this.doc_gst_cert = doc_gst_cert;
        }

        public String getRegistration_payment_id() {
            return registration_payment_id;
        }

        public void setRegistration_payment_id(String registration_payment_id) {
            this.registration_payment_id = registration_payment_id;
        }

        /**
         * Returns the number exactly as sent. A caller testing == 1 treats a stored 2 as off,
         * while one testing != 0 treats it as on.
         */
        public int getDefault_invoice_retail_when_nongst() {
            return default_invoice_retail_when_nongst;
        }

        public void setDefault_invoice_retail_when_nongst(int default_invoice_retail_when_nongst) {
            this.default_invoice_retail_when_nongst = default_invoice_retail_when_nongst;
        }

        public int getHas_discount_facility() {
            return has_discount_facility;
        }

        public void setHas_discount_facility(int has_discount_facility) {
            this.has_discount_facility = has_discount_facility;
        }

        /**
         * Read back as sent, for example 1. It has no link to getIs_b2b_class().
         */
        public int getIs_b2b() {
            return is_b2b;
        }

        public void setIs_b2b(int is_b2b) {
            this.is_b2b = is_b2b;
        }

        /**
         * Independent of getIs_premium_class(). Updating one through its setter leaves the other
         * untouched.
         */
        public int getIs_premium() {
            return is_premium;
        }

        public void setIs_premium(int is_premium) {
            this.is_premium = is_premium;
        }

        public int getIs_active_mobile() {
            return is_active_mobile;
        }

        public void setIs_active_mobile(int is_active_mobile) {
            this.is_active_mobile = is_active_mobile;
        }

        public int getIs_active_web() {
            return is_active_web;
        }

        public void setIs_active_web(int is_active_web) {
            this.is_active_web = is_active_web;
        }

        public String getRazorpay_upi_vpa() {
            return razorpay_upi_vpa;
        }

        public void setRazorpay_upi_vpa(String razorpay_upi_vpa) {
            this.razorpay_upi_vpa = razorpay_upi_vpa;
        }

        public String getRazorpay_receiver_account_number() {
            return razorpay_receiver_account_number;
        }

        public void setRazorpay_receiver_account_number(String razorpay_receiver_account_number) {
            this.razorpay_receiver_account_number = razorpay_receiver_account_number;
        }

        public String getRazorpay_receiver_ifsc() {
            return razorpay_receiver_ifsc;
        }

        public void setRazorpay_receiver_ifsc(String razorpay_receiver_ifsc) {
            this.razorpay_receiver_ifsc = razorpay_receiver_ifsc;
        }

        public String getRazorpay_receiver_name() {
            return razorpay_receiver_name;
        }

        public void setRazorpay_receiver_name(String razorpay_receiver_name) {
            this.razorpay_receiver_name = razorpay_receiver_name;
        }

        public String getRazorpay_va_id() {
            return razorpay_va_id;
        }

        public void setRazorpay_va_id(String razorpay_va_id) {
            this.razorpay_va_id = razorpay_va_id;
        }

        /**
         * Like the other int flags, returns 0 when "product_sync_enabled" was missing, so absence
         * reads the same as disabled-by-zero.
         */
        public int getProduct_sync_enabled() {
            return product_sync_enabled;
        }

        public void setProduct_sync_enabled(int product_sync_enabled) {
            this.product_sync_enabled = product_sync_enabled;
        }

        public int getInventory_sync_enabled() {
            return inventory_sync_enabled;
        }

        public void setInventory_sync_enabled(int inventory_sync_enabled) {
            this.inventory_sync_enabled = inventory_sync_enabled;
        }

        public String getTheme_color_secondary() {
            return theme_color_secondary;
        }

        public void setTheme_color_secondary(String theme_color_secondary) {
            this.theme_color_secondary = theme_color_secondary;
        }

        public String getTheme_color_primary() {
            return theme_color_primary;
        }

        public void setTheme_color_primary(String theme_color_primary) {
            this.theme_color_primary = theme_color_primary;
        }

        public String getEcom_marketplace_choice() {
            return ecom_marketplace_choice;
        }

        public void setEcom_marketplace_choice(String ecom_marketplace_choice) {
            this.ecom_marketplace_choice = ecom_marketplace_choice;
        }

        public String getEcom_marketplace_email() {
            return ecom_marketplace_email;
        }

        public void setEcom_marketplace_email(String ecom_marketplace_email) {
            this.ecom_marketplace_email = ecom_marketplace_email;
        }

        public String getRazorpay_key_secret() {
            return razorpay_key_secret;
        }

        public void setRazorpay_key_secret(String razorpay_key_secret) {
            this.razorpay_key_secret = razorpay_key_secret;
        }

        public String getRazorpay_key_id() {
            return razorpay_key_id;
        }

        public void setRazorpay_key_id(String razorpay_key_id) {
            this.razorpay_key_id = razorpay_key_id;
        }

        public String getRazorpay_password() {
            return razorpay_password;
        }

        public void setRazorpay_password(String razorpay_password) {
            this.razorpay_password = razorpay_password;
        }

        public String getRazorpay_email() {
            return razorpay_email;
        }

        public void setRazorpay_email(String razorpay_email) {
            this.razorpay_email = razorpay_email;
        }

        public String getTawkto_code() {
            return tawkto_code;
        }

        public void setTawkto_code(String tawkto_code) {
            this.tawkto_code = tawkto_code;
        }

        public String getTawkto_password() {
            return tawkto_password;
        }

        public void setTawkto_password(String tawkto_password) {
            this.tawkto_password = tawkto_password;
        }

        public String getTawkto_email() {
            return tawkto_email;
        }

        public void setTawkto_email(String tawkto_email) {
            this.tawkto_email = tawkto_email;
        }

        /**
         * Returns the stored int with no range check. Any whole number the JSON carried is kept.
         */
        public int getDomain_dns_checked() {
            return domain_dns_checked;
        }

        public void setDomain_dns_checked(int domain_dns_checked) {
            this.domain_dns_checked = domain_dns_checked;
        }

        public String getDomain_registrar_password() {
            return domain_registrar_password;
        }

        public void setDomain_registrar_password(String domain_registrar_password) {
            this.domain_registrar_password = domain_registrar_password;
        }

        public String getDomain_registrar_id() {
            return domain_registrar_id;
        }

        public void setDomain_registrar_id(String domain_registrar_id) {
            this.domain_registrar_id = domain_registrar_id;
        }

        public String getDomain_registrar() {
            return domain_registrar;
        }

        public void setDomain_registrar(String domain_registrar) {
            this.domain_registrar = domain_registrar;
        }

        public int getGmail_configured() {
            return gmail_configured;
        }

        public void setGmail_configured(int gmail_configured) {
            this.gmail_configured = gmail_configured;
        }

        public String getGoogle_analytics_code() {
            return google_analytics_code;
        }

        public void setGoogle_analytics_code(String google_analytics_code) {
            this.google_analytics_code = google_analytics_code;
        }

        public String getGoogle_account_password() {
            return google_account_password;
        }

        public void setGoogle_account_password(String google_account_password) {
            this.google_account_password = google_account_password;
        }

        public String getGoogle_account_email() {
            return google_account_email;
        }

        public void setGoogle_account_email(String google_account_email) {
            this.google_account_email = google_account_email;
        }

        public int getPayment_cod_after_amount() {
            return payment_cod_after_amount;
        }

        /**
         * No check that the amount is non-negative. Whatever whole number is passed in replaces
         * the current value.
         */
        public void setPayment_cod_after_amount(int payment_cod_after_amount) {
            this.payment_cod_after_amount = payment_cod_after_amount;
        }

        public int getShipping_free_min_amount() {
            return shipping_free_min_amount;
        }

        public void setShipping_free_min_amount(int shipping_free_min_amount) {
            this.shipping_free_min_amount = shipping_free_min_amount;
        }

        /**
         * Always whole units, because the field is an int. The value is read straight back without
         * any rounding step.
         */
        public int getShipping_charge_per_500gm() {
            return shipping_charge_per_500gm;
        }

        public void setShipping_charge_per_500gm(int shipping_charge_per_500gm) {
            this.shipping_charge_per_500gm = shipping_charge_per_500gm;
        }

        public String getShop_instagram() {
            return shop_instagram;
        }

        public void setShop_instagram(String shop_instagram) {
            this.shop_instagram = shop_instagram;
        }

        public String getShop_twitter() {
            return shop_twitter;
        }

        public void setShop_twitter(String shop_twitter) {
            this.shop_twitter = shop_twitter;
        }

        public String getShop_facebook() {
            return shop_facebook;
        }

        public void setShop_facebook(String shop_facebook) {
            this.shop_facebook = shop_facebook;
        }

        /**
         * An int from "shop_price_margin_updated", so only numbers or numeric strings were
         * accepted when it was parsed.
         */
        public int getShop_price_margin_updated() {
            return shop_price_margin_updated;
        }

        public void setShop_price_margin_updated(int shop_price_margin_updated) {
            this.shop_price_margin_updated = shop_price_margin_updated;
        }

        /**
         * A whole-number margin. A JSON 12.5 would have failed parsing, so any value seen here is
         * integral.
         */
        public int getShop_price_margin_per() {
            return shop_price_margin_per;
        }

        public void setShop_price_margin_per(int shop_price_margin_per) {
            this.shop_price_margin_per = shop_price_margin_per;
        }

        public String getShop_policy() {
            return shop_policy;
        }

        public void setShop_policy(String shop_policy) {
            this.shop_policy = shop_policy;
        }

        public String getShop_whatsapp_phone() {
            return shop_whatsapp_phone;
        }

        public void setShop_whatsapp_phone(String shop_whatsapp_phone) {
            this.shop_whatsapp_phone = shop_whatsapp_phone;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public String getShop_about() {
            return shop_about;
        }

        public void setShop_about(String shop_about) {
            this.shop_about = shop_about;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_email_password() {
            return shop_email_password;
        }

        public void setShop_email_password(String shop_email_password) {
            this.shop_email_password = shop_email_password;
        }

        public String getShop_email() {
            return shop_email;
        }

        public void setShop_email(String shop_email) {
            this.shop_email = shop_email;
        }

        public String getShop_domain() {
            return shop_domain;
        }

        public void setShop_domain(String shop_domain) {
            this.shop_domain = shop_domain;
        }

        public String getBilling_pincode() {
            return billing_pincode;
        }

        public void setBilling_pincode(String billing_pincode) {
            this.billing_pincode = billing_pincode;
        }

        public String getBilling_city() {
            return billing_city;
        }

        public void setBilling_city(String billing_city) {
            this.billing_city = billing_city;
        }

        public String getBilling_state() {
            return billing_state;
        }

        public void setBilling_state(String billing_state) {
            this.billing_state = billing_state;
        }

        public String getBilling_store_address() {
            return billing_store_address;
        }

        public void setBilling_store_address(String billing_store_address) {
            this.billing_store_address = billing_store_address;
        }

        public String getBilling_cin() {
            return billing_cin;
        }

        public void setBilling_cin(String billing_cin) {
            this.billing_cin = billing_cin;
        }

        public String getBilling_pan() {
            return billing_pan;
        }

        public void setBilling_pan(String billing_pan) {
            this.billing_pan = billing_pan;
        }

        public String getBilling_gstin() {
            return billing_gstin;
        }

        public void setBilling_gstin(String billing_gstin) {
            this.billing_gstin = billing_gstin;
        }

        public String getBilling_company_name() {
            return billing_company_name;
        }

        public void setBilling_company_name(String billing_company_name) {
            this.billing_company_name = billing_company_name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone_alt() {
            return phone_alt;
        }

        public void setPhone_alt(String phone_alt) {
            this.phone_alt = phone_alt;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLast_name() {
            return last_name;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getInternal_notes() {
            return internal_notes;
        }

        public void setInternal_notes(String internal_notes) {
            this.internal_notes = internal_notes;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getApi_key() {
            return api_key;
        }

        public void setApi_key(String api_key) {
            this.api_key = api_key;
        }

        public String getDatabase_name() {
            return database_name;
        }

        public void setDatabase_name(String database_name) {
            this.database_name = database_name;
        }

        /**
         * Returns 0 when "warehouse_id" was absent. On re-serialization that 0 is written out as a
         * real value.
         */
        public int getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public String getOriginal_sales_executive() {
            return original_sales_executive;
        }

        public void setOriginal_sales_executive(String original_sales_executive) {
            this.original_sales_executive = original_sales_executive;
        }

        /**
         * Kept as the int from "sales_executive_id", while getOriginal_sales_executive() returns a
         * separate String from its own key. The two are not kept in sync.
         */
        public int getSales_executive_id() {
            return sales_executive_id;
        }

        public void setSales_executive_id(int sales_executive_id) {
            this.sales_executive_id = sales_executive_id;
        }

        public String getPrice_group() {
            return price_group;
        }

        public void setPrice_group(String price_group) {
            this.price_group = price_group;
        }

        /**
         * The status ids are returned as raw ints. The class attaches no meaning to any value and
         * does not check the range.
         */
        public int getCustomer_app_status_id() {
            return customer_app_status_id;
        }

        public void setCustomer_app_status_id(int customer_app_status_id) {
            this.customer_app_status_id = customer_app_status_id;
        }

        public int getCustomer_website_status_id() {
            return customer_website_status_id;
        }

        public void setCustomer_website_status_id(int customer_website_status_id) {
            this.customer_website_status_id = customer_website_status_id;
        }

        public int getCustomer_website_option_id() {
            return customer_website_option_id;
        }

        public void setCustomer_website_option_id(int customer_website_option_id) {
            this.customer_website_option_id = customer_website_option_id;
        }

        public int getCustomer_onboarding_status_id() {
            return customer_onboarding_status_id;
        }

        public void setCustomer_onboarding_status_id(int customer_onboarding_status_id) {
            this.customer_onboarding_status_id = customer_onboarding_status_id;
        }

        public int getCustomer_status_id() {
            return customer_status_id;
        }

        public void setCustomer_status_id(int customer_status_id) {
            this.customer_status_id = customer_status_id;
        }

        /**
         * A 32-bit value. Any JSON number beyond int range would already have made parsing fail.
         */
        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        /**
         * Returns 0 when "id" was missing or JSON null.
         */
        public int getId() {
            return id;
        }

        /**
         * Overwrites the id with no check, so duplicate or zero ids are accepted.
         */
        public void setId(int id) {
            this.id = id;
        }
    }



}
