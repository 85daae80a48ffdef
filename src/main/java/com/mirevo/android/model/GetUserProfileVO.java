/*
 * Maps the JSON body of a user-profile response onto plain Java objects that Gson fills by
 * reflection. The outer object carries the status, a message and one nested Data object, and Data
 * holds the profile, shop, billing, payment, document and account-status values. Gson writes each
 * field directly, matching the JSON key given in its @SerializedName, so the getters and setters
 * are used only by app code and never by parsing. There is no logic or validation: any key missing
 * from the JSON leaves its field at the Java default of null, 0 or false.
 */
package com.mirevo.android.model;

import com.google.gson.annotations.SerializedName;

public class GetUserProfileVO {

    /**
     * Null when the response has no "data" key or sends JSON null, so a call such as
     * getData().getId() needs a null check first.
     */
    @SerializedName("data")
    private Data data;
    /**
     * Text as the server sent it; nothing here reads it.
     */
    @SerializedName("message")
    private String message;
    /**
     * Held as a String, so callers compare it as text. If the JSON sends a number here, Gson
     * stores its digits as text, so 200 arrives as "200".
     */
    @SerializedName("status")
    private String status;

    /**
     * Returns the same Data instance each time, so changes made through its setters are seen by
     * every holder of this response.
     */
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

    /**
     * Being static, Data needs no enclosing GetUserProfileVO instance, so Gson or a caller can
     * build it on its own. Field order in the class does not matter to Gson, which is why some
     * fields are declared further down next to their accessors.
     */
    public static class Data {

        /**
         * Timestamps stay as raw strings. No date parsing happens here, so their format is
         * whatever the server sends.
         */
        @SerializedName("updated_at")
        private String updated_at;
        @SerializedName("first_name")
        private String first_name;
        @SerializedName("created_at")
        private String created_at;
        @SerializedName("internal_notes")
        private String internal_notes;
        @SerializedName("last_name")
        private String last_name;
        /**
         * A missing "id" leaves 0, and a JSON null also leaves 0 because Gson does not assign null
         * to a primitive. An id of 0 from the server therefore cannot be told apart from an absent
         * one.
         */
        @SerializedName("id")
        private int id;
        /**
         * Stored exactly as received. Nothing in this class masks, hashes or clears it, and it
         * stays in the object as long as the object lives.
         */
        @SerializedName("password")
        private String password;
        @SerializedName("email")
        private String email;
        @SerializedName("phone")
        private String phone;
        @SerializedName("shop_url")
        private String shop_url;
        /**
         * Gson reads int fields as whole numbers. 1500 and 1500.0 both give 1500, but 1500.5, or a
         * value beyond the int range, makes the whole response fail to parse rather than round.
         */
        @SerializedName("credit_limit")
        private int credit_limit;

        /**
         * Document fields are plain strings with no check on their content, and any of them may be
         * null when the key is absent.
         */
        @SerializedName("doc_photo")
        private String doc_photo;
        @SerializedName("doc_pan_card")
        private String doc_pan_card;
        @SerializedName("doc_aadhar_card")
        private String doc_aadhar_card;
        @SerializedName("doc_gst_cert")
        private String doc_gst_cert;

        /**
         * These flags are ints, not booleans, so they hold whatever number the JSON carried and
         * callers must compare them as numbers. An absent key reads as 0.
         */
        @SerializedName("default_invoice_retail_when_nongst")
        private int default_invoice_retail_when_nongst;
        @SerializedName("has_discount_facility")
        private int has_discount_facility;
        @SerializedName("has_tcs")
        private int has_tcs;
        @SerializedName("is_b2b")
        private int is_b2b;
        @SerializedName("is_premium")
        private int is_premium;
        @SerializedName("is_active_mobile")
        private int is_active_mobile;
        @SerializedName("is_active_web")
        private int is_active_web;

        /**
         * Only stored and returned; no format check is made.
         */
        @SerializedName("tawkto_email")
        private String tawkto_email;

        /**
         * Amount thresholds are ints, so for example a JSON 499.0 reads as 499 while 499.5 breaks
         * parsing of the whole response.
         */
        @SerializedName("payment_cod_after_amount")
        private int payment_cod_after_amount;
        @SerializedName("shipping_free_min_amount")
        private int shipping_free_min_amount;
        /**
         * Also an int, so the same whole-number rule as the amount fields above applies.
         */
        @SerializedName("shipping_charge_per_500gm")
        private int shipping_charge_per_500gm;

        /**
         * An int flag like those above, distinct from product_sync_enabled, which is declared
         * further down.
         */
        @SerializedName("inventory_sync_enabled")
        private int inventory_sync_enabled;

