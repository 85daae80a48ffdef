/*
 * Gathers app-wide values as static members of one class: final string and int literals, plus many
 * non-final static fields that any code can reassign at run time. Those non-final fields are the
 * nullable TextView, the booleans (all starting false) and most of the String keys and codes.
 * Because they live for the whole process, they act as shared state that persists across screens
 * until something resets it.
 */
package com.mirevo.android.constants;

import android.widget.TextView;

public class AppConstants {
    /*API key and id*/
    public static final String APP_KEY = "YOUR_APP_KEY";
    /**
     * APP_ID holds the same string "1" as APP_ABOUT_TYPE, APP_ORDER_TYPE,
     * USER_APP_CURRENT_ORDER_1, PREF_DELIVERY_APP, LMS_APP_ID and LMS_SOURCE_ID, so an equals
     * check cannot tell which of these a value came from; each has meaning only where it is used.
     */
    public static final String APP_ID = "1";

    /*App common*/
    public static final String APP_SUCCESS = "success";
    /**
     * Stored as a String rather than an int, so any arithmetic needs Integer.parseInt first, which
     * turns "10" into 10.
     */
    public static final String APP_ITEMS_PER_PAGE = "10";

    /*Price filter*/
    public static final String MIN_PRICE_FILTER = "1";
    /**
     * Both price bounds are text as well; compared as strings "10000" sorts before "2", so a
     * numeric range check must parse them first, giving 1 to 10000.
     */
    public static final String MAX_PRICE_FILTER = "10000";

    /*Notification*/
    public static final int NOTIFICATION_ID = 100;
    /**
     * The two ids differ (100 and 101), so notifications posted under each do not replace one
     * another; a new id should avoid both values.
     */
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;

    //Firebase
    // global topic to receive app wide push notifications
    public static final String TOPIC_GLOBAL = "global";
    // broadcast receiver intent filters
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    // id to handle the notification in the notification tray
    public static final String PUSH_NOTIFICATION_ID = "pushNotificationId";
    public static final String SHARED_PREF = "ah_firebase";

    //Delivery App Orders
    public static final String DELIVERY_APP_PICKUP_ORDER_3 = "3";
    public static final String DELIVERY_APP_DELIVERY_ORDER_4 = "4";
    /**
     * Delivery codes "3" to "5" and the user codes "1" and "2" below cover "1" to "5" with no
     * overlap, so a single code identifies its order list.
     */
    public static final String DELIVERY_APP_HISTORY_ORDER_5 = "5";

    //User App Orders
    public static final String USER_APP_CURRENT_ORDER_1 = "1";
    public static final String USER_APP_ALL_ORDER_2 = "2";

    //Drawer Layout Type List
    public static final int VIEW_TYPE_BRAND = 0;
    public static final int VIEW_TYPE_HEADING = 1;
    public static final int VIEW_TYPE_HORIZONTAL_LIST = 2;
    /**
     * Four distinct consecutive ints from 0 to 3; a new type needs a value not already taken so
     * all of them stay distinguishable.
     */
    public static final int VIEW_TYPE_GRID_ITEM = 3;

    //cart count
    public static TextView tvCount;
    /**
     * Like tvCount above, which is null until some code assigns it and must be checked before use,
     * these flags are mutable statics that keep their last value for the whole process until
     * reset.
     */
    public static boolean isCreateOrder = false;
    public static boolean isOpenDashboardLanguage = false;
    public static boolean isGallery = false;
    public static boolean IS_UPDATE_PROFILE = false;
    public static boolean IS_CANCEL_ORDER_IN_DETAIL_SCREEN = false;

    //About Type
    public static String APP_ABOUT_TYPE = "1";
    /**
     * Non-final and starting at "1", so reading code sees whatever value was last assigned, not
     * necessarily this one.
     */
    public static String APP_ORDER_TYPE = "1";

    //App Version
    public static String APP_VERSION = "";

    public static final String DEFAULT_REFERENCE_CODE = "ONLY10ADMIN";

