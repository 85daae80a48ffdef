/*
 * Shows one product's detail, lets the user put it in the cart, and shares its pictures. onCreate
 * reads the product id from preferences and requests the product detail. The response fills the
 * name, description and prices, and it builds the ordered image list `urlList` that the poster
 * slider, the pager, full-screen viewing and sharing all read. Adding to the cart goes through a
 * quantity bottom sheet and then `addToCart`. Without a login token or order id, a second sheet
 * first collects name, phone and pin code, creates an order, and then adds the item through
 * `addToCartFirstTime`. A single location fix is kept only to fill in that pin code.
 */
package com.mirevo.android.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.asura.library.events.OnPosterClickListener;
import com.asura.library.posters.DrawableImage;
import com.asura.library.posters.Poster;
import com.asura.library.posters.RemoteImage;
import com.asura.library.views.PosterSlider;
import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.mirevo.android.R;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.AddToCartVO;
import com.mirevo.android.model.CreateVO;
import com.mirevo.android.model.ProductDetailVO;
import com.mirevo.android.utils.CommonUtils;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.omega_r.libs.omegaintentbuilder.OmegaIntentBuilder;
import com.omega_r.libs.omegaintentbuilder.builders.share.ShareIntentBuilder;
import com.omega_r.libs.omegaintentbuilder.downloader.DownloadCallback;
import com.omega_r.libs.omegaintentbuilder.handlers.ContextIntentHandler;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailScreen extends BaseActivity implements Listener {

    /**
     * Sent with `AppConstants.APP_ID` as the second argument of every request this screen makes,
     * whether product detail, add to cart or create user.
     */
    private static final String API_KEY = "YOUR_API_KEY";

    ViewPager viewPager = null;
    public TabLayout circleIndicator;
    int count = 0;
    /**
     * Stays an empty string here; no shown method reads it or assigns it.
     */
    public String str_discount = "";
    public boolean isScratchCardDone = false;
    public String productName = "";
    /**
     * Server-side product id, set from the detail response and sent by `addToCart` and by the
     * place-order route; it differs from `productId`, which is the id read from preferences to
     * request the detail.
     */
    public String p_id = "";
    public String mrp_price = "";
    public String offer_price = "";
    /**
     * Blocking dialog shown while `share()` downloads the images; the download callback dismisses
     * it before opening the chooser.
     */
    public ProgressDialog pd;
    public String pu_name = "";
    /**
     * Quantity text copied from the sheet's counter when Add is pressed, so `addToCart` sends
     * whatever the counter showed at that moment, for example "3".
     */
    public String crt_qty = "";
    public String p_name = "";
    /**
     * Selling price as text, filled by the detail response; while it is empty, `bottomDialog`
     * refuses to open, so the cart sheet never runs before the detail has loaded.
     */
    public String pu_price = "";
    /**
     * Set to true each time the cart sheet opens; nothing in this class reads it afterwards.
     */
    public boolean isFirstDialog = true;
    public EditText etName, etPhone, etPinCode, etSharePrice;
    ArrayList<ProductDetailVO.Images> urlListFullScreen = new ArrayList<>();
    public Button btnAdd, btnCancel, btnShare;
    /**
     * Latitude, longitude and pin code from the first location fix. Because `currentLocation` only
     * writes while `lati` is empty, later fixes never replace them, and `pin_code` pre-fills the
     * place-order sheet.
     */
    public String lati = "";
    public String longi = "";
    public String pin_code = "";
    EasyWayLocation easyWayLocation;
    /**
     * Switched by the two check boxes in the share sheet and reset to false each time that sheet
     * opens; `share()` reads them to decide which extra lines go into the shared text.
     */
    public boolean changePrice = false;
    public boolean shareDesc = false;
    public CheckBox cbChangeSellingPrice, cbProductDesc;
    public LinearLayout LLMRP, LLSellingPrice, LLSharePrice;
    /**
     * Product id read from preferences in onCreate before the detail request, which sends it to
     * the server.
     */
    private String productId = "";
    /**
     * Starts as the screen's spinner, but the cart and place-order sheets reassign it to the
     * spinner inside each sheet, so later requests show and hide the spinner of the most recently
     * opened sheet.
     */
    SpinKitView progress;
    public MaterialSpinner spinner;
    public ImageView ivAddToCart, ivCart, ivMinus, ivPlus, ivShare;
    public LinearLayout LLContain;
    public TextView tvAddCart, tvName, tvAmt, tvTotal, tvProductName, tvDropLogin, tvProductDesc,
            tvRealPrice, tvOfferPrice;
    private TextView tvCount;
    public FrameLayout mHeaderLayout, FLCart;
    private Toolbar mToolbar;
    public TextView mTvTitle, cart_badge;

    private ShimmerFrameLayout mShimmerViewContainer;

    /**
     * Page that `setStartPosition` selects after the pager adapter is set; the detail response
     * passes 0.
     */
    private int startPosition = 0;
    public LinearLayout linear_slider;
    /**
     * Unit price parsed from `pu_price` when the cart sheet opens; the plus and minus handlers
     * multiply it by `item_count` to get the total.
     */
    public Double price;
    public int amount;
    public int item_count;
    /**
     * Slider entries in display order: the main image first, then each gallery image, then a
     * play-button drawable when a video id exists. Apart from that extra video entry, the order
     * matches `urlList`, which lets a slider position be passed on as an image index.
     */
    List<Poster> posters = new ArrayList<>();
    PosterSlider posterSlider;
    /**
     * Set when the detail response carries a non-empty video id; it decides whether the last
     * poster opens the video player instead of the full-screen images.
     */
    public boolean isVideoAdd = false;

    /**
     * Order matters here: views are bound before the toolbar and listeners use them, the indicator
     * is bound before the detail response builds the pager, and the product id is read before the
     * request that sends it. Location permission and the location helper are set up only when no
     * order id exists yet, because only the place-order sheet uses the pin code.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_screen);

        findViews();
        setupToolbar();
        init();
        setupSlider();
        productId = Pref.getValue(ProductDetailScreen.this, AppConstants.PREF_PRODUCT_ID, "");
        GetProductDetailListApi();

        // `orderId` is inherited, not declared here; an empty value means no order has been
        // created for this session.
        if (orderId.equalsIgnoreCase("")) {
            Permission();
            easyWayLocation = new EasyWayLocation(ProductDetailScreen.this, false, ProductDetailScreen.this);
        }
    }

    /**
     * Besides binding views, resets the scratch-card preference to "0" on every creation of the
     * screen. The toolbar's search icon is reused as a share button with a share drawable, and the
     * cart badge starts hidden until onResume reads the stored count.
     */
    public void findViews() {
        Pref.setValue(ProductDetailScreen.this, AppConstants.PREF_SCRATCH_CARD, "0");
        mHeaderLayout = findViewById(R.id.toolbar);
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        mTvTitle = mHeaderLayout.findViewById(R.id.toolbar_title);

        viewPager = findViewById(R.id.view_pager);
        linear_slider = findViewById(R.id.linear_slider);

        ivCart = mHeaderLayout.findViewById(R.id.ivCart);
        ivCart.setVisibility(View.VISIBLE);
        ivShare = mHeaderLayout.findViewById(R.id.ivSearch);
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_share_24));
        FLCart = mHeaderLayout.findViewById(R.id.FLCart);
        FLCart.setVisibility(View.VISIBLE);
        ivAddToCart = findViewById(R.id.ivAddToCart);
        LLContain = findViewById(R.id.LLContain);
        tvAddCart = findViewById(R.id.tvAddCart);
        LLMRP = findViewById(R.id.LLMRP);
        LLSellingPrice = findViewById(R.id.LLSellingPrice);
        cart_badge = mHeaderLayout.findViewById(R.id.cart_badge);
        cart_badge.setVisibility(View.GONE);
        progress = findViewById(R.id.spin_kit);
        tvProductName = findViewById(R.id.tvProductName);
        tvProductDesc = findViewById(R.id.tvProductDesc);
        tvRealPrice = findViewById(R.id.tvRealPrice);
        tvOfferPrice = findViewById(R.id.tvOfferPrice);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container1);
        posterSlider = findViewById(R.id.poster_slider);
    }

    /**
     * In gallery mode the quantity area, the add button and the cart icon are hidden, and share
     * skips the options sheet and shares directly. The add-to-cart icon and the text label both
     * open the same quantity sheet.
     */
    public void init() {
        if (AppConstants.isGallery) {
            LLContain.setVisibility(View.GONE);
            ivAddToCart.setVisibility(View.GONE);
            ivCart.setVisibility(View.GONE);
        }
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppConstants.isGallery) {
                    share();
                } else {
                    bottomDialogShare();
                }
            }
        });
        ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ProductDetailScreen.this, CartActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_out_left);
            }
        });
        ivAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog();
            }
        });
        tvAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog();
            }
        });
    }

    /**
     * Builds absolute image URLs by prefixing the inherited `image_base_url` to each `urlList`
     * entry, then downloads them and opens a share chooser with the files and text. The text
     * always starts with the product name. When price change is on, a line such as "Selling Price:
     * <Rs> 199" follows; when the description flag is on, the trimmed description follows, each
     * after a blank line. Any exception is only logged, so a failure leaves no message on screen.
     */
    public void share() {
        try {
            List<String> imageUrls = new ArrayList<>();
            for (int i = 0; i < urlList.size(); i++) {
                imageUrls.add(image_base_url + urlList.get(i).getImage());
            }
            pd = new ProgressDialog(ProductDetailScreen.this);
            pd.setMessage("Sharing...");
            pd.setCancelable(false);
            pd.show();
            StringBuffer text = new StringBuffer(tvProductName.getText().toString());
            // `etSharePrice` is bound only by `bottomDialogShare`, so this branch relies on that
            // sheet having opened first; in gallery mode `changePrice` stays false and the field
            // is never read.
            if (changePrice) {
                text.append("\n\nSelling Price: " + getResources().getString(R.string.Rs) + " " + etSharePrice.getText().toString().trim());
            }
            if (shareDesc) {
                text.append("\n\nDescription: " + tvProductDesc.getText().toString().trim());
            }
            ((ShareIntentBuilder) OmegaIntentBuilder.from(ProductDetailScreen.this)
                    .share()
                    .text(text))
                    .filesUrls(imageUrls)
                    .download(new DownloadCallback() {
                        // Dismisses the progress dialog and opens the chooser whatever the
                        // `success` flag says.
                        @Override
                        public void onDownloaded(boolean success, final ContextIntentHandler handler) {
                            if (pd != null)
                                pd.dismiss();
                            handler.chooserTitle("Share Image").startActivity();
                        }
                    });
        } catch (Exception e) {
            Log.v("mye", "Share error: " + e.toString());
        }
    }

    /**
     * Asks for fine and coarse location with a rationale dialog. Both handlers are empty; the
     * location fixes themselves arrive through the `Listener` callbacks once `startLocation` runs.
     */
    public void Permission() {
        String rationale = getString(R.string.pincode_permission);
        Permissions.Options options = new Permissions.Options()
                .setRationaleDialogTitle("Info")
                .setSettingsDialogTitle("Warning");

        Permissions.check(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, rationale, options, new PermissionHandler() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(Context context, ArrayList<String> deniedPermissions) {
            }
        });
    }

    /**
     * Non-cancelable alert with a single OK button that asks for the location permissions again
     * after closing.
     */
    public void showAlertDialog(final Context context, final String desc) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context).setTitle(context.getString(R.string.app_name)).setCancelable(false)
                .setMessage(desc).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        Permission();
                    }
                }).setIcon(R.drawable.app_logo);
        alertDialog.show();
    }

    /**
     * Keeps only the first fix. After it, `lati` is non-empty and later calls change nothing. The
     * pin code is worked out from that fix's coordinates through `CommonUtils.getPinCode`.
     */
    @Override
    public void currentLocation(Location location) {
        if (lati.equalsIgnoreCase("")) {
            lati = String.valueOf(location.getLatitude());
            longi = String.valueOf(location.getLongitude());
            pin_code = CommonUtils.getPinCode(ProductDetailScreen.this, location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * Only a short toast; the stored coordinates and pin code stay as they were.
     */
    @Override
    public void locationCancelled() {
        Toast.makeText(ProductDetailScreen.this, "Location Cancelled", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void locationOn() {
    }

    /**
     * Only request code 5 is passed to the location helper; every other result goes no further
     * than the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the location settings request
        if (requestCode == 5) {
            easyWayLocation.onActivityResult(resultCode);
        }
    }

    /**
     * Re-reads the stored cart count on every return to the screen, so additions made in other
     * screens show up. The stored text "0" hides the badge; any other text, such as "4", is shown
     * as is.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String count = Pref.getValue(ProductDetailScreen.this, AppConstants.PREF_CART_COUNT, "0");
        if (!count.equalsIgnoreCase("0")) {
            cart_badge.setVisibility(View.VISIBLE);
            cart_badge.setText(count);
        } else {
            cart_badge.setVisibility(View.GONE);
        }
        // Started only under the same empty-order condition that created `easyWayLocation` in
        // onCreate.
        if (orderId.equalsIgnoreCase("")) {
            easyWayLocation.startLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location updates run only while the screen is in front; onResume starts them again.
        if (easyWayLocation != null) {
            easyWayLocation.endUpdates();
        }
    }

    /**
     * Adds `p_id` in quantity `crt_qty` to the order `orderId`. These fields must be set before
     * the call; the Add button sets the quantity just before. A login token picks the
     * existing-client endpoint; otherwise the plain endpoint is used.
     */
    private void addToCart(BottomSheetDialog mBottomSheetDialog) {
        if (CommonUtils.isNetConnected(ProductDetailScreen.this)) {
            progress.setVisibility(View.VISIBLE);
            Call<AddToCartVO> call;
            if (!userTokenEC.equalsIgnoreCase("")) {
                call = apiListenersExistClientLogin.AddToCart_EC(AppConstants.APP_ID, API_KEY, userTokenEC, p_id, crt_qty, orderId);
            } else {
                call = apiListeners.AddToCart(AppConstants.APP_ID, API_KEY, p_id, crt_qty, orderId);
            }
            call.enqueue(new Callback<AddToCartVO>() {
                // Success with data raises the stored cart count by one per call, not by the
                // quantity: "2" becomes 3 whether one unit or five were added. The sheet is closed
                // on success and on a server-side refusal. A null body leaves the sheet open and
                // only hides the spinner.
                @Override
                public void onResponse(Call<AddToCartVO> call, Response<AddToCartVO> response) {
                    if (response != null && response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            if (response.body().getData() != null) {
                                // The preference holds the count as text, so it is parsed, raised
                                // by one and written back as text, and the badge shows the new
                                // value at once.
                                String cart = Pref.getValue(ProductDetailScreen.this, AppConstants.PREF_CART_COUNT, "0");
                                int cartCount = Integer.parseInt(cart);
                                cartCount++;
                                Pref.setValue(ProductDetailScreen.this, AppConstants.PREF_CART_COUNT, String.valueOf(cartCount));
                                cart_badge.setVisibility(View.VISIBLE);
                                cart_badge.setText(String.valueOf(cartCount));
                                mBottomSheetDialog.dismiss();
                                Toast.makeText(ProductDetailScreen.this, getResources().getString(R.string.added_cart), Toast.LENGTH_SHORT).show();
                            } else {
                                mBottomSheetDialog.dismiss();
                                CommonUtils.showAlertDialog(ProductDetailScreen.this, response.body().getMessage());
                            }
                        } else {
                            mBottomSheetDialog.dismiss();
                            CommonUtils.showAlertDialog(ProductDetailScreen.this, response.body().getMessage());
                        }
                    }
                    progress.setVisibility(View.GONE);
                }

                // A network failure shows the throwable's message but leaves the sheet open, so
                // the user can press Add again.
                @Override
                public void onFailure(Call<AddToCartVO> call, Throwable t) {
                    CommonUtils.showAlertDialog(ProductDetailScreen.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(ProductDetailScreen.this);
        }
    }

    /**
     * Same request as `addToCart`, but it takes the order id, product id and quantity as
     * arguments. It runs right after `CreateAPI` has made the order and closed the place-order
     * sheet, so there is no sheet to dismiss.
     */
    private void addToCartFirstTime(String orderIdVal, String pid, String crt_qty) {
        if (CommonUtils.isNetConnected(ProductDetailScreen.this)) {
            progress.setVisibility(View.VISIBLE);
            Call<AddToCartVO> call;
            if (!userTokenEC.equalsIgnoreCase("")) {
                call = apiListenersExistClientLogin.AddToCart_EC(AppConstants.APP_ID, API_KEY, userTokenEC, pid, crt_qty, orderIdVal);
            } else {
                call = apiListeners.AddToCart(AppConstants.APP_ID, API_KEY, pid, crt_qty, orderIdVal);
            }
            call.enqueue(new Callback<AddToCartVO>() {
                @Override
                public void onResponse(Call<AddToCartVO> call, Response<AddToCartVO> response) {
                    if (response != null && response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            if (response.body().getData() != null) {
                                String cart = Pref.getValue(ProductDetailScreen.this, AppConstants.PREF_CART_COUNT, "0");
                                int cartCount = Integer.parseInt(cart);
                                cartCount++;
                                Pref.setValue(ProductDetailScreen.this, AppConstants.PREF_CART_COUNT, String.valueOf(cartCount));
                                cart_badge.setVisibility(View.VISIBLE);
                                cart_badge.setText(String.valueOf(cartCount));
                                Toast.makeText(ProductDetailScreen.this, getResources().getString(R.string.added_cart), Toast.LENGTH_SHORT).show();
                                overridePendingTransition(R.anim.stay, R.anim.slide_down);
                            } else {
                                overridePendingTransition(R.anim.stay, R.anim.slide_down);
                                CommonUtils.showAlertDialog(ProductDetailScreen.this, response.body().getMessage());
                            }
                        } else {
                            overridePendingTransition(R.anim.stay, R.anim.slide_down);
                            CommonUtils.showAlertDialog(ProductDetailScreen.this, response.body().getMessage());
                        }
                    }
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<AddToCartVO> call, Throwable t) {
                    CommonUtils.showAlertDialog(ProductDetailScreen.this, t.getMessage());
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(ProductDetailScreen.this);
        }
    }

    /**
     * Inflates a fresh sheet on each tap and resets both share flags, so the options chosen last
     * time never carry over. The check-box and price fields are rebound to this sheet's views,
     * which `share()` then reads.
     */
    private void bottomDialogShare() {
        final View view = getLayoutInflater().inflate(R.layout.dialog_share_contain, null);
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ProductDetailScreen.this, R.style.BottomSheetDialog);
        mBottomSheetDialog.setContentView(view);
        changePrice = false;
        shareDesc = false;
        cbChangeSellingPrice = mBottomSheetDialog.findViewById(R.id.cbChangeSellingPrice);
        cbProductDesc = mBottomSheetDialog.findViewById(R.id.cbProductDesc);
        LLSharePrice = mBottomSheetDialog.findViewById(R.id.LLSharePrice);
        etSharePrice = mBottomSheetDialog.findViewById(R.id.etSharePrice);
        btnShare = mBottomSheetDialog.findViewById(R.id.btnShare);
        ImageView iv_close = mBottomSheetDialog.findViewById(R.id.iv_close);

        // Checking the box shows the price input and sets `changePrice`; unchecking hides it
        // again, so `share()` ignores whatever was typed.
        cbChangeSellingPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    changePrice = true;
                    LLSharePrice.setVisibility(View.VISIBLE);
                } else {
                    changePrice = false;
                    LLSharePrice.setVisibility(View.GONE);
                }
            }
        });
        cbProductDesc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    shareDesc = true;
                } else {
                    shareDesc = false;
                }
            }
        });
        // The sheet is closed before sharing starts, while `etSharePrice` still holds the typed
        // price for `share()` to read.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                share();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
        mBottomSheetDialog.show();
    }

    /**
     * Opens the quantity sheet with the count at 1 and both the amount and the total set to the
     * unit price. `Double.valueOf` needs `pu_price` to be numeric text; the detail response builds
     * it from the sell price.
     */
    private void bottomDialog() {
        // Without the detail response there is no price to sell at yet.
        if (pu_price.equalsIgnoreCase("")) return;
        final View view = getLayoutInflater().inflate(R.layout.dialog_add_to_cart, null);
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ProductDetailScreen.this, R.style.BottomSheetDialog);
        isFirstDialog = true;
        mBottomSheetDialog.setContentView(view);
        tvName = mBottomSheetDialog.findViewById(R.id.tvName);
        ivMinus = mBottomSheetDialog.findViewById(R.id.ivMinus);
        tvCount = mBottomSheetDialog.findViewById(R.id.tvCount);
        tvCount.setText("1");
        tvAmt = mBottomSheetDialog.findViewById(R.id.tvAmt);
        tvTotal = mBottomSheetDialog.findViewById(R.id.tvTotal);
        price = Double.valueOf(pu_price);
        tvAmt.setText(getString(R.string.Rs) + " " + pu_price + "/-");
        tvTotal.setText(getString(R.string.Rs) + " " + pu_price + "/-");
        progress = mBottomSheetDialog.findViewById(R.id.spin_kit);
        ivPlus = mBottomSheetDialog.findViewById(R.id.ivPlus);
        btnCancel = mBottomSheetDialog.findViewById(R.id.btnCancel);
        btnAdd = mBottomSheetDialog.findViewById(R.id.btnAdd);
        tvName.setText(productName);
        ImageView iv_close = mBottomSheetDialog.findViewById(R.id.iv_close);

        // The count is read back from the label on each tap, so the label is the only record of
        // the quantity. It never drops below 1: at 1 the tap does nothing.
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item_count = Integer.parseInt(tvCount.getText().toString().trim());
                if (item_count > 1) {
                    item_count--;
                    tvCount.setText(String.valueOf(item_count));
                    if (price != null) {
                        // The total is the unit price times the count with two decimals. For
                        // example, 250.0 × 3 gives "750.00", displayed as "Rs 750.00/-".
                        String total = new DecimalFormat("0.00").format(price * (item_count));
                        tvAmt.setText(getString(R.string.Rs) + " " + total + "/-");
                        tvTotal.setText(getString(R.string.Rs) + " " + total + "/-");
                    }
                }
            }
        });
        // Raises the count by one and recomputes the total the same way, for example 199.0 × 2
        // gives "398.00".
        ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item_count = Integer.parseInt(tvCount.getText().toString().trim());
                item_count++;
                tvCount.setText(String.valueOf(item_count));
                if (price != null) {
                    String total = new DecimalFormat("0.00").format(price * item_count);
                    tvTotal.setText(getString(R.string.Rs) + " " + total + "/-");
                    tvAmt.setText(getString(R.string.Rs) + " " + total + "/-");
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
        // Chooses the route: with a login token, or with an order id already set, the item goes
        // straight to the cart. With neither, the item is added directly only if
        // `AppConstants.isCreateOrder` is already true. Otherwise the place-order sheet opens to
        // create an order first, and this sheet closes.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crt_qty = tvCount.getText().toString().trim();
                p_name = tvName.getText().toString().trim();
                if (!userTokenEC.equalsIgnoreCase("")) {
                    addToCart(mBottomSheetDialog);
                } else {
                    if (!orderId.equalsIgnoreCase("")) {
                        addToCart(mBottomSheetDialog);
                    } else {
                        if (!AppConstants.isCreateOrder) {
                            bottomDialogPlaceOrder(p_id, crt_qty);
                            mBottomSheetDialog.dismiss();
                        } else {
                            addToCart(mBottomSheetDialog);
                        }
                    }
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
        mBottomSheetDialog.show();
    }

    /**
     * Collects name, phone and pin code for a new order, with the pin code pre-filled from the
     * first location fix. The product id and quantity are kept in the closure and passed on, so
     * the chosen item is added once the order exists. The link text opens the existing-client
     * login screen instead.
     */
    public void bottomDialogPlaceOrder(final String id, final String qty) {
        final View view = getLayoutInflater().inflate(R.layout.dialog_login, null);
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ProductDetailScreen.this, R.style.BottomSheetDialog);
        mBottomSheetDialog.setContentView(view);
        progress = mBottomSheetDialog.findViewById(R.id.spin_kit);
        btnCancel = mBottomSheetDialog.findViewById(R.id.btnCancel);
        btnAdd = mBottomSheetDialog.findViewById(R.id.btnAdd);
        tvDropLogin = mBottomSheetDialog.findViewById(R.id.tvDropLogin);
        tvDropLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ProductDetailScreen.this, LoginExistClientActivity.class);
                startActivity(i);
                CommonUtils.RightAnimation(ProductDetailScreen.this);
            }
        });
        etName = mBottomSheetDialog.findViewById(R.id.etName);
        etPhone = mBottomSheetDialog.findViewById(R.id.etPhone);
        etPinCode = mBottomSheetDialog.findViewById(R.id.etPinCode);
        etPinCode.setText(pin_code);
        ImageView iv_close = mBottomSheetDialog.findViewById(R.id.iv_close);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
        // Fields are checked in order: name, then phone, then pin code. The first empty field gets
        // a warning hint in the dark primary color and focus, and nothing is sent. `CreateAPI`
        // runs only when all three are non-empty after trimming.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etName.getText().toString().trim().equalsIgnoreCase("")) {
                    if (!etPhone.getText().toString().trim().equalsIgnoreCase("")) {
                        if (!etPinCode.getText().toString().trim().equalsIgnoreCase("")) {
                            CreateAPI(etName.getText().toString().trim(), etPhone.getText().toString().trim(), etPinCode.getText().toString().trim(), mBottomSheetDialog, id, qty);
                        } else {
                            etPinCode.setHint(getResources().getString(R.string.please_enter_pincode));
                            etPinCode.setHintTextColor(getResources().getColor(R.color.colorPrimaryDark));
                            CommonUtils.requestFocus(etPinCode, ProductDetailScreen.this);
                        }
                    } else {
                        etPhone.setHint(getResources().getString(R.string.please_enter_contact_number));
                        etPhone.setHintTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        CommonUtils.requestFocus(etPhone, ProductDetailScreen.this);
                    }
                } else {
                    etName.setHint(getResources().getString(R.string.please_enter_names));
                    etName.setHintTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    CommonUtils.requestFocus(etName, ProductDetailScreen.this);
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
        mBottomSheetDialog.show();
    }

    /**
     * Creates the user and order through the plain endpoint, even when a login token exists. On
     * success it records the new order id so that later Add presses go straight to `addToCart`,
     * then adds the pending item.
     */
    private void CreateAPI(String name, String phone, String pin, BottomSheetDialog mBottomSheetDialog, final String id, final String qty) {
        if (CommonUtils.isNetConnected(ProductDetailScreen.this)) {
            progress.setVisibility(View.VISIBLE);
            Call<CreateVO> call = apiListeners.createUser(AppConstants.APP_ID, API_KEY, name, phone, pin);
            call.enqueue(new Callback<CreateVO>() {
                @Override
                public void onResponse(Call<CreateVO> call, Response<CreateVO> response) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            mBottomSheetDialog.dismiss();
                            AppConstants.isCreateOrder = true;
                            Pref.setValue(ProductDetailScreen.this, AppConstants.PREF_ORDER_ID, "" + response.body().getData().getOrder_id());
                            Pref.setValue(ProductDetailScreen.this, AppConstants.PREF_ORDER_ID_TEMP, "" + response.body().getData().getOrder_id());
                            Pref.setValue(ProductDetailScreen.this, AppConstants.PREF_USER_CONTACT_NUMBER, phone);
                            orderId = "" + response.body().getData().getOrder_id();
                            addToCartFirstTime("" + response.body().getData().getOrder_id(), id, qty);
                        } else {
                            CommonUtils.showAlertDialog(ProductDetailScreen.this, response.body().getMessage());
                        }
                    }
                    progress.setVisibility(View.GONE);
                }

                // A failure closes the sheet without showing any message; only the stack trace is
                // printed.
                @Override
                public void onFailure(Call<CreateVO> call, Throwable t) {
                    mBottomSheetDialog.dismiss();
                    t.printStackTrace();
                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(ProductDetailScreen.this);
        }
    }

    /**
     * Replaces the `urlList` field with the given list and rebuilds the pager. The detail response
     * passes the field itself, so the list stays the same object.
     */
    public void loadMediaSliderView(ArrayList<ProductDetailVO.Images> urlList, int start_position) {
        this.urlList = urlList;
        startPosition = start_position;
        initViewsAndSetAdapter();
    }

    /**
     * Clamps the requested page. A negative value selects 0. A value greater than the list size
     * selects the last index and returns before the off-screen limit is set. Anything else,
     * including a value equal to the size, is passed through as is. For a list of 3, start 5 gives
     * page 2 and start 1 gives page 1.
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
        viewPager.setOffscreenPageLimit(0);
    }

    /**
     * Advances the pager by one page on the UI thread and wraps to the first page after the last.
     * With 3 images, page 2 goes to 0. Any exception from posting is swallowed.
     */
    private class SliderTimer extends TimerTask {
        @Override
        public void run() {
            try {
                runOnUiThread(new Runnable() {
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
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * A new adapter is built over the current `urlList` on each call, and the tab indicator is
     * tied to the pager, so `setupSlider` must have bound `circleIndicator` first. The page-change
     * listener has empty bodies.
     */
    private void initViewsAndSetAdapter() {
        ScreenSlidePagerAdapter mAdapter = new ScreenSlidePagerAdapter(ProductDetailScreen.this, urlList);
        viewPager.setAdapter(mAdapter);
        circleIndicator.setupWithViewPager(viewPager, true);
        setStartPosition();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Must run before the detail response arrives, because `initViewsAndSetAdapter` calls into the
     * indicator.
     */
    public void setupSlider() {
        circleIndicator = findViewById(R.id.indicator);
    }

    /**
     * Shown and animated while the detail request is pending; `StopShimmer` hides it after any
     * response or failure.
     */
    public void startShimmer() {
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        mShimmerViewContainer.startShimmerAnimation();
    }

    public void StopShimmer() {
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    /**
     * The title comes from the stored sub-category name, with a fixed fallback text; the action
     * bar shows the up arrow but hides its own title so that only the custom title view appears.
     */
    private void setupToolbar() {
        mTvTitle.setText(Pref.getValue(ProductDetailScreen.this, AppConstants.PREF_SUB_CATEGORY_NAME_ENG, "Detail Screen"));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * The up arrow finishes the screen with a slide animation; the call still falls through to the
     * superclass for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                CommonUtils.RightAnimation(ProductDetailScreen.this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Image names in display order: the main product image first, then the gallery images. The
     * pager, sharing and full-screen viewing all read this list, and the detail response only
     * appends to it.
     */
    ArrayList<ProductDetailVO.Images> urlList = new ArrayList<>();

    /**
     * One page per entry of the list it is given. Each page is keyed by its own view, so
     * `destroyItem` can remove the object directly and `isViewFromObject` compares by identity.
     */
    private class ScreenSlidePagerAdapter extends PagerAdapter {
        TouchImageView imageView;
        private Context context;
        private ArrayList<ProductDetailVO.Images> vpAdapterList;
        SimpleExoPlayer player;
        MediaSource mediaSource;
        PlayerView simpleExoPlayerView;

        private ScreenSlidePagerAdapter(Context activity, ArrayList<ProductDetailVO.Images> images) {
            context = activity;
            vpAdapterList = images;
        }

        /**
         * Loads the image with Picasso using the default placeholder while loading and on error.
         * An empty image name skips loading, so the page keeps whatever the layout shows. Tapping
         * a page opens the full-screen slider with a copy that keeps only the image names,
         * starting at the tapped position.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(BaseActivity.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.image_item, container, false);
            imageView = itemView
                    .findViewById(R.id.mBigImage);
            if (!vpAdapterList.get(position).getImage().equalsIgnoreCase("")) {
                Picasso.with(context).load(image_base_url + vpAdapterList.get(position).getImage()).error(R.drawable.default_placeholder).placeholder(R.drawable.default_placeholder).into(imageView);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Makes a new list on every tap, so the full-screen view never receives
                    // entries left over from an earlier tap.
                    urlListFullScreen = new ArrayList<>();
                    for (int i = 0; i < vpAdapterList.size(); i++) {
                        ProductDetailVO.Images images = new ProductDetailVO.Images();
                        images.setImage(vpAdapterList.get(i).getImage());
                        urlListFullScreen.add(images);
                    }
                    Intent intent = new Intent(ProductDetailScreen.this, FullImageOpenSliderActivity.class);
                    intent.putExtra("FILES_TO_SEND", urlListFullScreen);
                    intent.putExtra("Position", position);
                    startActivity(intent);
                }
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public int getCount() {
            return vpAdapterList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Requests the product detail, with the existing-client endpoint when a login token exists,
     * and fills the screen from it. Any exception inside the response handling is caught and
     * printed, and the shimmer is stopped after every response, successful or not. A missing
     * network shows the no-internet alert, and the shimmer is never started.
     */
    public void GetProductDetailListApi() {
        if (CommonUtils.isNetConnected(ProductDetailScreen.this)) {
            startShimmer();
            Call<ProductDetailVO> call;
            if (!userTokenEC.equalsIgnoreCase("")) {
                call = apiListenersExistClientLogin.ProductDetail_EC(AppConstants.APP_ID, API_KEY, userTokenEC, productId);
            } else {
                call = apiListeners.ProductDetail(AppConstants.APP_ID, API_KEY, productId);
            }
            call.enqueue(new Callback<ProductDetailVO>() {
                @Override
                public void onResponse(Call<ProductDetailVO> call, Response<ProductDetailVO> response) {
                    // Exceptions are caught here so that a partly filled screen still gets its
                    // shimmer stopped on the line after this block.
                    try {
                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                                if (response.body().getData() != null) {
                                    if (response.body().getData().getName() != null) {
                                        tvProductName.setText(response.body().getData().getName());
                                    }
                                    productName = response.body().getData().getName();
                                    if (response.body().getData().getDescription() != null && !response.body().getData().getDescription().equalsIgnoreCase("")) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            tvProductDesc.setText(Html.fromHtml(response.body().getData().getDescription(), Html.FROM_HTML_MODE_COMPACT));
                                        } else {
                                            tvProductDesc.setText(Html.fromHtml(response.body().getData().getDescription()));
                                        }
                                    } else {
                                        tvProductDesc.setVisibility(View.GONE);
                                    }
                                    pu_name = response.body().getData().getName();
                                    // A stock of 0 hides the add icon and both price rows, but the
                                    // text add button in the quantity area stays bound.
                                    if (response.body().getData().getStock() == 0) {
                                        ivAddToCart.setVisibility(View.GONE);
                                        LLMRP.setVisibility(View.GONE);
                                        LLSellingPrice.setVisibility(View.GONE);
                                    }
                                    p_id = response.body().getData().getId();
                                    // All three price strings hold the sell price, while the
                                    // crossed-out label shows the list price. For example, a list
                                    // price of 250 and a sell price of 199 show "Rs 250" struck
                                    // through and "Rs 199".
                                    pu_price = "" + response.body().getData().getSell_price();
                                    tvRealPrice.setText(getResources().getString(R.string.Rs) + " " + response.body().getData().getList_price());
                                    tvRealPrice.setPaintFlags(tvRealPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    tvOfferPrice.setText(getResources().getString(R.string.Rs) + " " + response.body().getData().getSell_price());
                                    offer_price = "" + response.body().getData().getSell_price();
                                    pu_price = "" + response.body().getData().getSell_price();
                                    mrp_price = "" + response.body().getData().getSell_price();
                                    if(response.body().getData().getYoutube_video_id() != null && !response.body().getData().getYoutube_video_id().equalsIgnoreCase(""))
                                    {
                                        isVideoAdd = true;
                                    }
                                    // The main image goes first with empty id fields, so index 0
                                    // in both `urlList` and `posters` is always the main image.
                                    ProductDetailVO.Images images = new ProductDetailVO.Images();
                                    images.setImage(response.body().getData().getImage());
                                    images.setId("");
                                    images.setProduct_id("");
                                    urlList.add(images);
                                    posters.add(new RemoteImage(image_base_url + response.body().getData().getImage()));
                                    // Each gallery image is copied into both lists at the same
                                    // time, which keeps their indexes in step; the full-screen
                                    // viewer relies on that when it receives a slider position.
                                    for (int i = 0; i < response.body().getData().getImages().size(); i++) {
                                        ProductDetailVO.Images galleryImage = new ProductDetailVO.Images();
                                        galleryImage.setImage(response.body().getData().getImages().get(i).getImage());
                                        galleryImage.setId(response.body().getData().getImages().get(i).getId());
                                        galleryImage.setProduct_id(response.body().getData().getImages().get(i).getProduct_id());
                                        urlList.add(galleryImage);
                                        posters.add(new RemoteImage(image_base_url + response.body().getData().getImages().get(i).getImage()));
                                    }
                                    if(isVideoAdd)
                                    {
                                        posters.add(new DrawableImage(R.drawable.play_button));
                                    }
                                    posterSlider.setPosters(posters);
                                    // With a video, the last poster opens the player. With a main
                                    // image, two gallery images and a video there are 4 posters,
                                    // and a current slide of 3 gives 3 + 1 == 4, so the video
                                    // opens. Any other position opens the full-screen images at
                                    // that index. The response is captured here to read the video
                                    // id at click time.
                                    posterSlider.setOnPosterClickListener(new OnPosterClickListener() {
                                        @Override
                                        public void onClick(int position) {
                                            if(isVideoAdd)
                                            {
                                                // the last poster is the video thumbnail
                                                if(posters.size() == posterSlider.getCurrentSlidePosition() + 1)
                                                {
                                                    Intent i = new Intent(ProductDetailScreen.this,YoutubeVideoPlayerActivity.class);
                                                    i.putExtra("videoId",response.body().getData().getYoutube_video_id());
                                                    startActivity(i);
                                                    CommonUtils.LeftAnimation(ProductDetailScreen.this);
                                                } else {
                                                    urlListFullScreen = new ArrayList<>();
                                                    for (int i = 0; i < urlList.size(); i++) {
                                                        ProductDetailVO.Images images = new ProductDetailVO.Images();
                                                        images.setImage(urlList.get(i).getImage());
                                                        urlListFullScreen.add(images);
                                                    }
                                                    Intent intent = new Intent(ProductDetailScreen.this, FullImageOpenSliderActivity.class);
                                                    intent.putExtra("FILES_TO_SEND", urlListFullScreen);
                                                    intent.putExtra("Position", position);
                                                    startActivity(intent);
                                                }
                                            } else {
                                                urlListFullScreen = new ArrayList<>();
                                                for (int i = 0; i < urlList.size(); i++) {
                                                    ProductDetailVO.Images images = new ProductDetailVO.Images();
                                                    images.setImage(urlList.get(i).getImage());
                                                    urlListFullScreen.add(images);
                                                }
                                                Intent intent = new Intent(ProductDetailScreen.this, FullImageOpenSliderActivity.class);
                                                intent.putExtra("FILES_TO_SEND", urlListFullScreen);
                                                intent.putExtra("Position", position);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                    // The pager section is shown only when at least one image was
                                    // added. Because the main image is always appended, a
                                    // successful response always shows it.
                                    if (urlList.size() > 0) {
                                        loadMediaSliderView(urlList, 0);
                                        linear_slider.setVisibility(View.VISIBLE);
                                    } else {
                                        linear_slider.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                CommonUtils.showAlertDialog(ProductDetailScreen.this, response.body().getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs on every response, including a null body or a caught exception, so the
                    // loading placeholder never stays on screen after a reply.
                    StopShimmer();
                }

                @Override
                public void onFailure(Call<ProductDetailVO> call, Throwable t) {
                    t.printStackTrace();
                    StopShimmer();
                }
            });
        } else {
            CommonUtils.showAlertNoInternetConnection(ProductDetailScreen.this);
        }
    }

    public void getData() {
    }
}