        /**
         * Raw value. A separate price_group_formatted field, declared further down, holds its own
         * string, and nothing here derives one from the other.
         */
        @SerializedName("price_group")
        private String price_group;
        @SerializedName("google_account_email")
        private String google_account_email;
        /**
         * An int flag, unlike is_suspended and the others below, which are booleans.
         */
        @SerializedName("gmail_configured")
        private int gmail_configured;
        /**
         * Real booleans. Gson accepts JSON true/false or the strings "true"/"false", but a number
         * such as 1 here makes parsing fail. An absent key reads as false, so a missing
         * "is_active" looks like an inactive account.
         */
        @SerializedName("is_suspended")
        private boolean is_suspended;
        @SerializedName("is_onboarding")
        private boolean is_onboarding;
        @SerializedName("is_active")
        private boolean is_active;

        @SerializedName("shop_name")
        private String shop_name;
        /**
         * These string fields sit beside the int is_b2b and is_premium flags, and nothing in this
         * class keeps the pairs consistent.
         */
        @SerializedName("is_b2b_class")
        private String is_b2b_class;
        @SerializedName("is_premium_class")
        private String is_premium_class;

        /**
         * A text value kept apart from the int sales_executive_id; neither is derived from the
         * other.
         */
        @SerializedName("original_sales_executive")
        private String original_sales_executive;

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

        /**
         * Reads a field declared just below it; the placement has no effect on parsing.
         */
        public String getPrice_group_formatted() {
            return price_group_formatted;
        }

        public void setPrice_group_formatted(String price_group_formatted) {
            this.price_group_formatted = price_group_formatted;
        }

        /**
         * Filled only from its own JSON key, not computed from price_group.
         */
        @SerializedName("price_group_formatted")
        private String price_group_formatted;

        /**
         * Uses a get prefix for a boolean, so code or tools that expect isX() accessor names will
         * not find it.
         */
        public boolean getIs_suspended() {
            return is_suspended;
        }

        public void setIs_suspended(boolean is_suspended) {
            this.is_suspended = is_suspended;
        }

        public boolean getIs_onboarding() {
            return is_onboarding;
        }

        public void setIs_onboarding(boolean is_onboarding) {
            this.is_onboarding = is_onboarding;
        }

        public boolean getIs_active() {
            return is_active;
        }

        public void setIs_active(boolean is_active) {
            this.is_active = is_active;
        }

        /**
         * Credentials kept as plain strings like password above; setters and getters pass them
         * through unchanged.
         */
        @SerializedName("razorpay_email")
        private String razorpay_email;
        @SerializedName("razorpay_password")
        private String razorpay_password;
        /**
         * Held apart from first_name and last_name; nothing combines or checks them against each
         * other.
         */
        @SerializedName("name")
        private String name;
        /**
         * Colors stay as unparsed strings, so any caller converting them must handle null or
         * malformed text itself.
         */
        @SerializedName("theme_color_secondary")
        private String theme_color_secondary;
        @SerializedName("theme_color_primary")
        private String theme_color_primary;
        @SerializedName("ecom_marketplace_choice")
        private String ecom_marketplace_choice;
        @SerializedName("ecom_marketplace_email")
        private String ecom_marketplace_email;


        @SerializedName("shop_about")
        private String shop_about;
        /**
         * Stored and returned as received, like the other credential strings in this class.
         */
        @SerializedName("shop_email_password")
        private String shop_email_password;
        @SerializedName("billing_state")
        private String billing_state;
        @SerializedName("shop_email")
        private String shop_email;

        @SerializedName("billing_store_address")
        private String billing_store_address;
        @SerializedName("shop_policy")
        private String shop_policy;
        @SerializedName("shop_whatsapp_phone")
        private String shop_whatsapp_phone;
        @SerializedName("shop_logo")
        private String shop_logo;

        /**
         * Plain strings; this class only carries them.
         */
        @SerializedName("api_key")
        private String api_key;
        @SerializedName("database_name")
        private String database_name;
        /**
         * An int id, 0 when absent, with the same whole-number rule as the other int fields.
         */
        @SerializedName("warehouse_id")
        private int warehouse_id;

        /**
         * These account details are strings, so leading zeros in an account number survive when
         * the server sends them as JSON strings.
         */
        @SerializedName("razorpay_receiver_account_number")
        private String razorpay_receiver_account_number;
        @SerializedName("razorpay_receiver_ifsc")
        private String razorpay_receiver_ifsc;
        @SerializedName("razorpay_receiver_name")
        private String razorpay_receiver_name;
        @SerializedName("razorpay_va_id")
        private String razorpay_va_id;
        @SerializedName("razorpay_upi_vpa")
        private String razorpay_upi_vpa;

        /**
         * Not validated here; any text the server sends is kept.
         */
        @SerializedName("billing_gstin")
        private String billing_gstin;
        @SerializedName("billing_company_name")
        private String billing_company_name;
        @SerializedName("doc_signature")
        private String doc_signature;
        @SerializedName("doc_rent_agreement")
        private String doc_rent_agreement;
        @SerializedName("doc_cancelled_cheque")
        private String doc_cancelled_cheque;

        @SerializedName("sales_executive_id")
        private int sales_executive_id;

