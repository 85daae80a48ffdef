/*
 * Fetches a list of offers from a remote call, shows them in a single-column list, filters them by
 * product name through an animated search bar, and opens the cart. onCreate binds the views, sets
 * up the toolbar and starts the fetch. The response callback copies each offer into dataArrayList
 * and creates the adapter. filter() then reads dataArrayList and hands a matching subset to that
 * adapter, so filtering changes nothing on screen until a non-empty load has created the adapter.
 * onResume refreshes the cart badge from the stored cart count each time the screen returns.
 */
package com.mirevo.android.activity;

import android.animation.Animator;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mirevo.android.R;
import com.mirevo.android.adapter.OfferListAdapter;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.OfferListVO;
import com.mirevo.android.utils.CommonUtils;

import io.codetail.animation.ViewAnimationUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Offers list with a name filter and a cart shortcut.
 */
public class OfferListActivity extends BaseActivity {
    /**
     * Text typed here drives filter(), both on every edit and on the keyboard search action.
     */
    public EditText searchEditText;
    public FrameLayout mHeaderLayout;
    private Toolbar mToolbar;
    private TextView mTvTitle;
    public FrameLayout FLCart;
    public TextView cart_badge;
    public ImageView ivCart,ivSearch;
    private View searchAppBarLayout;
    public Toolbar searchToolBar;
    /**
     * Multiplier in dp48 units that showSearchBar uses to place the reveal centre measured from
     * the right edge; with 2 the centre sits 2.5 icon widths in from the right.
     */
    public float positionFromRight = 2f;
    public ImageView ivClose;
    /**
     * Stays null until a load returns at least one offer; filter() leaves the list and the
     * no-record view alone while it is null.
     */
    public OfferListAdapter adapter;
    private RecyclerView recyclerView;
    private RelativeLayout mRlNoRecordFound;
    SpinKitView progress;
    /**
     * The full, unfiltered offer list; filter() reads it but never changes it, so clearing the
     * search text brings back every offer.
     */
    public ArrayList<OfferListVO.Data> dataArrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_screen);
        trackScreen("OfferListActivity.this");
        // The window pans instead of resizing when the keyboard opens for the search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must run before setupToolbar, which uses mToolbar and mTvTitle assigned here.
        findViews();
        setupToolbar();
        recyclerView = findViewById(R.id.recycler_view);
        mRlNoRecordFound = findViewById(R.id.RLNoRecordFound);
        // A grid with a span count of 1 lays the offers out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The callback touches progress, recyclerView and mRlNoRecordFound, so all three are bound
        // before the call is started.
        getOffersApi();
        ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OfferListActivity.this, CartActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_out_left);
            }
        });

    }

    /**
     * Checks connectivity, shows the spinner and enqueues the request asynchronously; the
     * callbacks below update the UI. When offline, only an alert is shown, with no request and no
     * spinner.
     */
    private void getOffersApi() {
        if (CommonUtils.isNetConnected(OfferListActivity.this)) {
            progress.setVisibility(View.VISIBLE);
            Call<OfferListVO> offersCall = apiListeners.getOffers(AppConstants.APP_ID, "YOUR_STORE_CODE");
            offersCall.enqueue(new Callback<OfferListVO>() {
                @Override
                public void onResponse(Call<OfferListVO> call, Response<OfferListVO> response) {

                    // A null body leaves the list and the no-record view as they were; only the
                    // spinner is hidden below.
                    if (response != null && response.body() != null) {
                        if (response.body().getData() != null) {
                            // Cleared before refilling, so a repeated load replaces the offers
                            // rather than appending to them.
                            dataArrayList.clear();
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                OfferListVO.Data data = new OfferListVO.Data();
                                data.setCatalog_product_name(response.body().getData().get(i).getCatalog_product_name());
                                // The product id is copied only when it is non-null; otherwise the
                                // new object keeps its default value.
                                if (response.body().getData().get(i).getCatalog_product_id() != null ) {
                                    data.setCatalog_product_id(response.body().getData().get(i).getCatalog_product_id());
                                }
                                data.setId(response.body().getData().get(i).getId());
                                data.setCatalog_product_sku(response.body().getData().get(i).getCatalog_product_sku());
                                data.setCatalog_product_image(response.body().getData().get(i).getCatalog_product_image());
                                data.setOffer_qty(response.body().getData().get(i).getOffer_qty());
                                data.setOffer_rate(response.body().getData().get(i).getOffer_rate());
                                data.setExpiry_at(response.body().getData().get(i).getExpiry_at());
                                data.setCreated_at(response.body().getData().get(i).getCreated_at());
                                dataArrayList.add(data);
                            }
                            // An adapter is created only for a non-empty list; an empty list shows
                            // the no-record view and leaves any earlier adapter in place.
                            if (dataArrayList.size() > 0) {
                                mRlNoRecordFound.setVisibility(View.GONE);
                                adapter = new OfferListAdapter(OfferListActivity.this, dataArrayList);
                                recyclerView.setAdapter(adapter);
                            } else {
                                mRlNoRecordFound.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mRlNoRecordFound.setVisibility(View.VISIBLE);
                        }
                    }
                    // Reached for every response, including one with a null body.
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<OfferListVO> call, Throwable t) {
                    // A failure only logs the stack trace and hides the spinner; no message is
                    // shown and the list is unchanged.
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(OfferListActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is stored as a string, defaulting to "0" when absent, and compared as text.
        // Any other string shows the badge, so "3" shows a badge reading 3.
        String cart_count = Pref.getValue(OfferListActivity.this, AppConstants.PREF_CART_COUNT, "0");
        if (!cart_count.equalsIgnoreCase("0")) {
            cart_badge.setVisibility(View.VISIBLE);
            cart_badge.setText(cart_count);
        } else {
            cart_badge.setVisibility(View.GONE);
        }
    }

    /**
     * InItialize the views
     **/
    private void findViews() {
        // Binds the header views inside the toolbar container and the search bar views, and wires
        // the search open and close clicks.
        progress = findViewById(R.id.spin_kit);
        mHeaderLayout = findViewById(R.id.toolbar);
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        mTvTitle = mHeaderLayout.findViewById(R.id.toolbar_title);
        FLCart = mHeaderLayout.findViewById(R.id.FLCart);
        // The cart container and the cart and search icons are shown, and the badge stays hidden
        // until onResume reads a non-zero count.
        FLCart.setVisibility(View.VISIBLE);
        cart_badge = mHeaderLayout.findViewById(R.id.cart_badge);
        cart_badge.setVisibility(View.GONE);
        ivCart = mHeaderLayout.findViewById(R.id.ivCart);
        ivSearch = mHeaderLayout.findViewById(R.id.ivSearch);
        ivCart.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
        searchAppBarLayout = findViewById(R.id.layout_appbar_search);
        searchEditText = findViewById(R.id.editText_search);
        ivClose = findViewById(R.id.ivClose);
        // Clearing the text fires the TextWatcher added in initSearchBar, so filter("") restores
        // the full list before the bar is revealed.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchAppBarLayout.setVisibility(View.VISIBLE);
                searchEditText.setText("");
                showSearchBar(positionFromRight);
            }
        });
        searchToolBar = findViewById(R.id.toolbar_search);

        // Must follow the assignments of searchToolBar and searchEditText, because it uses both.
        initSearchBar();
        // Closing hides the bar and keyboard, then filters with empty text so every offer shows
        // again.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchAppBarLayout.setVisibility(View.GONE);
                hideSearchBar(positionFromRight);
                filter("");
            }
        });
    }

    /**
     * Search bar view handler
     */
    private void initSearchBar() {
        // The navigation listener is attached only when the search toolbar exists; the search
        // field setup below runs either way.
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
                // Filters on the Enter key or the IME search action using trimmed text. Returning
                // false lets the default editor handling run too.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    filter(searchEditText.getText().toString().trim());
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
            public void afterTextChanged(Editable editable) {
                // Every edit refilters with the untrimmed text, so the list follows typing without
                // pressing search.
                String text = editable.toString();
                filter(text);
            }
        });
    }

    /**
     * Keeps the offers whose product name contains the text, ignoring case; empty text matches all
     * of them. For example, "MILK" matches "Fresh milk". The result goes to the adapter, and the
     * no-record view shows when nothing matches.
     */
    private void filter(String text) {
        //new array list that will hold the filtered data
        ArrayList<OfferListVO.Data> filteredOffers = new ArrayList<>();
        //looping through existing elements
        if (dataArrayList != null) {
            for (OfferListVO.Data data : dataArrayList) {
                //if the existing elements contains the search input
                if (data.getCatalog_product_name().toLowerCase().contains(text.toLowerCase())) {
                    //adding the element to filtered list
                    filteredOffers.add(data);
                }
            }
            //calling a method of the adapter class and passing the filtered list
            if (adapter != null) {
                // The adapter receives a new list each time; dataArrayList itself stays whole.
                adapter.filterList(filteredOffers);
                if (filteredOffers.size() == 0) {
                    mRlNoRecordFound.setVisibility(View.VISIBLE);
                } else {
                    mRlNoRecordFound.setVisibility(View.GONE);
                }
            }

        }
    }

    private void showSearchBar(float x) {

        // Reveal centre x, measured in from the right edge. With a width of 1080 px, dp48 = 144 px
        // and x = 2, this gives 1080 - 144 * 2.5 = 720.
        int cx = searchToolBar.getWidth() - (int) (getResources().getDimension(R.dimen.dp48) * (x + 0.5f));
        // The vertical middle of the toolbar, in its parent's coordinates.
        int cy = (searchToolBar.getTop() + searchToolBar.getBottom()) / 2;

        // The distance from the centre to the farthest corner, so the circle finally covers the
        // whole bar. With cx 720, width 1080, top 0 and height 168: hypot(720, 84) ≈ 725.
        float finalRadius = (float) Math.hypot(Math.max(cx, searchToolBar.getWidth() - cx),
                Math.max(cy, searchToolBar.getHeight() - cy));

        Animator anim = ViewAnimationUtils.createCircularReveal(searchAppBarLayout,
                cx, cy, 0, finalRadius);


        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(500);


        // The layout is made visible before starting, so the reveal is drawn.
        searchAppBarLayout.setVisibility(View.VISIBLE);
        anim.start();
        searchEditText.requestFocus();
        // Focus is requested first so the keyboard targets the search field. The keyboard then
        // opens after 400 ms, while the 500 ms reveal is still running.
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
    private void hideSearchBar(float x) {

        searchAppBarLayout.setVisibility(View.GONE);
        hideKeyBoard(searchEditText);

    }

    /**
     * Setup Toolbar.
     **/
    private void setupToolbar() {
        // The title lives in a custom TextView, so the default action bar title is switched off.
        // The up arrow is handled in onOptionsItemSelected.
        mTvTitle.setText(R.string.offer);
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
        // Back finishes with the same backward slide as the up arrow, instead of the default
        // transition.
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }
}
