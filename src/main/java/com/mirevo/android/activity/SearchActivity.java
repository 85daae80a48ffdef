/*
 * Shows a two-column grid of one category's products that the user searches, sorts and limits by
 * price, fetched a page at a time from one of two API variants picked by whether the inherited
 * userTokenEC is set. Each new query (search, filter Apply or Cancel, or the isCreateOrder flag in
 * onResume) resets page to 1 and swaps in a new dataArrayList before calling getDetailInfo, whose
 * replies append to that list, advance page and arm a scroll listener that fetches the next page.
 * With no inherited orderId the screen asks for location access and keeps the first fix's pin code
 * to prefill the place-order sheet; with one it loads the order's cart lines into two lists handed
 * to the list adapter. The place-order sheet registers the user through CreateAPI, then adds the
 * chosen product with addToCart, which raises the cart count kept in preferences and shown in the
 * toolbar badge.
 */
package com.mirevo.android.activity;

import android.Manifest;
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mirevo.android.R;
import com.mirevo.android.adapter.CategorySubDetailListSearchAdapter;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.AddToCartVO;
import com.mirevo.android.model.CartListVO;
import com.mirevo.android.model.CategoryWiseProductListVO;
import com.mirevo.android.model.CreateVO;
import com.mirevo.android.utils.CommonUtils;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SearchActivity extends BaseActivity implements Listener {

    private Toolbar mToolbar;
    private TextView mTvTitle;
    public ImageView ivCart, ivSearch, ivSearchResult;
    private View searchAppBarLayout;
    public EditText searchEditText;
    public FloatingActionButton fab_filter;
    public LinearLayout LLSubCategory;

    private RecyclerView recyclerView;
    private RelativeLayout mRlNoRecordFound;
    public FrameLayout FLCart, mHeaderLayout;
    public TextView cart_badge;
    private CategorySubDetailListSearchAdapter categorySubDetailListAdapter;
    SpinKitView progress;
    EasyWayLocation easyWayLocation;
    public float positionFromRight = 2;
    public Toolbar searchToolBar;
    /**
     * Holds every loaded product for the current query. Each new query assigns a new list rather
     * than clearing this one, because getDetailInfo tells stale replies apart by the list's
     * identity; later pages are appended here and the adapter is notified.
     */
    public ArrayList<CategoryWiseProductListVO.Data> dataArrayList = new ArrayList<>();
    public String category_id = "";
    /**
     * Last page number reported by the server in the latest non-empty reply; the scroll listener
     * asks for more only while this is at least page.
     */
    private int total_page;
    /**
     * Next page to request, not the last one received: a reply with page_no 1 sets it to 2. It
     * stays 1 until a query's first non-empty reply, and the empty-result branches test page == 1
     * to tell a first page from later ones.
     */
    public int page = 1;
    /**
     * True when a next-page request may start. The scroll listener clears it after sending, and
     * each non-stale reply or failure sets it back.
     */
    private boolean isLoadMoreApiCall = true;

    /**
     * Empty until the first location fix; currentLocation uses the empty latitude to accept only
     * that first fix.
     */
    public String lati = "", longi = "";

    /**
     * pin_code comes from the first location fix and prefills the place-order sheet; the price
     * bounds are decimal strings from the filter sheet's seek bar, or empty for no limit.
     */
    public String pin_code = "", setPriceMinValue = "", setPriceMaxValue = "";

    public RadioButton filter_radioButton, radioHighToLow, radioLowToHigh, radioAToZ, radioZToA, radioNF, radioOF;
    /**
     * Server sort field and direction chosen in the filter sheet, such as sell_price with desc;
     * both empty means no sort.
     */
    public String sort_column = "", sort_order = "";
    public EditText etName, etPhone, etPinCode;
    public Button btnCancel, btnAdd;
    public RadioGroup radioGroup;
    public TextView tvDropLogin;
    public RangeSeekBar rangeSeekbar;
    public TextView tvMaxValue, tvMinValue;
    /**
     * Product ids of the current order's cart lines, filled by getCartInfo and passed to the
     * adapter together with the list below, which keeps id, product id and quantity for each line.
     */
    public List<String> dataArrayListCart = new ArrayList<>();
    public ArrayList<CartListVO.Data> dataArrayListCartAllDetails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_screen);

        // Initializing
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must run before setupToolbar, which reads mTvTitle and mToolbar assigned there.
        findViews();

        setupToolbar();

        // Two columns; the adapter is attached later, when the first page of a query arrives.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // Without an order the screen gathers location for the pin code; with one it loads the
        // order's cart lines. easyWayLocation is built only on the first path, and onResume and
        // onPause test the same orderId condition before using it.
        if (orderId.equalsIgnoreCase("")) {
            /*--check permission is true/false--*/
            Permission();

            // Built right after the permission request is issued, without waiting for the answer;
            // updates are started in onResume.
            easyWayLocation = new EasyWayLocation(this, false, this);
        } else {
            getCartInfo();
        }
    }

    /**
     * Opens a sheet asking for name, phone and pin code before product id can be ordered in
     * quantity qty. Each call inflates a fresh layout and reassigns the public btnCancel, btnAdd,
     * etName, etPhone, etPinCode and tvDropLogin fields to its views, so they point at the latest
     * sheet.
     */
    public void bottomDialogPlaceOrder(String id, String qty) {
        final View view = getLayoutInflater().inflate(R.layout.dialog_login, null);

        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        mBottomSheetDialog.setContentView(view);
        // This re-points the shared progress field at this sheet's spinner while the sheet is open.
        // Every request method shows and hides whichever view the field holds, and the screen's
        // spinner again once the sheet is gone.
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

        // click to go to Exist Client Login Screen
        tvDropLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the existing-client login on top; this sheet stays open behind it.
                startActivity(new Intent(SearchActivity.this, LoginExistClientActivity.class));
                CommonUtils.RightAnimation(SearchActivity.this);
            }
        });

        etPinCode = mBottomSheetDialog.findViewById(R.id.etPinCode);
        // Prefilled with the pin code from the first location fix, or left empty if no fix has
        // arrived yet.
        etPinCode.setText(pin_code);

        // click to dismiss or cancel sheet
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });

        // click to add product
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation
                if (!etName.getText().toString().trim().equalsIgnoreCase("")) {
                    if (!etPhone.getText().toString().trim().equalsIgnoreCase("")) {
                        if (!etPinCode.getText().toString().trim().equalsIgnoreCase("")) {
                            CreateAPI(etName.getText().toString().trim(), etPhone.getText().toString().trim(), etPinCode.getText().toString().trim(), mBottomSheetDialog, id, qty);
                        } else {
                            etPinCode.setHint(getResources().getString(R.string.please_enter_pincode));
                            etPinCode.setHintTextColor(getResources().getColor(R.color.colorPrimaryDark));
                            CommonUtils.requestFocus(etPinCode, SearchActivity.this);
                        }
                    } else {
                        etPhone.setHint(getResources().getString(R.string.please_enter_contact_number));
                        etPhone.setHintTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        CommonUtils.requestFocus(etPhone, SearchActivity.this);
                    }
                } else {
                    etName.setHint(getResources().getString(R.string.please_enter_names));
                    etName.setHintTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    CommonUtils.requestFocus(etName, SearchActivity.this);
                }
            }
        });

        // to dismiss or cancel sheet
        ImageView ivCloseSheet = mBottomSheetDialog.findViewById(R.id.iv_close);
        ivCloseSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
        mBottomSheetDialog.show();
    }

    /**
     * Fetches the order's cart lines, choosing the existing-client endpoint when userTokenEC is
     * non-empty. The two cart lists are appended to and never cleared, and onCreate is their only
     * caller here, so they are filled once per activity instance. A null body, a non-success
     * status or null data leaves them as they were; the spinner is hidden either way.
     */
    private void getCartInfo() {
        if (CommonUtils.isNetConnected(SearchActivity.this)) {
            progress.setVisibility(View.VISIBLE);
            Call<CartListVO> call;
            if (!userTokenEC.equalsIgnoreCase(""))
                call = apiListenersExistClientLogin.CartInfo_EC(AppConstants.APP_ID, "YOUR_API_KEY", userTokenEC, orderId);
            else
                call = apiListeners.CartInfo(AppConstants.APP_ID, "YOUR_API_KEY", orderId);
            call.enqueue(new retrofit2.Callback<CartListVO>() {
                @Override
                public void onResponse(Call<CartListVO> call, Response<CartListVO> response) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            if (response.body().getData() != null) {
                                // Each line is copied into a new Data with only id, product id and
                                // quantity, and its product id also goes into the plain id list.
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
                    }
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<CartListVO> call, Throwable t) {
                    CommonUtils.showAlertDialog(SearchActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(SearchActivity.this);
        }
    }

    /**
     * Opens the sort and price sheet. Apply and Cancel both restart the listing from page 1 with
     * the chosen or cleared values; the close icon only dismisses, leaving the current list and
     * values as they are.
     */
    public void bottomDialogFilter() {
        final View view = getLayoutInflater().inflate(R.layout.dialog_filter, null);

        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        mBottomSheetDialog.setContentView(view);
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

        rangeSeekbar = mBottomSheetDialog.findViewById(R.id.rangeSeekbar);
        tvMaxValue = mBottomSheetDialog.findViewById(R.id.tvMaxValue);
        tvMinValue = mBottomSheetDialog.findViewById(R.id.tvMinValue);

        // The price bounds are reset to the constants on each opening, so a range chosen earlier
        // is not restored. Both constants must parse as int or parseInt throws; the parsed bounds
        // appear as hints after a rupee sign.
        setPriceMinValue = AppConstants.MIN_PRICE_FILTER;
        setPriceMaxValue = AppConstants.MAX_PRICE_FILTER;
        Integer minPrice = Integer.parseInt(setPriceMinValue);
        Integer maxPrice = Integer.parseInt(setPriceMaxValue);

        rangeSeekbar.setRangeValues(minPrice, maxPrice);
        tvMinValue.setHint("\u20B9 " + minPrice);
        tvMaxValue.setHint("\u20B9 " + maxPrice);
        // Until a thumb moves, Apply sends the full range as min and max rather than empty
        // strings.
        setPriceMaxValue = maxPrice + "";
        setPriceMinValue = minPrice + "";
        // With notify-while-dragging turned on below, the labels and stored bounds follow the
        // thumbs during the drag, not only on release; the values arrive as Objects and become
        // strings through concatenation.
        rangeSeekbar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                tvMaxValue.setText("\u20B9 " + maxValue);
                tvMinValue.setText("\u20B9 " + minValue);
                setPriceMaxValue = maxValue + "";
                setPriceMinValue = minValue + "";
            }
        });
        rangeSeekbar.setNotifyWhileDragging(true);

        /*
         *   Buttons Click Event
         * */
        // click to dismiss or cancel filter
        btnCancel.setOnClickListener(new View.OnClickListener() {
            // Unchecks every sort button and, unlike the close icon, also reloads the list without
            // sort or price limits.
            @Override
            public void onClick(View v) {
                radioHighToLow.setChecked(false);
                radioLowToHigh.setChecked(false);
                radioAToZ.setChecked(false);
                radioZToA.setChecked(false);
                radioNF.setChecked(false);
                radioOF.setChecked(false);
                // Empty strings are sent as "no sort" and "no price limit". Paging restarts as
                // in Apply below.
                sort_column = sort_order = setPriceMinValue = setPriceMaxValue = "";
                mBottomSheetDialog.dismiss();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
                page = 1;
                isLoadMoreApiCall = true;
                dataArrayList = new ArrayList<>();
                getDetailInfo(category_id, "", sort_column, sort_order, setPriceMinValue, setPriceMaxValue);
            }
        });

        // click to apply the filter values
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get selected radio button from radioGroup
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // Find the radiobutton by returned id
                filter_radioButton = mBottomSheetDialog.findViewById(selectedId);

                // -1 means no button is checked, which clears the sort. A checked button is
                // matched by its visible text against six string resources; text matching none of
                // them leaves sort_column and sort_order at their previous values.
                if (selectedId == -1) {
                    sort_column = sort_order = "";
                } else {
                    if (filter_radioButton.getText().toString().equalsIgnoreCase(getString(R.string.high_to_low))) {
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
                }
                // The request is sent before the sheet is dismissed, so it raises the sheet's
                // spinner, which progress still holds at this point.
                page = 1;
                isLoadMoreApiCall = true;
                dataArrayList = new ArrayList<>();
                getDetailInfo(category_id, "", sort_column, sort_order, setPriceMinValue, setPriceMaxValue);
                mBottomSheetDialog.dismiss();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });

        // to dismiss or cancel sheet
        ImageView ivCloseSheet = mBottomSheetDialog.findViewById(R.id.iv_close);
        ivCloseSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
        mBottomSheetDialog.show();
    }

    /**
     * Asks for fine and coarse location, showing the pincode_permission text as rationale. Neither
     * answer changes anything here; onResume starts location updates whatever the user chose.
     */
    public void Permission() {
        Permissions.check(this/*context*/, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, getString(R.string.pincode_permission),
                new Permissions.Options()
                        .setRationaleDialogTitle("Info")
                        .setSettingsDialogTitle("Warning"), new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        // all permissions granted.
                    }

                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                    }
                });
    }

    /**
     * Shows a non-cancelable alert titled with the app name; pressing OK closes it and asks for
     * location permission again.
     */
    public void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.app_name))
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Permission();
                    }
                })
                .setIcon(R.drawable.app_logo)
                .show();
    }

    @Override
    public void currentLocation(Location location) {
        // Only the first fix is kept: once lati is set, later fixes are ignored, so pin_code keeps
        // the value CommonUtils.getPinCode gave for that first latitude and longitude.
        if (lati.equalsIgnoreCase("")) {
            lati = String.valueOf(location.getLatitude());
            longi = String.valueOf(location.getLongitude());
            pin_code = CommonUtils.getPinCode(SearchActivity.this, location.getLatitude(), location.getLongitude());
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
        // 5 is the location settings request code
        if (requestCode == 5)
            easyWayLocation.onActivityResult(resultCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge shows the stored count string as is, for example "3"; the default "0" hides
        // it.
        String cart_count = Pref.getValue(SearchActivity.this, AppConstants.PREF_CART_COUNT, "0");
        if (!cart_count.equalsIgnoreCase("0")) {
            cart_badge.setVisibility(View.VISIBLE);
            cart_badge.setText(cart_count);
        } else {
            cart_badge.setVisibility(View.GONE);
        }
        // Location updates run only on the no-order path, the one where onCreate built
        // easyWayLocation.
        if (orderId.equalsIgnoreCase("")) {
            easyWayLocation.startLocation();
        }
        // isCreateOrder is a global flag that CreateAPI sets after a new order; it is consumed
        // here and reloads page 1 with no search, sort or price limit. Apart from this flag,
        // search and the filter sheet, nothing loads the list, and the filter button appears only
        // after results, so a plain first start shows no products until the user searches.
        if (AppConstants.isCreateOrder) {
            AppConstants.isCreateOrder = false;
            page = 1;
            isLoadMoreApiCall = true;
            // The list is replaced before the request, as every new query does, so that the
            // reply fills this new list.
            dataArrayList = new ArrayList<>();
            getDetailInfo(category_id, "", "", "", "", "");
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
     * Requests one page of 10 products for the category. An empty search, sort, min or max string
     * means no such constraint. Results are appended to dataArrayList; a reply that comes after
     * another query swapped in a new list is dropped.
     */
    private void getDetailInfo(final String categoryId, final String searches, final String sort_columns, final String sort_orders, final String min, final String max) {
        if (CommonUtils.isNetConnected(SearchActivity.this)) {
            progress.setVisibility(View.VISIBLE);
            // Captured by reference; the check at the top of onResponse compares identity, not
            // contents, so even two empty lists are told apart.
            final ArrayList<CategoryWiseProductListVO.Data> list = dataArrayList;
            Call<CategoryWiseProductListVO> call;
            // A non-empty userTokenEC selects the existing-client endpoint, which also takes the
            // token; both variants send page as a decimal string.
            if (!userTokenEC.equalsIgnoreCase(""))
                call = apiListenersExistClientLogin.CategoryWiseProductList_EC(AppConstants.APP_ID, "YOUR_API_KEY", categoryId, userTokenEC, AppConstants.APP_ITEMS_PER_PAGE, page + "", searches, sort_columns, sort_orders, min, max);
            else
                call = apiListeners.CategoryWiseProductList(AppConstants.APP_ID, "YOUR_API_KEY", categoryId, AppConstants.APP_ITEMS_PER_PAGE, page + "", searches, sort_columns, sort_orders, min, max);
            call.enqueue(new retrofit2.Callback<CategoryWiseProductListVO>() {
                @Override
                public void onResponse(Call<CategoryWiseProductListVO> call, Response<CategoryWiseProductListVO> response) {
                    // A stale reply returns before the flag reset and spinner hide at the end; the
                    // newer query raised the spinner itself and its own reply ends with the same
                    // two steps.
                    if (list != dataArrayList) {
                        return;
                    }
                    if (response != null && response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            if (response.body().getData() != null) {
                                if (response.body().getData().size() > 0) {
                                    // The next page comes from the server's page_no plus one, not
                                    // from the local counter. Example: last_page 3 with page_no 1
                                    // gives total_page 3 and page 2; after page_no 3 arrives page
                                    // is 4, and 3 >= 4 fails, so further scrolling fetches
                                    // nothing.
                                    total_page = response.body().getPagination().getLast_page();
                                    page = response.body().getPagination().getPage_no();
                                    ++page;
                                    for (int i = 0; i < response.body().getData().size(); i++) {
                                        // Each item is copied field by field into a new Data
                                        // object; fields not set here keep that class's defaults.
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
                                        fab_filter.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        // page 2 here follows a reply with page_no 1, the query's
                                        // first page, so a new adapter is built over the current
                                        // product list and both cart lists. For later pages the
                                        // existing adapter is notified and paging re-armed.
                                        if (page == 2) {
                                            categorySubDetailListAdapter = new CategorySubDetailListSearchAdapter(SearchActivity.this, dataArrayList, dataArrayListCart, dataArrayListCartAllDetails);
                                            recyclerView.setAdapter(categorySubDetailListAdapter);
                                        } else {
                                            if (categorySubDetailListAdapter != null) {
                                                isLoadMoreApiCall = true;
                                                categorySubDetailListAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        // Each non-empty reply replaces the listener with one for
                                        // its own query. It fires on any scroll state change, not
                                        // only at the end of the list. The isLoadMoreApiCall flag
                                        // keeps it to one outstanding next-page request.
                                        recyclerView.clearOnScrollListeners();
                                        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                            @Override
                                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                super.onScrollStateChanged(recyclerView, newState);
                                                if (total_page >= page) {
                                                    if (isLoadMoreApiCall) {
                                                        getDetailInfo(category_id, searches, sort_columns, sort_orders, min, max);
                                                        // The flag is cleared after enqueue. The reply
                                                        // or failure arrives on a later main-thread turn
                                                        // and re-arms it.
                                                        isLoadMoreApiCall = false;
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        if (page == 1) {
                                            recyclerView.setVisibility(View.GONE);
                                            mRlNoRecordFound.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else if (page == 1) {
                                    recyclerView.setVisibility(View.GONE);
                                    mRlNoRecordFound.setVisibility(View.VISIBLE);
                                }
                            } else if (page == 1) {
                                recyclerView.setVisibility(View.GONE);
                                mRlNoRecordFound.setVisibility(View.VISIBLE);
                            }
                        } else if (page == 1) {
                            recyclerView.setVisibility(View.GONE);
                            mRlNoRecordFound.setVisibility(View.VISIBLE);
                        }
                    }
                    // Reached by every non-stale reply, including empty ones and those with a null
                    // body; in those cases page is unchanged, so the next scroll asks for the same
                    // page again.
                    isLoadMoreApiCall = true;
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<CategoryWiseProductListVO> call, Throwable t) {
                    // Shows the error, re-arms paging and hides the spinner, leaving the list and
                    // page as they were.
                    CommonUtils.showAlertDialog(SearchActivity.this, t.getMessage());
                    t.printStackTrace();
                    isLoadMoreApiCall = true;
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(SearchActivity.this);
        }
    }

    private void findViews() {
        progress = findViewById(R.id.spin_kit);
        mHeaderLayout = findViewById(R.id.toolbar);
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        mTvTitle = mHeaderLayout.findViewById(R.id.toolbar_title);
        FLCart = mHeaderLayout.findViewById(R.id.FLCart);
        // The cart icon is shown with its badge hidden; onResume then sets the badge from the
        // stored count.
        FLCart.setVisibility(View.VISIBLE);
        cart_badge = mHeaderLayout.findViewById(R.id.cart_badge);
        cart_badge.setVisibility(View.GONE);

        ivCart = mHeaderLayout.findViewById(R.id.ivCart);
        ivSearch = mHeaderLayout.findViewById(R.id.ivSearch);

        ivCart.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);

        fab_filter = findViewById(R.id.fab_filter);
        // Hidden until a query returns products; getDetailInfo shows it on each non-empty reply.
        fab_filter.setVisibility(View.GONE);
        fab_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogFilter();
            }
        });

        searchAppBarLayout = findViewById(R.id.layout_appbar_search);
        searchEditText = findViewById(R.id.editText_search);
        ivSearchResult = findViewById(R.id.ivSearchResult);

        recyclerView = findViewById(R.id.recycler_view);
        mRlNoRecordFound = findViewById(R.id.RLNoRecordFound);
        LLSubCategory = findViewById(R.id.LLSubCategory);

        // Click to search
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search bar with an empty field and focus; the keyboard follows after a
                // delay in showSearchBar.
                searchAppBarLayout.setVisibility(View.VISIBLE);
                searchEditText.setText("");
                showSearchBar(positionFromRight);
            }
        });

        searchToolBar = findViewById(R.id.toolbar_search);
        // initSearchBar installs an editor action listener, and the one set further down replaces
        // it, since a TextView keeps only one such listener.
        initSearchBar();
        ivSearchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs a new query with the trimmed text and no sort or price limit; empty text
                // lists the whole category. Example: "  soap " is sent as "soap".
                searchAppBarLayout.setVisibility(View.GONE);
                hideSearchBar(positionFromRight);
                page = 1;
                isLoadMoreApiCall = true;
                dataArrayList = new ArrayList<>();
                getDetailInfo(category_id, searchEditText.getText().toString().trim(), "", "", "", "");
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard Search key like the search-result icon and returns true to
                // consume it; other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchAppBarLayout.setVisibility(View.GONE);
                    hideSearchBar(positionFromRight);
                    page = 1;
                    isLoadMoreApiCall = true;
                    dataArrayList = new ArrayList<>();
                    getDetailInfo(category_id, searchEditText.getText().toString().trim(), "", "", "", "");
                    return true;
                }
                return false;
            }
        });

        // Click to go to the cart
        ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchActivity.this, CartActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_out_left);
            }
        });

        // search function start
        searchAppBarLayout.setVisibility(View.VISIBLE);
        searchEditText.setText("");
        showSearchBar(positionFromRight);
    }

    /**
     * Registers name, phone and pin code and, on success, receives an order id. It calls
     * apiListeners whatever userTokenEC holds.
     */
    private void CreateAPI(String name, String phone, String pinCode, BottomSheetDialog mBottomSheetDialog, String id, String qty) {
        if (CommonUtils.isNetConnected(SearchActivity.this)) {
            progress.setVisibility(View.VISIBLE);
            Call<CreateVO> call = apiListeners.createUser(AppConstants.APP_ID, "YOUR_API_KEY", name, phone, pinCode);
            call.enqueue(new retrofit2.Callback<CreateVO>() {
                @Override
                public void onResponse(Call<CreateVO> call, Response<CreateVO> response) {
                    // A null body only hides the spinner; the sheet stays open.
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            // On success the sheet closes, the order id is stored under both
                            // order-id keys next to the phone and set on the adapter, and the
                            // product is added to that order; the flag makes onResume reload page
                            // 1 later. The adapter is dereferenced here, so this path relies on a
                            // first page having built it.
                            mBottomSheetDialog.dismiss();
                            AppConstants.isCreateOrder = true;
                            Pref.setValue(SearchActivity.this, AppConstants.PREF_ORDER_ID, response.body().getData().getOrder_id() + "");
                            Pref.setValue(SearchActivity.this, AppConstants.PREF_ORDER_ID_TEMP, response.body().getData().getOrder_id() + "");
                            Pref.setValue(SearchActivity.this, AppConstants.PREF_USER_CONTACT_NUMBER, phone);
                            categorySubDetailListAdapter.orderId = response.body().getData().getOrder_id() + "";
                            addToCart(response.body().getData().getOrder_id() + "", id, qty);
                        } else {
                            // A non-success status shows the server message and keeps the sheet
                            // open for corrections.
                            CommonUtils.showAlertDialog(SearchActivity.this, response.body().getMessage());
                        }
                    }
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<CreateVO> call, Throwable t) {
                    // On a transport failure the sheet closes and the error is shown.
                    mBottomSheetDialog.dismiss();
                    CommonUtils.showAlertDialog(SearchActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(SearchActivity.this);
        }
    }

    /**
     * Adds quantity of the product to the given order, choosing the existing-client endpoint when
     * userTokenEC is non-empty.
     */
    private void addToCart(String orderId, String catalog_product_id, String quantity) {
        if (CommonUtils.isNetConnected(SearchActivity.this)) {
            progress.setVisibility(View.VISIBLE);
            Call<AddToCartVO> call;
            if (!userTokenEC.equalsIgnoreCase(""))
                call = apiListenersExistClientLogin.AddToCart_EC(AppConstants.APP_ID, "YOUR_API_KEY", userTokenEC, catalog_product_id, quantity, orderId);
            else
                call = apiListeners.AddToCart(AppConstants.APP_ID, "YOUR_API_KEY", catalog_product_id, quantity, orderId);
            call.enqueue(new retrofit2.Callback<AddToCartVO>() {
                @Override
                public void onResponse(Call<AddToCartVO> call, Response<AddToCartVO> response) {
                    if (response != null && response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            if (response.body().getData() != null) {
                                // The cart count is kept locally: the stored string is parsed and
                                // raised by one per successful add, whatever quantity was sent.
                                // Example: stored "2" becomes "3" and the badge shows 3.
                                int cart_count = Integer.parseInt(Pref.getValue(SearchActivity.this, AppConstants.PREF_CART_COUNT, "0")) + 1;
                                Pref.setValue(SearchActivity.this, AppConstants.PREF_CART_COUNT, String.valueOf(cart_count));
                                cart_badge.setVisibility(View.VISIBLE);
                                cart_badge.setText(String.valueOf(cart_count));
                                Toast.makeText(SearchActivity.this, getResources().getString(R.string.added_cart), Toast.LENGTH_SHORT).show();
                                overridePendingTransition(R.anim.stay, R.anim.slide_down);
                            } else {
                                // A success status without data, like a non-success status below,
                                // shows the server message and leaves the count unchanged.
                                overridePendingTransition(R.anim.stay, R.anim.slide_down);
                                CommonUtils.showAlertDialog(SearchActivity.this, response.body().getMessage());
                            }
                        } else {
                            overridePendingTransition(R.anim.stay, R.anim.slide_down);
                            CommonUtils.showAlertDialog(SearchActivity.this, response.body().getMessage());
                        }
                    }
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<AddToCartVO> call, Throwable t) {
                    CommonUtils.showAlertDialog(SearchActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(SearchActivity.this);
        }
    }

    private void initSearchBar() {
        // Hides the search bar at first and makes the search toolbar's navigation icon close it
        // again.
        if (searchToolBar != null) {
            searchAppBarLayout.setVisibility(View.GONE);
            searchToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSearchBar(positionFromRight);
                }
            });
        }
        // Sets the keyboard action to Search, which the listener installed in findViews checks
        // for.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null) {
                    event.getKeyCode();
                }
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

    private void filter(String text) {
        ArrayList<CategoryWiseProductListVO.Data> filteredList = new ArrayList<>();
        if (dataArrayList != null) {
            for (CategoryWiseProductListVO.Data product : dataArrayList) {
                if (product.getName().toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(product);
                }
            }
            if (categorySubDetailListAdapter != null) {
                //update recyclerview
                categorySubDetailListAdapter.filterList(filteredList);
                if (filteredList.size() == 0) {
                    mRlNoRecordFound.setVisibility(View.VISIBLE);
                } else {
                    mRlNoRecordFound.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showSearchBar(float position) {
        int cx = searchToolBar.getWidth() - (int) (getResources().getDimension(R.dimen.dp48) * (position + 0.5f));
        int cy = (searchToolBar.getTop() + searchToolBar.getBottom()) / 2;
        double endRadius = Math.hypot(Math.max(cx, searchToolBar.getWidth() - cx),
                Math.max(cy, searchToolBar.getHeight() - cy));
        // Focuses the field at once; the keyboard is shown 400 ms later through a Handler on the
        // calling thread's looper.
        searchEditText.requestFocus();

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyBoard(searchEditText);
            }
        }, 400);
    }

    private void hideSearchBar(float position) {
        // Hides the bar and the soft keyboard for the search field.
        searchAppBarLayout.setVisibility(View.GONE);
        hideKeyBoard(searchEditText);
    }

    private void setupToolbar() {
        // The title goes on the custom TextView and the action bar's own title is turned off; the
        // up arrow enabled here arrives in onOptionsItemSelected as android.R.id.home.
        mTvTitle.setText(R.string.search_products);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen with a slide-right transition; the super call still runs
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the screen directly with the same transition as Home, without calling
        // super.
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }
}
