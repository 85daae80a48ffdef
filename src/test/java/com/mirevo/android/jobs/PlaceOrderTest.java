/*
 * Tests for placing an order from the cart, built on the shopping steps of ShoppingSteps. The
 * order path goes cart, then minimum-value check, then delivery details, then the code sent to the
 * phone, then home. The private helpers each take one screen and open the next one from the intent
 * it started. The tests also cover changing the phone number on the code screen, where the order
 * follows the new number. They also cover an online payment whose success callback is called by
 * the test itself.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.mirevo.android.R;
import com.mirevo.android.activity.CartActivity;
import com.mirevo.android.activity.CheckOutActivity;
import com.mirevo.android.activity.CheckOutSecondActivity;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.activity.ProductDetailScreen;
import com.mirevo.android.constants.AppConstants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 10, job 4: placing the order, with the minimum order value, the delivery details and the OTP. */
public class PlaceOrderTest extends ShoppingSteps {
    /**
     * Names of two products the test server stocks.
     */
    private static final String FACE_WASH = "Aloe Face Wash 100 ml", TOWEL = "Cotton Bath Towel Large";

    @Test
    public void minimumThenDeliveryDetailsThenOtpPlacesTheOrderAndTheNextAddStartsANewOne() {
        MainActivity main = launchToNext();
        ProductDetailScreen page = openProduct(main, FACE_WASH).get();
        // One face wash alone stays under the Rs. 500 minimum.
        addOnProductPage(page, 0);
        CartActivity cart = openCart(page);
        cart.findViewById(R.id.RlPlaceOrder).performClick();
        // The minimum check shows a dialog, and the next line shows that no checkout screen was
        // started.
        assertTrue(latestDialogText().contains("minimum order value of Rs. 500"));
        assertNull(shadowOf(cart).getNextStartedActivity());

        // Raising the quantity to 3 takes the cart past the minimum.
        typeQuantity(cart, FACE_WASH, "3");
        CheckOutActivity checkOut = placeOrder(cart);
        // The checkout starts with the guest's phone filled in.
        assertEquals(GUEST_PHONE, text(checkOut, R.id.etPhone));
        fillDelivery(checkOut);
        checkOut.findViewById(R.id.btnSubmit).performClick();
        // fillDelivery leaves the email empty, so the first submit stops at the email field.
        assertEquals("Please enter email", String.valueOf(((EditText) checkOut.findViewById(R.id.etEmail)).getError()));
        CheckOutSecondActivity verify = submitDelivery(checkOut);
        String shown = texts(verify.getWindow().getDecorView());
        // The code screen sums up one line for Rs. 537.00 and names the phone the code went to.
        assertTrue(shown, shown.contains(": 1\n") && shown.contains(": 537.00\n"));
        assertTrue(shown, shown.contains("Your mobile number is " + GUEST_PHONE));
        String otp = server.lastOtp(GUEST_PHONE);
        // The OTP is texted to the phone and checked by the server: the screen neither holds nor shows it.
        assertEquals(View.GONE, verify.findViewById(R.id.tvTempOtp).getVisibility());
        assertFalse(text(verify, R.id.tvTempOtp).contains(otp));

        ((EditText) verify.findViewById(R.id.etOTP)).setText(otp + "1");
        // The real code with one digit added is always wrong, so the server refuses it.
        verify.findViewById(R.id.btnSubmit).performClick();
        waitFor("the refusal", () -> latestDialogText().contains("Invalid OTP"));
        // enterOtp also checks the success toast and the move to MainActivity.
        MainActivity home = enterOtp(verify, otp);

        ProductDetailScreen next = openProduct(home, TOWEL).get();
        next.findViewById(R.id.ivAddToCart).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        int toasts = ShadowToast.shownToastCount();
        // The guest form opens again after the add, so the order just placed does not carry over
        // into the next cart.
        sheet.findViewById(R.id.btnAdd).performClick();
        assertNotSame(sheet, ShadowDialog.getLatestDialog());
        fillGuestForm(ShadowDialog.getLatestDialog());
        waitForAdd(toasts);
        CartActivity newCart = openCart(next);
        // The new cart holds only the towel.
        assertEquals("Items: 1", text(newCart, R.id.tvItems));
        assertEquals("Rs.  399.00/-", text(newCart, R.id.tvFinalTotal));
    }