        /**
         * Status and option ids default to 0 when their keys are missing, so a caller cannot tell
         * a missing id from a real 0.
         */
        @SerializedName("customer_status_id")
        private int customer_status_id;

        @SerializedName("customer_onboarding_status_id")
        private int customer_onboarding_status_id;

        @SerializedName("customer_website_status_id")
        private int customer_website_status_id;

        @SerializedName("customer_app_status_id")
        private int customer_app_status_id;
        @SerializedName("customer_website_option_id")
        private int customer_website_option_id;

        /**
         * An int like the ids above, 0 when absent.
         */
        @SerializedName("order_id")
        private int order_id;


        /**
         * Both are ints, so a fractional margin from the server breaks parsing instead of being
         * rounded.
         */
        @SerializedName("shop_price_margin_updated")
        private int shop_price_margin_updated;
        @SerializedName("shop_price_margin_per")
        private int shop_price_margin_per;

        /**
         * Every setter below writes its argument straight to the field, with no range, null or
         * format check. For example, setIs_b2b(7) stores 7.
         */
        public int getDefault_invoice_retail_when_nongst() {
            return default_invoice_retail_when_nongst;
        }

        public void setDefault_invoice_retail_when_nongst(int default_invoice_retail_when_nongst) {
            this.default_invoice_retail_when_nongst = default_invoice_retail_when_nongst;
        }

        public int getHas_tcs() {
            return has_tcs;
        }

        public void setHas_tcs(int has_tcs) {
            this.has_tcs = has_tcs;
        }

        public int getHas_discount_facility() {
            return has_discount_facility;
        }

        public void setHas_discount_facility(int has_discount_facility) {
            this.has_discount_facility = has_discount_facility;
        }

        public int getIs_b2b() {
            return is_b2b;
        }

        public void setIs_b2b(int is_b2b) {
            this.is_b2b = is_b2b;
        }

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
         * Reads a field declared just after this method.
         */
        public int getProduct_sync_enabled() {
            return product_sync_enabled;
        }

        public void setProduct_sync_enabled(int product_sync_enabled) {
            this.product_sync_enabled = product_sync_enabled;
        }

        /**
         * An int flag that defaults to 0, separate from inventory_sync_enabled.
         */
        @SerializedName("product_sync_enabled")
        private int product_sync_enabled;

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

        public String getTawkto_email() {
            return tawkto_email;
        }

        public void setTawkto_email(String tawkto_email) {
            this.tawkto_email = tawkto_email;
        }

        public int getGmail_configured() {
            return gmail_configured;
        }

        public void setGmail_configured(int gmail_configured) {
            this.gmail_configured = gmail_configured;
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

        public void setPayment_cod_after_amount(int payment_cod_after_amount) {
            this.payment_cod_after_amount = payment_cod_after_amount;
        }

        public int getShipping_free_min_amount() {
            return shipping_free_min_amount;
        }

        public void setShipping_free_min_amount(int shipping_free_min_amount) {
            this.shipping_free_min_amount = shipping_free_min_amount;
        }

        public int getShipping_charge_per_500gm() {
            return shipping_charge_per_500gm;
        }

        public void setShipping_charge_per_500gm(int shipping_charge_per_500gm) {
            this.shipping_charge_per_500gm = shipping_charge_per_500gm;
        }

        public int getShop_price_margin_updated() {
            return shop_price_margin_updated;
        }

        public void setShop_price_margin_updated(int shop_price_margin_updated) {
            this.shop_price_margin_updated = shop_price_margin_updated;
        }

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

        /**
         * Returns the stored string unchanged.
         */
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

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        /**
         * Returns 0 when the response had no id, as noted on the field.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public int getCredit_limit() {
            return credit_limit;
        }

        public void setCredit_limit(int credit_limit) {
            this.credit_limit = credit_limit;
        }

        public String getDoc_aadhar_card() {
            return doc_aadhar_card;
        }

        public void setDoc_aadhar_card(String doc_aadhar_card) {
            this.doc_aadhar_card = doc_aadhar_card;
        }

        public String getDoc_rent_agreement() {
            return doc_rent_agreement;
        }

        public void setDoc_rent_agreement(String doc_rent_agreement) {
            this.doc_rent_agreement = doc_rent_agreement;
        }

        public String getDoc_cancelled_cheque() {
            return doc_cancelled_cheque;
        }

        public void setDoc_cancelled_cheque(String doc_cancelled_cheque) {
            this.doc_cancelled_cheque = doc_cancelled_cheque;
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

        public String getDoc_gst_cert() {
            return doc_gst_cert;
        }

        public void setDoc_gst_cert(String doc_gst_cert) {
            this.doc_gst_cert = doc_gst_cert;
        }

        public String getShop_url() {
            return shop_url;
        }

        public void setShop_url(String shop_url) {
            this.shop_url = shop_url;
        }

        /**
         * Returns null when the response had no "name" key.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
