/*
 * Shows the app's categories in a two-column grid, fetched from the API once when the screen is
 * created, and lets the user narrow them by name through a search bar that opens with a circular
 * reveal animation. dataArrayList keeps the full fetched list. filter builds a sublist from it and
 * hands that to the adapter, so clearing the query brings every item back. Both the fetch callback
 * and filter show or hide the no-records panel. The cart badge is refreshed from the stored count
 * on every resume, and the cart icon opens the cart screen.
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
import com.mirevo.android.adapter.DashboardListAdapter;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.DashboardVO;
import com.mirevo.android.utils.CommonUtils;

import io.codetail.animation.ViewAnimationUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllCategoryListActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView mTvTitle;
    public FrameLayout mHeaderLayout;
    private RelativeLayout mRlNoRecordFound;

    private RecyclerView recyclerView;
    public DashboardListAdapter adapter;

    SpinKitView progress;

    public ImageView ivClose, ivCart, ivSearch;
    public TextView cart_badge;
    public FrameLayout FLCart;

    private View searchAppBarLayout;
    public EditText searchEditText;
    public Toolbar searchToolBar;

    /**
     * Counts toolbar icon slots from the right edge. The reveal is centred on the middle of that
     * slot, (positionFromRight + 0.5) slot widths in from the right.
     */
    public float positionFromRight = 2;

    /**
     * Full list from the last successful fetch; filter reads it but never changes it.
     */
    public ArrayList<DashboardVO.Data> dataArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_category_screen);

        trackScreen("AllCategoryListActivity.this");

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // findViews must run before setupToolbar, which uses mTvTitle and mToolbar assigned there.
        findViews();
        setupToolbar();

        // Resets the shared static isGallery flag every time this screen is created.
        AppConstants.isGallery = false;

        recyclerView = findViewById(R.id.recycler_view);
        mRlNoRecordFound = findViewById(R.id.RLNoRecordFound);

        // Two columns per row; the adapter is attached later, once the fetch returns data.
        recyclerView.setLayoutManager(new GridLayoutManager(AllCategoryListActivity.this, 2));

        getMain_Category();

        ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AllCategoryListActivity.this, CartActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_out_left);
            }
        });

    }

    private void getMain_Category() {
        // Without a connection the spinner is never shown and only the no-internet alert appears.
        if (CommonUtils.isNetConnected(AllCategoryListActivity.this)) {
            progress.setVisibility(View.VISIBLE);

            Call<DashboardVO> call = apiListeners.getCategory(AppConstants.APP_ID,"4063ab1e-f0da-47ca-9926-f28a357be700", false);
            call.enqueue(new Callback<DashboardVO>() {
                @Override
                public void onResponse(Call<DashboardVO> call, Response<DashboardVO> response) {

                    // If the body is null, the no-records panel is left as it was and only the
                    // spinner is hidden.
                    if (response != null && response.body() != null) {

                        if (response.body().getData() != null) {
                            // Cleared first so a repeated fetch replaces the list instead of
                            // appending to it.
                            dataArrayList.clear();
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                dataArrayList.add(response.body().getData().get(i));
                            }

                            if (dataArrayList.size() > 0) {
                                mRlNoRecordFound.setVisibility(View.GONE);
                                // A new adapter is built on each successful fetch; filter does
                                // nothing until this has happened.
                                adapter = new DashboardListAdapter(AllCategoryListActivity.this, dataArrayList);
                                recyclerView.setAdapter(adapter);
                            } else {
                                mRlNoRecordFound.setVisibility(View.VISIBLE);
                            }

                        } else {
                            mRlNoRecordFound.setVisibility(View.VISIBLE);
                        }
                    }
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<DashboardVO> call, Throwable t) {
                    // Shows the failure message to the user and hides the spinner so the screen
                    // does not stay loading.
                    CommonUtils.showAlertDialog(AllCategoryListActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(AllCategoryListActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        String count = Pref.getValue(this, AppConstants.PREF_CART_COUNT, "0");

        // Any stored count except the string "0" (compared ignoring case) shows the badge with
        // that text. For example "3" shows "3", and the default "0" hides it.
        if (!count.equalsIgnoreCase("0")) {
            cart_badge.setVisibility(View.VISIBLE);
            cart_badge.setText(count);
        } else {
            cart_badge.setVisibility(View.GONE);
        }

    }

    private void findViews() {

        // The header views are looked up inside the included toolbar layout. The search views are
        // looked up on the activity.
        progress = findViewById(R.id.spin_kit);

        mHeaderLayout = findViewById(R.id.toolbar);
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        mTvTitle = mHeaderLayout.findViewById(R.id.toolbar_title);

        FLCart = mHeaderLayout.findViewById(R.id.FLCart);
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

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchAppBarLayout.setVisibility(View.VISIBLE);
                // Setting the text to empty fires afterTextChanged, which resets the grid to the
                // full list before the bar opens.
                searchEditText.setText("");
                showSearchBar(positionFromRight);
            }
        });

        searchToolBar = findViewById(R.id.toolbar_search);

        // Must follow the searchToolBar lookup, because initSearchBar only wires navigation when
        // searchToolBar is non-null.
        initSearchBar();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchAppBarLayout.setVisibility(View.GONE);
                hideSearchBar(positionFromRight);
                // Filtering with an empty query matches every item, so the full grid comes back
                // when search is closed.
                filter("");
            }
        });

    }

    private void initSearchBar() {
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
                // && binds tighter than ||, so this is true for an Enter key event or for the
                // search IME action even when event is null. Returning false lets the default
                // editor handling continue.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String query = searchEditText.getText().toString().trim();
                    filter(query);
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
                // Filters on every edit, untrimmed. The Enter path filters again with the trimmed
                // query.
                filter(editable.toString());
            }
        });
    }

    private void filter(String text) {

        ArrayList<DashboardVO.Data> filteredList = new ArrayList<DashboardVO.Data>();
        if (dataArrayList != null) {
            for (DashboardVO.Data d : dataArrayList) {
                // Case-insensitive substring match. For example "ELE" matches "Electronics", and
                // an empty text matches every item.
                if (d.getName().toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(d);
                }
            }
            // While no adapter exists (no fetch yet, or an empty result), the no-records panel is
            // not toggled here.
            if (adapter != null) {
                adapter.filterList(filteredList);
                if (filteredList.size() == 0) {
                    mRlNoRecordFound.setVisibility(View.VISIBLE);
                } else {
                    mRlNoRecordFound.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showSearchBar(float positionFromRight) {
        // Worked example: a 1080 px wide toolbar, R.dimen.dp48 resolving to 144 px and
        // positionFromRight 2 give cx = 1080 - 144 * 2.5 = 720.
        int cx = searchToolBar.getWidth() - (int) (getResources().getDimension(R.dimen.dp48) * (positionFromRight + 0.5f));
        int cy = (searchToolBar.getTop() + searchToolBar.getBottom()) / 2;
        // The final radius reaches the farthest corner from the centre. With cx 720, cy 84 and
        // height 168, max1 = 720, max2 = 84, and the radius is about 724.9 px.
        int max1 = Math.max(cx, searchToolBar.getWidth() - cx);
        int max2 = Math.max(cy, searchToolBar.getHeight() - cy);
        float finalRadius = (float) Math.hypot(max1, max2);
        Animator supportAnimator = ViewAnimationUtils.createCircularReveal(searchAppBarLayout, cx, cy, 0, finalRadius);
        supportAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        supportAnimator.setDuration(500);
        // The layout is made visible before start so the reveal is drawn.
        searchAppBarLayout.setVisibility(View.VISIBLE);
        supportAnimator.start();
        searchEditText.requestFocus();
        // The keyboard is shown 400 ms after focus is requested, during the 500 ms reveal. new
        // Handler() posts to the calling thread's looper, which here is the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyBoard(searchEditText);
            }
        }, 400);
    }

    private void hideSearchBar(float positionFromRight) {
        // Closes with no animation: the bar is hidden immediately and the keyboard dismissed.
        searchAppBarLayout.setVisibility(View.GONE);
        hideKeyBoard(searchEditText);
    }

    private void setupToolbar() {
        mTvTitle.setText(R.string.all_cat);
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar has just been
        // called.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen with the same reverse slide as the back button. super is
        // still called afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super, so that the reverse slide transition is
        // applied.
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

}
