/*
 * Logs a client in through the drawer with clientLogin, which chains ExistingClientLoginTest's
 * openClientLogin and loggedIn. It then follows that session into the category list, product page
 * and cart, the profile, and the wallet with its add-money sheet. Each screen is reached by
 * opening the intent the previous one started, and the values checked are the test server's data
 * for login trader01. The dashboard test opens its screen directly and checks only which activity
 * each tile starts, plus the URL the ExistLogin page loads.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.mirevo.android.AppTestBase;
import com.mirevo.android.R;
import com.mirevo.android.activity.CartActivity;
import com.mirevo.android.activity.CategorySubDetailActivity;
import com.mirevo.android.activity.ECDashboardActivity;
import com.mirevo.android.activity.ECProfileActivity;
import com.mirevo.android.activity.ECWalletActivity;
import com.mirevo.android.activity.ExistLogin;
import com.mirevo.android.activity.LoginExistClientActivity;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.activity.ProductDetailScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 12, jobs 3, 5, 6 and 7: a logged-in existing client's shopping, profile and wallet, and its dashboard. */
public class ExistingClientAccountTest extends AppTestBase {
    @Test
    public void theClientsListProductPageAndCartGoThroughItsToken() {
        MainActivity main = clientLogin(launchToNext(), "trader01", "trade@501");
        View frame = main.findViewById(R.id.frame);
        // The featured categories come from the server; the tap goes to the ivImage in the same
        // parent as the "Kitchen Essentials" title, not to the title itself.
        waitFor("the featured categories", () -> withText(frame, "Kitchen Essentials") != null);
        ((View) withText(frame, "Kitchen Essentials").getParent()).findViewById(R.id.ivImage).performClick();
        // The category list is the activity the dashboard started on that tap.
        CategorySubDetailActivity list = open(nextStarted(main));
        View rows = list.getWindow().getDecorView();
        waitFor("the category's products", () -> withText(rows, "Steel Frying Pan 24 cm") != null);
        tap(withText(rows, "Steel Frying Pan 24 cm"));
        ProductDetailScreen page = open(nextStarted(list));
        // The wait ends when the name view shows this product, the sign that the product's data
        // has been bound.
        waitFor("the product page", () -> "Steel Frying Pan 24 cm".equals(((TextView) page.findViewById(R.id.tvProductName)).getText().toString()));

        // With the token the sheet adds straight into the client's open order; a guest would get the order form.
        page.findViewById(R.id.ivAddToCart).performClick();
        // The sheet is the latest dialog, and its add button sends the item.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAdd).performClick();
        waitFor("the add", () -> "Added to cart".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.ivCart).performClick();
        CartActivity cart = open(nextStarted(page));
        View screen = cart.getWindow().getDecorView();
        waitFor("the client's cart", () -> withText(screen, "Steel Frying Pan 24 cm") != null);
        // The single pan added above gives one item and a "Place Order" button title.
        assertEquals("Items: 1", ((TextView) cart.findViewById(R.id.tvItems)).getText().toString());
        assertEquals("Place Order", ((TextView) cart.findViewById(R.id.tvSubmitButtonTitle)).getText().toString());
    }

    @Test
    public void profileNeedsALoginThenShowsTheClientsDetails() {
        MainActivity guest = launchToNext();
        pickDrawerItem(guest, R.id.nav_ec_profile);
        // Without a login, the profile item shows a dialog and starts no profile screen.
        assertTrue(latestDialogText().contains("Please log in as an existing client to use this feature."));

        // clientLogin goes through the same guest dashboard, and the profile item is then picked
        // on the dashboard it returns.
        MainActivity main = clientLogin(guest, "trader01", "trade@501");
        pickDrawerItem(main, R.id.nav_ec_profile);
        ECProfileActivity profile = open(nextStarted(main));
        View shown = profile.getWindow().getDecorView();
        // Waiting on the first name shows the profile has loaded; the other fields are read after
        // it.
        waitFor("the profile", () -> "Rohan".equals(text(shown, R.id.tvFirstName)));
        assertEquals("Mehta", text(shown, R.id.tvLastName));
        assertEquals("9811100001", text(shown, R.id.tvPhone));
        assertEquals("rohan.mehta@example.com", text(shown, R.id.tvEmail));
        assertEquals("Shop 4, Market Yard, Gultekdi", text(shown, R.id.tvAddress));
        assertEquals("27ABCDE1234F1Z5", text(shown, R.id.tvGST));
    }

