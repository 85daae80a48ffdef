/*
 * Robolectric tests for the my-orders screen reached from the drawer and for the order-detail
 * screen that one of its rows opens. The my-orders screen asks for a phone number and then the
 * code the test server sent to it. Its list shows that number's orders, and later openings reuse
 * the stored number. The helpers at the bottom all act on the fragment's root view. Most of them
 * end in waitFor, so the background requests are answered before the next check.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevo.android.AppTestBase;
import com.mirevo.android.R;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.activity.OrderDetailActivity;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.constants.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Issue 11, jobs 1 and 2: my orders, verified by an OTP to the phone, and the items of one order. */
public class MyOrdersTest extends AppTestBase {
    /**
     * Phone number that the test server knows with two orders, used to log in and to read the sent
     * code back from the server.
     */
    private static final String ASHA = "9876500001";

    @Test
    public void myOrdersAsksTheOtpOfThePhoneAndListsItsOrdersNewestFirst() {
        // launchToNext is expected to move past the launch screen into MainActivity; every step
        // after this depends on that.
        MainActivity main = launchToNext();
        View screen = openMyOrders(main);
        // Submitting with the phone field still empty leaves the form on screen, and the hint
        // asked for is checked next.
        click(screen, R.id.btnSubmitPhone);
        assertEquals("Please enter contact number", ((EditText) screen.findViewById(R.id.etPhone)).getHint().toString());

        askOtp(screen, ASHA);
        assertEquals("Mobile No: " + ASHA, text(screen, R.id.tvShowMobileNo));
        // The test reads the code from the server's record of what it sent, not from the screen.
        String otp = server.lastOtp(ASHA);
        // The OTP is texted to the phone and checked by the server: the screen neither holds nor shows it.
        assertEquals(View.GONE, screen.findViewById(R.id.tvTempOtp).getVisibility());
        assertFalse(text(screen, R.id.tvTempOtp).contains(otp));
        ((EditText) screen.findViewById(R.id.etOTP)).setText(otp.equals("1000") ? "1001" : "1000");
        // The text set just above is chosen to differ from the real code, so this submit must be
        // refused.
        click(screen, R.id.btnSubmitOTP);
        waitFor("the refusal", () -> latestDialogText().contains("Invalid OTP"));
        // After a refused code the form stays visible, so the user can try again.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.LLForm).getVisibility());

        ((EditText) screen.findViewById(R.id.etOTP)).setText(otp);
        click(screen, R.id.btnSubmitOTP);
        // orders() returns only once the list has an adapter and is shown, which is what a correct
        // code leads to.
        RecyclerView list = orders(screen);
        assertEquals("Your Order History No. is " + ASHA + " Tap To Change Mobile No.", text(screen, R.id.tvLabel));
        // shown() strips the fixed labels, so a row reads as date, item count and total. The 11
        // Jun order comes before the 02 May one, which is the newest-first order.
        assertEquals("11 Jun 2024\n: 3\n: Rs. 544.00\n", shown(row(list, 0)));
        assertEquals("02 May 2024\n: 2\n: Rs. 1016.00\n", shown(row(list, 1)));

        // The verified number is kept: my orders lists its orders at once next time.
        View again = openMyOrders(main);
        // The phone block stays hidden because the number verified above was kept.
        assertEquals(View.GONE, again.findViewById(R.id.LLPhone).getVisibility());
        assertEquals(2, orders(again).getAdapter().getItemCount());

        // When its view is made again (as back from the back stack), it lists the orders once.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame);
        // Detaching and attaching with commitNow destroys and rebuilds the fragment's view at
        // once, as a return from the back stack would.
        main.getSupportFragmentManager().beginTransaction().detach(shown).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(shown).commitNow();
        View back = shown.getView();
        // The spinner going away marks the end of the reload. A count of 2 rather than 4 shows
        // that the rebuilt view did not add the orders twice.
        waitFor("the orders again", () -> back.findViewById(R.id.spin_kit).getVisibility() == View.GONE);
        assertEquals(2, orders(back).getAdapter().getItemCount());

        // "Tap to change" asks for another number, which needs its own OTP; it has no orders.
        click(back, R.id.tvLabel);
        // After tapping the label the phone block is back and the old list is hidden.
        assertEquals(View.VISIBLE, back.findViewById(R.id.LLPhone).getVisibility());
        assertEquals(View.GONE, back.findViewById(R.id.recycler_view).getVisibility());
        askOtp(back, "9876500002");
        ((EditText) back.findViewById(R.id.etOTP)).setText(server.lastOtp("9876500002"));
        click(back, R.id.btnSubmitOTP);
        // This second number has no orders, so the screen ends on the no-record view instead of a
        // list.
        waitFor("the no-orders view", () -> back.findViewById(R.id.RLNoRecordFound).getVisibility() == View.VISIBLE);
        // A number that passes its code replaces the stored one.
        assertEquals("9876500002", Pref.getValue(main, AppConstants.PREF_PLACE_ORDER_MOBILE_NO, ""));
    }

