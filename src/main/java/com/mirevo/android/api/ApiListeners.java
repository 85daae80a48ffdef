/*
 * Declares the HTTP endpoints the app calls as a Retrofit interface whose implementation is
 * generated at runtime, so each method only describes a request and returns an unexecuted Call
 * that the caller runs synchronously or asynchronously. Form-encoded POSTs put their @Field
 * arguments in the request body, GETs put their @Query arguments in the URL, and the auth methods
 * send a whole JsonObject as the body. Many catalog, cart and order calls carry app_id and
 * api_key, and the methods ending in _EC add a token field or query to an otherwise matching call.
 * The order_item calls and CheckOut key on an order_id, so a caller has to hold one before adding,
 * listing, updating or deleting items.
 */
package com.mirevo.android.api;

import com.google.gson.JsonObject;
import com.mirevo.android.model.AddToCartVO;
import com.mirevo.android.model.AnnouncementListVO;
import com.mirevo.android.model.AuthAllInfoVO;
import com.mirevo.android.model.CancelOrderVO;
import com.mirevo.android.model.CartListVO;
import com.mirevo.android.model.CategoryWiseProductListVO;
import com.mirevo.android.model.ChangePasswordVO;
import com.mirevo.android.model.CheckKeyVO;
import com.mirevo.android.model.CheckOutVO;
import com.mirevo.android.model.ClearNotificationVO;
import com.mirevo.android.model.CommonVO;
import com.mirevo.android.model.ContactUsVO;
import com.mirevo.android.model.CreateVO;
import com.mirevo.android.model.DashboardNewVO;
import com.mirevo.android.model.DashboardVO;
import com.mirevo.android.model.DeleteCartItemVO;
import com.mirevo.android.model.DeleteCartVO;
import com.mirevo.android.model.DeliveredOrderOTPVO;
import com.mirevo.android.model.DeviceConfigVO;
import com.mirevo.android.model.DropShippingVO;
import com.mirevo.android.model.FCMTokenVO;
import com.mirevo.android.model.ForgotPasswordVO;
import com.mirevo.android.model.GetCitiesVo;
import com.mirevo.android.model.GetSettingVO;
import com.mirevo.android.model.GetUserProfileVO;
import com.mirevo.android.model.LevelSevenVO;
import com.mirevo.android.model.LoginExistClientLoginOTPVO;
import com.mirevo.android.model.LoginExistClientVO;
import com.mirevo.android.model.LoginVO;
import com.mirevo.android.model.LogoutVO;
import com.mirevo.android.model.MobileResendVO;
import com.mirevo.android.model.OTPVO;
import com.mirevo.android.model.OTPVerifyVO;
import com.mirevo.android.model.OfferListVO;
import com.mirevo.android.model.OrderListVO;
import com.mirevo.android.model.PaymentVO;
import com.mirevo.android.model.PhoneVerifyVO;
import com.mirevo.android.model.PlaceOrderVO;
import com.mirevo.android.model.ProductDetailVO;
import com.mirevo.android.model.RateAppVO;
import com.mirevo.android.model.ReferenceCodeInfoVO;
import com.mirevo.android.model.ResendOTPVO;
import com.mirevo.android.model.SentOTPVO;
import com.mirevo.android.model.SingleCategoryVO;
import com.mirevo.android.model.StateVo;
import com.mirevo.android.model.TermsListVO;
import com.mirevo.android.model.TransactionListVO;
import com.mirevo.android.model.TransportListVo;
import com.mirevo.android.model.UpdateCartVO;
import com.mirevo.android.model.UpdatePhoneVO;
import com.mirevo.android.model.UserWalletTransListVO;
import com.mirevo.android.model.ViewAllListVO;
import com.mirevo.android.model.WareHouseVo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit ignores method names and reads only the annotations, so methods that share a path and
 * HTTP verb differ only in the keys they send and the type the reply is parsed into. Every path
 * lacks a leading slash, so each one is appended to the base URL's path.
 */
public interface ApiListeners {

    @POST("get_city")
    @FormUrlEncoded
    Call<GetCitiesVo> getCityDetail(@Field("user_id") String user_id);