    //Save to Preference
    public static String PREF_USER_ID = "userId";
    /**
     * These key names are non-final, so if one is reassigned, later reads of the field return the
     * new name, not the one used earlier.
     */
    public static String PREF_USER_NAME = "userName";
    public static String PREF_USER_EMAIL = "userEmail";
    public static String PREF_USER_CONTACT_NUMBER = "userContactNumber";
    public static String PREF_USER_ADDRESS = "userAddress";
    public static String PREF_USER_PASSWORD = "userPassword";
    public static String PREF_CATEGORY_NAME = "category_name";
    public static String PREF_SUB_CATEGORY_NAME_ENG = "sub_category_name_eng";
    public static String PREF_CATEGORY_ID = "category_id";
    public static String PREF_PRODUCT_ID = "product_id";
    public static String PREF_VIEW_ALL_CATEGORY_NAME = "view_all_category_name";
    public static String PREF_VIEW_ALL_CATEGORY_ID = "view_all_category_id";
    public static String PREF_SLIDER_IMAGES = "slider_images";
    public static String PREF_PRODUCT_COLLECTION = "product_collection";
    /**
     * Final, unlike most of its neighbours, so its key name cannot change at run time.
     */
    public static final String PREF_COLOR = "pref_color";
    public static String PREF_CITY_ID = "city_id";
    public static String PREF_CITY_NAME = "city_name";
    public static String PREF_TRANSPORT_NAME = "transport_name";
    public static String PREF_ORDER_ID = "orderId";
    public static String PREF_ORDER_ID_TEMP = "orderIdTemp";
    public static String PREF_CART_COUNT = "cart_count";
    public static String PREF_ITEM_COUNT = "item_count";
    public static String PREF_TOTAL_AMOUNT = "amount_total";
    public static String PREF_ASSETS_BASE_URL = "image_base_url";
    public static String PREF_MINIMUM_ORDER_VALUE = "minimum_oder_value";
    public static String PREF_SCRATCH_CARD = "scratch_card";
    public static String PREF_CHECKOUT_MESSAGE = "checkout_message";
    public static String PREF_PLACE_ORDER_MOBILE_NO = "PlaceOrderMobileNo";
    public static String PREF_OTP = "get_otp";
    public static String PREF_USER_REFERENCE_CODE = "reference_code";
    public static String PREF_USER_TYPE = "user_type";
    public static String PREF_SOCIAL_MEDIA_FB = "sm_fb";
    public static String PREF_SOCIAL_MEDIA_INSTA = "sm_insta";
    public static String PREF_SOCIAL_MEDIA_WHATSAPP = "sm_whatsapp";
    public static String PREF_SOCIAL_MEDIA_YOUTUBE = "sm_youtube";
    public static String PREF_SOCIAL_MEDIA_TWITTER = "sm_twitter";
    public static String PREF_SOCIAL_MEDIA_TELEGRAM = "sm_telegram";
    public static String PREF_SOCIAL_MEDIA_EMAIL = "sm_email";
    public static String PREF_SOCIAL_MEDIA_LINKED_IN = "sm_linked_in";
    /**
     * The "exist_user_" prefix keeps these keys apart from the plain user keys above, which use
     * other names.
     */
    public static String PREF_EXISTING_USER_NAME = "exist_user_name";
    public static String PREF_EXISTING_USER_PHONE = "exist_user_phone";
    public static String PREF_EXISTING_USER_EMAIL = "exist_user_email";
    public static String PREF_EXISTING_USER_ADDRESS = "exist_user_address";
    public static String PREF_EXISTING_USER_CITY = "exist_user_city";
    public static String PREF_EXISTING_USER_STATE = "exist_user_state";
    public static String PREF_EXISTING_USER_PINCODE = "exist_user_pincode";
    public static String PREF_EXISTING_USER_LOGIN_ID = "exist_user_login_id";
    public static String PREF_EXISTING_USER_TOKEN = "exist_user_token";
    public static String PREF_EXISTING_USER_ORDER_ID = "exist_user_order_id";
    public static String PREF_CONTACT_US_MOBILE = "contact_us_mobile";
   /* Saving Company Details to Preference*/

    public static String PREF_COMPANY_NAME = "com_name";
    /**
     * Company keys share the "com_" prefix, which sets them apart from the user and existing-user
     * keys.
     */
    public static String PREF_COMPANY_ADDRESS = "com_address";
    public static String PREF_COMPANY_EMAIL = "com_email";
    public static String PREF_COMPANY_PHONE = "com_phone";
    public static String PREF_COMPANY_IS_OFFLINE = "com_is_offline";
    public static String PREF_COMPANY_OFFICE_HRS = "com_office_hrs";
    public static String PREF_COMPANY_TERMS = "com_terms";
    public static String PREF_COMPANY_PRIVACY_POLICY = "com_privacy_policy";
    public static String PREF_COMPANY_RETURN_POLICY = "com_return_policy";


    public static String PREF_IMAGE_OPEN = "image_open";

    /**
     * Four distinct app type codes, "0" to "3"; PREF_IS_APP_TYPE starts equal to PREF_USER_APP
     * and, being non-final, can be reassigned to one of the others.
     */
    public static String PREF_DELIVERY_APP = "1";
    public static String PREF_DEALER_APP = "2";
    public static String PREF_DISTRIBUTOR_APP = "3";
    public static String PREF_USER_APP = "0";
    public static String PREF_IS_APP_TYPE = "0";


    public static String IS_FIRST_TIME_APP_OPEN = "isFirstTimeAppOpen";
    public static String ISLOGGEDIN = "IsLoggedIn";
    public static String EXIST_CLIENT_IS_LOGGED_IN = "ExistClientIsLoggedIn";
    public static String GOOGLE_ANALYTICS_TRACKING_ID = "";
    public static String PREF_FCM_TOKEN = "fcm_token";
    public static String DEVICE_ID = "";
    public static String DEVICE_NAME = "";
    /**
     * SUCCESS is "Success" while APP_SUCCESS is "success"; String.equals is case-sensitive, so a
     * value matches at most one of them unless equalsIgnoreCase is used.
     */
    public static String SUCCESS = "Success";
    public static String LMS_APP_ID = "1";
    public static String LMS_SOURCE_ID = "1";
    public static String FACEBOOK_PIXELS_TRACKING_ID = "";
    public static final String DASHBOARD_PRODUCT_VALUE = "product_value";
    /**
     * Both dashboard keys are final, so their names are fixed at compile time.
     */
    public static final String DASHBOARD_PRODUCT_KEY = "product_key";
}
