/*
 * Shows a two-column, paged grid of products for the key passed in the starting intent, with
 * toolbar search, a sort sheet and an order sheet. onCreate either loads the list at once or first
 * reads the open order's cart through getCartInfo, which then calls callAPI; each new query resets
 * paging and calls getDetailInfo, and scrolling asks getDetailInfo for the next page while pages
 * remain. dataArrayList, page, total_page and isLoadMoreApiCall are the shared paging state, and
 * progress points at whichever spinner is in front. The order sheet calls CreateAPI, which creates
 * an order, calls addToCart and sets isCreateOrder so that the next onResume reloads the list. A
 * location helper, active only when no order is open, supplies the pin code that prefills the
 * order sheet.
 */
package com.mirevo.android.activity;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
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
import com.mirevo.android.adapter.ViewAllProductListAdapter;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.AddToCartVO;
import com.mirevo.android.model.CartListVO;
import com.mirevo.android.model.CreateVO;
import com.mirevo.android.model.DashboardNewVO;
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
 * Implements the location library's Listener so that the EasyWayLocation built in callAPI with
 * this activity sends fixes and cancellations back through locationOn, currentLocation and
 * locationCancelled.
 */
public class ViewAllProductsActivity extends BaseActivity implements Listener {

    /*search view*/
    private View searchAppBarLayout;
    /**
     * Offset, in 48dp slots, that places the search reveal's centre. With the value 2,
     * showSearchBar centres the reveal 2.5 slots in from the toolbar's right edge.
     */
    public float positionFromRight = 2f;
    public Toolbar searchToolBar;
    public EditText searchEditText;
    public ImageView ivSearchResult;
    private RecyclerView recyclerView;
    private RelativeLayout mRlNoRecordFound;
    /*search view*/

    private ViewAllProductListAdapter viewAllProductListAdapter;

    /*FOR DIALOG*/
    public RadioGroup radioGroup;
    /**
     * Set to the checked button when the filter sheet's apply button is pressed.
     */
    public RadioButton filter_radioButton;
    public RadioButton radioHighToLow;
    public RadioButton radioLowToHigh;
    public RadioButton radioAToZ;
    public RadioButton radioZToA;
    public RadioButton radioNF;
    public RadioButton radioOF;
    /**
     * Both sheets use these fields, and each sheet points them at its own buttons when it opens.
     */
    public Button btnAdd, btnCancel;
    /**
     * Rows of the current query in page order. A restart assigns a new instance instead of
     * clearing this one, and getDetailInfo relies on that to spot stale replies by identity.
     */
    public ArrayList<DashboardNewVO.Data> dataArrayList = new ArrayList<>();
    /**
     * The product_key extra from the starting intent, sent with every product page request; it is
     * null if the intent has no such extra.
     */
    private String id = "";
    /**
     * Next page number to request, starting at 1. After each non-empty reply it becomes the
     * server's page_no plus one, so the value 2 means the first page of a query has just arrived.
     */
    public int page = 1;
    /**
     * Last page number from the latest non-empty reply; scroll loading stops once page is greater
     * than this.
     */
    private int total_page;
    /**
     * Keeps load-more requests to one at a time. A scroll that starts a request clears it, and the
     * reply or the failure sets it again.
     */
    private boolean isLoadMoreApiCall = true;

    EasyWayLocation easyWayLocation;

    /**
     * Empty until the first location fix. pin_code prefills the order sheet's pin code field.
     */
    private String lati = "", longi = "", pin_code = "";
    public FloatingActionButton fab_filter;
    public TextView tvMaxValue, tvMinValue;
    public RangeSeekBar rangeSeekbar;
    public RecyclerView recycler_view_horizontal;
    /**
     * Price bounds as text. They are set from AppConstants when the filter sheet opens and updated
     * while the range bar moves.
     */
    public String setPriceMinValue = "", setPriceMaxValue = "";
    /**
     * Sort choice from the filter sheet; both empty means unsorted. getDetailInfo receives them as
     * arguments, not by reading these fields.
     */
    public String sort_column = "", sort_order = "";
    public LinearLayout LLSeekBar, LLSubCategory;

    private Toolbar mToolbar;
    public FrameLayout mHeaderLayout;
    private TextView mTvTitle;
    public ImageView ivCart, ivSearch;
    public FrameLayout FLCart;
    public TextView cart_badge;