    /**
     * point is typed String, so the client does no numeric check here; passing "250" simply posts
     * point=250 in the body.
     */
    @POST("set_goal")
    @FormUrlEncoded
    Call<CommonVO> setGOAL(@Field("user_id") String user_id, @Field("point") String point);

    /**
     * The reply is parsed into MobileResendVO, the same type used by MobileNo and ReSendOTP, so
     * any change to that class affects the redeem reply too.
     */
    @POST("redeem")
    @FormUrlEncoded
    Call<MobileResendVO> RedeemNow(@Field("user_id") String user_id, @Field("amount") String amount);

    /**
     * The login path is shared with MobileNo and ReSendOTP, which send only u_mobile; the three
     * requests differ only by the form keys they carry and by their response types.
     */
    @POST("login")
    @FormUrlEncoded
    Call<LoginVO> Login(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * Both passwords go in one body as old_password and new_password, and the interface itself
     * does no comparison between them.
     */
    @POST("changepassword")
    @FormUrlEncoded
    Call<ChangePasswordVO> userChangePassword(@Field("user_id") String user_id, @Field("old_password") String old_password, @Field("new_password") String new_password);

    /**
     * The only path here with a file extension, still resolved against the same base URL; seven
     * string fields are posted, including action, app_id and source_id.
     */
    @POST("customers-app.php")
    @FormUrlEncoded
    Call<RateAppVO> userRating(@Field("action") String action,@Field("name") String name, @Field("mobile") String mobile, @Field("comment") String comment,
                               @Field("rating") String rating, @Field("app_id") String app_id,@Field("source_id") String source_id);

    @POST("sendforgotemail")
    @FormUrlEncoded
    Call<ForgotPasswordVO> ForGotPassword(@Field("email_id") String email_id);

    /**
     * Six fields go out in one form; any argument passed as null, such as social_id or the
     * reference argument, is dropped from the body instead of being sent empty. The Java parameter
     * is named reference, but the key the server receives is reference_code.
     */
    @POST("register")
    @FormUrlEncoded
    Call<LoginVO> userRegister(@Field("login_type") String login_type,@Field("username") String username, @Field("email") String email, @Field("reference_code") String reference,
            @Field("password") String password, @Field("social_id") String social_id);

    /**
     * The three forgot-password calls all key on the same mobile field: checking the number,
     * checking an otp for it, and posting new_password. Nothing in this interface links them, so
     * the caller must reuse the same mobile value across the sequence.
     */
    @POST("forgot_check_mobile_number")
    @FormUrlEncoded
    Call<CommonVO> ForgetMobileNo(@Field("mobile") String mobileNumber);

    @POST("forgot_check_mobile_number_otp")
    @FormUrlEncoded
    Call<CommonVO> ForgotOTPCheck(@Field("mobile") String mobile, @Field("otp") String otp);

    @POST("change_password")
    @FormUrlEncoded
    Call<CommonVO> ForGotChangePassword(@Field("mobile") String mobile, @Field("new_password") String password);

    /**
     * Reuses the login path with a single u_mobile field, and ReSendOTP below builds an identical
     * request with the same response type.
     */
    @POST("login")
    @FormUrlEncoded
    Call<MobileResendVO> MobileNo(@Field("u_mobile") String u_mobile);

    @POST("references_level_transaction")
    @FormUrlEncoded
    Call<CommonVO> ApplyReferenceCode(@Field("user_id") String user_id);

    /**
     * OTP and OTPCheck share the send_otp path but send disjoint field sets: app_id, api_key and
     * phone here, versus u_mobile, u_otp and u_id in OTPCheck. Each reply is parsed into its own
     * type.
     */
    @POST("send_otp")
    @FormUrlEncoded
    Call<SentOTPVO> OTP(@Field("app_id") String app_id, @Field("api_key") String api_key, @Field("phone") String phone);

    @POST("send_otp")
    @FormUrlEncoded
    Call<OTPVO> OTPCheck(@Field("u_mobile") String u_mobile, @Field("u_otp") String u_otp,@Field("u_id") String user_id);

    /**
     * The profile reply is parsed into CheckOutVO, the same type CheckOut uses, so changing that
     * class affects both calls.
     */
    @POST("get_profile")
    @FormUrlEncoded
    Call<CheckOutVO> GetProfile(@Field("u_id") String user_id);

    @POST("place_order")
    @FormUrlEncoded
    Call<PlaceOrderVO> PLACE_ORDER(@Field("u_id") String user_id, @Field("payment_id") String payment_id, @Field("payment_mode") String payment_mode);

    @POST("GetSettings")
    @FormUrlEncoded
    Call<GetSettingVO> GetSetting(@Field("user_id") String user_id);

    @POST("login")
    @FormUrlEncoded
    Call<MobileResendVO> ReSendOTP(@Field("u_mobile") String u_mobile);

    /**
     * Eight user and device fields are posted in one form; a null argument is dropped rather than
     * sent blank, so the server sees a missing key instead of an empty one.
     */
    @POST("apns_devices")
    @FormUrlEncoded
    Call<AuthAllInfoVO> AuthAllInfoDetail(@Field("user_id") String user_id, @Field("app_name") String app_name, @Field("app_version") String app_version,
                                          @Field("device_id") String device_id,@Field("device_token") String device_token, @Field("device_name") String device_name,
                                          @Field("device_model") String device_model,@Field("device_version") String device_version);

    @POST("clear_notification")
    @FormUrlEncoded
    Call<ClearNotificationVO> ClearAllListNotification(@Field("user_id") String user_id);

    @POST("contact_us")
    @FormUrlEncoded
    Call<ContactUsVO> ContactUsDetail(@Field("user_id") String user_id);

    /**
     * The boolean is written into the URL as text, giving only_featured=true or
     * only_featured=false after app_id and api_key.
     */
    @GET("catalog/categories")
    Call<DashboardVO> getCategory(@Query("app_id") String app_id, @Query("api_key") String api_key, @Query("only_featured") boolean only_featured);

    @GET("catalog/products")
    Call<CategoryWiseProductListVO> CategoryWiseProductList(@Query("app_id") String app_id, @Query("api_key") String api_key, @Query("category_id") String category_id,
                                                            @Query("items_per_page") String items_per_page,@Query("page_no") String page_no,
                                                            @Query("search") String search,@Query("sort_column") String sort_column,
                                                            @Query("sort_order") String sort_order,@Query("sell_price_min") String sell_price_min,
                                                            @Query("sell_price_max") String sell_price_max);

    /**
     * Same filters as CategoryWiseProductList on a different path, with token placed between
     * category_id and items_per_page. All eleven parameters are Strings, so a caller that swaps
     * two arguments still compiles and sends wrong values.
     */
    @GET("user/products-list")
    Call<CategoryWiseProductListVO> CategoryWiseProductList_EC(@Query("app_id") String app_id,
                                                               @Query("api_key") String api_key,
                                                               @Query("category_id") String category_id,
                                                               @Query("token") String token,
                                                               @Query("items_per_page") String items_per_page,
                                                               @Query("page_no") String page_no,
                                                               @Query("search") String search,
                                                               @Query("sort_column") String sort_column,
                                                               @Query("sort_order") String sort_order,
                                                               @Query("sell_price_min") String sell_price_min,
                                                               @Query("sell_price_max") String sell_price_max);


    @GET("catalog/sub_categories")
    Call<SingleCategoryVO> getSingleListCategory(@Query("app_id") String app_id, @Query("api_key") String api_key, @Query("parent_id") String parent_id);

    /**
     * ProductDetail and ProductDetail_EC hit the same path; the _EC form only adds token, so a
     * null token makes it send the same query as ProductDetail.
     */
    @GET("catalog/product/details")
    Call<ProductDetailVO> ProductDetail(@Query("app_id") String app_id, @Query("api_key") String api_key,
                                        @Query("product_id") String productId);

    @GET("catalog/product/details")
    Call<ProductDetailVO> ProductDetail_EC(@Query("app_id") String app_id,
                                           @Query("api_key") String api_key,
                                           @Query("token") String token,
                                           @Query("product_id") String productId);

    /**
     * Adds catalog_product_id with qty to the order named by order_id; CartInfo, UpdateCartInfo
     * and the order_item delete calls need that same order_id to reach the item.
     */
    @FormUrlEncoded
    @POST("order_item/create")
    Call<AddToCartVO> AddToCart(@Field("app_id") String app_id, @Field("api_key") String api_key, @Field("catalog_product_id") String catalog_product_id,
                                @Field("qty") String qty, @Field("order_id") String order_id);

    @FormUrlEncoded
    @POST("order_item/create")
    Call<AddToCartVO> AddToCart_EC(@Field("app_id") String app_id,
                                   @Field("api_key") String api_key,
                                   @Field("token") String token,
                                   @Field("catalog_product_id") String catalog_product_id,
                                   @Field("qty") String qty,
                                   @Field("order_id") String order_id);

    /**
     * Order history is looked up by phone and otp rather than by a user or order id, and both
     * values are placed in the request URL.
     */
    @GET("order/list")
    Call<OrderListVO> Get_Order(@Query("app_id") String app_id, @Query("api_key") String api_key,
                                @Query("phone") String phone, @Query("otp") String otp);

    @GET("order_item/list")
    Call<CartListVO> CartInfo(@Query("app_id") String app_id, @Query("api_key") String api_key, @Query("order_id") String order_id);

    @GET("order_item/list")
    Call<CartListVO> CartInfo_EC(@Query("app_id") String app_id, @Query("api_key") String api_key,
                                 @Query("token") String token,
                                 @Query("order_id") String order_id);


    /**
     * CheckOut and DropShipping both post to order/checkout; CheckOut sends order_id, while
     * DropShipping sends name and no order_id, and each parses the reply into its own type.
     */
    @FormUrlEncoded
    @POST("order/checkout")
    Call<CheckOutVO> CheckOut(@Field("app_id") String app_id, @Field("api_key") String api_key,
                              @Field("order_id") String order_id,
                              @Field("phone") String phone, @Field("email") String email, @Field("address") String address, @Field("city") String city, @Field("state") String state);

    /**
     * UpdatePhone and PhoneVerify both key on order_id, the first sending new_phone and the second
     * an otp; the interface leaves the order of these two calls to the caller.
     */
    @FormUrlEncoded
    @POST("order/update_phone")
    Call<UpdatePhoneVO> UpdatePhone(@Field("app_id") String app_id, @Field("api_key") String api_key, @Field("order_id") String order_id, @Field("new_phone") String new_phone);

    @FormUrlEncoded
    @POST("order/set_phone_verified")
    Call<PhoneVerifyVO> PhoneVerify(@Field("app_id") String app_id, @Field("api_key") String api_key, @Field("order_id") String order_id, @Field("otp") String otp);

    /**
     * Overloaded with the four-argument DeleteCartInfo below, and Java picks between them by
     * argument count: this one-argument form posts u_id to delete_cart, while the other posts to
     * order_item/delete, so choosing the wrong overload reaches a different endpoint.
     */
    @POST("delete_cart")
    @FormUrlEncoded
    Call<DeleteCartVO> DeleteCartInfo(@Field("u_id") String u_id);

    /**
     * The _EC twin of the u_id-only delete, adding a token field; it shares its name with the
     * five-argument order_item/delete variant, which is told apart the same way, by argument
     * count.
     */
    @POST("delete_cart")
    @FormUrlEncoded
    Call<DeleteCartVO> DeleteCartInfo_EC(@Field("u_id") String u_id,
                                         @Field("token") String token);

    /**
     * DELIVERED_ORDER and PICKUP_ORDER below also parse into CancelOrderVO, so that one class has
     * to fit all three replies.
     */
    @POST("cancel_order")
    @FormUrlEncoded
    Call<CancelOrderVO> CANCEL_ORDER(@Field("u_id") String u_id,@Field("o_id") String o_id,@Field("remarks") String remarks,@Field("type") String type);

    @FormUrlEncoded
    @POST("cod_key_verify")
    Call<CheckKeyVO> CODKEY(@Field("u_id") String u_id, @Field("key") String key);


    @FormUrlEncoded
    @POST("order_item/delete")
    Call<DeleteCartItemVO> DeleteCartInfo(@Field("app_id") String app_id,
                                          @Field("api_key") String api_key,
                                          @Field("order_id") String order_id,
                                          @Field("order_item_id") String order_item_id);

    @FormUrlEncoded
    @POST("order_item/delete")
    Call<DeleteCartItemVO> DeleteCartInfo_EC(@Field("app_id") String app_id,
                                             @Field("api_key") String api_key,
                                             @Field("token") String token,
                                             @Field("order_id") String order_id,
                                             @Field("order_item_id") String order_item_id);

    /**
     * The item is addressed by both order_id and order_item_id, and the quantity goes as text, so
     * passing "3" posts new_qty=3.
     */
    @FormUrlEncoded
    @POST("order_item/update")
    Call<UpdateCartVO> UpdateCartInfo(@Field("app_id") String app_id,
                                      @Field("api_key") String api_key,
                                      @Field("order_id") String order_id,
                                      @Field("order_item_id") String order_item_id,
                                      @Field("new_qty") String new_qty);

    /**
     * Identical to UpdateCartInfo except for the token field inserted after api_key; the remaining
     * arguments keep the same order.
     */
    @FormUrlEncoded
    @POST("order_item/update")
    Call<UpdateCartVO> UpdateCartInfo_EC(@Field("app_id") String app_id,
                                         @Field("api_key") String api_key,
                                         @Field("token") String token,
                                         @Field("order_id") String order_id,
                                         @Field("order_item_id") String order_item_id,
                                         @Field("new_qty") String new_qty);

    @FormUrlEncoded
    @POST("order/checkout")
    Call<DropShippingVO> DropShipping(@Field("app_id") String app_id, @Field("api_key") String api_key,
                                      @Field("phone") String phone, @Field("email") String email, @Field("address") String address,
                                      @Field("city") String city, @Field("name") String name, @Field("state") String state);

    /**
     * All five values are Strings, so the format of amount, for example "499.00" versus "499", is
     * whatever the caller passes.
     */
    @POST("PaymentSuccess")
    @FormUrlEncoded
    Call<PaymentVO> PaymentSuccess(@Field("order_id") String order_id,@Field("payment_id") String payment_id,
                                   @Field("transaction_id") String transaction_id, @Field("amount") String amount,
                                   @Field("user_id") String user_id);

    @POST("get_references_level")
    @FormUrlEncoded
    Call<LevelSevenVO> Level7(@Field("user_id") String user_id);

    @POST("references_code_information")
    @FormUrlEncoded
    Call<ReferenceCodeInfoVO> Reference_code_info(@Field("reference_code") String reference_code);

    @GET("warehouse-list")
    Call<WareHouseVo> WarehouseList(@Query("app_id") String app_id, @Query("api_key") String api_key);

    @GET("app_info/states")
    Call<StateVo> StateList(@Query("app_id") String app_id, @Query("api_key") String api_key);

    /**
     * DeviceConfig, StateList, WarehouseList, ListAnnouncement and getOffers take only app_id and
     * api_key, with no user id or token, so none of them depends on a logged-in session.
     */
    @GET("app_info")
    Call<DeviceConfigVO> DeviceConfig(@Query("app_id") String app_id, @Query("api_key") String api_key);

    /**
     * The only call here that posts to order/create; it sends name, phone and pincode but no
     * order_id.
     */
    @FormUrlEncoded
    @POST("order/create")
    Call<CreateVO> createUser(@Field("app_id") String app_id, @Field("api_key") String api_key,
                              @Field("name") String name, @Field("phone") String phone, @Field("pincode") String pincode);

    /**
     * page is an int that Retrofit converts to text in the form body, for example page=2.
     */
    @FormUrlEncoded
    @POST("view_all")
    Call<ViewAllListVO> ViewAllList(@Field("id") String id, @Field("page") int page);

    /**
     * Carries o_otp together with the payment details; DELIVERED_ORDER_OTP below takes the same
     * o_id on its own.
     */
    @POST("deliver_order")
    @FormUrlEncoded
    Call<CancelOrderVO> DELIVERED_ORDER(@Field("u_id") String u_id,@Field("o_id") String o_id,
                                        @Field("payment_mode") String payment_mode, @Field("transaction_id") String transaction_id,
                                        @Field("o_otp") String o_otp,@Field("defact_remarks") String defact_remarks);

    @POST("pickup_order")
    @FormUrlEncoded
    Call<CancelOrderVO> PICKUP_ORDER(@Field("u_id") String u_id,@Field("o_id") String o_id,@Field("remarks") String remarks);

    @POST("deliver_order_otp_genrate")
    @FormUrlEncoded
    Call<DeliveredOrderOTPVO> DELIVERED_ORDER_OTP(@Field("o_id") String o_id);

    /**
     * Unlike CategoryWiseProductList, this call has no price bounds and selects products by a
     * collection value instead of category_id.
     */
    @GET("catalog/product/collection")
    Call<DashboardNewVO> DashboardDetail(@Query("app_id") String app_id, @Query("api_key") String api_key, @Query("collection") String collection,
                                         @Query("items_per_page") String items_per_page, @Query("page_no") String page_no,
                                         @Query("search") String search,@Query("sort_column") String sort_column,
                                         @Query("sort_order") String sort_order);

    @POST("get_transaction")
    @FormUrlEncoded
    Call<TransactionListVO> ListTransaction(@Field("user_id") String user_id,@Field("type") String type);

    @GET("app_info/announcements")
    Call<AnnouncementListVO> ListAnnouncement(@Query("app_id") String app_id,@Query("api_key") String api_key);

    @GET("app_info/offers")
    Call<OfferListVO> getOffers(@Query("app_id") String app_id, @Query("api_key") String api_key);

    /**
     * The single argument is sent under the form key SECRET, not user_id; the server receives the
     * annotation's key, not the Java parameter name.
     */
    @POST("get_sliders")
    @FormUrlEncoded
    Call<TermsListVO> getTC(@Field("SECRET") String user_id);

    /**
     * Both city_name and city_id are sent; passing either one as null makes Retrofit omit that
     * key.
     */
    @POST("get_transport")
    @FormUrlEncoded
    Call<TransportListVo> getTransportList(@Field("city_name") String city_name, @Field("city_id") String city_id);

    /*Executive Mobile Login With Password*/
    @POST("auth/login")
    @Headers("Accept: application/json")
    Call<LoginExistClientVO> LoginExecutive(@Body JsonObject object);

    /**
     * Same auth/login path and Accept header as LoginExecutive; only the response type differs, so
     * the caller must pick the method whose type matches the reply that the JsonObject it builds
     * will produce.
     */
    @POST("auth/login")
    @Headers("Accept: application/json")
    Call<LoginExistClientLoginOTPVO> LoginWithOTPExecutive(@Body JsonObject object);

    @POST("auth/resend-otp")
    @Headers("Accept: application/json")
    Call<ResendOTPVO> LoginExistReSendOTP(@Body JsonObject object);

    @POST("auth/logout")
    @Headers("Accept: application/json")
    Call<LogoutVO> LogoutExecutive(@Body JsonObject object);

    /**
     * The auth calls take a prebuilt JsonObject, so its keys are not checked at compile time and a
     * misspelled key is sent as written.
     */
    @POST("auth/verify-otp")
    @Headers("Accept: application/json")
    Call<OTPVerifyVO> OTPVerify(@Body JsonObject object);

    /**
     * The token for auth/user travels in the query string together with app_id and api_key, not in
     * a header.
     */
    @GET("auth/user")
    Call<GetUserProfileVO> Get_User_Profile(@Query("app_id") String app_id, @Query("api_key") String api_key,
                                            @Query("token") String token);

    /**
     * per_page is an int query, so 10 gives per_page=10; there is no page-number argument, so for
     * a given token and size every call sends the same query.
     */
    @GET("user/wallet-transactions")
    Call<UserWalletTransListVO> Get_Wallet_Trans(@Query("app_id") String app_id, @Query("api_key") String api_key,
                                                 @Query("per_page") int itemsperpage,
                                                 @Query("token") String token);

    @POST("app_info/firebase_user")
    @FormUrlEncoded
    Call<FCMTokenVO> sendFCMToken(@Field("app_id") String app_id, @Field("api_key") String api_key,
                                  @Field("user_token") String user_token);

    /**
     * Uses the same login_type and social_id keys as userRegister and is parsed into LoginVO like
     * Login, so a social sign-in reply has the same shape as a password login reply.
     */
    @POST("social_login")
    @FormUrlEncoded
    Call<LoginVO> GoogleFBLogin(@Field("login_type") String login_type, @Field("social_id") String social_id);

}
