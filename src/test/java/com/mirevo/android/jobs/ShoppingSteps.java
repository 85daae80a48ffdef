package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevo.android.AppTestBase;
import com.mirevo.android.R;
import com.mirevo.android.activity.CartActivity;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.activity.ProductDetailScreen;
import com.mirevo.android.constants.AppConstants;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Steps shared by the tests of issue 10: opening products, adding them, the guest form and the cart's lines. */
abstract class ShoppingSteps extends AppTestBase {
    static final String GUEST_PHONE = "9822200001";

    /** A new process starts with no order created (the flag is static). */
    @Before
    public void noOrderCreatedYet() {
        AppConstants.isCreateOrder = false;
    }

    /** Taps the product's tile on the dashboard and opens the product page it starts. */
    static ActivityController<ProductDetailScreen> openProduct(MainActivity main, String name) {
        View list = main.findViewById(R.id.recycler_view_all_cat);
        waitFor(name + " on the dashboard", () -> withText(laidOut(list), name) != null);
        tap(withText(list, name));
        ActivityController<ProductDetailScreen> page = Robolectric.buildActivity(ProductDetailScreen.class, nextStarted(main)).setup();
        waitFor("the product page", () -> name.equals(text(page.get(), R.id.tvProductName)));
        dropPermissionRequest(page.get());
        return page;
    }

    /** Drops the location permission request that a screen makes while there is no order, which the tests leave unanswered. */
    static void dropPermissionRequest(Activity activity) {
        Intent request;
        while ((request = shadowOf(activity).getNextStartedActivity()) != null) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        }
    }

    /** Opens the product page's sheet, taps plus, adds, and fills the guest form when it opens; waits for the add. */
    static void addOnProductPage(ProductDetailScreen page, int plusTaps) {
        page.findViewById(R.id.ivAddToCart).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        for (int i = 0; i < plusTaps; i++) sheet.findViewById(R.id.ivPlus).performClick();
        int toasts = ShadowToast.shownToastCount();
        sheet.findViewById(R.id.btnAdd).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        if (form != sheet) fillGuestForm(form);
        waitForAdd(toasts);
    }

    static void fillGuestForm(Dialog form) {
        fillGuestForm(form, "Ravi Kumar", GUEST_PHONE);
    }

    static void fillGuestForm(Dialog form, String name, String phone) {
        ((EditText) form.findViewById(R.id.etName)).setText(name);
        ((EditText) form.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) form.findViewById(R.id.etPinCode)).setText("411001");
        form.findViewById(R.id.btnAdd).performClick();
    }

    static void waitForAdd(int toastsBefore) {
        waitFor("the add", () -> ShadowToast.shownToastCount() > toastsBefore
                && "Added to cart".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the page's cart icon and opens the cart once its lines are loaded (the cart is not empty). */
    static CartActivity openCart(Activity from) {
        from.findViewById(R.id.ivCart).performClick();
        CartActivity cart = open(nextStarted(from));
        waitFor("the cart's lines", () -> text(cart, R.id.tvItems).startsWith("Items: "));
        return cart;
    }

    /** The cart's row that shows the product, once laid out. */
    static View cartLine(CartActivity cart, String name) {
        View shown = withText(laidOut(cart.findViewById(R.id.recycler_view)), name);
        assertTrue(name + " in the cart", shown != null);
        return rowOf(shown);
    }

    /** Types a quantity into the cart line and confirms it, then waits for the cart to reload. */
    static void typeQuantity(CartActivity cart, String name, String qty) {
        EditText count = cartLine(cart, name).findViewById(R.id.tvCount);
        String total = text(cart, R.id.tvFinalTotal);
        count.setText(qty);
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the cart reloaded", () -> !total.equals(text(cart, R.id.tvFinalTotal)));
        assertEquals(qty, text(cartLine(cart, name), R.id.tvCount));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out tall enough to hold all its rows, as scrolling through it would. */
    static View laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The list row that the view is in. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