    @Test
    public void changeMobileNumberMovesTheOrderToTheNewPhoneAndSendsItsOtp() {
        MainActivity main = launchToNext();
        ProductDetailScreen page = openProduct(main, TOWEL).get();
        addOnProductPage(page, 1);
        CheckOutActivity checkOut = placeOrder(openCart(page));
        fillDelivery(checkOut);
        CheckOutSecondActivity verify = submitDelivery(checkOut);

        // Change mobile shows the phone field; the empty submit below keeps it open with its hint.
        verify.findViewById(R.id.tvChangeMobile).performClick();
        verify.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter contact number", String.valueOf(((EditText) verify.findViewById(R.id.etPhone)).getHint()));
        String newPhone = "9822200002";
        ((EditText) verify.findViewById(R.id.etPhone)).setText(newPhone);
        verify.findViewById(R.id.btnSubmit).performClick();
        // The test waits for both the screen's OTPSent flag and the server's record of a code for
        // the new number.
        waitFor("the new OTP", () -> verify.OTPSent && server.lastOtp(newPhone) != null);
        assertEquals("Your mobile number is " + newPhone, text(verify, R.id.tvMobileNoDisplay));
        MainActivity home = enterOtp(verify, server.lastOtp(newPhone));

        // The drawer item is selected by calling the handler directly.
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.navigationview_id)).getMenu().findItem(R.id.my_order));
        // The order appears in my orders under the new number, so placing it moved it there.
        waitFor("my orders", () -> texts(home.findViewById(R.id.frame)).contains(": Rs. 798.00"));
        assertTrue(texts(home.findViewById(R.id.frame)).contains("Your Order History No. is " + newPhone));
    }

    @Test
    public void anOnlinePaymentPlacesTheUsersOrderWithThePayment() {
        ProductDetailScreen page = openProduct(launchToNext(), FACE_WASH).get();
        page.findViewById(R.id.ivAddToCart).performClick();
        int toasts = ShadowToast.shownToastCount();
        // The add opens the guest form, which is filled with the name and number of the user with
        // id 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAdd).performClick();
        fillGuestForm(ShadowDialog.getLatestDialog(), "Asha Verma", "9876500001");
        waitForAdd(toasts);
        // Setting the user id makes the payment below place the order as that user.
        Pref.setValue(page, AppConstants.PREF_USER_ID, "1");
        CartActivity cart = openCart(page);

        // The checkout gets the cart's amount; it then asks for the shop's own key, which only the shop has.
        cart.startPayment();
        // The test app has no payment key, so starting the checkout ends in this error toast.
        assertEquals("Error in payment: Please set your Razorpay API key in AndroidManifest.xml", ShadowToast.getTextOfLatestToast());
        // The success callback is called directly with a made-up payment id. The order screen then
        // shows that id.
        cart.onPaymentSuccess("pay_T1");
        waitFor("the placed order", () -> cart.llOrderSuccess.getVisibility() == View.VISIBLE);
        assertEquals("Your order is placed, payment pay_T1", text(cart, R.id.txtMessages));
    }

    private static CheckOutActivity placeOrder(CartActivity cart) {
        cart.findViewById(R.id.RlPlaceOrder).performClick();
        // The click starts CheckOutActivity, and open builds it from that intent.
        return open(nextStarted(cart));
    }

    /** Fills the delivery details but the email (the phone is the guest's). */
    private static void fillDelivery(CheckOutActivity checkOut) {
        ((EditText) checkOut.findViewById(R.id.etAddress)).setText("21 Hill Road");
        ((EditText) checkOut.findViewById(R.id.etCity)).setText("Pune");
        ((EditText) checkOut.findViewById(R.id.etState)).setText("Maharashtra");
    }

    /**
     * Fills the email, the one field fillDelivery leaves empty, and opens the code screen the
     * submit starts.
     */
    private static CheckOutSecondActivity submitDelivery(CheckOutActivity checkOut) {
        ((EditText) checkOut.findViewById(R.id.etEmail)).setText("ravi@example.com");
        checkOut.findViewById(R.id.btnSubmit).performClick();
        return open(nextStarted(checkOut));
    }

    /** Enters the OTP, checks that the order is placed and opens the home screen it goes to. */
    private static MainActivity enterOtp(CheckOutSecondActivity verify, String otp) {
        ((EditText) verify.findViewById(R.id.etOTP)).setText(otp);
        verify.findViewById(R.id.btnSubmit).performClick();
        // The intent is read before the toast is checked, so the order has been placed by now.
        Intent next = nextStarted(verify);
        assertEquals("Order Place Successfully!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return open(next);
    }
}
