/*
 * Holds the web service addresses: three base URLs and many endpoint path segments. The three base
 * URLs pass through server() while the class initializes, so the system property is read once
 * then; setting it later leaves these constants unchanged. The base URLs end in a slash and no
 * endpoint path starts with one, so plain concatenation gives exactly one separator. Several names
 * share the same path string, and each copy must be edited separately.
 */
package com.mirevo.android.core;

public class Constant {
    public static final String WS_BASE_URL = server("https://api.shop.example/api-lead-apps/");
    public static final String WS_AUTH_ALL_INFO = "apns_devices";
    public static final String WS_LOGIN = "login";
    public static final String WS_REGISTER = "register";
    public static final String WS_GOOGLE_FACEBOOK_Login = "social_login";
    public static final String WS_FORGET_MOBILE_NO = "forgot_check_mobile_number";
    public static final String WS_FORGOT_OTP = "forgot_check_mobile_number_otp";
    public static final String WS_FORGOT_CHANGE_PASSWORD = "change_password";
    public static final String WS_MAIN_CATEGORY = "catalog/categories";
    public static final String WS_OTP = "send_otp";


    public static final String WS_LIST_PRODUCT = "get_category";
    public static final String WS_SUB_CATEGORY = "get_product";
    public static final String WS_LIST_SINGLE_CAT_PRODUCT = "catalog/sub_categories";
    public static final String WS_DASHBOARD = "catalog/product/collection";
    public static final String WS_PRODUCT_DETAIL = "catalog/product/details";
    public static final String WS_ADD_TO_CART = "order_item/create";
    public static final String WS_ANNOUNCEMENT = "app_info/announcements";
    public static final String WS_OFFERS = "app_info/offers";
    public static final String WS_CART = "order_item/list";
    public static final String WS_PLACE_ORDER = "place_order";
    public static final String WS_GET_CITIES = "get_city";
    public static final String WS_SELECT_TRANSPORT = "get_transport";
    public static final String WS_CANCEL_ORDER = "cancel_order";
    public static final String WS_DELETE_CART = "delete_cart";
    public static final String WS_TRANSACTION = "get_transaction";
    public static final String WS_INSTA_MOJO_SETTING = "GetSettings";
    public static final String WS_CONTACT_US = "contact_us";
    public static final String WS_UPDATE_CART = "order_item/update";
    public static final String WS_DELETE_CART_ITEM = "order_item/delete";
    public static final String WS_PAYMENT_SUCCESS = "PaymentSuccess";
    public static final String WS_GET_PROFILE = "get_profile";
    public static final String WS_CHANGE_PASSWORD = "changepassword";
    public static final String WS_PICKUP_ORDER = "pickup_order";
    public static final String WS_GET_ORDER = "order/list";
    public static final String WS_GET_EC_WALLET_TRANS = "user/wallet-transactions";
    public static final String WS_VIEW_ALL = "view_all";
    public static final String WS_DELIVERED_ORDER = "deliver_order";
    public static final String WS_DELIVERED_ORDER_OTP = "deliver_order_otp_genrate";
    public static final String WS_SEND_FCM_TOKEN = "app_info/firebase_user";
    /**
     * The "_EC" paths for deleting items, deleting the cart, listing the cart, adding to it,
     * product details and updating the cart are identical to their unsuffixed twins.
     */
    public static final String WS_DELETE_CART_ITEM_EC = "order_item/delete";
    public static final String WS_DELETE_CART_EC = "delete_cart";
    public static final String WS_LMS_COMMON_NAME = "customers-app.php";
    public static final String WS_STATE_LIST = "app_info/states";
    public static final String WS_PRODUCT_DETAIL_EC = "catalog/product/details";
    public static final String WS_CART_EC = "order_item/list";
    public static final String WS_ADD_TO_CART_EC = "order_item/create";
    public static final String WS_GET_EC_PROFILE = "auth/user";
    public static final String WS_CATEGORY_WISE_PRODUCT_LIST_EC = "user/products-list";
    public static final String WS_CATEGORY_WISE_PRODUCT_LIST = "catalog/products";
    public static final String WS_UPDATE_CART_EC = "order_item/update";
    public static final String WS_CREATE = "order/create";
    public static final String WS_CHECKOUT = "order/checkout";
    /**
     * Same path as WS_CHECKOUT, so changing one of them does not change the other.
     */
    public static final String WS_DROP_SHIPPING = "order/checkout";

    public static final String WS_CHANGE_NUMBER_API = "order/update_phone";
    public static final String WS_COD_KEY = "cod_key_verify";
    public static final String WS_LEVEL_7_API = "get_references_level";
    public static final String WS_REFERENCE_LEVEL_TRANS = "references_level_transaction";
    public static final String WS_REFERENCE_CODE_INFO = "references_code_information";
    public static final String WS_HOME_SLIDER = "get_sliders";

    public static final String WS_PHONE_VERIFY = "order/set_phone_verified";
    public static final String WS_CLEAR_ALL_NOTIFICATION = "clear_notification";
    public static final String WS_REDEEM_NOW = "redeem";
    public static final String WS_SET_GOAL = "set_goal";


    /**
     * Rewritten the same way as WS_BASE_URL, keeping "/api-lead-apps/customer/" after the
     * replacement host.
     */
    public static final String WS_BASE_URL_EXIST_CLIENT = server("https://support.shop.example/api-lead-apps/customer/");
    public static final String WS_WAREHOUSE_LIST = "warehouse-list";
    /**
     * Also rewritten, keeping "/script/customer-app/" after the replacement host.
     */
    public static final String WS_BASE_URL_LMS = server("https://lms.store.example/script/customer-app/");
    public static final String WS_DEVICE_CONFIG = "app_info";
    public static final String WS_EXIST_USER_LOGIN = "auth/login";
    public static final String WS_EXIST_USER_OTP_VERIFY = "auth/verify-otp";
    public static final String WS_RESEND_OTP = "auth/resend-otp";
    public static final String WS_EXIST_USER_LOGOUT = "auth/logout";
    /**
     * Same path as WS_LOGIN.
     */
    public static final String WS_MOBILE_NO = "login";
    public static final String WS_FORGOT_PASSWORD = "sendforgotemail";

    /**
     * The system property "mirevo.server" (for instance http://127.0.0.1:8080), when set, takes the
     * place of the scheme and host of a base URL; unset, the URL stays as given.
     */
    public static String server(String url) {
        // Defaults to "", so an unset property and one set to the empty string both leave the URL
        // unchanged.
        String host = System.getProperty("mirevo.server", "");
        return host.isEmpty() ? url : host.replaceAll("/+$", "") + url.substring(url.indexOf('/', url.indexOf("://") + 3));
    }
}
