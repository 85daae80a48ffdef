/*
 * Works MainActivity's navigation drawer the way a user would, through Drawer.tap and Drawer.open,
 * and checks what each tap leads to: a started activity, a fragment in the main frame with its
 * toolbar title, or a dialog. Preferences stored before launchToNext set the starting state,
 * whether guest, named user, logged-in user or existing client, and through it the header
 * greeting, the item titles and which pages open. The helpers opens and shows each wait out the
 * closing slide before checking the drawer is shut, and message reads a showing dialog's text.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.mirevo.android.AppTestBase;
import com.mirevo.android.R;
import com.mirevo.android.activity.AnnouncementActivity;
import com.mirevo.android.activity.ContactUsActivity;
import com.mirevo.android.activity.ECProfileActivity;
import com.mirevo.android.activity.ECWalletActivity;
import com.mirevo.android.activity.GalleryAllCategoryListActivity;
import com.mirevo.android.activity.LoginExistClientActivity;
import com.mirevo.android.activity.LoginOtpActivity;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.activity.OfferListActivity;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.activity.SearchActivity;
import com.mirevo.android.activity.SplashScreenActivity;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.fragment.DashboardFragment;
import com.mirevo.android.fragment.DropShippingFormFragment;
import com.mirevo.android.fragment.OrderFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Issue 8, job 3: each drawer item opens what MainActivity's listener says, the header greets the stored user,
 * the search icon opens the search, and Back closes the drawer or, twice within two seconds, leaves the app.
 * Terms, privacy and return policy, rating, share app and social media are opened from the drawer in the tests
 * of their own jobs (PoliciesTest, RatingTest, SocialMediaTest).
 */
