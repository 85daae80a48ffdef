/*
 * Loads the items of one order, identified by the "id" extra, through either the logged-in client
 * endpoint or the guest endpoint. The items are listed, and the running sum of their values is
 * shown as the total in two text views. The item count is also written to the cart-count
 * preference, which OfferListActivity's onResume reads for its badge.
 */
package com.mirevo.android.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mirevo.android.R;
import com.mirevo.android.adapter.OrderDetailListAdapter;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.CartListVO;
import com.mirevo.android.utils.CommonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailActivity extends BaseActivity {
    public FrameLayout mHeaderLayout;
    private Toolbar mToolbar;
    private TextView mTvTitle;
    private RecyclerView recyclerView;
    private OrderDetailListAdapter orderDetailListAdapter;
    private TextView mTvNoRecordFound;
    public ArrayList<CartListVO.Data> dataArrayList = new ArrayList<>();
    /**
     * Running sum of item values, reset to 0 at the start of each successful load.
     */
    public Double itemsTotal = 0.0;
    String id = "";
    SpinKitView progress;
    public TextView tvFinalTotal, tvAmt, tvAmtBottom;
    /**
     * Static, so it holds the total as text after each item and is shared by every instance of the
     * class.
     */
    public static String itemsTotalText;
    String TotalAmount = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_screen);
        trackScreen("OrderDetailActivity.this");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        findViews();
        setupToolbar();
        recyclerView = findViewById(R.id.recycler_view);
        mTvNoRecordFound = findViewById(R.id.an_tvNoRecordFound);
        // The starting intent must carry extras; getExtras() returns null otherwise and this line
        // throws.
        id = getIntent().getExtras().getString("id");
        recyclerView.setLayoutManager(new GridLayoutManager(OrderDetailActivity.this, 1));
        // Connectivity is checked here and again inside getOrderDetailInfo; either check shows the
        // alert when offline.
        if (CommonUtils.isNetConnected(OrderDetailActivity.this)) {
            getOrderDetailInfo();
        } else {
            CommonUtils.showAlertNoInternetConnection(OrderDetailActivity.this);
        }

    }

    private void getOrderDetailInfo() {
        if (CommonUtils.isNetConnected(OrderDetailActivity.this)) {
            progress.setVisibility(View.VISIBLE);
            Call<CartListVO> cartCall;
            // A non-empty userTokenEC selects the client endpoint with that token; an empty one
            // uses the guest endpoint with only the id.
            if (!userTokenEC.equalsIgnoreCase("")) {
                cartCall = apiListenersExistClientLogin.CartInfo_EC(AppConstants.APP_ID, "YOUR_STORE_CODE", userTokenEC, id);
            } else {
                cartCall = apiListeners.CartInfo(AppConstants.APP_ID, "YOUR_STORE_CODE", id);
            }
            cartCall.enqueue(new Callback<CartListVO>() {
                @Override
                public void onResponse(Call<CartListVO> call, Response<CartListVO> response) {
                    if (response.body() != null) {
                        // The status is compared to SUCCESS ignoring case; any other status shows
                        // the no-record text.
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            if (response.body().getData() != null) {
                                // The item count is stored as the cart count, so an empty order
                                // stores "0", which hides the badge on the offer screen.
                                Pref.setValue(OrderDetailActivity.this, AppConstants.PREF_CART_COUNT, String.valueOf(response.body().getData().size()));
                                itemsTotal = 0.0;
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    CartListVO.Data data = new CartListVO.Data();
                                    data.setId(response.body().getData().get(i).getId());
                                    data.setSku(response.body().getData().get(i).getSku());
                                    data.setName(response.body().getData().get(i).getName());
                                    data.setWeight(response.body().getData().get(i).getWeight());
                                    data.setRate(response.body().getData().get(i).getRate());
                                    data.setQty(response.body().getData().get(i).getQty());
                                    data.setValue(response.body().getData().get(i).getValue());
                                    data.setImage(response.body().getData().get(i).getImage());
                                    // The value goes through String.valueOf and is then parsed, so
                                    // a non-numeric value throws NumberFormatException. For values
                                    // "100.5" and "20", the total goes 100.5, then 120.5,
                                    // displayed as "120.50/-" after the currency string.
                                    itemsTotalText = String.valueOf(itemsTotal + Double.parseDouble(String.valueOf(response.body().getData().get(i).getValue())));
                                    itemsTotal = Double.parseDouble(itemsTotalText);
                                    // Both totals are rewritten on every pass and end with the
                                    // full sum; with no items they keep their previous text.
                                    tvFinalTotal.setText(getString(R.string.Rs) + "  " + new DecimalFormat("0.00").format(Double.parseDouble(itemsTotalText)) + "/-");
                                    tvAmtBottom.setText(getString(R.string.Rs) + "  " + new DecimalFormat("0.00").format(Double.parseDouble(itemsTotalText)) + "/-");
                                    dataArrayList.add(data);
                                }

                                // The adapter is created only when there are items; otherwise the
                                // no-record text is shown.
                                if (response.body().getData().size() > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    orderDetailListAdapter = new OrderDetailListAdapter(OrderDetailActivity.this, dataArrayList);
                                    recyclerView.setAdapter(orderDetailListAdapter);
                                } else {
                                    mTvNoRecordFound.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mTvNoRecordFound.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mTvNoRecordFound.setVisibility(View.VISIBLE);
                        }
                    }
                    // Hidden after every response, including one with a null body.
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<CartListVO> call, Throwable t) {
                    // A failure shows the throwable's message in a dialog, then hides the spinner.
                    CommonUtils.showAlertDialog(OrderDetailActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(OrderDetailActivity.this);
        }
    }

    /**
     * InItialize the views
     **/
    private void findViews() {
        // Must run before getOrderDetailInfo, whose callback writes to the spinner and the total
        // views bound here.
        progress = findViewById(R.id.spin_kit);
        mHeaderLayout = findViewById(R.id.toolbar);
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        mTvTitle = mHeaderLayout.findViewById(R.id.toolbar_title);
        tvFinalTotal = findViewById(R.id.tvFinalTotal);
        tvAmt = findViewById(R.id.tvAmt);
        tvAmtBottom = findViewById(R.id.tvAmtBottom);
    }

    /**
     * Setup Toolbar.
     **/
    private void setupToolbar() {
        // The title lives in a custom TextView, so the default action bar title is switched off;
        // the up arrow is handled below.
        mTvTitle.setText(R.string.order_details);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen with the backward slide, then the item is still passed
        // to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Back finishes with the same backward slide as the up arrow.
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }
}
