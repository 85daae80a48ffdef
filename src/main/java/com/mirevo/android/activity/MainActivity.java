/*
 * Hosts the app's main screen: a navigation drawer, a custom toolbar with cart and search
 * shortcuts, and a content frame whose fragment changes with the selected drawer entry. onCreate
 * must run its setup steps in a fixed order, because findViews fills the header views that init
 * and setupToolbar use, and initializeViews fills drawerLayout and navigationView, which
 * toggleDrawer and initializeDefaultFragment need. Drawer entries either swap a fragment into
 * R.id.frame, start another activity, open the social-media bottom sheet, or start a logout.
 * Logout goes through a confirmation dialog and a server call. Each time the screen resumes, the
 * cart badge is refreshed from the server.
 */
package com.mirevo.android.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.mirevo.android.R;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.fragment.AboutUsFragment;
import com.mirevo.android.fragment.DashboardFragment;
import com.mirevo.android.fragment.DropShippingFormFragment;
import com.mirevo.android.fragment.OrderFragment;
import com.mirevo.android.fragment.RateAppFragment;
import com.mirevo.android.model.CartListVO;
import com.mirevo.android.model.LogoutVO;
import com.mirevo.android.utils.CommonUtils;

import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives drawer clicks through onNavigationItemSelected, which initializeViews registers with
 * the NavigationView.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    private Toolbar mToolbar;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    public Button logout;
    public RelativeLayout RLMain;
    public FrameLayout FLCart;
    public TextView cart_badge;
    public ImageView ivCart;
    public ImageView ivSearch;
    public FrameLayout mHeaderLayout;
    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable, so only a second
     * press inside that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * mTvTitle is the toolbar's own title view; drawer entries that show a fragment write their
     * title here, because setupToolbar turns off the action bar's built-in title.
     */
    public TextView mTvTitle, nav_header_name;
    public LinearLayout LLToolbarRow;

    /**
     * Loading spinner that is shown only while the logout request is in flight.
     */
    public SpinKitView progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        trackScreen("MainActivity.this");
        // findViews must come before init, because init attaches a listener to ivCart, and ivCart
        // is assigned inside findViews.
        findViews();
        init();
        setupToolbar();
        initializeViews();
        toggleDrawer();
        // Passing 0 makes the first drawer menu item the start screen on a fresh launch.
        initializeDefaultFragment(savedInstanceState, 0);
    }

    /**
     * Looks up the drawer and the navigation view, then fills the header greeting and the title of
     * the existing-client login entry from the login state inherited by this class.
     */
    private void initializeViews() {
        drawerLayout = findViewById(R.id.drawer_layout_id);
        navigationView = findViewById(R.id.navigationview_id);
        View headerview = navigationView.getHeaderView(0);
        nav_header_name = headerview.findViewById(R.id.nav_header_name);
        // The greeting falls back in this order: userName if it is not empty, else Mobile if it is
        // not empty, else the app name. For example, an empty userName and a non-empty Mobile give
        // "Welcome " followed by Mobile.
        if (userName.equalsIgnoreCase("")) {
            if (!Mobile.equalsIgnoreCase("")) {
                nav_header_name.setText("Welcome " + Mobile);
            } else {
                nav_header_name.setText("Welcome to " + getResources().getString(R.string.app_name));
            }
        } else {
            nav_header_name.setText("Welcome " + userName);
        }

        navigationView.setNavigationItemSelectedListener(this);

        // The same menu entry acts as login or logout, depending on ExistClientIsLogin. The null
        // checks let a menu without this item still build.
        MenuItem exist_login = navigationView.getMenu().findItem(R.id.exist_login);
        if (ExistClientIsLogin) {
            if (exist_login != null) {
                exist_login.setTitle(getString(R.string.logout));
            }
        } else {
            if (exist_login != null) {
                exist_login.setTitle(getString(R.string.existing_login));
            }
        }
    }

    /**
     * Runs only when savedInstanceState is null. After a restore, the fragment manager already
     * brings back the previous fragment, so replacing it again would discard that state. The
     * chosen item is checked and then handled as if it had been tapped.
     */
    private void initializeDefaultFragment(Bundle savedInstanceState, int i) {
        if (savedInstanceState == null)
            onNavigationItemSelected(navigationView.getMenu().getItem(i).setChecked(true));
    }

    /**
     * Links the drawer to the toolbar's hamburger icon; syncState sets the icon to match the
     * drawer's current open or closed state.
     */
    private void toggleDrawer() {
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, mToolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(mDrawerToggle);
        // Without syncState, the toolbar icon could show the wrong state until the drawer first
        // moves.
        mDrawerToggle.syncState();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Fragment entries set the toolbar title and replace the content of R.id.frame. Activity
        // entries start a new screen with CommonUtils.LeftAnimation. Every handled case closes the
        // drawer, and an id that matches no case does nothing.
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                mTvTitle.setText(getString(R.string.app_name));
                // All fragment replacements use one shared tag string, so at any time the tag
                // identifies whichever fragment is currently in the frame rather than a particular
                // screen.
                replaceFragment(R.id.frame, new DashboardFragment(), "com.deodap.gallery.DEBUG_EXAMPLE_TWO_FRAGMENT_TAG", null);
                closeDrawer();
                break;
            case R.id.nav_contact:
                startActivity(new Intent(MainActivity.this, ContactUsActivity.class));
                CommonUtils.LeftAnimation(MainActivity.this);
                closeDrawer();
                break;
            case R.id.nav_about_us:
                mTvTitle.setText(getString(R.string.terms_condition));
                // The terms, privacy and return-policy entries all reuse AboutUsFragment. They
                // differ only in the title and in the static AppConstants.APP_ABOUT_TYPE value
                // ("1", "2" or "3"), which is written just before the replace.
                AppConstants.APP_ABOUT_TYPE = "1";
                replaceFragment(R.id.frame, new AboutUsFragment(), "com.deodap.gallery.DEBUG_EXAMPLE_TWO_FRAGMENT_TAG", null);
                closeDrawer();
                break;
            case R.id.pp:
                mTvTitle.setText(getString(R.string.privacy_policy));
                AppConstants.APP_ABOUT_TYPE = "2";
                replaceFragment(R.id.frame, new AboutUsFragment(), "com.deodap.gallery.DEBUG_EXAMPLE_TWO_FRAGMENT_TAG", null);
                closeDrawer();
                break;
            case R.id.rp:
                mTvTitle.setText(getString(R.string.return_policy));
                AppConstants.APP_ABOUT_TYPE = "3";
                replaceFragment(R.id.frame, new AboutUsFragment(), "com.deodap.gallery.DEBUG_EXAMPLE_TWO_FRAGMENT_TAG", null);
                closeDrawer();
                break;
            case R.id.my_order:
                mTvTitle.setText(getString(R.string.my_order));
                replaceFragment(R.id.frame, new OrderFragment(), "com.deodap.gallery.DEBUG_EXAMPLE_TWO_FRAGMENT_TAG", null);
                closeDrawer();
                break;
            case R.id.gallery:
                startActivity(new Intent(MainActivity.this, GalleryAllCategoryListActivity.class));
                CommonUtils.LeftAnimation(MainActivity.this);
                closeDrawer();
                break;
            case R.id.offer:
                startActivity(new Intent(MainActivity.this, OfferListActivity.class));
                CommonUtils.LeftAnimation(MainActivity.this);
                closeDrawer();
                break;
            // When an existing client is logged in, this entry shows the logout confirmation;
            // otherwise it opens the existing-client login screen.
            case R.id.exist_login:
                if (ExistClientIsLogin) {
                    showAlertLogout();
                } else {
                    startActivity(new Intent(MainActivity.this, LoginExistClientActivity.class));
                    CommonUtils.LeftAnimation(MainActivity.this);
                }
                closeDrawer();
                break;
            // The profile and wallet entries open their screens only for a logged-in existing
            // client; otherwise they show the need-login alert and stay on this screen.
            case R.id.nav_ec_profile:
                if (ExistClientIsLogin) {
                    startActivity(new Intent(MainActivity.this, ECProfileActivity.class));
                    CommonUtils.LeftAnimation(MainActivity.this);
                } else {
                    CommonUtils.showAlertDialog(MainActivity.this, getString(R.string.need_login_drop_shipping));
                }
                closeDrawer();
                break;

            case R.id.nav_ec_wallet:
                if (ExistClientIsLogin) {
                    startActivity(new Intent(MainActivity.this, ECWalletActivity.class));
                    CommonUtils.LeftAnimation(MainActivity.this);
                } else {
                    CommonUtils.showAlertDialog(MainActivity.this, getString(R.string.need_login_drop_shipping));
                }
                closeDrawer();
                break;

            case R.id.drop_shipping:
                mTvTitle.setText(getString(R.string.drop_shipping));
                replaceFragment(R.id.frame, new DropShippingFormFragment(), "com.deodap.gallery.DEBUG_EXAMPLE_TWO_FRAGMENT_TAG", null);
                closeDrawer();
                break;
            case R.id.nav_rating:
                mTvTitle.setText(getString(R.string.feedback_or_review_app));
                replaceFragment(R.id.frame, new RateAppFragment(), "com.deodap.gallery.DEBUG_EXAMPLE_TWO_FRAGMENT_TAG", null);
                closeDrawer();
                break;
            case R.id.announcement:
                startActivity(new Intent(MainActivity.this, AnnouncementActivity.class));
                CommonUtils.LeftAnimation(MainActivity.this);
                closeDrawer();
                break;
            case R.id.share_us:
                CommonUtils.shareApp(MainActivity.this);
                closeDrawer();
                break;
            case R.id.nav_social_media:
                bottomDialogSocialMedia();
                closeDrawer();
                break;
            case R.id.nav_logout:
                showAlertLogout();
                closeDrawer();
                break;
        }
        // Returning true tells NavigationView the selection was handled, so the tapped item is
        // shown as selected.
        return true;
    }

    // Social Media
    public String twitter = "", linkedIn = "", email = "", telegram = "", mobile_number = "", instagram = "",
            facebook = "", youtubeURL = "";

    /**
     * Builds a bottom sheet of social-media icons. The links are reloaded from preferences each
     * time the sheet opens, so changed values take effect without recreating the activity. Each
     * icon handler opens its target, then dismisses the sheet and applies the slide-down
     * transition.
     */
    public void bottomDialogSocialMedia() {
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_social_media, null);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(MainActivity.this, R.style.BottomSheetDialog);
        // The content view must be set before the findViewById calls below, because the dialog
        // looks up views inside this layout.
        mBottomSheetDialog.setContentView(dialogView);

        ImageView ivClose = mBottomSheetDialog.findViewById(R.id.iv_close);
        ImageView ivYoutube = mBottomSheetDialog.findViewById(R.id.ivYoutube);
        ImageView ivFB = mBottomSheetDialog.findViewById(R.id.ivFB);
        ImageView ivInsta = mBottomSheetDialog.findViewById(R.id.ivInsta);
        ImageView ivWhatsApp = mBottomSheetDialog.findViewById(R.id.ivWhatsApp);
        ImageView ivTelegram = mBottomSheetDialog.findViewById(R.id.ivTelegram);
        ImageView ivEmail = mBottomSheetDialog.findViewById(R.id.ivEmail);
        ImageView ivLinkedIn = mBottomSheetDialog.findViewById(R.id.ivLinkedIn);
        ImageView ivTwitter = mBottomSheetDialog.findViewById(R.id.ivTwitter);
        ImageView ivAppShare = mBottomSheetDialog.findViewById(R.id.ivAppShare);

        // Must run before the emptiness checks, because those checks read the fields that this
        // call fills.
        getSocialAppURL();
        // An empty link hides its icon with INVISIBLE rather than GONE, so the icon keeps its
        // space and the other icons stay in place. The share and close icons have no such check.
        if (youtubeURL.equalsIgnoreCase("")) {
            ivYoutube.setVisibility(View.INVISIBLE);
        }
        if (instagram.equalsIgnoreCase("")) {
            ivInsta.setVisibility(View.INVISIBLE);
        }

        if (mobile_number.equalsIgnoreCase("")) {
            ivWhatsApp.setVisibility(View.INVISIBLE);
        }

        if (telegram.equalsIgnoreCase("")) {
            ivTelegram.setVisibility(View.INVISIBLE);
        }


        if (email.equalsIgnoreCase("")) {
            ivEmail.setVisibility(View.INVISIBLE);
        }


        if (linkedIn.equalsIgnoreCase("")) {
            ivLinkedIn.setVisibility(View.INVISIBLE);
        }

        if (twitter.equalsIgnoreCase("")) {
            ivTwitter.setVisibility(View.INVISIBLE);
        }

        if (facebook.equalsIgnoreCase("")) {
            ivFB.setVisibility(View.INVISIBLE);
        }

        // The YouTube, Instagram and Play Store handlers try the native app first and fall back to
        // a generic view intent.
        ivYoutube.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                youtube();
                mBottomSheetDialog.dismiss();
                MainActivity.this.overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });

        // The Facebook handler builds its URI through facebook(Context), which picks between an
        // app deep link and the plain page URL.
        ivFB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent FBintent = new Intent(Intent.ACTION_VIEW);
                FBintent.setData(Uri.parse(facebook(MainActivity.this)));
                startActivity(FBintent);
                mBottomSheetDialog.dismiss();
                MainActivity.this.overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });

        ivInsta.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                instagram();
                mBottomSheetDialog.dismiss();
                MainActivity.this.overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });

        ivWhatsApp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                whatsApp(true);

                mBottomSheetDialog.dismiss();
                MainActivity.this.overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });

        ivTelegram.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                telegram();
                mBottomSheetDialog.dismiss();
                MainActivity.this.overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });

        ivEmail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                eMail();
                mBottomSheetDialog.dismiss();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });

        ivLinkedIn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                linkedIn();
                mBottomSheetDialog.dismiss();
                MainActivity.this.overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });

        ivTwitter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                twitter();
                mBottomSheetDialog.dismiss();
                MainActivity.this.overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });

        // Opens this app's own store listing, not a share sheet.
        ivAppShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openApp();
                mBottomSheetDialog.dismiss();
                MainActivity.this.overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });


        // Only dismisses the sheet and applies the exit transition; nothing is opened.
        ivClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                MainActivity.this.overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
        mBottomSheetDialog.show();
    }

    /**
     * Fills the eight link fields from preferences. Each read passes a built-in default as its
     * third argument.
     */
    public void getSocialAppURL() {
        youtubeURL = Pref.getValue(MainActivity.this, AppConstants.PREF_SOCIAL_MEDIA_YOUTUBE, "https://www.youtube.com/c/SampleStoreChannel");
        facebook = Pref.getValue(MainActivity.this, AppConstants.PREF_SOCIAL_MEDIA_FB, "https://www.facebook.com/samplestore");
        instagram = Pref.getValue(MainActivity.this, AppConstants.PREF_SOCIAL_MEDIA_INSTA, "https://www.instagram.com/samplestore/");
        mobile_number = Pref.getValue(MainActivity.this, AppConstants.PREF_SOCIAL_MEDIA_WHATSAPP, "+910000000000");
        telegram = Pref.getValue(MainActivity.this, AppConstants.PREF_SOCIAL_MEDIA_TELEGRAM, "https://t.me/samplestore");
        email = Pref.getValue(MainActivity.this, AppConstants.PREF_SOCIAL_MEDIA_EMAIL, "care@samplestore.example");
        linkedIn = Pref.getValue(MainActivity.this, AppConstants.PREF_SOCIAL_MEDIA_LINKED_IN, "https://in.linkedin.com/company/samplestore");
        twitter = Pref.getValue(MainActivity.this, AppConstants.PREF_SOCIAL_MEDIA_TWITTER, "https://twitter.com/samplestore?lang=en");
    }

    /**
     * Restricting the intent to the YouTube package makes the first startActivity throw
     * ActivityNotFoundException when that app is absent. The catch then retries without a package,
     * so any handler for the URL, such as a browser, can open it.
     */
    public void youtube() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.google.android.youtube");
            intent.setData(Uri.parse(youtubeURL));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // In case youtube is not installed on device
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // This second attempt has no catch of its own, so it throws if no app on the device
            // can view the URL.
            intent.setData(Uri.parse(youtubeURL));
            startActivity(intent);
        }
    }

    /**
     * Returns a deep link wrapping the page URL when the Facebook app is installed and its
     * versionCode reaches the threshold. Otherwise it returns the plain page URL.
     */
    public String facebook(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the Facebook package is not
            // installed; the catch below handles that case.
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) {
                //newer versions of fb app
                return "fb://facewebmodal/f?href=" + facebook;
            } else {
                //older versions of fb app
                return facebook;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // With no Facebook app installed, the plain URL lets a browser or another viewer
            // handle the link.
            return facebook; //normal web url
        }
    }

    /**
     * Follows the same pattern as youtube(): it targets the Instagram package first, then retries
     * with an unrestricted intent if that package cannot handle the URI.
     */
    public void instagram() {
        Uri uri = Uri.parse(instagram);
        Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);

        instagramIntent.setPackage("com.instagram.android");

        try {
            startActivity(instagramIntent);
        } catch (ActivityNotFoundException e) {
            // The fallback uses a fresh intent because the first intent still carries the package
            // restriction.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(instagram)));
        }
    }

    /**
     * Opens a chat with mobile_number through a WhatsApp send link. isPersonalWP chooses the
     * regular app package when true and the business app package when false.
     */
    public void whatsApp(boolean isPersonalWP) {
        String url;
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // A number without a leading "+" gets "+91" prepended. For example, "12345" becomes
        // "+9112345". The field itself is updated, but getSocialAppURL reloads it each time the
        // sheet opens.
        if (!mobile_number.startsWith("+")) {
            mobile_number = "+" + "91" + mobile_number;
        }
        try {
            // The text parameter is the URL-encoded empty string, so the chat opens with no
            // prefilled message. URLEncoder.encode declares a checked exception, which is one
            // reason for the try block.
            url = "https://api.whatsapp.com/send?phone=" + mobile_number + "&text=" + URLEncoder.encode("", "UTF-8");
            // Only the package changes between the two modes; the URL is the same.
            if (isPersonalWP)
                intent.setPackage("com.whatsapp");
            else
                intent.setPackage("com.whatsapp.w4b");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            // The catch also covers ActivityNotFoundException when the chosen WhatsApp package is
            // not installed, so the tap only logs a stack trace and nothing opens.
            e.printStackTrace();
        }
    }

    public void telegram() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(telegram)));
    }

    /**
     * ACTION_SENDTO with a mailto URI limits handlers to email apps. The subject and body extras
     * prefill the fixed texts "Subject" and "Body".
     */
    public void eMail() {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", email, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Body");
        // The chooser lets the user pick an email app each time instead of using a saved default.
        startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }

    public void linkedIn() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(linkedIn)));
    }

    public void twitter() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(twitter)));
    }

    public void openApp() {
        String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    // End Social Media

    private void closeDrawer() {
        // Checks first, so closeDrawer is only called while the drawer is actually open at the
        // start edge.
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
    }


    /**
     * Unchecks every top-level drawer menu item. The menu size is read once, before the loop
     * starts.
     */
    private void deSelectCheckedState() {
        for (int i = 0, size = navigationView.getMenu().size(); i < size; i++)
            navigationView.getMenu().getItem(i).setChecked(false);
    }

    /**
     * Needs ivCart, which findViews must already have assigned; otherwise setOnClickListener would
     * be called on null.
     */
    public void init() {
        ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, CartActivity.class));
                CommonUtils.LeftAnimation(MainActivity.this);
            }
        });
    }


    /**
     * The toolbar uses its own mTvTitle view for the title, so the built-in action bar title is
     * turned off to avoid showing two titles.
     */
    private void setupToolbar() {
        mTvTitle.setText(R.string.app_name);
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just been called
        // with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Looks up the toolbar and its children inside mHeaderLayout, then wires the search and logout
     * buttons. The cart badge starts hidden; getCartInfo shows it once a non-empty cart comes
     * back.
     */
    private void findViews() {
        // The toolbar title, cart, badge and search views are all looked up inside this header
        // view rather than across the whole activity layout.
        mHeaderLayout = findViewById(R.id.toolbar);
        mToolbar = mHeaderLayout.findViewById(R.id.tl_toolbar);
        mTvTitle = mHeaderLayout.findViewById(R.id.toolbar_title);
        LLToolbarRow = mHeaderLayout.findViewById(R.id.ll1);
        RLMain = findViewById(R.id.RLMain);
        progress = findViewById(R.id.spin_kit);
        logout = findViewById(R.id.logout);
        // The same button reads "logout" or "login" depending on IsLogin as it was when the view
        // was built.
        if (!IsLogin) {
            logout.setText(R.string.login);
        }

        FLCart = mHeaderLayout.findViewById(R.id.FLCart);
        FLCart.setVisibility(View.VISIBLE);
        cart_badge = mHeaderLayout.findViewById(R.id.cart_badge);
        // The badge stays hidden until getCartInfo reports at least one item.
        cart_badge.setVisibility(View.GONE);
        ivCart = mHeaderLayout.findViewById(R.id.ivCart);
        ivCart.setVisibility(View.VISIBLE);

        ivSearch = mHeaderLayout.findViewById(R.id.ivSearch);
        ivSearch.setVisibility(View.VISIBLE);

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SearchActivity.class));
                CommonUtils.LeftAnimation(MainActivity.this);
            }
        });
        // IsLogin is read when the button is tapped. A logged-in user gets the logout
        // confirmation; anyone else has stored preferences cleared and is sent to
        // LoginOtpActivity.
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsLogin) {
                    showAlertLogout();
                } else {
                    // deleteAll wipes every stored value, and ISLOGGEDIN is then written back as
                    // false. finish removes this screen so Back cannot return to it.
                    Pref.deleteAll(MainActivity.this);
                    Pref.setValue(getApplicationContext(), AppConstants.ISLOGGEDIN, false);
                    Intent intent = new Intent(getApplicationContext(), LoginOtpActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen comes back to the foreground, for example after
        // returning from CartActivity, so the count follows changes made elsewhere.
        getCartInfo();
    }

    /**
     * Does nothing when offline, leaving the badge as it was. A non-empty userTokenEC selects the
     * existing-client cart endpoint and adds that token; both endpoints pass the same app id, key
     * and orderId.
     */
    private void getCartInfo() {
        if (CommonUtils.isNetConnected(MainActivity.this)) {

            Call<CartListVO> call = null;
            if (!userTokenEC.equalsIgnoreCase("")) {
                call = apiListenersExistClientLogin.CartInfo_EC(AppConstants.APP_ID, "YOUR_API_KEY", userTokenEC, orderId);
            } else {
                call = apiListeners.CartInfo(AppConstants.APP_ID, "YOUR_API_KEY", orderId);
            }

            call.enqueue(new Callback<CartListVO>() {
                @Override
                public void onResponse(Call<CartListVO> call, Response<CartListVO> response) {
                    // A null body leaves the badge and the stored count unchanged. Every other
                    // outcome either shows a count or hides the badge and stores "0".
                    if (response != null && response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            if (response.body().getData() != null) {
                                // The count is the size of the returned data list. For example,
                                // three entries show "3" on the badge and store "3" under
                                // PREF_CART_COUNT.
                                if (response.body().getData().size() > 0) {
                                    cart_badge.setVisibility(View.VISIBLE);
                                    Pref.setValue(MainActivity.this, AppConstants.PREF_CART_COUNT, String.valueOf(response.body().getData().size()));
                                    cart_badge.setText(String.valueOf(response.body().getData().size()));
                                } else {
                                    cart_badge.setVisibility(View.GONE);
                                    Pref.setValue(MainActivity.this, AppConstants.PREF_CART_COUNT, "0");
                                }
                            } else {
                                // A success status with null data is treated like an empty cart.
                                cart_badge.setVisibility(View.GONE);
                                Pref.setValue(MainActivity.this, AppConstants.PREF_CART_COUNT, "0");
                            }
                        } else {
                            cart_badge.setVisibility(View.GONE);
                            Pref.setValue(MainActivity.this, AppConstants.PREF_CART_COUNT, "0");
                        }
                    }
                }

                @Override
                public void onFailure(Call<CartListVO> call, Throwable t) {
                    // A network failure is only logged; the badge keeps its previous state.
                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * Sends the existing-client token to the logout endpoint. It does nothing when offline, and by
     * then the confirmation dialog has already closed.
     */
    private void CallLogoutAPI() {
        if (CommonUtils.isNetConnected(MainActivity.this)) {
            // The spinner is hidden again in every callback path below, whether the request
            // succeeds, the server refuses it, or the network fails.
            progress.setVisibility(View.VISIBLE);
            JsonObject jsonObject = new JsonObject();
            try {
                jsonObject.addProperty("app_id", AppConstants.APP_ID);
                jsonObject.addProperty("api_key", "YOUR_API_KEY");
                jsonObject.addProperty("token", userTokenEC);

            } catch (Exception e) {
                progress.setVisibility(View.GONE);
                e.printStackTrace();
            }

            // The request body is the JSON object built above, carrying app_id, api_key and token.
            Call<LogoutVO> call = apiListenersExistClientLogin.LogoutExecutive(jsonObject);
            call.enqueue(new Callback<LogoutVO>() {
                @Override
                public void onResponse(Call<LogoutVO> call, Response<LogoutVO> response) {
                    // A null body skips both the success and error branches; the spinner is still
                    // hidden afterwards.
                    if (response != null && response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase(AppConstants.SUCCESS)) {
                            // On success, all stored preferences are cleared, the logged-out flag
                            // is written, the server message is shown, and the app restarts at
                            // SplashScreenActivity. finish drops this screen from the back stack.
                            Pref.deleteAll(MainActivity.this);
                            Pref.setValue(getApplicationContext(), AppConstants.ISLOGGEDIN, false);

                            Toast.makeText(MainActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            CommonUtils.showAlertDialog(MainActivity.this, response.body().getMessage());
                        }
                    }
                    // Runs after either branch, so the spinner never stays visible after a
                    // response arrives.
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<LogoutVO> call, Throwable t) {
                    t.printStackTrace();
                    // A failed request only logs the error and hides the spinner; the user stays
                    // logged in.
                    progress.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Back first closes an open drawer. Otherwise, two presses within 2000 ms are needed to leave.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else {

            // finishAffinity closes this activity and every activity below it in the same task.
            if (doubleBackToExitPressedOnce) {
                finishAffinity();
            }
            // The first press only sets the flag and shows a hint toast.
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, getResources().getString(R.string.back_exit), Toast.LENGTH_SHORT).show();

            // The delayed reset means a second press after 2000 ms counts as a new first press.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }

    }

    public void showAlertLogout() {
        // Every logout path on this screen leads here: the toolbar logout button, the logout
        // drawer entry, and the existing-client entry when logged in. Only Yes calls
        // CallLogoutAPI; No just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.are_you_sure_want_to_logout))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CallLogoutAPI();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(R.drawable.app_logo)
                .show();
    }

}