public class DrawerTest extends AppTestBase {
    @Test
    public void everyDrawerItemOpensItsPage() {
        // The name is stored before launch because the header reads it when the screen starts.
        Pref.setValue(RuntimeEnvironment.getApplication(), AppConstants.PREF_USER_NAME, "Asha Verma");
        MainActivity main = launchToNext();
        assertEquals("Welcome Asha Verma", greeting(main));
        // Without a stored existing-client login, this item offers the login; once logged in, it
        // reads Logout.
        assertEquals("Existing Client Login", item(main, R.id.exist_login));

        // All the items are tapped on the same screen in turn, so each must leave the drawer shut
        // before the next tap opens it again.
        opens(main, R.id.nav_contact, ContactUsActivity.class);
        opens(main, R.id.gallery, GalleryAllCategoryListActivity.class);
        opens(main, R.id.offer, OfferListActivity.class);
        opens(main, R.id.announcement, AnnouncementActivity.class);
        opens(main, R.id.exist_login, LoginExistClientActivity.class);

        // These three items swap fragments instead of starting activities; home comes last so the
        // dashboard is back in the frame.
        shows(main, R.id.my_order, OrderFragment.class, "My Orders");
        shows(main, R.id.drop_shipping, DropShippingFormFragment.class, "Drop Shipping");
        shows(main, R.id.nav_home, DashboardFragment.class, "Mirevo");

        // the existing client's pages need that login
        for (int id : new int[] {R.id.nav_ec_profile, R.id.nav_ec_wallet}) {
            Drawer.tap(main, id);
            // The guard shows a dialog instead of starting a screen; dismissing it stops the next
            // pass from reading a stale dialog.
            assertNull(shadowOf(main).getNextStartedActivity());
            assertEquals("Please log in as an existing client to use this feature.", message(ShadowDialog.getLatestDialog()));
            ShadowDialog.getLatestDialog().dismiss();
        }

        // logout asks first; "No" keeps everything
        Drawer.tap(main, R.id.nav_logout);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to logout?", message(ask));
        // The negative button must close the question without finishing the screen or clearing the
        // stored name.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(main.isFinishing());
        assertEquals("Asha Verma", Pref.getValue(main, AppConstants.PREF_USER_NAME, ""));

        // ivSearch is the activity's own toolbar icon, outside the drawer.
        main.ivSearch.performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void anExistingClientOpensProfileAndWalletAndLogsOut() {
        // Both the token and the logged-in flag are stored before launch, so the client pages open
        // instead of showing the login dialog.
        String token = ShopCalls.clientToken();
        Pref.setValue(RuntimeEnvironment.getApplication(), AppConstants.PREF_EXISTING_USER_TOKEN, token);
        Pref.setValue(RuntimeEnvironment.getApplication(), AppConstants.EXIST_CLIENT_IS_LOGGED_IN, true);
        MainActivity main = launchToNext();
        assertEquals("Logout", item(main, R.id.exist_login));

        opens(main, R.id.nav_ec_profile, ECProfileActivity.class);
        opens(main, R.id.nav_ec_wallet, ECWalletActivity.class);

        // For an existing client, this item logs out rather than leading to the login.
        Drawer.tap(main, R.id.exist_login);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to logout?", message(ask));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = nextStarted(main);
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        // Confirming restarts at the splash screen and finishes this one; the stored flag and
        // token are cleared, and the server is asked whether the old token still works.
        assertTrue(main.isFinishing());
        assertFalse(Pref.getValue(main, AppConstants.EXIST_CLIENT_IS_LOGGED_IN, false));
        assertEquals("", Pref.getValue(main, AppConstants.PREF_EXISTING_USER_TOKEN, ""));
        assertFalse("the server still takes the token", ShopCalls.tokenAccepted(token));
    }

    @Test
    public void headerGreetsTheMobileNumberWithoutANameAndTheAppWithNeither() {
        // Without a name, the greeting falls back to the mobile number; the second launch clears
        // the number to reach the case with neither.
        Pref.setValue(RuntimeEnvironment.getApplication(), AppConstants.PREF_USER_CONTACT_NUMBER, "9876500002");
        assertEquals("Welcome 9876500002", greeting(launchToNext()));

        Pref.setValue(RuntimeEnvironment.getApplication(), AppConstants.PREF_USER_CONTACT_NUMBER, "");
        assertEquals("Welcome to Mirevo", greeting(launchToNext()));
    }

    @Test
    public void theDrawerButtonAsksALoggedInUserBeforeLoggingOut() {
        // ISLOGGEDIN is a different flag from the existing-client one used above; it sets the
        // header button to Logout.
        Pref.setValue(RuntimeEnvironment.getApplication(), AppConstants.ISLOGGEDIN, true);
        Pref.setValue(RuntimeEnvironment.getApplication(), AppConstants.PREF_USER_NAME, "Asha Verma");
        MainActivity main = launchToNext();
        Drawer.open(main);
        assertEquals("Logout", main.logout.getText().toString());
        main.logout.performClick();
        assertEquals("Are you sure you want to logout?", message(ShadowDialog.getLatestDialog()));
        // Only the question shows: nothing stored changes until it is answered.
        assertTrue(Pref.getValue(main, AppConstants.ISLOGGEDIN, false));
        assertEquals("Asha Verma", Pref.getValue(main, AppConstants.PREF_USER_NAME, ""));
    }

    @Test
    public void theDrawerButtonTakesAGuestToTheLogin() {
        MainActivity main = launchToNext();
        Drawer.open(main);
        assertEquals("Login", main.logout.getText().toString());
        main.logout.performClick();
        // A guest's button starts the OTP login and finishes the dashboard behind it.
        assertEquals(LoginOtpActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backClosesTheDrawerAndTwoBacksWithinTwoSecondsLeave() {
        MainActivity main = launchToNext();
        Drawer.open(main);
        // With the drawer open, Back only closes it and does not count toward leaving.
        main.onBackPressed();
        assertDrawerCloses(main);
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // Timing: the first Back is at 0 ms and the second at 2000 ms is too late, so it only
        // re-arms; the third at 3500 ms is 1500 ms after the second and leaves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        main.onBackPressed();
        assertFalse("a Back more than two seconds after the first left the app", main.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // ----------------------------------------------------------------

    /** Taps the drawer item, which starts the screen and closes the drawer. */
    private static void opens(MainActivity main, int itemId, Class<?> screen) {
        Drawer.tap(main, itemId);
        // nextStarted gives the intent the tap started, and only its target class is compared.
        assertEquals(screen.getName(), nextStarted(main).getComponent().getClassName());
        assertDrawerCloses(main);
    }

    /** Taps the drawer item, which shows the page in the dashboard's place, with its title, and closes the drawer. */
    private static void shows(MainActivity main, int itemId, Class<? extends Fragment> page, String title) {
        Drawer.tap(main, itemId);
        assertDrawerCloses(main);
        // R.id.frame is the container whose fragment replaces the dashboard, and mTvTitle is the
        // toolbar title that must change with it.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertEquals(page, shown.getClass());
        assertEquals(title, main.mTvTitle.getText().toString());
    }

    private static void assertDrawerCloses(MainActivity main) {
        // Closing is animated, so the slide is run before the drawer's state is read.
        Drawer.letSlideRun(main);
        assertFalse(Drawer.layout(main).isDrawerOpen(GravityCompat.START));
    }

    private static String greeting(MainActivity main) {
        NavigationView navigation = main.findViewById(R.id.navigationview_id);
        // The greeting sits in the navigation view's first header.
        return ((TextView) navigation.getHeaderView(0).findViewById(R.id.nav_header_name)).getText().toString();
    }

    private static String item(MainActivity main, int itemId) {
        NavigationView navigation = main.findViewById(R.id.navigationview_id);
        // The menu item's current title is read, which the activity sets from the login state.
        return navigation.getMenu().findItem(itemId).getTitle().toString();
    }

    private static String message(android.app.Dialog dialog) {
        // Requiring the dialog to be showing makes a dismissed or absent dialog fail here rather
        // than return old text.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
