/*
 * Fills the cart with three products added from their own pages. It then checks the cart screen's
 * total as lines are raised, lowered, retyped and deleted, down to the empty cart. The unit prices
 * follow from the totals: towel 399, face wash 179, soap 149. The second test checks a cleared
 * quantity field and a row bound again to a line with no image.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mirevo.android.R;
import com.mirevo.android.activity.CartActivity;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.activity.ProductDetailScreen;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Issue 10, job 3: the cart's lines, changing and deleting them, and the empty cart. */
public class CartTest extends ShoppingSteps {
    private static final String TOWEL = "Cotton Bath Towel Large", FACE_WASH = "Aloe Face Wash 100 ml", SOAP = "Herbal Soap Pack of 4";

    /**
     * The totals trace as follows. 399 + 179 + 149 = 727, and face wash plus gives 906. Soap typed
     * to 3 adds 2 × 149 for 1204, and face wash minus gives 1025. Deleting face wash leaves 846,
     * and deleting soap (3 × 149 = 447) leaves 399.
     */
    @Test
    public void cartShowsItsLinesChangesQuantitiesDeletesLinesAndEmpties() {
        MainActivity main = launchToNext();
        addOnProductPage(openProduct(main, TOWEL).get(), 0);
        addOnProductPage(openProduct(main, FACE_WASH).get(), 0);
        ActivityController<ProductDetailScreen> page = openProduct(main, SOAP);
        addOnProductPage(page.get(), 0);

        CartActivity cart = openCart(page.get());
        assertEquals("Items: 3", text(cart, R.id.tvItems));
        assertEquals("Rs.  727.00/-", text(cart, R.id.tvFinalTotal));
        View towel = cartLine(cart, TOWEL);
        assertEquals("Rs.399.0", text(towel, R.id.tvAmtCart));
        assertEquals("1", text(towel, R.id.tvCount));

        cartLine(cart, FACE_WASH).findViewById(R.id.ivPlus).performClick();
        waitFor("the plus", () -> "Rs.  906.00/-".equals(text(cart, R.id.tvFinalTotal)));
        assertEquals("2", text(cartLine(cart, FACE_WASH), R.id.tvCount));
        typeQuantity(cart, SOAP, "3");
        assertEquals("Rs.  1204.00/-", text(cart, R.id.tvFinalTotal));
        cartLine(cart, FACE_WASH).findViewById(R.id.ivMinus).performClick();
        waitFor("the minus", () -> "Rs.  1025.00/-".equals(text(cart, R.id.tvFinalTotal)));

        cartLine(cart, FACE_WASH).findViewById(R.id.iv_close).performClick();
        waitFor("the first delete", () -> "Rs.  846.00/-".equals(text(cart, R.id.tvFinalTotal)));
        cartLine(cart, SOAP).findViewById(R.id.iv_close).performClick();
        waitFor("the second delete", () -> "Rs.  399.00/-".equals(text(cart, R.id.tvFinalTotal)));
        // The soap row must be gone from the laid-out list, not only from the total.
        assertNull(withText(laidOut(cart.findViewById(R.id.recycler_view)), SOAP));
        cart.onBackPressed();
        // The badge is read after the product page is paused and resumed, and by then it must show
        // the one line left.
        page.pause().resume();
        assertEquals("1", text(page.get(), R.id.cart_badge));

        CartActivity reloaded = openCart(page.get());
        assertEquals("Items: 1", text(reloaded, R.id.tvItems));
        cartLine(reloaded, TOWEL).findViewById(R.id.iv_close).performClick();
        // Deleting the last line swaps in the empty-cart view, and the items label reads No items
        // instead of a count.
        waitFor("the empty cart", () -> reloaded.findViewById(R.id.llEmptyCart).getVisibility() == View.VISIBLE);
        assertEquals("No items", text(reloaded, R.id.tvItems));
        reloaded.findViewById(R.id.btnContinueShopping).performClick();
        Intent home = nextStarted(reloaded);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    /**
     * The towel's field is cleared, then plus gives 977 = 2 × 399 + 179. The count goes from the
     * line's stored quantity of 1 up to 2, not from the empty field.
     */
    @Test
    public void aClearedQuantityCountsOnFromTheLineAndALineWithoutImageShowsNoOtherPicture() {
        MainActivity main = launchToNext();
        addOnProductPage(openProduct(main, TOWEL).get(), 0);
        ActivityController<ProductDetailScreen> page = openProduct(main, FACE_WASH);
        addOnProductPage(page.get(), 0);
        CartActivity cart = openCart(page.get());
        ((EditText) cartLine(cart, TOWEL).findViewById(R.id.tvCount)).setText("");
        cartLine(cart, TOWEL).findViewById(R.id.ivPlus).performClick();
        waitFor("the plus", () -> "Rs.  977.00/-".equals(text(cart, R.id.tvFinalTotal)));

        // A row's holder bound again to a line without an image.
        assertFalse(pictureStaysWhenBoundAgain(cart.findViewById(R.id.recycler_view), () -> cart.dataArrayList.get(1).setImage("")));
    }
}