    @Test
    public void leavingWhileTheCodeIsOnItsWayEndsQuietly() throws InterruptedException {
        // The activity is built from the intent the launch screen started, and the controller is
        // kept so the test can drive pause, stop and destroy itself.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted(launch())).setup();
        View screen = openMyOrders(main.get());
        ((EditText) screen.findViewById(R.id.etPhone)).setText(ASHA);
        screen.findViewById(R.id.btnSubmitPhone).performClick();
        // The activity is destroyed while the request for the code is still in flight.
        main.pause().stop().destroy();
        waitFor("the code", () -> server.lastOtp(ASHA) != null);
        // The sleep gives the server's reply time to come back after the screen is gone. The last
        // wait then lets it be handled; the test has no assertion and passes as long as handling
        // the late reply throws nothing.
        Thread.sleep(300);
        waitFor("the reply", () -> true);
    }

    @Test
    public void aRowOfMyOrdersShowsThatOrdersItemsAndTotal() {
        MainActivity main = launchToNext();
        View screen = openMyOrders(main);
        askOtp(screen, ASHA);
        ((EditText) screen.findViewById(R.id.etOTP)).setText(server.lastOtp(ASHA));
        click(screen, R.id.btnSubmitOTP);
        // Row 0 is the Rs. 544.00 order with three items, and the detail checks below match those
        // figures.
        row(orders(screen), 0).performClick();

        // The tap starts OrderDetailActivity, and open builds it from that intent.
        OrderDetailActivity detail = open(nextStarted(main));
        RecyclerView items = detail.findViewById(R.id.recycler_view);
        waitFor("the order's items", () -> items.getAdapter() != null);
        // Three items, as the row's count said.
        assertEquals(3, items.getAdapter().getItemCount());
        View first = row(items, 0);
        assertEquals("Ruled Notebook A5\nRs.225.00/-\nQTY: 5\n", shown(first));
        assertEquals("Herbal Soap Pack of 4\nRs.149.00/-\nQTY: 1\n", shown(row(items, 2)));
        ImageView image = first.findViewById(R.id.ivImage);
        // The image counts as loaded only once the view holds a bitmap drawable.
        waitFor("the item's image", () -> image.getDrawable() instanceof BitmapDrawable);
        // Both totals repeat the order's Rs. 544.00 from the list row.
        assertEquals("Rs.  544.00/-", ((TextView) detail.findViewById(R.id.tvFinalTotal)).getText().toString());
        assertEquals("Rs.  544.00/-", ((TextView) detail.findViewById(R.id.tvAmtBottom)).getText().toString());

        // A row's holder bound again to an item without an image shows none of the earlier item's.
        assertFalse(pictureStaysWhenBoundAgain(items, () -> detail.dataArrayList.get(1).setImage("")));
    }

    /**
     * Picks the drawer entry and returns the view of whichever fragment now sits in the frame.
     */
    private static View openMyOrders(MainActivity main) {
        pickDrawerItem(main, R.id.my_order);
        return main.getSupportFragmentManager().findFragmentById(R.id.frame).getView();
    }

    private static void askOtp(View screen, String phone) {
        ((EditText) screen.findViewById(R.id.etPhone)).setText(phone);
        click(screen, R.id.btnSubmitPhone);
        // The call returns once the code-entry block is visible, which means the number was
        // accepted and a code was sent.
        waitFor("the OTP form", () -> screen.findViewById(R.id.LLOTP).getVisibility() == View.VISIBLE);
    }

    private static RecyclerView orders(View screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor("the orders", () -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE);
        return list;
    }

    /**
     * The wait's condition is already true, so the call adds no condition of its own after the
     * click.
     */
    private static void click(View screen, int id) {
        screen.findViewById(id).performClick();
        waitFor("the tap", () -> true);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The row's texts without the layout's fixed labels. */
    private static String shown(View row) {
        // Removes the layout's "Items" and "Total" labels so that only the data lines are
        // compared.
        return texts(row).replace("Items\n", "").replace("Total\n", "");
    }
}
