/*
 * Drives adding to the cart through the app's screens. A product is opened, its quantity sheet is
 * adjusted and confirmed, and the first add creates the order through a contact form. Each test
 * then adds again and checks that the sheet closes by itself with no second form, and checks the
 * cart badge and the cart screen's lines. The toast count taken before each submit lets waitForAdd
 * tell when that add has finished. The third test replaces the form with a login as an existing
 * client.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.mirevo.android.R;
import com.mirevo.android.activity.CartActivity;
import com.mirevo.android.activity.CategorySubDetailActivity;
import com.mirevo.android.activity.LoginExistClientActivity;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.activity.ProductDetailScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 10, jobs 1 and 2: adding to the cart from the product page and from a product list row. */
public class AddToCartTest extends ShoppingSteps {
    /**
     * The sheet opens at quantity 1, and plus, plus, minus leaves 2, so the total is 2 × 399 =
     * 798. The form creates the order with those 2. A second add of 1 from the same page then
     * merges into the same line, so the cart shows one item with quantity 3.
     */
    @Test
    public void productPageSheetAndGuestFormCreateTheOrderThenLaterAddsGoStraightIn() {
        MainActivity main = launchToNext();
        ProductDetailScreen page = openProduct(main, "Cotton Bath Towel Large").get();
        page.findViewById(R.id.ivAddToCart).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Cotton Bath Towel Large", text(sheet, R.id.tvName));
        assertEquals("1", text(sheet, R.id.tvCount));
        sheet.findViewById(R.id.ivPlus).performClick();
        sheet.findViewById(R.id.ivPlus).performClick();
        sheet.findViewById(R.id.ivMinus).performClick();
        assertEquals("2", text(sheet, R.id.tvCount));
        assertEquals("Rs. 798.00/-", text(sheet, R.id.tvTotal));

        // Confirming the first add does not add yet. It opens a separate dialog for the customer's
        // details, which assertNotSame tells apart from the sheet.
        sheet.findViewById(R.id.btnAdd).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertNotSame(sheet, form);
        // Each call submits while one more field is still empty, so the warnings are checked one
        // at a time: name, then phone, then pincode. Each field is filled after its check, and the
        // last submit below goes out with all three filled.
        assertFlagged(form, R.id.etName, "Please enter name", "Ravi Kumar");
        assertFlagged(form, R.id.etPhone, "Please enter contact number", GUEST_PHONE);
        assertFlagged(form, R.id.etPinCode, "Please enter pincode", "411001");
        // The number of toasts shown so far is taken just before submitting, so waitForAdd can
        // wait for a toast that comes after it.
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(R.id.btnAdd).performClick();
        waitForAdd(toasts);
        assertEquals("1", text(page, R.id.cart_badge));

        page.findViewById(R.id.ivAddToCart).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        toasts = ShadowToast.shownToastCount();
        again.findViewById(R.id.btnAdd).performClick();
        // With an order already open, confirming the sheet opens no new dialog. The latest dialog
        // is still the sheet, and it must be closed once the add is done.
        assertEquals(again, ShadowDialog.getLatestDialog());
        waitForAdd(toasts);
        assertFalse(again.isShowing());
        // The badge moves from 1 to 2 while the cart still holds a single line, as the assertions
        // below show.
        assertEquals("2", text(page, R.id.cart_badge));

        CartActivity cart = openCart(page);
        assertEquals("Items: 1", text(cart, R.id.tvItems));
        assertEquals("3", text(cartLine(cart, "Cotton Bath Towel Large"), R.id.tvCount));
    }

