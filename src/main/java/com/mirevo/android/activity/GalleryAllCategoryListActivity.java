/*
 * Shows a two-column grid of categories fetched from the server and lets the user narrow it with a
 * case-insensitive search on category name. onCreate wires the views, then getMain_Category fills
 * dataArrayList and creates the adapter once data arrives. Every search path calls filter, which
 * reads dataArrayList and pushes a matching subset into that adapter. The search bar opens with a
 * circular reveal and closes by hiding its layout. The cart badge is refreshed from stored
 * preferences each time the screen resumes.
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

public class GalleryAllCategoryListActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView mTvTitle;
    private FrameLayout mHeaderLayout;
    public Toolbar searchToolBar;
    private View searchAppBarLayout;
    public EditText searchEditText;
    public ImageView ivClose, ivCart, ivSearch;
    public FrameLayout FLCart;
    public TextView cart_badge;
    /**
     * Multiplier of the dp48 dimension that places the reveal centre; with 2 it sits 2.5 icon
     * widths in from the toolbar's right edge.
     */
    public float positionFromRight = 2;
    private RelativeLayout mRlNoRecordFound;
    private RecyclerView recyclerView;
    public DashboardListAdapter adapter;
    /**
     * Full, unfiltered category list; filter always reads from here, so it must never be replaced
     * by a filtered subset.
     */
    public ArrayList<DashboardVO.Data> dataArrayList = new ArrayList<DashboardVO.Data>();
    SpinKitView progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews must run before setupToolbar, because setupToolbar writes into mTvTitle and
        // installs mToolbar, both of which findViews assigns.
        setContentView(R.layout.activity_all_category_screen);
        trackScreen("GalleryAllCategoryListActivity.this");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        findViews();
        setupToolbar();
        // Sets the shared static gallery flag to true; nothing in this class resets it.
        AppConstants.isGallery = true;
        // findViews makes both header icons visible, so these lines hide them again on this screen
        // while the cart frame and its badge stay in the layout.
        ivCart.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recycler_view);
        mRlNoRecordFound = findViewById(R.id.RLNoRecordFound);
        recyclerView.setLayoutManager(new GridLayoutManager(GalleryAllCategoryListActivity.this, 2));
        getMain_Category();
        ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(GalleryAllCategoryListActivity.this, CartActivity.class);
                startActivity(i);//Start Activity
                overridePendingTransition(R.anim.slide_left, R.anim.slide_out_left);
            }
        });
    }

    private void getMain_Category() {
        if (CommonUtils.isNetConnected(GalleryAllCategoryListActivity.this)) {
            progress.setVisibility(View.VISIBLE);
            apiListeners.getCategory(AppConstants.APP_ID, "YOUR_API_KEY", false).enqueue(new Callback<DashboardVO>() {
                @Override
                public void onResponse(Call<DashboardVO> call, Response<DashboardVO> response) {
                    if (null != response) {
                        if (null != response.body()) {
                            if (null != response.body().getData()) {
                                // Clearing first lets a repeated call replace the list instead of
                                // appending duplicates.
                                dataArrayList.clear();
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    // Each item is copied field by field into a new Data object,
                                    // keeping only description, id, image, name and parent id.
                                    DashboardVO.Data data = new DashboardVO.Data();
                                    data.setDescription(response.body().getData().get(i).getDescription());
                                    data.setId(response.body().getData().get(i).getId());
                                    data.setImage(response.body().getData().get(i).getImage());
                                    data.setName(response.body().getData().get(i).getName());
                                    data.setParent_id(response.body().getData().get(i).getParent_id());
                                    dataArrayList.add(data);
                                }
                                // The adapter is created only when there is at least one item, so
                                // adapter stays null for an empty result and filter then does
                                // nothing.
                                if (dataArrayList.size() > 0) {
                                    mRlNoRecordFound.setVisibility(View.GONE);
                                    adapter = new DashboardListAdapter(GalleryAllCategoryListActivity.this, dataArrayList);
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    mRlNoRecordFound.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mRlNoRecordFound.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Runs on every response path, including a null body, in which case the
                    // no-record view is left unchanged.
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<DashboardVO> call, Throwable t) {
                    // A failure shows the error and hides the spinner; the no-record view is not
                    // shown.
                    CommonUtils.showAlertDialog(GalleryAllCategoryListActivity.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            // No request is sent when offline, so the spinner is never shown.
            CommonUtils.showAlertNoInternetConnection(GalleryAllCategoryListActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Defaults to "0" when no count is stored, which keeps the badge hidden.
        String count = Pref.getValue(GalleryAllCategoryListActivity.this, AppConstants.PREF_CART_COUNT, "0");
        if (!count.equalsIgnoreCase("0")) {
            cart_badge.setVisibility(View.VISIBLE);
            cart_badge.setText(count);
        } else {
            cart_badge.setVisibility(View.GONE);
        }
    }

    private void findViews() {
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
            public void onClick(View view) {
                searchAppBarLayout.setVisibility(View.VISIBLE);
                // Clearing the text fires afterTextChanged, which calls filter("") and restores
                // the full list before the bar opens.
                searchEditText.setText("");
                showSearchBar(positionFromRight);
            }
        });
        searchToolBar = findViewById(R.id.toolbar_search);
        // Must follow the searchToolBar lookup, since initSearchBar checks that field for null.
        initSearchBar();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchAppBarLayout.setVisibility(View.GONE);
                // Unlike the toolbar's navigation click, the close icon also resets the filter so
                // the full grid returns.
                hideSearchBar(positionFromRight);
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
                    // Only hides the bar; the current filter stays applied.
                    hideSearchBar(positionFromRight);
                }
            });
        }
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either a hardware Enter key or the IME search action filters on the trimmed
                // text. Returning false leaves the editor's default handling of the action in
                // place.
                if (((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_SEARCH)) {
                    filter(searchEditText.getText().toString().trim());
                }
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                Log.i("", "");
            }

            @Override
            public void onTextChanged(CharSequence sequence, int startPos, int lengthBefore, int lengthAfter) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters on every edit with the untrimmed text, so "  tea" matches only names
                // that contain those leading spaces.
                filter(editable.toString());
            }
        });
    }

    /**
     * Keeps items whose name contains the text, ignoring case; an empty string matches every item.
     * For "ART", names "Art Prints" and "Cartoons" match.
     */
    private void filter(String text) {
        ArrayList<DashboardVO.Data> filteredList = new ArrayList<>();
        if (dataArrayList != null) {
            for (DashboardVO.Data item : dataArrayList) {
                if (item.getName().toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            //adapter class is passed the filtered list
            if (adapter != null) {
                adapter.filterList(filteredList);
                // The no-record view tracks the filtered result here, independent of what the
                // network load last set.
                if (filteredList.size() == 0) {
                    mRlNoRecordFound.setVisibility(View.VISIBLE);
                } else {
                    mRlNoRecordFound.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * With a toolbar 1080 px wide and dp48 at 144 px, cx = 1080 - 144 * 2.5 = 720. With top 0 and
     * bottom 168, cy = 84. The radius is hypot(max(720, 360), max(84, 84)), about 725 px, which
     * reaches the farthest corner.
     */
    private void showSearchBar(float positionFromRight) {
        // Circular reveal centred on the search icon's position in the toolbar
        int cx = searchToolBar.getWidth() - (int) (getResources().getDimension(R.dimen.dp48) * (positionFromRight + 0.5f));
        int cy = (searchToolBar.getTop() + searchToolBar.getBottom()) / 2;

        // Measuring to the farthest corner ensures the circle covers the whole bar when the
        // animation ends.
        float finalRadius = (float) Math.hypot(Math.max(cx, searchToolBar.getWidth() - cx), Math.max(cy, searchToolBar.getHeight() - cy));
        Animator anim = ViewAnimationUtils.createCircularReveal(searchAppBarLayout, cx, cy, 0, finalRadius);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(500);

        // The layout must be visible before the animation starts, or the reveal has nothing to
        // draw.
        searchAppBarLayout.setVisibility(View.VISIBLE);
        anim.start();
        searchEditText.requestFocus();
        // The keyboard is shown 400 ms later, while the 500 ms reveal is still running, so the
        // input field has taken focus by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyBoard(searchEditText);
            }
        }, 400);
    }

    /**
     * The bar closes at once, without a reverse animation, and the keyboard is dismissed from the
     * search field.
     */
    private void hideSearchBar(float positionFromRight) {
        searchAppBarLayout.setVisibility(View.GONE);
        hideKeyBoard(searchEditText);
    }

    private void setupToolbar() {
        // A custom title view is used, so the built-in action bar title is switched off below.
        mTvTitle.setText(R.string.cl);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen with the reverse slide animation, then still passes the
        // item to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling the base implementation, so that the exit slide
        // animation can be applied.
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }
}
