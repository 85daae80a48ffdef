/*
 * Shows one category's products in a two-column grid, with a horizontal strip of sub-categories
 * above it, and loads further pages as the list is scrolled. When the inherited orderId is
 * non-empty, getCartInfo first loads that order's cart lines so the grid adapter can mark products
 * already in the cart, then calls callAPI. Otherwise callAPI runs at once and also asks for
 * location permission and creates easyWayLocation. Paging state (page, total_page,
 * isLoadMoreApiCall, dataArrayList) is shared by getDetailInfo, its scroll listener, clearArray,
 * the search bar and the sort/price sheet. The progress field is re-pointed to a bottom sheet's
 * spinner while that sheet is open. The order sheet chains CreateAPI into addToCart and sets a
 * flag that makes the next onResume reload the grid.
 */
package com.mirevo.android.activity;

import android.Manifest;
import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mirevo.android.R;
import com.mirevo.android.adapter.CategorySubDetailListAdapter;
import com.mirevo.android.adapter.SingleCategoryListAdapter;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.AddToCartVO;
import com.mirevo.android.model.CartListVO;
import com.mirevo.android.model.CategoryWiseProductListVO;
import com.mirevo.android.model.CreateVO;
import com.mirevo.android.model.SingleCategoryVO;
import com.mirevo.android.utils.CommonUtils;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;

import io.codetail.animation.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing Listener lets EasyWayLocation deliver fixes to currentLocation and report
 * locationCancelled and locationOn back to this screen.
 */
