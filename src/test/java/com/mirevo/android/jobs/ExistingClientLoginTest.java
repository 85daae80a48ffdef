/*
 * Covers the existing-client login screen reached from the drawer, first with a login id and
 * password, then with an OTP. openClientLogin and loggedIn are shared with the account and logout
 * tests. The first checks that the drawer item still reads as a login and opens the screen; the
 * second checks the signs of a finished login and returns the new dashboard. Between them, each
 * test waits for the warehouse list before touching the form.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.mirevo.android.AppTestBase;
import com.mirevo.android.R;
import com.mirevo.android.activity.LoginExistClientActivity;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.constants.AppConstants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Issue 12, job 2: the existing client's login, with a password or with an OTP, from the drawer. */
public class ExistingClientLoginTest extends AppTestBase {
    @Test
    public void passwordLoginFlagsBadInputShowsTheServersRefusalAndLogsIn() {
        LoginExistClientActivity login = openClientLogin(launchToNext());
        Spinner warehouses = login.findViewById(R.id.spinner_ware_house);
        waitFor("the warehouses", () -> warehouses.getAdapter() != null);
        // There are two warehouses: Pune at position 0 and Delhi at position 1.
        assertEquals(2, warehouses.getCount());
        assertEquals("Pune Warehouse", warehouses.getItemAtPosition(0));
        assertEquals("Delhi Warehouse", warehouses.getItemAtPosition(1));

        EditText loginId = login.findViewById(R.id.etPhone);
        EditText password = login.findViewById(R.id.etPassword);
        // The login id is checked before the password, so the empty form flags only the id and the
        // next submit flags only the password.
        login.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter contact number or shop name", String.valueOf(loginId.getError()));
        loginId.setText("trader01");
        login.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter password", String.valueOf(password.getError()));
        // A wrong password passes the local checks and is refused by the server in a dialog.
        password.setText("trade@999");
        login.findViewById(R.id.btnSubmit).performClick();
        waitFor("the server's refusal", () -> latestDialogText().contains("Invalid login id or password"));

        password.setText("trade@501");
        login.findViewById(R.id.btnSubmit).performClick();
        MainActivity main = loggedIn(login);
        // The logged-in client's name is saved under PREF_EXISTING_USER_NAME.
        assertEquals("Rohan Mehta", Pref.getValue(main, AppConstants.PREF_EXISTING_USER_NAME, ""));
    }

    @Test
    public void otpLoginSendsVerifiesResendsAndLogsIn() {
        LoginExistClientActivity login = openClientLogin(launchToNext());
        Spinner warehouses = login.findViewById(R.id.spinner_ware_house);
        waitFor("the warehouses", () -> warehouses.getAdapter() != null);
        warehouses.setSelection(1);
        // Letting the main looper run for 100 ms delivers the Delhi selection before the form
        // changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((CheckBox) login.findViewById(R.id.cbLoginWithOTP)).setChecked(true);
        // Checking the OTP box hides the password panel, so no password is entered on this path.
        assertEquals(View.GONE, login.findViewById(R.id.LLPassword).getVisibility());
        ((EditText) login.findViewById(R.id.etPhone)).setText("trader02");
        login.findViewById(R.id.btnSubmit).performClick();
        waitFor("the OTP panel", () -> login.findViewById(R.id.LLOTP).getVisibility() == View.VISIBLE);
        // The message names the login id as typed, not the phone number.
        assertEquals("OTP has been sent to trader02", ((TextView) login.findViewById(R.id.tvOTP)).getText().toString());

        EditText otp = login.findViewById(R.id.etOTP);
        otp.setText("0000");
        login.findViewById(R.id.btnSubmitOTP).performClick();
        waitFor("the server's refusal", () -> latestDialogText().contains("Invalid OTP"));

        // Advancing the clock 61 seconds runs out the resend timer, which enables the resend link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(login.findViewById(R.id.ao_tvResend).isEnabled());
        login.findViewById(R.id.ao_tvResend).performClick();
        waitFor("the resend", () -> "OTP sent again to your registered mobile number".equals(ShadowToast.getTextOfLatestToast()));
        // A resend disables the link again until the timer runs out once more.
        assertFalse(login.findViewById(R.id.ao_tvResend).isEnabled());
        // The test server keeps the OTP under phone 9811100002, the number behind login trader02.
        otp.setText(server.lastOtp("9811100002"));
        login.findViewById(R.id.btnSubmitOTP).performClick();
        MainActivity main = loggedIn(login);
        assertEquals("Neha Kapoor", Pref.getValue(main, AppConstants.PREF_EXISTING_USER_NAME, ""));
        assertEquals("21 Main Bazaar, Karol Bagh", Pref.getValue(main, AppConstants.PREF_EXISTING_USER_ADDRESS, ""));
    }

    /** Opens the drawer's existing-client item, which reads as the login while no client is logged in. */
    static LoginExistClientActivity openClientLogin(MainActivity main) {
        NavigationView drawer = main.findViewById(R.id.navigationview_id);
        // The title is checked before the pick: while no client is logged in the item reads as the
        // login, and after a login the same item reads "Logout".
        assertEquals("Existing Client Login", drawer.getMenu().findItem(R.id.exist_login).getTitle().toString());
        // The item is passed straight to MainActivity's listener instead of being tapped in the
        // drawer's view.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.exist_login));
        return open(nextStarted(main));
    }

    /** After a login: the dashboard opens, the token is kept and the drawer's item reads "Logout". */
    static MainActivity loggedIn(LoginExistClientActivity login) {
        Intent next = nextStarted(login);
        // The login starts a new MainActivity instead of returning to the old one.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
        assertTrue(Pref.getValue(login, AppConstants.EXIST_CLIENT_IS_LOGGED_IN, false));
        // The token must be non-empty; the default "" stands for no token.
        assertFalse(Pref.getValue(login, AppConstants.PREF_EXISTING_USER_TOKEN, "").isEmpty());
        MainActivity main = open(next);
        NavigationView drawer = main.findViewById(R.id.navigationview_id);
        assertEquals("Logout", drawer.getMenu().findItem(R.id.exist_login).getTitle().toString());
        return main;
    }
}
