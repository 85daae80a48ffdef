/*
 * Tests for the offer list opened from the drawer. Each row shows a product's offer terms. A tap
 * on it opens a dialog whose positive button dials the shop and whose negative button opens the
 * product page. The header search narrows the list by name, and the cart icon opens the cart.
 * openOffers waits until the list has an adapter, so callers can read the rows at once.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevo.android.AppTestBase;
import com.mirevo.android.R;
import com.mirevo.android.activity.CartActivity;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.activity.OfferListActivity;
import com.mirevo.android.activity.ProductDetailScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Issue 11, job 6: the offers, and a tap that offers a call to the shop or the product's page. */
public class OffersTest extends AppTestBase {
    @Test
    public void offersShowTheirTermsAndATapCallsTheShopOrOpensTheProduct() {
        OfferListActivity offers = openOffers();
        RecyclerView list = offers.findViewById(R.id.recycler_view);
        // The test server serves four offers; row 3 is one without a shop product.
        assertEquals(4, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Silicone Spatula Set\nBuy 3 qty @ Rs. 499.00 only!\nValid till: 31 Dec 2030\n", texts(first));
        ImageView image = first.findViewById(R.id.ivImage);
        waitFor("the product's image", () -> image.getDrawable() instanceof BitmapDrawable);

        // The click on a row opens a dialog, and the next line reads its text.
        first.performClick();
        assertTrue(latestDialogText().contains("Thank you for your interest! Please contact us on 9800012345 to get this offer."));
        tap(DialogInterface.BUTTON_POSITIVE);
        // The positive button starts a dial intent with the shop's number as a tel: URI.
        Intent call = nextStarted(offers);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:9800012345", call.getDataString());

        first.performClick();
        // The negative button opens the product's own page instead.
        tap(DialogInterface.BUTTON_NEGATIVE);
        ProductDetailScreen product = open(nextStarted(offers));
        // The product page counts as loaded once its window contains the product's name.
        waitFor("the product's page", () -> texts(product.getWindow().getDecorView()).contains("Silicone Spatula Set"));

        // An offer without a product of the shop asks nothing.
        Dialog last = ShadowDialog.getLatestDialog();
        row(list, 3).performClick();
        // The same dialog object is still the latest, so tapping row 3 opened none.
        assertSame(last, ShadowDialog.getLatestDialog());

        // An offer that comes without an image name, bound to a holder that showed another offer's image.
        assertFalse(pictureStaysWhenBoundAgain(list, () -> offers.dataArrayList.get(1).setCatalog_product_image(null)));
    }

    @Test
    public void theHeaderSearchFiltersTheOffersByNameAndTheCartIconOpensTheCart() {
        OfferListActivity offers = openOffers();
        RecyclerView list = offers.findViewById(R.id.recycler_view);
        View search = offers.findViewById(R.id.ivSearch), cart = offers.findViewById(R.id.ivCart);
        assertTrue(search.isShown() && cart.isShown());
        // The search icon shows the search field that the next line fills.
        search.performClick();
        ((EditText) offers.findViewById(R.id.editText_search)).setText("spatula");
        // The lowercase query matches "Silicone Spatula Set", so the match ignores case, and the
        // one match moves to row 0.
        assertEquals("Silicone Spatula Set\nBuy 3 qty @ Rs. 499.00 only!\nValid till: 31 Dec 2030\n", texts(row(list, 0)));
        assertEquals(1, list.getAdapter().getItemCount());
        cart.performClick();
        // The cart icon starts CartActivity.
        assertEquals(CartActivity.class.getName(), nextStarted(offers).getComponent().getClassName());
    }

    /**
     * Clicks a button of the latest AlertDialog and then lets the result be handled before the
     * caller checks for a started activity.
     */
    private static void tap(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        waitFor("the tap", () -> true);
    }

    /** Opens the offers from the drawer, once their list is loaded. */
    private static OfferListActivity openOffers() {
        MainActivity main = launchToNext();
        pickDrawerItem(main, R.id.offer);
        OfferListActivity offers = open(nextStarted(main));
        RecyclerView list = offers.findViewById(R.id.recycler_view);
        // The list counts as loaded once its adapter is set.
        waitFor("the offers", () -> list.getAdapter() != null);
        return offers;
    }
}