    @Test
    public void walletListsTheTransactionsWithDebitsInRedAndTheAddMoneySheetOpensAndCloses() {
        MainActivity main = clientLogin(launchToNext(), "trader01", "trade@501");
        pickDrawerItem(main, R.id.nav_ec_wallet);
        ECWalletActivity wallet = open(nextStarted(main));
        RecyclerView list = wallet.findViewById(R.id.recycler_view);
        waitFor("the transactions", () -> list.getAdapter() != null);
        // There are four transactions: row 1 is a debit and row 0 a credit.
        assertEquals(4, list.getAdapter().getItemCount());
        View debit = row(list, 1);
        // Each value is shown after ": ", and amounts appear as "Rs." with two decimals, so a
        // debit of 850.50 reads ": Rs. -850.50".
        assertEquals(": 8127", text(debit, R.id.tvOrderID));
        assertEquals("12 May 2024", text(debit, R.id.tvDate));
        assertEquals(": Rs. -850.50", text(debit, R.id.tvTotalAmount));
        // The colour follows the sign: the negative amount is drawn in the red colour resource,
        // and the positive credit below in black.
        assertEquals(ContextCompat.getColor(wallet, R.color.red), ((TextView) debit.findViewById(R.id.tvTotalAmount)).getCurrentTextColor());
        View credit = row(list, 0);
        assertEquals(": Rs. 300.00", text(credit, R.id.tvTotalAmount));
        assertEquals(ContextCompat.getColor(wallet, R.color.black), ((TextView) credit.findViewById(R.id.tvTotalAmount)).getCurrentTextColor());

        wallet.findViewById(R.id.LLAddMoney).performClick();
        // The add-money sheet is the latest dialog; it shows on the click and closes on its close
        // icon.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("Add Money"));
        sheet.findViewById(R.id.iv_close).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void dashboardTilesOpenTheirScreensAndExistLoginLoadsTheWalletPage() {
        launchToNext();
        ECDashboardActivity dashboard = open(ECDashboardActivity.class);
        // tiles and opens are parallel arrays, so the tile at index i must start the class at the
        // same index. Profile, browse and order all lead to MainActivity, and only the wallet tile
        // leads to ECWalletActivity.
        int[] tiles = {R.id.LLProfile, R.id.LLWallet, R.id.LLBrowse, R.id.LLOrder};
        Class<?>[] opens = {MainActivity.class, ECWalletActivity.class, MainActivity.class, MainActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            dashboard.findViewById(tiles[i]).performClick();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each pass sees
            // only the start caused by its own click.
            assertEquals(opens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }

        ExistLogin page = open(ExistLogin.class);
        WebView web = page.findViewById(R.id.web);
        // The WebView's last loaded URL must be the wallet page.
        assertEquals("https://support.shop.example/customer/wallet", shadowOf(web).getLastLoadedUrl());
    }

    /** Logs the client in with the password through the drawer of the given dashboard; returns the new dashboard. */
    static MainActivity clientLogin(MainActivity main, String loginId, String password) {
        LoginExistClientActivity login = ExistingClientLoginTest.openClientLogin(main);
        // The fields are filled only once the warehouse spinner has its list from the server.
        waitFor("the warehouses", () -> ((Spinner) login.findViewById(R.id.spinner_ware_house)).getAdapter() != null);
        ((EditText) login.findViewById(R.id.etPhone)).setText(loginId);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnSubmit).performClick();
        // loggedIn asserts that the login succeeded and opens the new dashboard, which is returned
        // for the caller's next steps.
        return ExistingClientLoginTest.loggedIn(login);
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView; every caller passes a text view's id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
