/*
 * Shows the user's server-side cart and keeps a running total. It lets the user change or delete
 * items, clear the whole cart, filter rows by name, and pay for and place the order. Each cart
 * call picks one of two API clients: the logged-in client carrying userTokenEC when that token is
 * non-empty, otherwise the plain client. getCartInfo rebuilds the shared dataArrayList,
 * TotalCreditBalance and the PREF_CART_COUNT preference, and the update, delete, clear and order
 * paths read or rewrite that same state. A Razorpay payment success or an accepted COD key leads
 * to PlaceOrder, which replaces the cart views with the order-success panel.
 */
package com.mirevo.android.activity;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mirevo.android.R;
import com.mirevo.android.adapter.CartListAdapter;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.CartListVO;
import com.mirevo.android.model.CheckKeyVO;
import com.mirevo.android.model.DeleteCartItemVO;
import com.mirevo.android.model.DeleteCartVO;
import com.mirevo.android.model.PlaceOrderVO;
import com.mirevo.android.model.UpdateCartVO;
import com.mirevo.android.utils.CommonUtils;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import io.codetail.animation.ViewAnimationUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PaymentResultListener so that Razorpay Checkout, opened in startPayment, reports its
 * outcome back to onPaymentSuccess or onPaymentError on this activity.
 */
public class CartActivity extends BaseActivity implements PaymentResultListener {
    private RecyclerView recyclerView;
    private CartListAdapter cartListAdapter;
    /**
     * Rows behind the adapter. getCartInfo only appends to this list, so every caller clears it
     * first or rows would be listed twice.
     */
    public ArrayList<CartListVO.Data> dataArrayList = new ArrayList<>();
    private Toolbar mToolbar;
    private TextView mTvTitle;
    public FrameLayout mHeaderLayout;
    private ImageView ivCart;
    /**
     * Sum of every row value from the last fetch, lowered by DeleteCartInfo. startPayment charges
     * this amount, and the place-order tap checks it against min_order_value.
     */
    public Double TotalCreditBalance = 0.0;
    public Button btnContinueShopping, btnOk;
    public RelativeLayout RlPlaceOrder, RlCartSummary;
    public TextView mTvNoRecordFound, tvAmt, tvFinalTotal, tvAmtBottom, txtMessages, txtMessagesOID, tvSubmitButtonTitle;
    private LinearLayout llBottom, llEmptyCart;
    SpinKitView progress;
    /**
     * String copy of TotalCreditBalance, rewritten on every change to the total. Being static, it
     * is shared by all instances and outlives this activity.
     */
    public static String totalCredit;
    private SwipeRefreshLayout swipeContainer;
    public LinearLayout llOrderSuccess;
    public TextView tvItems;
    private View searchAppBarLayout;