    /**
     * The same flow starts from a product row in a category list. The mop's sheet shows 1199, and
     * one plus doubles it to 2398. A different product then goes straight in, giving two separate
     * lines with quantities 2 and 1.
     */
    @Test
    public void categoryListRowSheetCreatesTheOrderThenTheNextRowAddsStraightIn() {
        MainActivity main = launchToNext();
        View categories = main.findViewById(R.id.recycler_view_all_cat);
        waitFor("the categories", () -> withText(laidOut(categories), "Home Cleaning") != null);
        rowOf(withText(categories, "Home Cleaning")).findViewById(R.id.ivImage).performClick();
        CategorySubDetailActivity list = open(nextStarted(main));
        View rows = list.findViewById(R.id.recycler_view);
        waitFor("the products", () -> withText(laidOut(rows), "Spin Mop with Bucket") != null);
        dropPermissionRequest(list);

        rowOf(withText(rows, "Spin Mop with Bucket")).findViewById(R.id.tvAddCart).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Rs. 1199.00/-", text(sheet, R.id.tvTotal));
        sheet.findViewById(R.id.ivPlus).performClick();
        assertEquals("Rs. 2398.00/-", text(sheet, R.id.tvTotal));
        sheet.findViewById(R.id.btnAdd).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertNotSame(sheet, form);
        assertFlagged(form, R.id.etName, "Please enter name", "Ravi Kumar");
        int toasts = ShadowToast.shownToastCount();
        // Only the name warning is checked here. fillGuestForm is left to complete the form, and
        // waitForAdd then waits past the toast count taken just above.
        fillGuestForm(form);
        waitForAdd(toasts);
        assertEquals("1", text(list, R.id.cart_badge));

        rowOf(withText(laidOut(rows), "Soft Grass Broom")).findViewById(R.id.tvAddCart).performClick();
        Dialog next = ShadowDialog.getLatestDialog();
        toasts = ShadowToast.shownToastCount();
        next.findViewById(R.id.btnAdd).performClick();
        assertEquals(next, ShadowDialog.getLatestDialog());
        waitForAdd(toasts);
        assertEquals("2", text(list, R.id.cart_badge));

        CartActivity cart = openCart(list);
        assertEquals("Items: 2", text(cart, R.id.tvItems));
        assertEquals("2", text(cartLine(cart, "Spin Mop with Bucket"), R.id.tvCount));
        assertEquals("1", text(cartLine(cart, "Soft Grass Broom"), R.id.tvCount));
    }

    /**
     * The user follows the guest form's login link instead of filling it in. After logging in as
     * an existing client, an add on another product goes straight into that client's order with no
     * form, and the cart holds only that line.
     */
    @Test
    public void existingClientLoggedInFromTheGuestFormAddsStraightIntoItsOrder() {
        MainActivity main = launchToNext();
        ProductDetailScreen page = openProduct(main, "Cotton Bath Towel Large").get();
        page.findViewById(R.id.ivAddToCart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAdd).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDropLogin).performClick();
        LoginExistClientActivity login = open(nextStarted(page));
        // The login is submitted only after the warehouse spinner has an adapter, that is, once
        // the warehouse list has been set.
        waitFor("the warehouses", () -> ((Spinner) login.findViewById(R.id.spinner_ware_house)).getAdapter() != null);
        ((EditText) login.findViewById(R.id.etPhone)).setText("trader01");
        ((EditText) login.findViewById(R.id.etPassword)).setText("trade@501");
        login.findViewById(R.id.btnSubmit).performClick();
        MainActivity home = open(nextStarted(login));

        ProductDetailScreen clientPage = openProduct(home, "Aloe Face Wash 100 ml").get();
        clientPage.findViewById(R.id.ivAddToCart).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        int toasts = ShadowToast.shownToastCount();
        sheet.findViewById(R.id.btnAdd).performClick();
        // No form follows the sheet for a logged-in client, so the sheet is still the latest
        // dialog.
        assertEquals(sheet, ShadowDialog.getLatestDialog());
        waitForAdd(toasts);
        assertEquals("1", text(clientPage, R.id.cart_badge));
        CartActivity cart = openCart(clientPage);
        assertEquals("Items: 1", text(cart, R.id.tvItems));
        assertEquals("1", text(cartLine(cart, "Aloe Face Wash 100 ml"), R.id.tvCount));
    }

    /** Submits the form with the field empty, checks the field's warning, then fills the field in. */
    private static void assertFlagged(Dialog form, int field, String warning, String value) {
        // The click comes before the field is filled, so the warning checked is the one for this
        // field being empty. That warning is read from the field's hint.
        form.findViewById(R.id.btnAdd).performClick();
        EditText edit = form.findViewById(field);
        assertEquals(warning, String.valueOf(edit.getHint()));
        edit.setText(value);
    }
}