public class CategorySubDetailActivity extends BaseActivity implements Listener {
    public Toolbar searchToolBar;
    public EditText searchEditText;
    public FrameLayout FLCart, mHeaderLayout;
    public TextView cart_badge, tvMaxValue, tvMinValue, tvDropLogin;
    public ImageView ivSearch, ivSearchResult, ivCart;
    public FloatingActionButton fab_filter;
    public RecyclerView recycler_view_horizontal;
    public LinearLayout LLSubCategory;
    public RadioButton radioHighToLow, radioLowToHigh, radioAToZ, radioZToA, radioNF, radioOF, filter_radioButton;
    public Button btnCancel, btnAdd;
    public EditText etName, etPhone, etPinCode;
    public RadioGroup radioGroup;
    public RangeSeekBar rangeSeekbar;
    /**
     * Offset, in 48dp icon widths, of the search icon from the toolbar's right edge; showSearchBar
     * centres the reveal at (2 + 0.5) widths in, so with a 1080px toolbar and 144px per 48dp the
     * centre is x = 1080 - 360 = 720.
     */
    public float positionFromRight = 2;
    /**
     * Product rows gathered across pages; the adapter built for the first page holds this list, so
     * later pages appended here appear after notifyDataSetChanged, while clearArray swaps in a
     * fresh list that only a newly built adapter will show.
     */
    public ArrayList<CategoryWiseProductListVO.Data> dataArrayList = new ArrayList<>();
    /**
     * Sub-category rows for the horizontal strip, cleared and refilled on each successful
     * getSubCategoryInfo reply.
     */
    public ArrayList<SingleCategoryVO.Data> dataArrayListSingleCate = new ArrayList<>();
    /**
     * Number of the next page to request; starts at 1 and, after a reply, becomes the returned
     * page_no plus one, so it is 2 once the first page has arrived.
     */
    public int page = 1;
    /**
     * Current sort and price filter sent with product requests; all four are empty until the
     * filter sheet sets them, and its Cancel button empties them again.
     */
    public String setPriceMinValue = "", setPriceMaxValue = "", sort_column = "", sort_order = "";
    /**
     * Catalog product ids of the open order's cart lines, filled by getCartInfo and handed to the
     * grid adapter.
     */
    public List<String> dataArrayListCart = new ArrayList<>();
    /**
     * Cart lines (id, product id, quantity) of the open order, filled together with
     * dataArrayListCart so the two lists stay index-aligned.
     */
    public ArrayList<CartListVO.Data> dataArrayListCartAllDetails = new ArrayList<>();
    /**
     * Created in callAPI only when orderId is empty; onResume and onPause check the same condition
     * before using it, because otherwise it stays null.
     */
    EasyWayLocation easyWayLocation;
    /**
     * Spinner that requests show and hide; it points at the screen's spinner except while a bottom
     * sheet is open.
     */
    SpinKitView progress;
    private Toolbar mToolbar;
    private TextView mTvTitle;
    private View searchAppBarLayout;
    private RecyclerView recyclerView;
    private String category_id;
    private CategorySubDetailListAdapter categorySubDetailListAdapter;
    private SingleCategoryListAdapter singleCategoryListAdapter;
    private RelativeLayout mRlNoRecordFound;
    /**
     * last_page from the most recent non-empty product reply; scrolling fetches more only while
     * page does not exceed it.
     */
    private int total_page;
    /**
     * Gate against overlapping page requests: cleared when a scroll starts a request and set again
     * when that request replies or fails.
     */
    private boolean isLoadMoreApiCall = true;
    /**
     * Empty until the first location fix; pin_code is then looked up from those coordinates and
     * prefilled in the order sheet.
     */
    private String lati = "", longi = "", pin_code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_screen);
        trackScreen("CategorySubDetailActivity.this");
        // Pan mode shifts the window rather than resizing it when the keyboard opens, so the grid
        // layout keeps its size while typing a search.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        findViews();
        setupToolbar();
        // Gallery mode hides the cart, search and filter controls; getDetailInfo also checks this
        // flag before showing the filter button again.
        if (AppConstants.isGallery) {
            ivCart.setVisibility(View.GONE);
            ivSearch.setVisibility(View.GONE);
            fab_filter.setVisibility(View.GONE);
        }
        // The category to show comes from preferences rather than the Intent; an absent value
        // yields an empty id.
        category_id = Pref.getValue(CategorySubDetailActivity.this, AppConstants.PREF_CATEGORY_ID, "");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // With an open order, cart lines must arrive before the first product page so the adapter
        // can mark them; getCartInfo calls callAPI from its reply.
        if (orderId.equalsIgnoreCase("")) {
            callAPI();
        } else {
            getCartInfo();
        }
    }

    // get cart details by ID
    private void getCartInfo() {
        if (CommonUtils.isNetConnected(CategorySubDetailActivity.this)) {
            progress.setVisibility(View.VISIBLE);
            Call<CartListVO> call;
            if (!userTokenEC.equalsIgnoreCase("")) {
                call = apiListenersExistClientLogin.CartInfo_EC(AppConstants.APP_ID, "YOUR_API_KEY", userTokenEC, orderId);
            } else
                call = apiListeners.CartInfo(AppConstants.APP_ID, "YOUR_API_KEY", orderId);
            call.enqueue(new Callback<CartListVO>() {
                @Override
                public void onResponse(Call<CartListVO> call, Response<CartListVO> response) {
                    // Status is compared to SUCCESS ignoring case; any other status, or a null
                    // body, leaves both cart lists as they were.
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                        if (response.body().getData() != null) {
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                CartListVO.Data data = new CartListVO.Data();
                                data.setId(response.body().getData().get(i).getId());
                                data.setCatalog_product_id(response.body().getData().get(i).getCatalog_product_id());
                                data.setQty(response.body().getData().get(i).getQty());
                                dataArrayListCart.add(response.body().getData().get(i).getCatalog_product_id());
                                dataArrayListCartAllDetails.add(data);
                            }
                        }
                    }
                    // callAPI runs after every reply, successful or not, so the product grid loads
                    // even without cart data; a network failure shows an alert and loads nothing.
                    progress.setVisibility(View.GONE);
                    callAPI();
                }

                @Override
                public void onFailure(@NonNull Call<CartListVO> call, @NonNull Throwable t) {
                    CommonUtils.showAlertDialog(CategorySubDetailActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(CategorySubDetailActivity.this);
        }
    }

    /**
     * Resets paging before the first-page request, then fetches products and sub-categories for
     * category_id in parallel; both use the same spinner, so whichever finishes first hides it.
     */
    public void callAPI() {
        clearArray();
        getDetailInfo(category_id, "", "", "", "", "");
        getSubCategoryInfo(category_id);
        // Location is needed only to prefill the pin code when a new order is created, so with an
        // order already open neither permission nor easyWayLocation is set up.
        if (orderId.equalsIgnoreCase("")) {
            Permission();
            easyWayLocation = new EasyWayLocation(this, false, CategorySubDetailActivity.this);
        }
    }

    // dialog for Place Order (Select catalog product)
    public void bottomDialogPlaceOrder(String get_id, String qty) {
        final View view = getLayoutInflater().inflate(R.layout.dialog_login, null);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(CategorySubDetailActivity.this, R.style.BottomSheetDialog);
        mBottomSheetDialog.setContentView(view);
        // While the dialog is open, progress refers to its spinner; once it is dismissed, requests
        // show and hide the screen's spinner again.
        progress = mBottomSheetDialog.findViewById(R.id.spin_kit);
        mBottomSheetDialog.setOnDismissListener(dialog -> progress = findViewById(R.id.spin_kit));
        btnCancel = mBottomSheetDialog.findViewById(R.id.btnCancel);
        btnAdd = mBottomSheetDialog.findViewById(R.id.btnAdd);
        etName = mBottomSheetDialog.findViewById(R.id.etName);

        tvDropLogin = mBottomSheetDialog.findViewById(R.id.tvDropLogin);
        tvDropLogin.setOnClickListener(v1 -> {
            startActivity(new Intent(CategorySubDetailActivity.this, LoginExistClientActivity.class));
            CommonUtils.RightAnimation(CategorySubDetailActivity.this);
        });

        etPhone = mBottomSheetDialog.findViewById(R.id.etPhone);
        etPinCode = mBottomSheetDialog.findViewById(R.id.etPinCode);
        // Prefilled from the first location fix; remains empty when no fix has arrived yet.
        etPinCode.setText(pin_code);
        btnCancel.setOnClickListener(v1 -> {
            mBottomSheetDialog.dismiss();
            overridePendingTransition(R.anim.stay, R.anim.slide_down);
        });
        btnAdd.setOnClickListener(v1 -> {
            // Fields are checked in the order name, phone, pin code; the first blank one gets a
            // warning hint in the dark primary colour and focus, and CreateAPI runs only when all
            // three are non-blank after trimming.
            if (!etName.getText().toString().trim().equalsIgnoreCase("")) {
                if (!etPhone.getText().toString().trim().equalsIgnoreCase("")) {
                    if (!etPinCode.getText().toString().trim().equalsIgnoreCase("")) {
                        CreateAPI(etName.getText().toString().trim(), etPhone.getText().toString().trim(), etPinCode.getText().toString().trim(), mBottomSheetDialog, get_id, qty);
                    } else {
                        etPinCode.setHint(getResources().getString(R.string.please_enter_pincode));
                        etPinCode.setHintTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        CommonUtils.requestFocus(etPinCode, CategorySubDetailActivity.this);
                    }
                } else {
                    etPhone.setHint(getResources().getString(R.string.please_enter_contact_number));
                    etPhone.setHintTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    CommonUtils.requestFocus(etPhone, CategorySubDetailActivity.this);
                }
            } else {
                etName.setHint(getResources().getString(R.string.please_enter_names));
                etName.setHintTextColor(getResources().getColor(R.color.colorPrimaryDark));
                CommonUtils.requestFocus(etName, CategorySubDetailActivity.this);
            }
        });
        ImageView iv_close = mBottomSheetDialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            overridePendingTransition(R.anim.stay, R.anim.slide_down);
        });
        mBottomSheetDialog.show();
    }

    /**
     * Builds a fresh sort/price sheet each time it opens, so no radio button starts checked, while
     * sort_column and sort_order keep their values until Apply or Cancel changes them.
     */
    public void bottomDialogFilter() {
        final View view = getLayoutInflater().inflate(R.layout.dialog_filter, null);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(CategorySubDetailActivity.this, R.style.BottomSheetDialog);
        mBottomSheetDialog.setContentView(view);
        // As in the order dialog, progress is re-pointed to this dialog's spinner until it is
        // dismissed.
        progress = mBottomSheetDialog.findViewById(R.id.spin_kit);
        mBottomSheetDialog.setOnDismissListener(dialog -> progress = findViewById(R.id.spin_kit));
        btnCancel = mBottomSheetDialog.findViewById(R.id.btnCancel);
        btnAdd = mBottomSheetDialog.findViewById(R.id.btnAdd);
        radioGroup = mBottomSheetDialog.findViewById(R.id.radioGroup);
        radioHighToLow = mBottomSheetDialog.findViewById(R.id.radioHighToLow);
        radioLowToHigh = mBottomSheetDialog.findViewById(R.id.radioLowToHigh);
        radioAToZ = mBottomSheetDialog.findViewById(R.id.radioAToZ);
        radioZToA = mBottomSheetDialog.findViewById(R.id.radioZToA);
        radioNF = mBottomSheetDialog.findViewById(R.id.radioNF);
        radioOF = mBottomSheetDialog.findViewById(R.id.radioOF);
        rangeSeekbar = mBottomSheetDialog.findViewById(R.id.rangeSeekbar);
        tvMaxValue = mBottomSheetDialog.findViewById(R.id.tvMaxValue);
        tvMinValue = mBottomSheetDialog.findViewById(R.id.tvMinValue);

        // Each opening resets the price fields to the default range in AppConstants, so an earlier
        // price choice is dropped unless the bar is moved again; both constants must be integer
        // strings or parseInt throws.
        setPriceMinValue = AppConstants.MIN_PRICE_FILTER;
        setPriceMaxValue = AppConstants.MAX_PRICE_FILTER;
        // minInt receives the lower bound and maxInt the upper bound, so the seek bar range
        // becomes 1 to 10000.
        Integer minInt = Integer.parseInt(setPriceMinValue), maxInt = Integer.parseInt(setPriceMaxValue);
        rangeSeekbar.setRangeValues(minInt, maxInt);
        tvMinValue.setHint("₹ " + minInt);
        tvMaxValue.setHint("₹ " + maxInt);

        setPriceMaxValue = String.valueOf(maxInt);
        setPriceMinValue = String.valueOf(minInt);
        // The listener reports the thumb values as Objects; String.valueOf turns them into the
        // text stored in the price fields that Apply later sends.
        rangeSeekbar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar bar, Object minValue, Object maxValue) {
                tvMaxValue.setText("₹ " + maxValue);
                tvMinValue.setText("₹ " + minValue);
                setPriceMaxValue = String.valueOf(maxValue);
                setPriceMinValue = String.valueOf(minValue);
            }
        });
        // With notifying while dragging, labels and price fields follow the thumbs continuously
        // rather than only on release.
        rangeSeekbar.setNotifyWhileDragging(true);

        // Cancel drops every sort and price setting, closes the sheet and reloads the first page
        // without search or filters.
        btnCancel.setOnClickListener(v1 -> {
            radioHighToLow.setChecked(false);
            radioLowToHigh.setChecked(false);
            radioAToZ.setChecked(false);
            radioZToA.setChecked(false);
            radioNF.setChecked(false);
            radioOF.setChecked(false);
            sort_column = "";
            sort_order = "";
            setPriceMinValue = "";
            setPriceMaxValue = "";
            mBottomSheetDialog.dismiss();
            overridePendingTransition(R.anim.stay, R.anim.slide_down);
            clearArray();
            getDetailInfo(category_id, "", sort_column, sort_order, setPriceMinValue, setPriceMaxValue);
        });
        btnAdd.setOnClickListener(v1 -> {
            // get selected radio button from radioGroup
            int selectedId = radioGroup.getCheckedRadioButtonId();
            // find the radiobutton by returned id
            filter_radioButton = mBottomSheetDialog.findViewById(selectedId);
            // getCheckedRadioButtonId returns -1 when nothing is checked, which clears the sort;
            // otherwise the button is matched by its label text against string resources, for
            // example the high-to-low label gives sell_price desc.
            if (selectedId == -1) {
                sort_column = "";
                sort_order = "";
            } else if (filter_radioButton.getText().toString().equalsIgnoreCase(getString(R.string.high_to_low))) {
                sort_column = "sell_price";
                sort_order = "desc";
            } else if (filter_radioButton.getText().toString().equalsIgnoreCase(getString(R.string.low_to_high))) {
                sort_column = "sell_price";
                sort_order = "asc";
            } else if (filter_radioButton.getText().toString().equalsIgnoreCase(getString(R.string.a_to_z))) {
                sort_column = "name";
                sort_order = "asc";
            } else if (filter_radioButton.getText().toString().equalsIgnoreCase(getString(R.string.z_to_a))) {
                sort_column = "name";
                sort_order = "desc";
            } else if (filter_radioButton.getText().toString().equalsIgnoreCase(getString(R.string.of))) {
                sort_column = "id";
                sort_order = "asc";
            } else if (filter_radioButton.getText().toString().equalsIgnoreCase(getString(R.string.newest_first))) {
                sort_column = "id";
                sort_order = "desc";
            }
            page = 1;
            isLoadMoreApiCall = true;
            dataArrayListSingleCate = new ArrayList<>();
            clearArray();
            // The price fields hold whatever the seek bar last reported, or the defaults set when
            // the sheet opened if the thumbs were not moved.
            getDetailInfo(category_id, "", sort_column, sort_order, setPriceMinValue, setPriceMaxValue);
            mBottomSheetDialog.dismiss();
            overridePendingTransition(R.anim.stay, R.anim.slide_down);
        });
        ImageView iv_close = mBottomSheetDialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            overridePendingTransition(R.anim.stay, R.anim.slide_down);
        });
        mBottomSheetDialog.show();
    }

    /**
     * Resets paging to the first page and re-arms loading; the list is replaced, not cleared, so
     * the adapter on screen keeps its rows until the first-page reply builds a new adapter around
     * the new list.
     */
    public void clearArray() {
        page = 1;
        isLoadMoreApiCall = true;
        dataArrayList = new ArrayList<>();
    }

    // loads products and sub-categories for a selected sub-category
    public void SubCategoryClickAPI(String parent_id, String sub_cat_id, String category_name) {
        mTvTitle.setText(category_name);
        dataArrayListSingleCate = new ArrayList<>();
        clearArray();
        // The chosen sub-category becomes the screen's category, so the next page, a sort or a
        // search stays within it.
        category_id = sub_cat_id;
        getDetailInfo(sub_cat_id, "", "", "", "", "");
        getSubCategoryInfo(parent_id);
    }

    // location permission method
    public void Permission() {
        Permissions.check(this/*context*/, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, getString(R.string.pincode_permission), new Permissions.Options().setRationaleDialogTitle("Info").setSettingsDialogTitle("Warning"), new PermissionHandler() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(Context context, ArrayList<String> deniedPermissions) {

            }
        });
    }

    // location alert dialog
    public void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context).setTitle(context.getString(R.string.app_name)).setCancelable(false).setMessage(message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Permission();
            }
        }).setIcon(R.drawable.app_logo).show();
    }

    @Override
    public void currentLocation(Location location) {
        if (lati.equalsIgnoreCase("")) {
            lati = String.valueOf(location.getLatitude());
            longi = String.valueOf(location.getLongitude());
            pin_code = CommonUtils.getPinCode(CategorySubDetailActivity.this, location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    public void locationCancelled() {
        Toast.makeText(this, "Location Cancelled", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void locationOn() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needed to start location updates from the onActivityResult
        if (requestCode == 5) {
            easyWayLocation.onActivityResult(resultCode);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String cartCount = Pref.getValue(CategorySubDetailActivity.this, AppConstants.PREF_CART_COUNT, "0");
        if (!cartCount.equalsIgnoreCase("0")) {
            cart_badge.setVisibility(View.VISIBLE);
            cart_badge.setText(cartCount);
        } else {
            cart_badge.setVisibility(View.GONE);
        }
        // easyWayLocation exists here because onCreate runs callAPI synchronously whenever orderId
        // is empty, before onResume is reached.
        if (orderId.equalsIgnoreCase("")) {
            easyWayLocation.startLocation();
        }
        // Set by CreateAPI after a new order; cleared first so the reload happens once. The lists
        // are replaced after getDetailInfo is enqueued, which still works because its reply is
        // delivered later on the main thread and appends to the new list.
        if (AppConstants.isCreateOrder) {
            AppConstants.isCreateOrder = false;
            page = 1;
            isLoadMoreApiCall = true;
            getDetailInfo(category_id, "", "", "", "", "");
            dataArrayList = new ArrayList<>();
            dataArrayListSingleCate = new ArrayList<>();
            getSubCategoryInfo(category_id);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location updates run only while the screen is in front; onResume starts them again.
        if (orderId.equalsIgnoreCase("")) {
            easyWayLocation.endUpdates();
        }
    }

    //category wise list api
    private void getDetailInfo(String category_id, String search, String sort_column, String sort_order, String setPriceMinValue, String setPriceMaxValue) {
        if (CommonUtils.isNetConnected(CategorySubDetailActivity.this)) {
            progress.setVisibility(View.VISIBLE);
            Call<CategoryWiseProductListVO> call;
            // A non-empty existing-client token selects the token-based endpoint; both endpoints
            // take the same page size, page number and filter arguments.
            if (!userTokenEC.equalsIgnoreCase("")) {
                call = apiListenersExistClientLogin.CategoryWiseProductList_EC(AppConstants.APP_ID, "YOUR_API_KEY", category_id, userTokenEC, AppConstants.APP_ITEMS_PER_PAGE, String.valueOf(page), search, sort_column, sort_order, setPriceMinValue, setPriceMaxValue);
            } else
                call = apiListeners.CategoryWiseProductList(AppConstants.APP_ID, "YOUR_API_KEY", category_id, AppConstants.APP_ITEMS_PER_PAGE, String.valueOf(page), search, sort_column, sort_order, setPriceMinValue, setPriceMaxValue);
            call.enqueue(new Callback<CategoryWiseProductListVO>() {
                @Override
                public void onResponse(Call<CategoryWiseProductListVO> call, Response<CategoryWiseProductListVO> response) {
                    if (response != null) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                                if (response.body().getData() != null) {
                                    if (response.body().getData().size() > 0) {
                                        // Example: a reply with page_no 1 and last_page 3 leaves
                                        // total_page 3 and page 2, so two more pages can still be
                                        // fetched.
                                        total_page = response.body().getPagination().getLast_page();
                                        page = response.body().getPagination().getPage_no();
                                        page++;
                                        for (int i = 0; i < response.body().getData().size(); i++) {
                                            CategoryWiseProductListVO.Data data = new CategoryWiseProductListVO.Data();
                                            data.setId(response.body().getData().get(i).getId());
                                            data.setSku(response.body().getData().get(i).getSku());
                                            data.setName(response.body().getData().get(i).getName());
                                            data.setDescription(response.body().getData().get(i).getDescription());
                                            data.setList_price(response.body().getData().get(i).getList_price());
                                            data.setSell_price(response.body().getData().get(i).getSell_price());
                                            data.setImage(response.body().getData().get(i).getImage());
                                            data.setInner_carton_stock(response.body().getData().get(i).getInner_carton_stock());
                                            data.setStock(response.body().getData().get(i).getStock());
                                            dataArrayList.add(data);
                                        }
                                        if (response.body().getData().size() > 0) {
                                            mRlNoRecordFound.setVisibility(View.GONE);
                                            if (!AppConstants.isGallery) {
                                                fab_filter.setVisibility(View.VISIBLE);
                                            }
                                            recyclerView.setVisibility(View.VISIBLE);
                                            // page equals 2 only right after page 1 arrives, so a
                                            // new adapter is built over the current lists for a
                                            // first page and later pages only notify the existing
                                            // one.
                                            if (page == 2) {
                                                categorySubDetailListAdapter = new CategorySubDetailListAdapter(CategorySubDetailActivity.this, dataArrayList, dataArrayListCart, dataArrayListCartAllDetails);
                                                recyclerView.setAdapter(categorySubDetailListAdapter);
                                            } else {
                                                if (categorySubDetailListAdapter != null) {
                                                    isLoadMoreApiCall = true;
                                                    categorySubDetailListAdapter.notifyDataSetChanged();
                                                }
                                            }

                                            // The list keeps one listener: the one of the latest
                                            // page replaces those before it.
                                            recyclerView.clearOnScrollListeners();
                                            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                @Override
                                                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                                    super.onScrollStateChanged(recyclerView, newState);
                                                    // More pages remain while page does not exceed
                                                    // total_page: with last_page 3, page 3 still fetches
                                                    // and page 4 stops. isLoadMoreApiCall blocks repeat
                                                    // requests from later scroll events until the
                                                    // request's reply or failure sets it back to true.
                                                    // The next page repeats the search, sort and price
                                                    // arguments captured from this request.
                                                    if (total_page >= page) {
                                                        if (isLoadMoreApiCall) {
                                                            // Qualified to read the activity's category_id
                                                            // rather than the method parameter, so it follows
                                                            // the field that SubCategoryClickAPI updates.
                                                            getDetailInfo(CategorySubDetailActivity.this.category_id, search, sort_column, sort_order, setPriceMinValue, setPriceMaxValue);
                                                            // Cleared after enqueueing; the reply cannot arrive
                                                            // before this line because callbacks are delivered
                                                            // on the main thread after this handler returns.
                                                            isLoadMoreApiCall = false;
                                                        }
                                                    }
                                                }
                                            });
                                        } else {
                                            // Empty, unsuccessful or missing data shows the
                                            // no-record view only when nothing has been loaded
                                            // yet; on later pages the rows already shown stay.
                                            if (page == 1) {
                                                recyclerView.setVisibility(View.GONE);
                                                mRlNoRecordFound.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        if (page == 1) {
                                            recyclerView.setVisibility(View.GONE);
                                            mRlNoRecordFound.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    if (page == 1) {
                                        recyclerView.setVisibility(View.GONE);
                                        mRlNoRecordFound.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (page == 1) {
                                    recyclerView.setVisibility(View.GONE);
                                    mRlNoRecordFound.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    // Runs for every reply, including error statuses and null bodies, so a failed
                    // page never blocks later scroll fetches.
                    isLoadMoreApiCall = true;
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<CategoryWiseProductListVO> call, @NonNull Throwable t) {
                    CommonUtils.showAlertDialog(CategorySubDetailActivity.this, t.getMessage());
                    t.printStackTrace();
                    // page is unchanged on failure, so the next scroll asks for the same page
                    // again.
                    isLoadMoreApiCall = true;
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            // Without a connection only an alert appears; the spinner and isLoadMoreApiCall are
            // left as they were.
            CommonUtils.showAlertNoInternetConnection(CategorySubDetailActivity.this);
        }
    }

    /**
     * Binds the header, grid, strip and search views, and wires the cart, filter and search
     * controls; it must run before setupToolbar and any request, which use these views.
     */
    private void findViews() {
        progress = findViewById(R.id.spin_kit);
        mHeaderLayout = findViewById(R.id.toolbar);
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        mTvTitle = mHeaderLayout.findViewById(R.id.toolbar_title);

        FLCart = mHeaderLayout.findViewById(R.id.FLCart);
        FLCart.setVisibility(View.VISIBLE);
        cart_badge = mHeaderLayout.findViewById(R.id.cart_badge);
        // Hidden until onResume reads the stored cart count.
        cart_badge.setVisibility(View.GONE);
        ivCart = mHeaderLayout.findViewById(R.id.ivCart);
        ivSearch = mHeaderLayout.findViewById(R.id.ivSearch);

        ivCart.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);

        fab_filter = findViewById(R.id.fab_filter);
        fab_filter.setOnClickListener(v -> {
            bottomDialogFilter();
        });
        recycler_view_horizontal = findViewById(R.id.recycler_view_horizontal);
        recycler_view_horizontal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        searchAppBarLayout = findViewById(R.id.layout_appbar_search);
        searchEditText = findViewById(R.id.editText_search);
        ivSearchResult = findViewById(R.id.ivSearchResult);
        recyclerView = findViewById(R.id.recycler_view);
        mRlNoRecordFound = findViewById(R.id.RLNoRecordFound);
        LLSubCategory = findViewById(R.id.LLSubCategory);

        // Opening search clears the previous query and reveals the bar with a circular animation
        // from the search icon's position.
        ivSearch.setOnClickListener(v -> {
            searchAppBarLayout.setVisibility(View.VISIBLE);
            searchEditText.setText("");
            showSearchBar(positionFromRight);
        });
        searchToolBar = findViewById(R.id.toolbar_search);
        initSearchBar();
        // Running a search resets paging and requests the first page with the typed text but no
        // sort or price, so earlier filter choices are not sent with it.
        ivSearchResult.setOnClickListener(v -> {
            searchAppBarLayout.setVisibility(View.GONE);
            hideSearchBar(positionFromRight);
            clearArray();
            getDetailInfo(category_id, searchEditText.getText().toString().trim(), "", "", "", "");
        });

        // Set after initSearchBar has installed its own editor listener; an EditText holds one
        // such listener, so this one is the one that handles the keyboard's search key.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchAppBarLayout.setVisibility(View.GONE);
                    hideSearchBar(positionFromRight);
                    clearArray();
                    getDetailInfo(category_id, searchEditText.getText().toString().trim(), "", "", "", "");
                    ret = true;
                }
                return ret;
            }
        });
        ivCart.setOnClickListener(v -> {
            Intent i = new Intent(CategorySubDetailActivity.this, CartActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_left, R.anim.slide_out_left);
        });
    }

    // single category api
    private void getSubCategoryInfo(String category_id) {
        if (CommonUtils.isNetConnected(CategorySubDetailActivity.this)) {
            progress.setVisibility(View.VISIBLE);
            Call<SingleCategoryVO> call = apiListeners.getSingleListCategory(AppConstants.APP_ID, "YOUR_API_KEY", category_id);
            call.enqueue(new Callback<SingleCategoryVO>() {
                @Override
                public void onResponse(Call<SingleCategoryVO> call, Response<SingleCategoryVO> response) {
                    if (response != null) {
                        if (response.body() != null) {
                            if (response.body().getData() != null) {
                                if (response.body().getData().size() > 0) {
                                    // Cleared only once a non-empty reply arrives, so a failed or
                                    // empty request leaves the list as it was.
                                    dataArrayListSingleCate.clear();
                                    for (int i = 0; i < response.body().getData().size(); i++) {
                                        SingleCategoryVO.Data data = new SingleCategoryVO.Data();
                                        data.setId(response.body().getData().get(i).getId());
                                        data.setDescription(response.body().getData().get(i).getDescription());
                                        data.setDescription(response.body().getData().get(i).getDescription());
                                        data.setName(response.body().getData().get(i).getName());
                                        data.setParent_id(response.body().getData().get(i).getParent_id());
                                        dataArrayListSingleCate.add(data);
                                    }
                                    if (dataArrayListSingleCate.size() > 0) {
                                        singleCategoryListAdapter = new SingleCategoryListAdapter(CategorySubDetailActivity.this, dataArrayListSingleCate);
                                        recycler_view_horizontal.setAdapter(singleCategoryListAdapter);
                                    }
                                } else {
                                    // LLSubCategory is only ever hidden in this class, so once a
                                    // category has no sub-categories the strip stays hidden for
                                    // the rest of this screen's life.
                                    LLSubCategory.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            LLSubCategory.setVisibility(View.GONE);
                        }
                    }
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<SingleCategoryVO> call, @NonNull Throwable t) {
                    // A failure here is only logged; the product grid is unaffected.
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(CategorySubDetailActivity.this);
        }
    }

    // create order api
    private void CreateAPI(String name, String phone, String pinCode, BottomSheetDialog mBottomSheetDialog, String id, String qty) {
        if (CommonUtils.isNetConnected(CategorySubDetailActivity.this)) {
            progress.setVisibility(View.VISIBLE);
            Call<CreateVO> call = apiListeners.createUser(AppConstants.APP_ID, "YOUR_API_KEY", name, phone, pinCode);
            call.enqueue(new Callback<CreateVO>() {
                @Override
                public void onResponse(Call<CreateVO> call, Response<CreateVO> response) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            mBottomSheetDialog.dismiss();
                            AppConstants.isCreateOrder = true;
                            // The order id is stored under two preference keys and also given to
                            // the adapter, so later adds from the grid go to this order;
                            // concatenating with "" converts it to a String.
                            Pref.setValue(CategorySubDetailActivity.this, AppConstants.PREF_ORDER_ID, "" + response.body().getData().getOrder_id());
                            Pref.setValue(CategorySubDetailActivity.this, AppConstants.PREF_ORDER_ID_TEMP, "" + response.body().getData().getOrder_id());
                            Pref.setValue(CategorySubDetailActivity.this, AppConstants.PREF_USER_CONTACT_NUMBER, phone);
                            // Requires the grid adapter to exist, meaning at least one product
                            // page has loaded.
                            categorySubDetailListAdapter.orderId = "" + response.body().getData().getOrder_id();
                            addToCart("" + response.body().getData().getOrder_id(), id, qty);
                        } else {
                            CommonUtils.showAlertDialog(CategorySubDetailActivity.this, response.body().getMessage());
                        }
                    }
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<CreateVO> call, @NonNull Throwable t) {
                    // A network failure closes the sheet and shows the error. A non-success reply
                    // instead keeps it open and shows the server message.
                    mBottomSheetDialog.dismiss();
                    CommonUtils.showAlertDialog(CategorySubDetailActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(CategorySubDetailActivity.this);
        }
    }

    // add to cart api
    private void addToCart(String orderId, String productId, String qty) {
        if (CommonUtils.isNetConnected(CategorySubDetailActivity.this)) {
            progress.setVisibility(View.VISIBLE);
            Call<AddToCartVO> call;
            if (!userTokenEC.equalsIgnoreCase("")) {
                call = apiListenersExistClientLogin.AddToCart_EC(AppConstants.APP_ID, "YOUR_API_KEY", userTokenEC, productId, qty, orderId);
            } else
                call = apiListeners.AddToCart(AppConstants.APP_ID, "YOUR_API_KEY", productId, qty, orderId);
            call.enqueue(new Callback<AddToCartVO>() {
                @Override
                public void onResponse(Call<AddToCartVO> call, Response<AddToCartVO> response) {
                    if (response != null) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                                if (response.body().getData() != null) {
                                    // The count is read back from preferences rather than kept in
                                    // a field, so other screens that update the same key stay in
                                    // step with this badge.
                                    int cartCount = Integer.parseInt(Pref.getValue(CategorySubDetailActivity.this, AppConstants.PREF_CART_COUNT, "0"));
                                    cartCount = cartCount + 1;
                                    Pref.setValue(CategorySubDetailActivity.this, AppConstants.PREF_CART_COUNT, String.valueOf(cartCount));
                                    cart_badge.setVisibility(View.VISIBLE);
                                    cart_badge.setText(String.valueOf(cartCount));
                                    Toast.makeText(CategorySubDetailActivity.this, getResources().getString(R.string.added_cart), Toast.LENGTH_SHORT).show();
                                    overridePendingTransition(R.anim.stay, R.anim.slide_down);
                                } else {
                                    overridePendingTransition(R.anim.stay, R.anim.slide_down);
                                    CommonUtils.showAlertDialog(CategorySubDetailActivity.this, response.body().getMessage());
                                }
                            } else {
                                overridePendingTransition(R.anim.stay, R.anim.slide_down);
                                CommonUtils.showAlertDialog(CategorySubDetailActivity.this, response.body().getMessage());
                            }
                        }
                    }
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<AddToCartVO> call, @NonNull Throwable t) {
                    CommonUtils.showAlertDialog(CategorySubDetailActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(CategorySubDetailActivity.this);
        }
    }

    //category search in bar
    private void initSearchBar() {

        if (searchToolBar != null) {
            searchAppBarLayout.setVisibility(View.GONE);
            searchToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    hideSearchBar(positionFromRight);
                }
            });
        }

        // The search IME action is what makes the editor listener installed in findViews receive
        // IME_ACTION_SEARCH.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // This listener always returns false and is replaced by the one set in findViews.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event == null || event.getKeyCode() !=KeyEvent.KEYCODE_ENTER){}
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.i("", "");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    //category search filter method
    private void filter(String text) {
        ArrayList<CategoryWiseProductListVO.Data> filteredList = new ArrayList<>();
        if (dataArrayList != null) {
            for (CategoryWiseProductListVO.Data item : dataArrayList) {
                if (item.getName().toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            if (categorySubDetailListAdapter != null) {
                categorySubDetailListAdapter.filterList(filteredList);
                if (filteredList.size() == 0) {
                    mRlNoRecordFound.setVisibility(View.VISIBLE);
                } else {
                    mRlNoRecordFound.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reveals the search bar from a point 2.5 icon widths from the toolbar's right edge, at its
     * vertical middle, out to the farthest corner; with width 1080, height 168, x 720 and y 84,
     * the end radius is hypot(720, 84), about 725.
     */
    private void showSearchBar(float positionFromRight) {
        int x = searchToolBar.getWidth() - (int) ((positionFromRight + 0.5f) * getResources().getDimension(R.dimen.dp48));
        int y = (searchToolBar.getTop() + searchToolBar.getBottom()) / 2;
        float startRadius = 0;
        float endRadius = (float) Math.hypot(Math.max(x, searchToolBar.getWidth() - x), Math.max(y, searchToolBar.getHeight() - y));
        Animator mAnimator = ViewAnimationUtils.createCircularReveal(searchAppBarLayout, x, y, startRadius, endRadius);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.setDuration(500);
        searchAppBarLayout.setVisibility(View.VISIBLE);
        mAnimator.start();
        searchEditText.requestFocus();
        // The keyboard opens 400 ms after focus is requested, while the 500 ms reveal is still
        // running.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyBoard(searchEditText);
            }
        }, 400);
    }

    /**
     * Hides the bar at once, without a reverse animation, and closes the keyboard; the position
     * argument is not used.
     */
    private void hideSearchBar(float positionFromRight) {
        searchAppBarLayout.setVisibility(View.GONE);
        hideKeyBoard(searchEditText);
    }

    /**
     * The title is drawn in mTvTitle from the stored category name, so the action bar's own title
     * is turned off and only the up arrow is added.
     */
    private void setupToolbar() {
        mTvTitle.setText(Pref.getValue(CategorySubDetailActivity.this, AppConstants.PREF_CATEGORY_NAME, ""));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes with the slide-right transition, and the item is still passed to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }
}