    public ImageView ivClose;
    public Toolbar searchToolBar;
    public EditText searchEditText;
    /**
     * Offset, in 48dp icon widths, used to place the centre of the search reveal. With 2.0 the
     * centre sits 2.5 widths in from the toolbar's right edge.
     */
    public float positionFromRight = 2.0f;
    /**
     * Read from PREF_CONTACT_US_MOBILE in onCreate and sent as the prefilled contact in
     * startPayment. It stays empty when the preference is unset.
     */
    public String contact_us_mobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_screen);
        trackScreen("CartActivity.this");
        // Pans the window instead of resizing it, so the search field stays visible above the soft
        // keyboard without the cart layout reflowing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        findViews();
        setupToolbar();
        // Resets the chosen transport preference to its "select" prompt each time the cart opens.
        Pref.setValue(this, AppConstants.PREF_TRANSPORT_NAME, getString(R.string.select_transports));
        contact_us_mobile = Pref.getValue(this, AppConstants.PREF_CONTACT_US_MOBILE, "");
        // A non-empty token means the user is logged in, so the submit button reads "place order"
        // instead of its default layout text.
        if (!userTokenEC.equalsIgnoreCase("")) {
            tvSubmitButtonTitle.setText(getString(R.string.place_order));
        }
        // Found here rather than in findViews. The listeners that findViews sets touch
        // recyclerView only when they fire, after this assignment.
        recyclerView = findViewById(R.id.recycler_view);
        mTvNoRecordFound = findViewById(R.id.an_tvNoRecordFound);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // Pull-to-refresh clears the rows before refetching because getCartInfo appends to
        // dataArrayList.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (CommonUtils.isNetConnected(CartActivity.this)) {
                    if (dataArrayList != null || dataArrayList.size() > 0) {
                        dataArrayList.clear();
                    }
                    getCartInfo();
                } else {
                    CommonUtils.showAlertNoInternetConnection(CartActivity.this);
                }
            }
        });
        CommonUtils.SwipeRefreshColor(swipeContainer);
        // First load. With no connection the list stays empty and only the no-internet alert is
        // shown.
        if (CommonUtils.isNetConnected(this)) {
            getCartInfo();
        } else {
            CommonUtils.showAlertNoInternetConnection(this);
        }
        // findViews hides ivCart, so this clear-cart sheet opens from the header icon only while
        // that icon is visible.
        ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog();
            }
        });
    }

    /**
     * Builds the Razorpay options and opens Checkout over this activity. The result arrives later,
     * asynchronously, at onPaymentSuccess or onPaymentError.
     */
    public void startPayment() {
        final Checkout co = new Checkout();
        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("description", "Order Place");
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("currency", "INR");
            // The cart's running total, in paise as a whole number.
            long totalPayableAmt = Math.round(TotalCreditBalance * 100);
            // Math.round removes floating-point error before the value is sent as a string. A
            // total of 199.99 gives 19999, not 19998.
            options.put("amount", "" + totalPayableAmt);
            JSONObject preFill = new JSONObject();
            preFill.put("email", "");
            preFill.put("contact", contact_us_mobile);
            options.put("prefill", preFill);
            co.open(this, options);
        } catch (Exception e) {
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String s) {
        try {
            PlaceOrder(s, "1");
        } catch (Exception e) {
            Log.e("", "Exception in onPaymentSuccess", e);
        }
    }

    @Override
    public void onPaymentError(int code, String response) {
        try {
            Toast.makeText(this, "Payment failed: " + code + " " + response, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("", "Exception in onPaymentError", e);
        }
    }

    /**
     * Confirmation sheet for emptying the whole cart. Cancel and the close icon only dismiss it.
     * Clear calls EmptyCart, which dismisses the sheet only when the server reports success.
     */
    public void bottomDialog() {
        View viewlayout = getLayoutInflater().inflate(R.layout.dialog_delete_all_cart_item, null);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        mBottomSheetDialog.setContentView(viewlayout);
        TextView tvName = mBottomSheetDialog.findViewById(R.id.tvName);
        Button btnCancel = mBottomSheetDialog.findViewById(R.id.btnCancel);
        Button btnClearCart = mBottomSheetDialog.findViewById(R.id.btnAdd);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
        btnClearCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EmptyCart(mBottomSheetDialog);
            }
        });
        ImageView iv_close = mBottomSheetDialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
        mBottomSheetDialog.show();
    }

    /**
     * Fetches the cart and rebuilds rows, the total, the item count and panel visibility. It
     * expects dataArrayList to have been cleared, and it recreates the adapter on every successful
     * non-empty fetch.
     */
    private void getCartInfo() {
        if (CommonUtils.isNetConnected(this)) {
            progress.setVisibility(View.VISIBLE);
            Call<CartListVO> cartList;
            // Logged-in users send their token with the request, and guests send only the app ID
            // and orderId.
            if (!userTokenEC.equalsIgnoreCase("")) {
                cartList = apiListenersExistClientLogin.CartInfo_EC(AppConstants.APP_ID, "YOUR_DEVICE_ID", userTokenEC, orderId);
            } else {
                cartList = apiListeners.CartInfo(AppConstants.APP_ID, "YOUR_DEVICE_ID", orderId);
            }
            cartList.enqueue(new Callback<CartListVO>() {
                @Override
                public void onResponse(Call<CartListVO> call, Response<CartListVO> response) {
                    // A null body changes no views. The spinner and refresh indicator are still
                    // stopped below.
                    if (response.body() != null)
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            if (response.body().getData() != null) {
                                tvItems.setText(getString(R.string.items) + ": " + response.body().getData().size());
                                Pref.setValue(CartActivity.this, AppConstants.PREF_CART_COUNT, String.valueOf(response.body().getData().size()));
                                // Resets the total before summing so a refetch does not add onto
                                // the previous amount.
                                TotalCreditBalance = 0.0;
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    // Copies each field into a new Data object, so the rows hold
                                    // their own instances rather than the response objects.
                                    CartListVO.Data data = new CartListVO.Data();
                                    data.setId(response.body().getData().get(i).getId());
                                    data.setSku(response.body().getData().get(i).getSku());
                                    data.setName(response.body().getData().get(i).getName());
                                    data.setWeight(response.body().getData().get(i).getWeight());
                                    data.setRate(response.body().getData().get(i).getRate());
                                    data.setQty(response.body().getData().get(i).getQty());
                                    data.setValue(response.body().getData().get(i).getValue());
                                    data.setImage(response.body().getData().get(i).getImage());
                                    // Running sum, where rows valued 120.5 and 79.5 give 200.0.
                                    // The labels are rewritten on each pass, so they end up
                                    // showing the final sum as "200.00".
                                    totalCredit = String.valueOf(TotalCreditBalance + Double.parseDouble(String.valueOf(response.body().getData().get(i).getValue())));
                                    TotalCreditBalance = Double.parseDouble(totalCredit);
                                    tvFinalTotal.setText(getString(R.string.Rs) + "  " + new DecimalFormat("0.00").format(Double.parseDouble(totalCredit)) + "/-");
                                    tvAmtBottom.setText(getString(R.string.Rs) + "  " + new DecimalFormat("0.00").format(Double.parseDouble(totalCredit)) + "/-");
                                    dataArrayList.add(data);
                                }

                                // A success status with an empty list is treated the same as a
                                // failure status or null data: all three show the empty-cart
                                // panel.
                                if (response.body().getData().size() > 0) {
                                    llBottom.setVisibility(View.VISIBLE);
                                    RlCartSummary.setVisibility(View.VISIBLE);
                                    llEmptyCart.setVisibility(View.GONE);
                                    llOrderSuccess.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    cartListAdapter = new CartListAdapter(CartActivity.this, dataArrayList);
                                    recyclerView.setAdapter(cartListAdapter);
                                } else {
                                    emptyCart();
                                }
                            } else {
                                emptyCart();
                            }
                        } else {
                            emptyCart();
                        }
                    // Runs for every non-null response and for a null body, so the loading
                    // indicators never stay on after a reply.
                    progress.setVisibility(View.GONE);
                    swipeContainer.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<CartListVO> call, Throwable t) {
                    CommonUtils.showAlertDialog(CartActivity.this, t.getMessage());
                    t.printStackTrace();
                    swipeContainer.setRefreshing(false);
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(this);
        }
    }

    /**
     * Switches the screen to its empty state: hides the list and summary, shows zero amounts and
     * the empty-cart panel, and stops the refresh indicator. It leaves dataArrayList and
     * TotalCreditBalance as they are.
     */
    public void emptyCart() {
        llBottom.setVisibility(View.GONE);
        RlCartSummary.setVisibility(View.GONE);
        tvAmt.setText(getString(R.string.Rs) + "0.00/-");
        tvAmtBottom.setText(getString(R.string.Rs) + "0.00/-");
        tvItems.setText(R.string.no_item);
        recyclerView.setVisibility(View.GONE);
        llEmptyCart.setVisibility(View.VISIBLE);
        swipeContainer.setRefreshing(false);
    }

    /**
     * Binds the header, summary, success and search views and wires their click handlers. ivCart
     * and the header title come from inside the header layout, not from the activity root.
     */
    private void findViews() {
        progress = findViewById(R.id.spin_kit);
        mHeaderLayout = findViewById(R.id.toolbar);
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        mTvTitle = mHeaderLayout.findViewById(R.id.toolbar_title);
        ivCart = mHeaderLayout.findViewById(R.id.ivCart);
        tvSubmitButtonTitle = findViewById(R.id.tvSubmitButtonTitle);
        tvFinalTotal = findViewById(R.id.tvFinalTotal);
        btnOk = findViewById(R.id.btnOk);
        txtMessages = findViewById(R.id.txtMessages);
        txtMessagesOID = findViewById(R.id.txtMessagesOID);
        llOrderSuccess = findViewById(R.id.llOrderSuccess);
        // Both this button and Continue Shopping start MainActivity without finishing this one, so
        // the cart stays on the back stack.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(CartActivity.this, MainActivity.class);
                startActivity(in);
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
            }
        });
        swipeContainer = findViewById(R.id.swipeContainer);
        ivCart.setVisibility(View.GONE);
        RlPlaceOrder = findViewById(R.id.RlPlaceOrder);
        btnContinueShopping = findViewById(R.id.btnContinueShopping);
        RlCartSummary = findViewById(R.id.Rl1);
        llBottom = findViewById(R.id.llBottom);
        llEmptyCart = findViewById(R.id.llEmptyCart);
        tvItems = findViewById(R.id.tvItems);
        btnContinueShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(CartActivity.this, MainActivity.class);
                startActivity(in);
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
            }
        });
        // Guests go to CheckOutActivity only when the cart total reaches min_order_value.
        // Otherwise an alert shows the required minimum.
        RlPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!userTokenEC.equalsIgnoreCase("")) {
                    Toast.makeText(CartActivity.this, "Call API", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        int minOV = Integer.parseInt(min_order_value);
                        // intValue truncates the total. 499.99 becomes 499, which fails a minimum
                        // of 500.
                        if (TotalCreditBalance.intValue() >= minOV) {
                            Intent in = new Intent(CartActivity.this, CheckOutActivity.class);
                            startActivity(in);
                            CommonUtils.LeftAnimation(CartActivity.this);
                        } else {
                            CommonUtils.showAlertDialog(CartActivity.this, getResources().getString(R.string.checkout_min_order_error) + minOV);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

        tvAmt = findViewById(R.id.tvAmt);
        tvAmtBottom = findViewById(R.id.tvAmtBottom);
        searchAppBarLayout = findViewById(R.id.layout_appbar_search);
        searchEditText = findViewById(R.id.editText_search);
        ivClose = findViewById(R.id.ivClose);
        searchToolBar = findViewById(R.id.toolbar_search);
        initSearchBar();
        // Hides the search bar and filters with an empty string, which matches every row and so
        // restores the full list.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchAppBarLayout.setVisibility(View.GONE);
                hideSearchBar(positionFromRight);
                filter("");
            }
        });
    }

    /**
     * Sends a new quantity for one cart row. On success it refetches the whole cart rather than
     * patching the row, which also recomputes the total.
     */
    public void UpdateCartInfo(String CART_ID, String quantity, final int pos) {
        if (CommonUtils.isNetConnected(this)) {
            progress.setVisibility(View.VISIBLE);
            Call<UpdateCartVO> updateCartVOCall;
            if (!userTokenEC.equalsIgnoreCase("")) {
                updateCartVOCall = apiListenersExistClientLogin.UpdateCartInfo_EC(AppConstants.APP_ID, "YOUR_DEVICE_ID", userTokenEC, orderId, CART_ID, quantity);
            } else {
                updateCartVOCall = apiListeners.UpdateCartInfo(AppConstants.APP_ID, "YOUR_DEVICE_ID", orderId, CART_ID, quantity);
            }

            updateCartVOCall.enqueue(new Callback<UpdateCartVO>() {
                @Override
                public void onResponse(Call<UpdateCartVO> call, Response<UpdateCartVO> response) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            // The count is set to "0" first. getCartInfo then writes the real row
                            // count once the refetch succeeds.
                            Pref.setValue(CartActivity.this, AppConstants.PREF_CART_COUNT, "0");
                            // Cleared because getCartInfo appends to the existing rows.
                            dataArrayList.clear();
                            getCartInfo();
                        }
                    }
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<UpdateCartVO> call, Throwable t) {
                    CommonUtils.showAlertDialog(CartActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(this);
        }
    }

    /**
     * Deletes one row on the server, then updates the list locally. TotalAmount is that row's
     * value, and pos is its index in dataArrayList.
     */
    public void DeleteCartInfo(String CART_ID, final Double TotalAmount, final int pos) {
        if (CommonUtils.isNetConnected(this)) {
            progress.setVisibility(View.VISIBLE);
            Call<DeleteCartItemVO> deleteCartVOCall;
            if (!userTokenEC.equalsIgnoreCase("")) {
                deleteCartVOCall = apiListenersExistClientLogin.DeleteCartInfo_EC(AppConstants.APP_ID, "YOUR_DEVICE_ID", userTokenEC, orderId, CART_ID);
            } else {
                deleteCartVOCall = apiListeners.DeleteCartInfo(AppConstants.APP_ID, "YOUR_DEVICE_ID", orderId, CART_ID);
            }
            deleteCartVOCall.enqueue(new Callback<DeleteCartItemVO>() {
                @Override
                public void onResponse(Call<DeleteCartItemVO> call, Response<DeleteCartItemVO> response) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            try {
                                // When one row or none is left, the cart becomes empty, so the
                                // list, total and count are reset rather than removing by index.
                                if (dataArrayList.size() <= 1) {
                                    dataArrayList.clear();
                                    TotalCreditBalance = 0.0;
                                    emptyCart();
                                    Pref.setValue(CartActivity.this, AppConstants.PREF_CART_COUNT, "0");
                                } else {
                                    dataArrayList.remove(pos);
                                    cartListAdapter.notifyItemRemoved(pos);
                                    // Subtracts the deleted row's value. With a total of 200.0 and
                                    // a row of 79.5, the new total is 120.5.
                                    totalCredit = String.valueOf(TotalCreditBalance - TotalAmount);
                                    TotalCreditBalance = Double.parseDouble(totalCredit);
                                    tvFinalTotal.setText(getString(R.string.Rs) + "  " + new DecimalFormat("0.00").format(Double.parseDouble(totalCredit)) + "/-");
                                    tvAmtBottom.setText(getString(R.string.Rs) + "  " + new DecimalFormat("0.00").format(Double.parseDouble(totalCredit)) + "/-");
                                    // Decrements the stored count, so "3" becomes "2". A stored
                                    // value that is not a number throws and falls into the catch
                                    // below.
                                    int cartCount = Integer.parseInt(Pref.getValue(CartActivity.this, AppConstants.PREF_CART_COUNT, "0")) - 1;
                                    Pref.setValue(CartActivity.this, AppConstants.PREF_CART_COUNT, String.valueOf(cartCount));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<DeleteCartItemVO> call, Throwable t) {
                    CommonUtils.showAlertDialog(CartActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(this);
        }
    }

    /**
     * Places the order for userID with the given payment ID and mode. On success the cart panels
     * give way to the order-success panel with the server message and order ID.
     */
    public void PlaceOrder(String razparpay_id, String payment_mode) {
        if (CommonUtils.isNetConnected(this)) {
            progress.setVisibility(View.VISIBLE);
            Call<PlaceOrderVO> cartList = apiListeners.PLACE_ORDER(userID, razparpay_id, payment_mode);
            cartList.enqueue(new Callback<PlaceOrderVO>() {
                @Override
                public void onResponse(Call<PlaceOrderVO> call, Response<PlaceOrderVO> response) {
                    if (response != null && response.body() != null) {
                        if (response.body().getSuccess()) {
                            llBottom.setVisibility(View.GONE);
                            RlCartSummary.setVisibility(View.GONE);
                            tvAmt.setText(getString(R.string.Rs) + "0.00/-");
                            tvAmtBottom.setText(getString(R.string.Rs) + "0.00/-");
                            tvItems.setText(R.string.no_item);
                            recyclerView.setVisibility(View.GONE);
                            llOrderSuccess.setVisibility(View.VISIBLE);
                            mTvTitle.setText(R.string.order_s);
                            swipeContainer.setRefreshing(false);
                            txtMessages.setText(response.body().getMessage());
                            // The order ID is taken from the first entry of the response data.
                            txtMessagesOID.setText("Your Order ID is " + response.body().getData().get(0).getO_id());
                        } else {
                            CommonUtils.showAlertDialog(CartActivity.this, response.body().getMessage());
                        }
                    }
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<PlaceOrderVO> call, Throwable t) {
                    CommonUtils.showAlertDialog(CartActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(this);
        }

    }

    /**
     * Shows the message in a dialog whose OK button opens MainActivity and finishes this screen,
     * so back does not return to the paid cart.
     */
    public void SuccessDialog(String msg) {
        try {
            final Dialog dialog = new Dialog(CartActivity.this);
            dialog.setContentView(R.layout.dialog_payment_success);
            TextView txtMessages = dialog.findViewById(R.id.txtMessages);
            Button btnOk = dialog.findViewById(R.id.btnOk);
            txtMessages.setText(msg);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Intent in = new Intent(CartActivity.this, MainActivity.class);
                    startActivity(in);
                    finish();
                    overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                }
            });
            dialog.show();
            // The window size is set after show(), so the dialog spans the screen width while its
            // height wraps the content.
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to accept key for userID. Only an accepted key dismisses the given sheet and
     * places a cash order with an empty payment ID and mode "0". A rejected key shows the server
     * message and leaves the sheet open.
     */
    public void CODKey(String key, final BottomSheetDialog bottomSheetDialog) {
        if (CommonUtils.isNetConnected(this)) {
            progress.setVisibility(View.VISIBLE);
            Call<CheckKeyVO> cartList = apiListeners.CODKEY(userID, key);
            cartList.enqueue(new Callback<CheckKeyVO>() {
                @Override
                public void onResponse(Call<CheckKeyVO> call, Response<CheckKeyVO> response) {
                    if (response != null && response.body() != null) {
                        if (response.body().getSuccess()) {
                            bottomSheetDialog.dismiss();
                            PlaceOrder("", "0");
                        } else {
                            CommonUtils.showAlertDialog(CartActivity.this, response.body().getMessage());
                        }
                    }
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<CheckKeyVO> call, Throwable t) {
                    CommonUtils.showAlertDialog(CartActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(this);
        }
    }

    /**
     * A non-cancelable alert whose OK opens MainActivity and finishes this activity, so the user
     * can leave only through the button.
     */
    public void showAlertDialog(Context context, final String msg) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.app_name))
                .setCancelable(false)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent in = new Intent(CartActivity.this, MainActivity.class);
                        startActivity(in);
                        finish();
                        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                    }
                })
                .setIcon(R.drawable.app_logo)
                .show();

    }

    /**
     * Clears the whole cart on the server for userID, then shows the empty state, zeroes the
     * stored count and dismisses the confirmation sheet.
     */
    public void EmptyCart(final BottomSheetDialog bottomSheetDialog) {
        if (CommonUtils.isNetConnected(this)) {
            progress.setVisibility(View.VISIBLE);
            Call<DeleteCartVO> deleteVO;
            if (!userTokenEC.equalsIgnoreCase("")) {
                // This request is keyed by userID, plus the token for logged-in users, where the
                // per-row calls use orderId.
                deleteVO = apiListenersExistClientLogin.DeleteCartInfo_EC(userID, userTokenEC);
            } else {
                deleteVO = apiListeners.DeleteCartInfo(userID);
            }
            deleteVO.enqueue(new Callback<DeleteCartVO>() {
                @Override
                public void onResponse(Call<DeleteCartVO> call, Response<DeleteCartVO> response) {
                    if (response != null && response.body() != null) {
                        if (response.body().getSuccess()) {
                            Pref.setValue(CartActivity.this, AppConstants.PREF_CART_COUNT, "0");
                            Toast.makeText(CartActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            tvItems.setText(R.string.no_item);
                            tvAmt.setText(getString(R.string.Rs) + "0.00/-");
                            tvAmtBottom.setText(getString(R.string.Rs) + "0.00/-");
                            recyclerView.setVisibility(View.GONE);
                            llBottom.setVisibility(View.GONE);
                            RlCartSummary.setVisibility(View.GONE);
                            llEmptyCart.setVisibility(View.VISIBLE);
                            bottomSheetDialog.dismiss();
                            overridePendingTransition(R.anim.stay, R.anim.slide_down);
                        } else {
                            CommonUtils.showAlertDialog(CartActivity.this, response.body().getMessage());
                        }
                    }
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<DeleteCartVO> call, Throwable t) {
                    CommonUtils.showAlertDialog(CartActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(this);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initSearchBar() {
        // searchToolBar is checked before use, but searchEditText below is used without a check,
        // so the layout must contain editText_search.
        if (searchToolBar != null) {
            searchAppBarLayout.setVisibility(View.GONE);
            searchToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideSearchBar(positionFromRight);
                }
            });
        }
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Filters on a hardware Enter key or the keyboard's search action. The text is
                // trimmed here, while typing filters the untrimmed text.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
                    filter(searchEditText.getText().toString().trim());
                }
                // Returns false so the editor's default handling for the action still runs.
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("", "");
            }

            // Filters on every edit, which makes the search live as the user types.
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * Case-insensitive substring match on each row's name. An empty text matches every row. The
     * full dataArrayList is kept, and only the adapter receives the filtered copy.
     */
    private void filter(String text) {
        ArrayList<CartListVO.Data> filteredList = new ArrayList<>();
        if (dataArrayList != null) {
            for (CartListVO.Data item : dataArrayList) {
                if (item.getName().toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(item);
                }
            }

            // Before the first successful fetch there is no adapter, so nothing is filtered and
            // the empty panel keeps its current state.
            if (cartListAdapter != null) {
                cartListAdapter.filterList(filteredList);
                if (filteredList.size() == 0) {
                    llEmptyCart.setVisibility(View.VISIBLE);
                } else {
                    llEmptyCart.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showSearchBar(float position) {
        // Centre x lies (position + 0.5) icon widths from the right. With a 48dp icon of 144px, a
        // toolbar 1080px wide and position 2.0, cx = 1080 - 360 = 720.
        int cx = searchToolBar.getWidth() - (int) (getResources().getDimension(R.dimen.dp48) * (position + 0.5f));
        int cy = (searchToolBar.getTop() + searchToolBar.getBottom()) / 2;
        // Uses the larger distance to either edge, so the radius reaches the farthest corner.
        int x = Math.max(cx, searchToolBar.getWidth() - cx);
        int y = Math.max(cy, searchToolBar.getHeight() - cy);
        // Radius from the centre to that farthest corner, so the reveal covers the whole search
        // bar by its end.
        float finalRadius = (float) Math.hypot(x, y);
        Animator animator = ViewAnimationUtils.createCircularReveal(searchAppBarLayout, cx, cy, 0, finalRadius);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(500);
        // The view must be visible before start() for the reveal to be seen.
        searchAppBarLayout.setVisibility(View.VISIBLE);
        animator.start();
        searchEditText.requestFocus();
        // Shows the keyboard 400ms in, before the 500ms reveal ends, once the field has focus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyBoard(searchEditText);
            }
        }, 400);
    }

    /**
     * Hides the bar at once without a closing animation, and hides the keyboard. The position
     * argument is not used.
     */
    private void hideSearchBar(float position) {
        searchAppBarLayout.setVisibility(View.GONE);
        hideKeyBoard(searchEditText);
    }


    /**
     * The custom toolbar TextView shows the title, so the built-in action bar title is turned off
     * to avoid showing it twice.
     */
    private void setupToolbar() {
        mTvTitle.setText(R.string.cart);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    /**
     * Home finishes with the slide-back animation and still passes the item to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finishes directly with the slide-right transition instead of calling super, so back always
     * leaves this screen with the same animation.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }
}
