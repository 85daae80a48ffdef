/*
 * Builds a home screen with a header bar, an auto-advancing image slider and a two-column grid of
 * rows loaded from the network. Creating the view parses the stored collection preference into
 * key/value lists, builds two API clients and calls init, which sets up the grid, fills the slider
 * from preferences and requests categories. A category response adds a brand row and starts a
 * chain in getDashboardInfo that loads one collection at a time, adding a heading row and a tile
 * row for each. Every time the fragment is resumed while visible, the cart badge is refreshed, and
 * destroying the view cancels the slider timer.
 */
package com.mirevo.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mirevo.android.core.Constant;
import com.mirevo.android.R;
import com.mirevo.android.activity.CartActivity;
import com.mirevo.android.activity.FullImageOpenSliderDashboardActivity;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.activity.TouchImageView;
import com.mirevo.android.adapter.MainAdapter;
import com.mirevo.android.api.ApiListeners;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.CartListVO;
import com.mirevo.android.model.DashboardNewVO;
import com.mirevo.android.model.DashboardTitleVO;
import com.mirevo.android.model.DashboardVO;
import com.mirevo.android.model.ImageVO;
import com.mirevo.android.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import me.relex.circleindicator.CircleIndicator;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DashboardFragment extends Fragment {

    public static final String FRAGMENT_TAG = "com.example.gallery.DEBUG_EXAMPLE_TWO_FRAGMENT_TAG";
    public Toolbar mToolbar;
    public FrameLayout mHeaderLayout;
    public TextView mTvTitle;
    public ImageView ivBack, ivCart, ivLanguage;
    /**
     * Both are read from preferences in init. orderId is sent with every cart request.
     */
    public String userId, orderId;
    public MainAdapter adapter;
    /**
     * Rebuilt from each category response, keeping only description, id, image, name and parent
     * id, and handed to the brand row.
     */
    public ArrayList<DashboardVO.Data> categoryList = new ArrayList<>();
    /**
     * Client for the main base URL with default OkHttp timeouts. It serves categories, collections
     * and the cart for users without a stored existing-client token.
     */
    ApiListeners apiListeners;
    /**
     * Client for the existing-client base URL with 180-second connect and read timeouts. It is
     * used only for the cart, and only when userTokenEC is not empty.
     */
    public ApiListeners apiListenersExistClientLogin;
    public TextView cart_badge;
    public FrameLayout FLCart;
    /**
     * An empty string selects the plain cart endpoint, and any other value selects the
     * existing-client endpoint, which receives this token.
     */
    public String userTokenEC;
    ViewPager viewPager;
    /**
     * Created each time the slider adapter is set, and cancelled in onDestroyView.
     */
    Timer timer;
    CircleIndicator indicator;
    SpinKitView progress;
    /**
     * The slides shown by the pager. loadSliderImages refills this same list and then passes it
     * back into loadMediaSliderView.
     */
    ArrayList<ImageVO.Data> urlList = new ArrayList<>();
    /**
     * Rebuilt on every slide tap as the list sent to the full-screen viewer.
     */
    ArrayList<ImageVO.Data> urlListFullScreen = new ArrayList<>();
    /**
     * The requested first page. setStartPosition clamps it into the slide range.
     */
    private int startPosition = 0;
    /**
     * A new list is created for each collection response, so the list given to one tile row is
     * never the one filled for the next.
     */
    public ArrayList<DashboardNewVO.Data> dataArrayList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    public LinearLayout linear_slider;
    /**
     * The rows the adapter shows, in order: one brand row, then a heading row and a tile row for
     * each collection that returned items. The span lookup reads it by adapter position.
     */
    public ArrayList<DashboardTitleVO> titleVOS = new ArrayList<>();
    /**
     * The empty-state panel. It is shown when nothing can be listed for the first collection or
     * the categories, and hidden when a collection returns items.
     */
    private RelativeLayout mRlNoRecordFound;

    /**
     * The raw preference text, kept after parsing.
     */
    public String product_collection = "";
    /**
     * Collection ids sent to the collection request, in stored order. list_value holds the heading
     * title at the same index.
     */
    ArrayList<String> list_key = new ArrayList<>();
    ArrayList<String> list_value = new ArrayList<>();
    /**
     * Slider image file names, without the base URL.
     */
    ArrayList<String> list_slider_images = new ArrayList<>();

    /**
     * Index into list_key and list_value of the collection that getDashboardInfo is loading. It
     * starts at 0 with each view, then only grows, and never past list_key.size() - 1.
     */
    public int count = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Finds the header views inside the included toolbar layout, parses the collection preference
     * and resets count. It then builds both API clients and finally calls init, which needs all of
     * these ready.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);

        progress = view.findViewById(R.id.spin_kit);

        mHeaderLayout = view.findViewById(R.id.toolbar);
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);

        mTvTitle = mHeaderLayout.findViewById(R.id.toolbar_title);
        mTvTitle.setText(getString(R.string.app_name));

        ivBack = mHeaderLayout.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.GONE);

        ivCart = mHeaderLayout.findViewById(R.id.ivCart);

        FLCart = mHeaderLayout.findViewById(R.id.FLCart);

        // Example: a stored value {"12":"Sale","15":"New"} splits at commas into two entries.
        // Splitting each at the colon and removing braces and quotes gives key 12 with title Sale,
        // and key 15 with title New.
        try {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            product_collection = sharedPref.getString(AppConstants.PREF_PRODUCT_COLLECTION, "");
            String arrayOfString[] = product_collection.split(",");
            list_key.clear();
            list_value.clear();
            // Reset so that each new view starts the collection chain at the first key.
            count = 0;

            // The value is added before the key. An entry with no colon therefore throws before
            // adding either and ends the loop, so the lists stay index-aligned.
            for (int i = 0; i < arrayOfString.length; i++) {
                list_value.add(arrayOfString[i].split(":")[1].replace("}", "").replace("{", "").replace("\"", ""));
                list_key.add(arrayOfString[i].split(":")[0].replace("}", "").replace("{", "").replace("\"", ""));
            }

        } catch (Exception e) {
            // An empty preference splits into one entry with no colon, so it throws at once and
            // leaves both lists empty. Once categories load, that shows the empty-state panel
            // instead of starting the chain.
            e.printStackTrace();
        }

        FLCart.setVisibility(View.VISIBLE);

        cart_badge = mHeaderLayout.findViewById(R.id.cart_badge);
        // Hidden until a cart response reports at least one item.
        cart_badge.setVisibility(View.GONE);

        linear_slider = view.findViewById(R.id.linear_slider);

        ivCart.setVisibility(View.VISIBLE);
        // Opens the cart with the same slide animation that leftAnim applies.
        ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CartActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left, R.anim.slide_out_left);
            }
        });

        mRecyclerView = view.findViewById(R.id.recycler_view_all_cat);

        ivLanguage = mHeaderLayout.findViewById(R.id.ivLanguage);
        ivLanguage.setVisibility(View.GONE);

        mRlNoRecordFound = view.findViewById(R.id.RLNoRecordFound);

        viewPager = view.findViewById(R.id.view_pager);
        indicator = view.findViewById(R.id.indicator);
        // A shared global flag, also reset in onResume every time the page is shown.
        AppConstants.isGallery = false;

        // No client is set here, so Retrofit uses a default OkHttp client with its default
        // timeouts.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.WS_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        apiListeners = retrofit.create(ApiListeners.class);

        // These longer timeouts apply only to the existing-client Retrofit instance below.
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .build();

        Retrofit retrofitExistClientLogin = new Retrofit.Builder()
                .baseUrl(Constant.WS_BASE_URL_EXIST_CLIENT)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
        apiListenersExistClientLogin = retrofitExistClientLogin.create(ApiListeners.class);

        // Must run last, because it reads the views and both clients found or built above.
        init();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint()) {
            return;
        }
        AppConstants.isGallery = false;
        getCartInfo();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Shows the spinner and picks an endpoint by userTokenEC; both requests carry orderId. The
     * asynchronous result sets the badge, stores the count in preferences and hides the spinner.
     */
    private void getCartInfo() {
        progress.setVisibility(View.VISIBLE);

        Call<CartListVO> cartCall;
        if (!userTokenEC.equalsIgnoreCase("")) {
            cartCall = apiListenersExistClientLogin.CartInfo_EC(AppConstants.APP_ID, "<PLATFORM_TOKEN>", userTokenEC, orderId);
        } else {
            cartCall = apiListeners.CartInfo(AppConstants.APP_ID, "<PLATFORM_TOKEN>", orderId);
        }

        cartCall.enqueue(new Callback<CartListVO>() {
            @Override
            public void onResponse(Call<CartListVO> call, Response<CartListVO> response) {
                // Returns before touching views or preferences when the fragment is no longer
                // attached, because Pref needs the activity as context.
                if (getActivity() == null) return;
                if (response != null && response.body() != null) {
                    // A non-success status, null data and an empty list are all treated as an
                    // empty cart: the badge is hidden and "0" is stored. Example: three entries in
                    // data show "3" and store "3".
                    if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                        if (response.body().getData() != null) {
                            if (response.body().getData().size() > 0) {
                                cart_badge.setVisibility(View.VISIBLE);
                                Pref.setValue(getActivity(), AppConstants.PREF_CART_COUNT, String.valueOf(response.body().getData().size()));
                                cart_badge.setText(String.valueOf(response.body().getData().size()));
                            } else {
                                cart_badge.setVisibility(View.GONE);
                                Pref.setValue(getActivity(), AppConstants.PREF_CART_COUNT, "0");
                            }
                        } else {
                            cart_badge.setVisibility(View.GONE);
                            Pref.setValue(getActivity(), AppConstants.PREF_CART_COUNT, "0");
                        }
                    } else {
                        cart_badge.setVisibility(View.GONE);
                        Pref.setValue(getActivity(), AppConstants.PREF_CART_COUNT, "0");
                    }
                }
                // A null body leaves the badge and stored count unchanged and only hides the
                // spinner.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CartListVO> call, Throwable t) {
                // A failed request leaves the previous badge and stored count as they were.
                t.printStackTrace();
                progress.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Replaces the slide list and start page, then builds a new adapter and starts a new timer
     * each time it is called.
     */
    public void loadMediaSliderView(ArrayList<ImageVO.Data> urlList, int startPosition) {
        this.urlList = urlList;
        this.startPosition = startPosition;
        initViewsAndSetAdapter();
    }

    /**
     * Negative positions become 0, and positions past the end become the last slide. Example:
     * start 7 with 5 slides goes to slide 4 and returns before the page limit is set.
     */
    private void setStartPosition() {
        if (startPosition >= 0) {
            if (startPosition > urlList.size()) {
                viewPager.setCurrentItem(urlList.size() - 1);
                return;
            } else {
                viewPager.setCurrentItem(startPosition);
            }
        } else {
            viewPager.setCurrentItem(0);
        }
        // ViewPager raises a limit below 1 to its default of 1.
        viewPager.setOffscreenPageLimit(0);
    }

    private void initViewsAndSetAdapter() {

        timer = new Timer();
        // The first automatic advance comes after 4 seconds, then one every 6 seconds at a fixed
        // rate.
        timer.scheduleAtFixedRate(new SliderTimer(), 4000, 6000);

        ScreenSlidePagerAdapter adapter = new ScreenSlidePagerAdapter(getActivity(), urlList);
        viewPager.setAdapter(adapter);
        // Bound after the adapter is set, so the indicator can read the page count for its dots.
        indicator.setViewPager(viewPager);
        setStartPosition();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Loads the ids and token from preferences and sets up the grid, adapter and scroll link to
     * the slider. Only when the network is connected does it start the slider and the category
     * request; otherwise it only shows an alert and nothing loads.
     */
    private void init() {
        userId = Pref.getValue(getActivity(), AppConstants.PREF_USER_ID, "");
        orderId = Pref.getValue(getActivity(), AppConstants.PREF_ORDER_ID, "");
        userTokenEC = Pref.getValue(getActivity(), AppConstants.PREF_EXISTING_USER_TOKEN, "");
        // Two columns, so a span of 2 fills a row and a span of 1 takes half a row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // Reads titleVOS by position, so that list must be the same one the adapter displays.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //return the value for which the current view spans
                if (titleVOS.get(position).getView_type() == AppConstants.VIEW_TYPE_HEADING || titleVOS.get(position).getView_type() == AppConstants.VIEW_TYPE_HORIZONTAL_LIST || titleVOS.get(position).getView_type() == AppConstants.VIEW_TYPE_BRAND) {
                    return 2; // view types 0, 1 & 2 take 2 spaces (entire row)
                } else {
                    return 1; // for other view types (1 space)
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);

        // titleVOS is a field that outlives the view. Without clearing it, a recreated view would
        // append new rows after the old ones.
        titleVOS.clear();
        adapter = new MainAdapter(getActivity(), titleVOS, this);
        mRecyclerView.setAdapter(adapter);

        // Links the slider's position to the list's scroll offset.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: after the list scrolls 120 px, the slider is moved 120 px up, so it
                // appears to scroll away with the rows.
                int offSet = recyclerView.computeVerticalScrollOffset();
                linear_slider.setTranslationY(-offSet);
            }
        });

        // Builds the slider first so it is in place, then enqueues the category request.
        if (CommonUtils.isNetConnected(getActivity())) {
            loadSliderImages();
            getMain_Category();
            // The category call is asynchronous, so this runs before its result arrives and hides
            // the spinner that getMain_Category has just shown.
            hideProgress();
        } else {
            CommonUtils.showAlertNoInternetConnection(getActivity());
        }
    }

    /**
     * Reads the slider preference as comma-separated names and removes brackets and quotes from
     * each. It prefixes each name with the assets base URL and shows the slider only if at least
     * one name remains.
     */
    private void loadSliderImages() {
        try {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Example: ["a.jpg","b.jpg"] gives the names a.jpg and b.jpg.
            String images = sharedPref.getString(AppConstants.PREF_SLIDER_IMAGES, "");
            String arrayOfString[] = images.split(",");
            list_slider_images.clear();

            for (int i = 0; i < arrayOfString.length; i++) {
                // Keeps only the text before any colon in each entry.
                list_slider_images.add(arrayOfString[i].split(":")[0].replace("]", "").replace("[", "").replace("\"", ""));
            }
            // An empty preference ("" or "[]") splits into one empty name, which names no image.
            list_slider_images.remove("");

        } catch (Exception e) {
            e.printStackTrace();
        }


        // With no names, the pager is made invisible and the slider layout is removed from layout,
        // so no timer is started.
        if (list_slider_images.size() > 0) {

            // The base URL and file name are joined directly, so any separator between them must
            // already be part of one of the two stored values.
            String assets_base_url = Pref.getValue(getActivity(), AppConstants.PREF_ASSETS_BASE_URL, "");

            urlList.clear();
            for (int i = 0; i < list_slider_images.size(); i++) {
                ImageVO.Data data = new ImageVO.Data();
                data.setS_img(assets_base_url + list_slider_images.get(i));
                // Every slide gets the same file type "0" and id "1".
                data.setFile_type("0");
                data.setS_id("1");
                urlList.add(data);
            }

            if (urlList.size() > 0) {
                loadMediaSliderView(urlList, 0);
                linear_slider.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
            } else {
                viewPager.setVisibility(View.INVISIBLE);
                linear_slider.setVisibility(View.GONE);
            }
        } else {
            viewPager.setVisibility(View.INVISIBLE);
            linear_slider.setVisibility(View.GONE);
        }


    }

    /**
     * Runs on the timer thread and posts the page change to the UI thread, because ViewPager must
     * be changed there. It advances one page and wraps after the last, so three slides go 0, 1, 2,
     * 0.
     */
    private class SliderTimer extends TimerTask {
        @Override
        public void run() {
            try {
                // After the fragment detaches, getActivity() returns null. The exception this
                // causes is caught below, so that tick is skipped.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (urlList != null) {
                            if (viewPager.getCurrentItem() < urlList.size() - 1) {
                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                            } else {
                                viewPager.setCurrentItem(0);
                            }
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Supplies one inflated image page per slide. Each page is its own key object, which is why
     * isViewFromObject compares by identity. Tapping a page opens the full-screen viewer at that
     * page.
     */
    private class ScreenSlidePagerAdapter extends PagerAdapter {

        private Context context;
        /**
         * This field is a different variable from the fragment's urlList of the same name; the
         * pages and the tap handler read this one.
         */
        private ArrayList<ImageVO.Data> urlList = new ArrayList<>();
        /**
         * Holds only the most recently inflated page's image view.
         */
        TouchImageView imageView;

        private ScreenSlidePagerAdapter(Context context, ArrayList<ImageVO.Data> urlList) {
            this.context = context;
            this.urlList = urlList;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching, then added to the container below, as PagerAdapter
            // requires.
            View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.image_item, container, false);

            imageView = itemView.findViewById(R.id.mBigImage);

            // An empty image address skips loading, leaving the image view as the layout defines
            // it. Otherwise the placeholder shows while loading and on error.
            if (!urlList.get(position).getS_img().equalsIgnoreCase("")) {
                Picasso.with(context)
                        .load(urlList.get(position).getS_img())
                        .error(R.drawable.default_placeholder)
                        .placeholder(R.drawable.default_placeholder)
                        .into(imageView);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a new list that copies only the image address and id of each slide,
                    // without the file type.
                    urlListFullScreen = new ArrayList<>();
                    for (int i = 0; i < urlList.size(); i++) {
                        ImageVO.Data data = new ImageVO.Data();
                        data.setS_img(urlList.get(i).getS_img());
                        data.setS_id(urlList.get(i).getS_id());
                        urlListFullScreen.add(data);
                    }

                    Intent intent = new Intent(getActivity(), FullImageOpenSliderDashboardActivity.class);
                    intent.putExtra("FILES_TO_SEND", urlListFullScreen);
                    // The position of the tapped page, so the viewer opens on the same image.
                    intent.putExtra("Position", position);
                    startActivity(intent);
                }
            });

            // Adding the view and returning that same view is what lets destroyItem remove it by
            // casting the key back to a View.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are matched to their keys by identity.
            return view == object;
        }
    }

    /**
     * Applies the same slide transition used when opening the cart.
     */
    public void leftAnim() {
        getActivity().overridePendingTransition(R.anim.slide_left, R.anim.slide_out_left);
    }

    /**
     * Requests categories and copies five fields of each into categoryList. If any arrive, it adds
     * a full-width brand row and starts the collection chain, but only when collection keys were
     * parsed. Any other case shows the empty-state panel, except a failed request or a null body,
     * which only hides the spinner.
     */
    private void getMain_Category() {
        progress.setVisibility(View.VISIBLE);
        Call<DashboardVO> categoryCall = apiListeners.getCategory(AppConstants.APP_ID, "<PLATFORM_TOKEN>", true);
        categoryCall.enqueue(new Callback<DashboardVO>() {
            @Override
            public void onResponse(Call<DashboardVO> call, Response<DashboardVO> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getData() != null) {
                        categoryList.clear();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            DashboardVO.Data dataVO = new DashboardVO.Data();
                            dataVO.setDescription(response.body().getData().get(i).getDescription());
                            dataVO.setId(response.body().getData().get(i).getId());
                            dataVO.setImage(response.body().getData().get(i).getImage());
                            dataVO.setName(response.body().getData().get(i).getName());
                            dataVO.setParent_id(response.body().getData().get(i).getParent_id());
                            categoryList.add(dataVO);
                        }
                        // The brand row is always the first row in titleVOS, because it is added
                        // before any collection rows.
                        if (categoryList.size() > 0) {
                            DashboardTitleVO brandRow = new DashboardTitleVO();
                            brandRow.setView_type(AppConstants.VIEW_TYPE_BRAND);
                            brandRow.setDataBrand(categoryList);
                            titleVOS.add(brandRow);
                            adapter.notifyDataSetChanged();
                            // getDashboardInfo reads list_key at count, so it must not start while
                            // the list is empty.
                            if (list_key.size() > 0) {
                                getDashboardInfo();
                            } else {
                                mRlNoRecordFound.setVisibility(View.VISIBLE);
                            }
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
                t.printStackTrace();
                progress.setVisibility(View.GONE);
            }
        });
    }

    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the collection at list_key[count] and, on a response with items, adds its heading row
     * and tile row. If more keys remain, it then increments count and calls itself, so each
     * request starts only after the previous response. Example: with keys 12, 15 and 20, the chain
     * requests 12, then 15, then 20, and stops at count 2, since 3 - 1 > 2 is false.
     */
    public void getDashboardInfo() {
        showProgress();
        // Requires count to be a valid index into list_key; the caller and the checks before each
        // increment keep it below list_key.size().
        Call<DashboardNewVO> collectionCall = apiListeners.DashboardDetail(AppConstants.APP_ID, "<PLATFORM_TOKEN>", list_key.get(count), "5", "1",
                "", "", "");
        collectionCall.enqueue(new Callback<DashboardNewVO>() {
            @Override
            public void onResponse(Call<DashboardNewVO> call, Response<DashboardNewVO> response) {
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {

                        if (response.body().getData() != null) {
                            // Rebuilt for this response only and then handed to this collection's
                            // tile row.
                            dataArrayList = new ArrayList<>();
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                DashboardNewVO.Data dataVO = new DashboardNewVO.Data();
                                dataVO.setId(response.body().getData().get(i).getId());
                                dataVO.setDescription(response.body().getData().get(i).getDescription());
                                dataVO.setImage(response.body().getData().get(i).getImage());
                                dataVO.setInner_carton_stock(response.body().getData().get(i).getInner_carton_stock());
                                dataVO.setList_price(response.body().getData().get(i).getList_price());
                                dataVO.setName(response.body().getData().get(i).getName());
                                dataVO.setSku(response.body().getData().get(i).getSku());
                                dataVO.setSell_price(response.body().getData().get(i).getSell_price());
                                dataVO.setStock(response.body().getData().get(i).getStock());
                                dataArrayList.add(dataVO);
                            }
                            // Rows are added only when the collection has items, so an empty
                            // collection adds no heading.
                            if (response.body().getData().size() > 0) {
                                mRlNoRecordFound.setVisibility(View.GONE);
                                hideProgress();
                                DashboardTitleVO titleRow = new DashboardTitleVO();
                                titleRow.setView_type(AppConstants.VIEW_TYPE_HEADING);
                                // The heading text and id come from the same index, relying on the
                                // two lists staying aligned.
                                titleRow.setCategoryTitle(list_value.get(count));
                                titleRow.setCategoryId(list_key.get(count));
                                titleVOS.add(titleRow);
                                DashboardTitleVO tilesRow = new DashboardTitleVO();
                                tilesRow.setView_type(AppConstants.VIEW_TYPE_HORIZONTAL_LIST);
                                tilesRow.setTilesData(dataArrayList);
                                titleVOS.add(tilesRow);
                                adapter.notifyDataSetChanged();

                                // Continues only if another key follows the current one, so count
                                // never passes list_key.size() - 1.
                                if (list_key.size() - 1 > count){
                                    count++;
                                    getDashboardInfo();
                                }

                            } else {
                                // An empty first collection shows the empty-state panel and ends
                                // the chain. For later collections, the empty one is skipped and
                                // the chain moves on to the next key.
                                if (count == 0){
                                    mRlNoRecordFound.setVisibility(View.VISIBLE);
                                }else{
                                    // Same bound as above, keeping count inside list_key.
                                    if (list_key.size() - 1 > count){
                                        count++;
                                        adapter.notifyDataSetChanged();
                                        getDashboardInfo();
                                    }
                                }
                            }
                        } else {
                            // A null data list, a non-success status or a null body all end the
                            // chain. The panel is shown only if this was the first collection.
                            if (count == 0){
                                mRlNoRecordFound.setVisibility(View.VISIBLE);
                            }

                        }
                    } else {
                        if (count == 0){
                            mRlNoRecordFound.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (count == 0){
                        mRlNoRecordFound.setVisibility(View.VISIBLE);
                    }

                }
                hideProgress();
                progress.setVisibility(View.GONE);
            }

            // A failed request ends the chain at the current key without showing the panel.
            @Override
            public void onFailure(Call<DashboardNewVO> call, Throwable t) {
                t.printStackTrace();
                progress.setVisibility(View.GONE);
                hideProgress();
            }
        });
    }
}