    /**
     * Catalog product ids of items already in the cart. getCartInfo fills this list in the same
     * order as dataArrayListCartAllDetails, and both lists go to the adapter when the first page
     * arrives.
     */
    public List<String> dataArrayListCart = new ArrayList<>();
    public ArrayList<CartListVO.Data> dataArrayListCartAllDetails = new ArrayList<>();
    /**
     * Spinner shown during requests. Each bottom sheet points it at its own spinner while that
     * sheet is open.
     */
    SpinKitView progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_products);
        // Pan mode shifts the window instead of resizing it when the keyboard opens, so the
        // focused field stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // findViews must run before setupToolbar and before the recycler setup, because both use
        // views that it assigns.
        findViews();
        setupToolbar();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        Intent intent = getIntent();
        id = intent.getStringExtra("product_key");
        // product_value is used only as the title text.
        mTvTitle.setText(intent.getStringExtra("product_value"));
        // orderId is inherited state. With no open order the list loads at once; otherwise the
        // cart is read first so the adapter gets the cart lists, and getCartInfo calls callAPI
        // when its reply arrives.
        if (orderId.equalsIgnoreCase("")) {
            callAPI();
        } else {
            getCartInfo();
        }
    }

    /**
     * Restarts the list from page 1 with no search and no sort. When no order is open it also asks
     * for location permission and builds the location helper. onResume and onPause use that helper
     * under the same orderId test, so it must exist before the first onResume; this holds because
     * onCreate calls this method synchronously in that case.
     */
    public void callAPI() {
        clearArray();
        getDetailInfo("", "", "");

        if (orderId.equalsIgnoreCase("")) {
            /*for ASK PERMISSION*/
            Permission();
            /*for Lat and Long fetching*/

            easyWayLocation = new EasyWayLocation(ViewAllProductsActivity.this, false, this);
        }
    }

    /**
     * Reads the open order's cart, then loads the products. When userTokenEC is set, the request
     * goes through apiListenersExistClientLogin with that token; otherwise it goes through
     * apiListeners with the order id only.
     */
    private void getCartInfo() {
        if (CommonUtils.isNetConnected(ViewAllProductsActivity.this)) {
            progress.setVisibility(View.VISIBLE);
            Call<CartListVO> call;
            if (!userTokenEC.equalsIgnoreCase("")) {
                call = apiListenersExistClientLogin.CartInfo_EC(AppConstants.APP_ID,
                        "YOUR_API_KEY", userTokenEC, orderId);
            } else {
                call = apiListeners.CartInfo(AppConstants.APP_ID,
                        "YOUR_API_KEY", orderId);
            }
            call.enqueue(new Callback<CartListVO>() {
                @Override
                public void onResponse(@NonNull Call<CartListVO> call, @NonNull Response<CartListVO> response) {
                    // Any reply, even one with a non-success status, leads to callAPI below, using
                    // whatever cart rows were read. Only a network failure stops before the
                    // product request.
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS) && response.body().getData() != null) {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            // Only the id, catalog product id and quantity of each cart row are
                            // copied.
                            CartListVO.Data data = new CartListVO.Data();
                            data.setId(response.body().getData().get(i).getId());
                            data.setCatalog_product_id(response.body().getData().get(i).getCatalog_product_id());
                            data.setQty(response.body().getData().get(i).getQty());

                            dataArrayListCart.add(response.body().getData().get(i).getCatalog_product_id());
                            dataArrayListCartAllDetails.add(data);
                        }
                    }
                    // The spinner is hidden here, and getDetailInfo, reached through callAPI,
                    // shows it again for the product request.
                    progress.setVisibility(View.GONE);
                    callAPI();
                }

                @Override
                public void onFailure(@NonNull Call<CartListVO> call, @NonNull Throwable t) {
                    // The product list is not requested on this path; the alert shows the
                    // throwable's message.
                    CommonUtils.showAlertDialog(ViewAllProductsActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(ViewAllProductsActivity.this);
        }
    }

    /**
     * Builds and shows the sort sheet. The chosen option becomes a sort column and order, and
     * applying or cancelling restarts the list from page 1.
     */
    public void bottomDialogFilter() {
        @SuppressLint("InflateParams") final View view = getLayoutInflater().inflate(R.layout.dialog_filter, null);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ViewAllProductsActivity.this, R.style.BottomSheetDialog);
        mBottomSheetDialog.setContentView(view);

        // While this sheet is open, progress refers to the spinner inside it. Once it is
        // dismissed, loads show and hide the activity's spinner again.
        progress = mBottomSheetDialog.findViewById(R.id.spin_kit);
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                progress = findViewById(R.id.spin_kit);
            }
        });

        btnCancel = mBottomSheetDialog.findViewById(R.id.btnCancel);
        btnAdd = mBottomSheetDialog.findViewById(R.id.btnAdd);

        radioGroup = mBottomSheetDialog.findViewById(R.id.radioGroup);
        radioHighToLow = mBottomSheetDialog.findViewById(R.id.radioHighToLow);
        radioLowToHigh = mBottomSheetDialog.findViewById(R.id.radioLowToHigh);
        radioAToZ = mBottomSheetDialog.findViewById(R.id.radioAToZ);
        radioZToA = mBottomSheetDialog.findViewById(R.id.radioZToA);
        radioNF = mBottomSheetDialog.findViewById(R.id.radioNF);
        radioOF = mBottomSheetDialog.findViewById(R.id.radioOF);
        /*rangeSeekbar min max*/
        rangeSeekbar = mBottomSheetDialog.findViewById(R.id.rangeSeekbar);
        tvMaxValue = mBottomSheetDialog.findViewById(R.id.tvMaxValue);
        tvMinValue = mBottomSheetDialog.findViewById(R.id.tvMinValue);
        /*rangeSeekbar min max*/

        LLSeekBar = mBottomSheetDialog.findViewById(R.id.LLSeekBar);
        // The price range block is hidden, though the bar and its labels are still set up below.
        LLSeekBar.setVisibility(View.GONE);

        /*rangeSeekbar min max*/
        setPriceMinValue = AppConstants.MIN_PRICE_FILTER;
        setPriceMaxValue = AppConstants.MAX_PRICE_FILTER;
        // parseInt throws NumberFormatException unless both AppConstants bounds are plain integer
        // text, so those constants must stay numeric.
        Integer min_value = Integer.parseInt(setPriceMinValue);
        Integer max_value = Integer.parseInt(setPriceMaxValue);
        rangeSeekbar.setRangeValues(min_value, max_value);
        // These are hints, not text, so the labels show the full bounds until the bar is moved.
        tvMinValue.setHint("₹ " + min_value);
        tvMaxValue.setHint("₹ " + max_value);
        setPriceMaxValue = "" + max_value;
        setPriceMinValue = "" + min_value;

        // With notify-while-dragging turned on below, the labels and price fields update at every
        // step of a drag, not only on release.
        rangeSeekbar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                tvMaxValue.setText("₹ " + maxValue);
                tvMinValue.setText("₹ " + minValue);
                setPriceMaxValue = "" + maxValue;
                setPriceMinValue = "" + minValue;
            }
        });
        rangeSeekbar.setNotifyWhileDragging(true);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel unchecks every sort button, clears the sort and price fields, then
                // reloads page 1 unsorted.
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
                getDetailInfo("", sort_column, sort_order);
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedRadioButtonId returns -1 when no button is checked, and that maps to
                // no sort. Each option is matched by its label text against string resources, so
                // the layout labels must equal those strings. A label that matches none of them
                // leaves the previous sort fields unchanged.
                int selectedId = radioGroup.getCheckedRadioButtonId();
                filter_radioButton = mBottomSheetDialog.findViewById(selectedId);
                if (selectedId == -1) {
                    sort_column = "";
                    sort_order = "";
                } else if (filter_radioButton.getText().toString().equalsIgnoreCase(getString(R.string.high_to_low))) {
                    // Example: High to low gives sell_price desc, so the first page comes back
                    // with the highest prices first.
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
                    // The R.string.of label sorts by id ascending, and newest_first sorts by id
                    // descending.
                    sort_column = "id";
                    sort_order = "asc";
                } else if (filter_radioButton.getText().toString().equalsIgnoreCase(getString(R.string.newest_first))) {
                    sort_column = "id";
                    sort_order = "desc";
                }
                clearArray();
                getDetailInfo("", sort_column, sort_order);
                mBottomSheetDialog.dismiss();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });

        ImageView ivClose = mBottomSheetDialog.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
        mBottomSheetDialog.show();
    }

    /**
     * Resets paging for a new query. A new list is assigned instead of clearing the old one, so
     * the adapter keeps showing the old rows until the new query's first page builds a fresh
     * adapter, and replies still pending for the old list are ignored.
     */
    public void clearArray() {
        page = 1;
        isLoadMoreApiCall = true;
        dataArrayList = new ArrayList<>();
    }

    /**
     * Order sheet inputs, looked up again each time the sheet opens.
     */
    public EditText etName, etPhone, etPinCode;
    public TextView tvDropLogin;

    /**
     * Order sheet that collects a name, a phone number and a pin code, then passes them with the
     * product id and qty to CreateAPI. Fields are checked in the order name, phone, pin code. The
     * first empty field gets a warning hint and focus, and no request is sent.
     */
    public void bottomDialogPlaceOrder(String id, String qty) {
        @SuppressLint("InflateParams") final View view = getLayoutInflater().inflate(R.layout.dialog_login, null);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ViewAllProductsActivity.this, R.style.BottomSheetDialog);
        mBottomSheetDialog.setContentView(view);

        // Same as in the filter sheet: progress points at this sheet's spinner while it is open.
        progress = mBottomSheetDialog.findViewById(R.id.spin_kit);
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                progress = findViewById(R.id.spin_kit);
            }
        });

        btnCancel = mBottomSheetDialog.findViewById(R.id.btnCancel);
        btnAdd = mBottomSheetDialog.findViewById(R.id.btnAdd);

        etName = mBottomSheetDialog.findViewById(R.id.etName);
        etPhone = mBottomSheetDialog.findViewById(R.id.etPhone);
        tvDropLogin = mBottomSheetDialog.findViewById(R.id.tvDropLogin);
        tvDropLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the existing-client login screen while the sheet stays open behind it.
                startActivity(new Intent(ViewAllProductsActivity.this, LoginExistClientActivity.class));
                CommonUtils.RightAnimation(ViewAllProductsActivity.this);
            }
        });

        etPinCode = mBottomSheetDialog.findViewById(R.id.etPinCode);
        // Prefilled with the pin code from the first location fix, or empty if no fix has arrived
        // yet.
        etPinCode.setText(pin_code);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inputs are trimmed, so a field holding only spaces counts as empty.
                if (!etName.getText().toString().trim().equalsIgnoreCase("")) {
                    if (!etPhone.getText().toString().trim().equalsIgnoreCase("")) {
                        if (!etPinCode.getText().toString().trim().equalsIgnoreCase("")) {
                            CreateAPI(etName.getText().toString().trim(), etPhone.getText().toString().trim(), etPinCode.getText().toString().trim(), mBottomSheetDialog, id, qty);
                        } else {
                            etPinCode.setHint(getResources().getString(R.string.please_enter_pincode));
                            etPinCode.setHintTextColor(getResources().getColor(R.color.colorPrimaryDark));
                            CommonUtils.requestFocus(etPinCode, ViewAllProductsActivity.this);
                        }
                    } else {
                        etPhone.setHint(getResources().getString(R.string.please_enter_contact_number));
                        etPhone.setHintTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        CommonUtils.requestFocus(etPhone, ViewAllProductsActivity.this);
                    }
                } else {
                    etName.setHint(getResources().getString(R.string.please_enter_names));
                    etName.setHintTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    CommonUtils.requestFocus(etName, ViewAllProductsActivity.this);
                }
            }
        });

        ImageView ivClose = mBottomSheetDialog.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
        mBottomSheetDialog.show();
    }

    /**
     * Resets paging state the same way clearArray does and starts no request.
     */
    public void SubCategoryClickAPI(String subCategoryId, String subCategoryName, String subCategoryType) {
        page = 1;
        isLoadMoreApiCall = true;
        dataArrayList = new ArrayList<>();
    }

    /**
     * Asks for fine and coarse location. Both the grant and the deny callbacks are empty, so
     * callAPI builds the location helper whatever the answer.
     */
    public void Permission() {
        String rationale = getString(R.string.pincode_permission);
        Permissions.Options options = new Permissions.Options()
                .setRationaleDialogTitle("Info")
                .setSettingsDialogTitle("Warning");

        Permissions.check(ViewAllProductsActivity.this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}
                , rationale, options, new PermissionHandler() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {

                    }
                });
    }

    /**
     * Alert that cannot be cancelled; its OK button asks for location permission again.
     */
    public void showAlertDialog(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.app_name))
                .setCancelable(false)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Permission();
                    }
                })
                .setIcon(R.drawable.app_logo)
                .show();
    }

    @Override
    public void locationOn() {

    }

    /**
     * Only the first fix is kept: once lati is filled, later updates are ignored. pin_code comes
     * from CommonUtils.getPinCode for that position.
     */
    @Override
    public void currentLocation(Location location) {
        if (lati.equalsIgnoreCase("")) {
            lati = String.valueOf(location.getLatitude());
            longi = String.valueOf(location.getLongitude());
            pin_code = CommonUtils.getPinCode(ViewAllProductsActivity.this, location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    public void locationCancelled() {
        Toast.makeText(this, "Location Cancelled", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 5 go to the location helper, so easyWayLocation must already
        // exist when such a result arrives.
        if (requestCode == 5) {
            easyWayLocation.onActivityResult(resultCode);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge shows the stored cart count as text. "0", which is also the default when
        // nothing is stored, hides it.
        String value = Pref.getValue(ViewAllProductsActivity.this, AppConstants.PREF_CART_COUNT, "0");
        if (!value.equalsIgnoreCase("0")) {
            cart_badge.setVisibility(View.VISIBLE);
            cart_badge.setText(value);
        } else {
            cart_badge.setVisibility(View.GONE);
        }

        // Location updates start again on every resume while no order is open; onPause ends them.
        if (orderId.equalsIgnoreCase("")) {
            easyWayLocation.startLocation();
        }

        // isCreateOrder is a shared flag that CreateAPI sets after creating an order. It is used
        // once here and cleared first, and the list then reloads from page 1 with no search and no
        // sort.
        if (AppConstants.isCreateOrder) {
            AppConstants.isCreateOrder = false;
            page = 1;
            isLoadMoreApiCall = true;
            dataArrayList = new ArrayList<>();
            getDetailInfo("", "", "");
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

    /**
     * Requests one page of products for id with the given search and sort, appends it to the
     * current list and sets up scroll paging. Example: a first reply with page_no 1 and last_page
     * 3 sets page to 2 and builds the adapter. A scroll then requests page 2, whose reply sets
     * page to 3 and refreshes the adapter. The next scroll requests page 3, whose reply sets page
     * to 4; 3 >= 4 is false, so no further requests are made.
     */
    private void getDetailInfo(final String search, final String sort_column, final String sort_order) {
        if (CommonUtils.isNetConnected(ViewAllProductsActivity.this)) {
            progress.setVisibility(View.VISIBLE);
            // "10" is the page size and page is sent as text. id is the product_key extra from the
            // starting intent. Every new query swaps in a new list first, so a reply that comes
            // after another query started is dropped.
            final ArrayList<DashboardNewVO.Data> list = dataArrayList;
            // search, sort_column and sort_order here are the parameters, which hide the fields of
            // the same names.
            apiListeners.DashboardDetail(AppConstants.APP_ID, "YOUR_API_KEY", id, AppConstants.APP_ITEMS_PER_PAGE, "" + page, search, sort_column, sort_order).enqueue(new Callback<DashboardNewVO>() {
                @Override
                public void onResponse(@NonNull Call<DashboardNewVO> call, @NonNull Response<DashboardNewVO> response) {
                    if (list != dataArrayList) {
                        return;
                    }
                    if (response != null && response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            if (response.body() != null && response.body().getData() != null) {

                                if (response.body().getData().size() > 0) {
                                    // page follows the page_no the server returns, not the number
                                    // that was requested, so the next request is always one past
                                    // the page returned.
                                    total_page = response.body().getPagination().getLast_page();
                                    page = response.body().getPagination().getPage_no();
                                    page++;

                                    for (int i = 0; i < response.body().getData().size(); i++) {
                                        DashboardNewVO.Data data = new DashboardNewVO.Data();
                                        data.setId(response.body().getData().get(i).getId());
                                        data.setDescription(response.body().getData().get(i).getDescription());
                                        data.setImage(response.body().getData().get(i).getImage());
                                        data.setInner_carton_stock(response.body().getData().get(i).getInner_carton_stock());
                                        data.setList_price(response.body().getData().get(i).getList_price());
                                        data.setName(response.body().getData().get(i).getName());
                                        data.setSku(response.body().getData().get(i).getSku());
                                        data.setSell_price(response.body().getData().get(i).getSell_price());
                                        data.setStock(response.body().getData().get(i).getStock());

                                        dataArrayList.add(data);
                                    }

                                    if (response.body().getData().size() > 0) {
                                        mRlNoRecordFound.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        fab_filter.setVisibility(View.VISIBLE);

                                        // page equals 2 only right after the first page of a
                                        // query, so every query gets a new adapter over its new
                                        // list, and later pages only refresh it.
                                        if (page == 2) {
                                            viewAllProductListAdapter = new ViewAllProductListAdapter(ViewAllProductsActivity.this, dataArrayList, dataArrayListCart, dataArrayListCartAllDetails);
                                            recyclerView.setAdapter(viewAllProductListAdapter);
                                        } else {
                                            if (viewAllProductListAdapter != null) {
                                                isLoadMoreApiCall = true;
                                                viewAllProductListAdapter.notifyDataSetChanged();
                                            }
                                        }

                                        // Every successful non-empty response replaces the
                                        // listener with one for its own query.
                                        recyclerView.clearOnScrollListeners();
                                        // The listener keeps this call's search and sort
                                        // arguments, so later pages use the same query. It runs on
                                        // any change of scroll state, such as the start of a drag,
                                        // not only when the end of the list is reached.
                                        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                            @Override
                                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                                super.onScrollStateChanged(recyclerView, newState);
                                                if (total_page >= page && isLoadMoreApiCall) {
                                                    getDetailInfo(search, sort_column, sort_order);
                                                    // Clearing the flag after the enqueue is enough,
                                                    // because the response is delivered later on the
                                                    // main thread. It stops repeated scroll events from
                                                    // requesting the same page again until the reply or
                                                    // the failure sets it back to true.
                                                    isLoadMoreApiCall = false;
                                                }
                                            }
                                        });
                                    } else {
                                        if (page == 1) {
                                            recyclerView.setVisibility(View.GONE);
                                            mRlNoRecordFound.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    // The empty view shows only while page is still 1, that is
                                    // when the first page of a query comes back empty or fails a
                                    // check. An empty later page leaves the rows already shown.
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
                    // Runs for every reply that is not stale, including empty replies and replies
                    // with a non-success status.
                    isLoadMoreApiCall = true;
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<DashboardNewVO> call, @NonNull Throwable t) {
                    // The flag is set again and page was not advanced, so the next scroll asks for
                    // the same page.
                    CommonUtils.showAlertDialog(ViewAllProductsActivity.this, t.getMessage());
                    t.printStackTrace();
                    isLoadMoreApiCall = true;
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(ViewAllProductsActivity.this);
        }
    }

    /**
     * Looks up the activity's views and wires the toolbar, search and filter controls. progress is
     * assigned first because every request uses it.
     */
    private void findViews() {
        progress = findViewById(R.id.spin_kit);
        mHeaderLayout = findViewById(R.id.toolbar);
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        mTvTitle = mHeaderLayout.findViewById(R.id.toolbar_title);
        FLCart = mHeaderLayout.findViewById(R.id.FLCart);
        // The cart and search icons are shown here. The badge stays hidden until onResume reads
        // the stored count.
        FLCart.setVisibility(View.VISIBLE);
        cart_badge = mHeaderLayout.findViewById(R.id.cart_badge);
        cart_badge.setVisibility(View.GONE);
        ivCart = mHeaderLayout.findViewById(R.id.ivCart);
        ivSearch = mHeaderLayout.findViewById(R.id.ivSearch);
        ivCart.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);

        fab_filter = findViewById(R.id.fab_filter);
        fab_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialogFilter();
            }
        });

        recycler_view_horizontal = findViewById(R.id.recycler_view_horizontal);
        // Horizontal list; only its layout manager is set here.
        recycler_view_horizontal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        searchAppBarLayout = findViewById(R.id.layout_appbar_search);
        searchEditText = findViewById(R.id.editText_search);
        ivSearchResult = findViewById(R.id.ivSearchResult);

        recyclerView = findViewById(R.id.recycler_view);
        mRlNoRecordFound = findViewById(R.id.RLNoRecordFound);
        LLSubCategory = findViewById(R.id.LLSubCategory);

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchAppBarLayout.setVisibility(View.VISIBLE);
                // The search field is emptied each time the bar opens, so no earlier query text
                // remains in it.
                searchEditText.setText("");
                showSearchBar(positionFromRight);
            }
        });

        searchToolBar = findViewById(R.id.toolbar_search);
        // initSearchBar uses searchToolBar, searchAppBarLayout and searchEditText, so it must come
        // after all three lookups.
        initSearchBar();

        ivSearchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchAppBarLayout.setVisibility(View.GONE);
                hideSearchBar(positionFromRight);
                // Search starts a new query from page 1 with no sort. Applying a sort later sends
                // an empty search, so search and sort do not combine.
                clearArray();
                getDetailInfo(searchEditText.getText().toString().trim(), "", "");
            }
        });

        // A TextView holds a single editor action listener, so this one replaces the one set in
        // initSearchBar and must stay after that call to take effect.
        searchEditText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchAppBarLayout.setVisibility(View.GONE);
                    hideSearchBar(positionFromRight);
                    clearArray();
                    getDetailInfo(searchEditText.getText().toString().trim(), "", "");
                    return true;
                }
                return false;
            }
        });

        ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ViewAllProductsActivity.this, CartActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_out_left);
            }
        });
    }

    /**
     * Creates an order from the sheet's fields, then adds the product to it. On success it saves
     * the new order id under both order id keys along with the phone number, gives the id to the
     * adapter and sets isCreateOrder. viewAllProductListAdapter must exist, which holds once a
     * first page has loaded.
     */
    private void CreateAPI(String name, String mobile, String pincode, BottomSheetDialog mBottomSheetDialog, String id, String qty) {
        if (CommonUtils.isNetConnected(ViewAllProductsActivity.this)) {
            progress.setVisibility(View.VISIBLE);
            apiListeners.createUser(AppConstants.APP_ID, "YOUR_API_KEY", name, mobile, pincode).enqueue(new Callback<CreateVO>() {
                @Override
                public void onResponse(@NonNull Call<CreateVO> call, @NonNull Response<CreateVO> response) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            mBottomSheetDialog.dismiss();
                            AppConstants.isCreateOrder = true;
                            Pref.setValue(ViewAllProductsActivity.this, AppConstants.PREF_ORDER_ID, "" + response.body().getData().getOrder_id());
                            Pref.setValue(ViewAllProductsActivity.this, AppConstants.PREF_ORDER_ID_TEMP, "" + response.body().getData().getOrder_id());
                            Pref.setValue(ViewAllProductsActivity.this, AppConstants.PREF_USER_CONTACT_NUMBER, mobile);
                            viewAllProductListAdapter.orderId = "" + response.body().getData().getOrder_id();
                            addToCart("" + response.body().getData().getOrder_id(), id, qty);
                        } else {
                            // A non-success status leaves the sheet open with its fields filled,
                            // so the user can correct them and send again.
                            CommonUtils.showAlertDialog(ViewAllProductsActivity.this, response.body().getMessage());
                        }
                    }
                    progress.setVisibility(View.GONE);

                }

                @Override
                public void onFailure(@NonNull Call<CreateVO> call, @NonNull Throwable t) {
                    // On failure, the sheet closes and the error is shown.
                    mBottomSheetDialog.dismiss();
                    CommonUtils.showAlertDialog(ViewAllProductsActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(ViewAllProductsActivity.this);
        }
    }

    /**
     * Adds qty of product id to orderId, using the token endpoint when userTokenEC is set. The
     * stored cart count goes up by one for each successful add, not for each distinct product: a
     * stored "2" becomes "3" and the badge shows 3. parseInt throws if the stored count is not
     * integer text.
     */
    private void addToCart(String orderId, String id, String qty) {
        if (CommonUtils.isNetConnected(ViewAllProductsActivity.this)) {
            progress.setVisibility(View.VISIBLE);
            Call<AddToCartVO> call;
            if (!userTokenEC.equalsIgnoreCase("")) {
                call = apiListenersExistClientLogin.AddToCart_EC(AppConstants.APP_ID, "YOUR_API_KEY", userTokenEC, id, qty, orderId);
            } else {
                call = apiListeners.AddToCart(AppConstants.APP_ID, "YOUR_API_KEY", id, qty, orderId);
            }
            call.enqueue(new Callback<AddToCartVO>() {
                @Override
                public void onResponse(@NonNull Call<AddToCartVO> call, @NonNull Response<AddToCartVO> response) {
                    if (response != null && response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            if (response.body().getData() != null) {
                                int add_cart_count = Integer.parseInt(Pref.getValue(ViewAllProductsActivity.this, AppConstants.PREF_CART_COUNT, "0")) + 1;
                                Pref.setValue(ViewAllProductsActivity.this, AppConstants.PREF_CART_COUNT, String.valueOf(add_cart_count));
                                cart_badge.setVisibility(View.VISIBLE);
                                cart_badge.setText(String.valueOf(add_cart_count));
                                Toast.makeText(ViewAllProductsActivity.this, getResources().getString(R.string.added_cart), Toast.LENGTH_SHORT).show();
                                overridePendingTransition(R.anim.stay, R.anim.slide_down);
                            } else {
                                overridePendingTransition(R.anim.stay, R.anim.slide_down);
                                CommonUtils.showAlertDialog(ViewAllProductsActivity.this, response.body().getMessage());
                            }
                        } else {
                            overridePendingTransition(R.anim.stay, R.anim.slide_down);
                            CommonUtils.showAlertDialog(ViewAllProductsActivity.this, response.body().getMessage());
                        }
                    }
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<AddToCartVO> call, @NonNull Throwable t) {
                    CommonUtils.showAlertDialog(ViewAllProductsActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(ViewAllProductsActivity.this);
        }
    }

    /**
     * Sets up the search bar: it starts hidden, its navigation icon hides it, and the keyboard
     * shows a search action. The editor action listener set here is replaced later in findViews.
     */
    private void initSearchBar() {
        if (searchToolBar != null) {
            searchAppBarLayout.setVisibility(View.GONE);
            searchToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSearchBar(positionFromRight);
                }
            });
        }
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null) {
                    int keyCode = event.getKeyCode();
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("", "");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Keeps the loaded rows whose names contain the text, ignoring case, passes them to the
     * adapter, and shows the empty view when nothing matches. Nothing happens while no adapter
     * exists.
     */
    private void filter(String text) {
        ArrayList<DashboardNewVO.Data> filterList = new ArrayList<>();

        if (dataArrayList != null) {
            for (DashboardNewVO.Data data : dataArrayList) {
                if (data.getName().toLowerCase().contains(text.toLowerCase())) {
                    filterList.add(data);
                }
            }

            if (viewAllProductListAdapter != null) {
                viewAllProductListAdapter.filterList(filterList);
                if (filterList.size() == 0) {
                    mRlNoRecordFound.setVisibility(View.VISIBLE);
                } else {
                    mRlNoRecordFound.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reveals the search bar with a circular animation centred on the search icon's slot. Example:
     * with a width of 1080 px, dp48 at 144 px and position 2, cx is 1080 - 360 = 720. For a bar
     * from top 0 to bottom 168, cy is 84 and the radius is hypot(720, 84), about 725, which
     * reaches the farthest corner, so the whole bar is covered.
     */
    private void showSearchBar(float position) {
        int cx = searchToolBar.getWidth() - (int) ((getResources().getDimension(R.dimen.dp48) * (position + .5f)));
        int cy = (searchToolBar.getTop() + searchToolBar.getBottom()) / 2;

        float finalRadius = (float) Math.hypot(
                Math.max(cx, searchToolBar.getWidth() - cx),
                Math.max(cy, searchToolBar.getHeight() - cy));

        Animator anim = ViewAnimationUtils.createCircularReveal(searchAppBarLayout, cx, cy, 0, finalRadius);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(500);
        searchAppBarLayout.setVisibility(View.VISIBLE);
        anim.start();
        searchEditText.requestFocus();
        // The keyboard opens 400 ms after the reveal starts, while the 500 ms animation is still
        // running.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyBoard(searchEditText);
            }
        }, 400);
    }

    /**
     * Hides the bar at once, with no reverse animation, and closes the keyboard.
     */
    private void hideSearchBar(float position) {
        searchAppBarLayout.setVisibility(View.GONE);
        hideKeyBoard(searchEditText);
    }

    /**
     * Uses mToolbar from findViews. The built-in title is hidden because mTvTitle shows the
     * intent's product_value.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen with the slide-right transition; super still runs
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly with the same slide-right exit instead of calling super.
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }
}
