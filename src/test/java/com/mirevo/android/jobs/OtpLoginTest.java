/*
 * Tests for the OTP login reached from MainActivity's Login button. A 10-digit number makes the
 * server send a code; the screen checks the entered code with the server. A user who has a name
 * lands on the dashboard, and one without a name lands on the checkout. The resend link is locked
 * for 30 seconds after each use and works three times. A fourth try shows a dialog whose OK closes
 * the screen. The helpers are not private, so other classes in the package can reuse them.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mirevo.android.AppTestBase;
import com.mirevo.android.R;
import com.mirevo.android.activity.CheckOutActivity;
import com.mirevo.android.activity.LoginOtpActivity;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.constants.AppConstants;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Issue 12, job 1: the OTP login from MainActivity's login button. */
public class OtpLoginTest extends AppTestBase {
    /** A large screen lets the dashboard lay out every collection row. */
    @Test
    @Config(qualifiers = "w1000dp-h2400dp")
    public void otpLoginStoresTheUserAndOpensTheDashboard() {
        LoginOtpActivity login = openOtpLogin();
        EditText mobile = login.findViewById(R.id.ar_etContactNumber);
        // Five digits, which the screen refuses before any request is made.
        mobile.setText("98765");
        login.findViewById(R.id.btnSubmitMobile).performClick();
        assertEquals("Please enter a valid 10 digit contact number", String.valueOf(mobile.getError()));
        // The OTP block stays hidden because nothing was sent.
        assertEquals(View.GONE, login.findViewById(R.id.llOTP).getVisibility());

        submitMobile(login, "9876500001");
        // A code the server did not send, so it answers with a refusal.
        enterOtp(login, "0000");
        waitFor("the server's refusal", () -> latestDialogText().contains("Invalid OTP"));

        waitOutResendLock(login);
        // The resend sends a new code, and the next line waits for its toast.
        login.findViewById(R.id.ao_tvResend).performClick();
        waitFor("the resend", () -> "OTP sent to 9876500001".equals(ShadowToast.getTextOfLatestToast()));
        enterOtp(login, server.lastOtp("9876500001"));
        // A correct code for this named user leads to MainActivity and stores the user in the
        // preferences checked below.
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", Pref.getValue(login, AppConstants.PREF_USER_ID, ""));
        assertEquals("Asha Verma", Pref.getValue(login, AppConstants.PREF_USER_NAME, ""));
        assertEquals("9876500001", Pref.getValue(login, AppConstants.PREF_USER_CONTACT_NUMBER, ""));
        assertTrue(Pref.getValue(login, AppConstants.ISLOGGEDIN, false));

        MainActivity main = open(next);
        // The drawer now greets the user and the button offers logout.
        assertEquals("Welcome Asha Verma", ((TextView) main.findViewById(R.id.nav_header_name)).getText().toString());
        assertEquals("Logout", ((Button) main.findViewById(R.id.logout)).getText().toString());
        // the login from the Login button keeps the app settings that the start stored
        waitFor("a collection row", () -> texts(main.findViewById(R.id.recycler_view_all_cat)).contains("New Arrivals"));
        // The assets base URL stored at start-up is built from the test server's address and is
        // still present after login.
        assertEquals(server.baseUrl() + "/assets/", Pref.getValue(main, AppConstants.PREF_ASSETS_BASE_URL, ""));
    }

    @Test
    public void aUserWithoutANameGoesToCheckout() {
        LoginOtpActivity login = openOtpLogin();
        // This number belongs to a user without a name.
        submitMobile(login, "9876500002");
        enterOtp(login, server.lastOtp("9876500002"));
        Intent next = nextStarted(login);
        assertEquals(CheckOutActivity.class.getName(), next.getComponent().getClassName());
        // The checkout is told this is a first-time open.
        assertEquals("1", next.getStringExtra(AppConstants.IS_FIRST_TIME_APP_OPEN));
        assertEquals("2", Pref.getValue(login, AppConstants.PREF_USER_ID, ""));
        CheckOutActivity checkout = open(next);
        // The checkout's phone field is filled with the number that logged in.
        assertEquals("9876500002", ((EditText) checkout.findViewById(R.id.etPhone)).getText().toString());
    }

    @Test
    public void resendStopsAtTheLimitAndItsOkClosesTheApp() {
        LoginOtpActivity login = openOtpLogin();
        submitMobile(login, "9876500001");
        for (int sent = 1; sent <= 3; sent++) {
            // The copy exists because the lambda needs an effectively final value. After send n
            // the toast count must reach n.
            int toasts = sent;
            waitOutResendLock(login);
            login.findViewById(R.id.ao_tvResend).performClick();
            waitFor("resend " + sent, () -> ShadowToast.shownToastCount() == toasts);
        }
        waitOutResendLock(login);
        login.findViewById(R.id.ao_tvResend).performClick();
        // The fourth resend shows the dialog, and the toast count staying at 3 shows no code was
        // sent.
        assertTrue(latestDialogText().contains("Otp Not Responded"));
        assertEquals(3, ShadowToast.shownToastCount());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing OK finishes the login screen.
        waitFor("the app to close", login::isFinishing);
    }

    /** From the launcher: MainActivity's button reads "Login" and opens the OTP login. */
    static LoginOtpActivity openOtpLogin() {
        // This is the state before login, in which the button reads Login.
        MainActivity main = launchToNext();
        Button button = main.findViewById(R.id.logout);
        assertEquals("Login", button.getText().toString());
        button.performClick();
        return open(nextStarted(main));
    }

    static void submitMobile(LoginOtpActivity login, String mobile) {
        ((EditText) login.findViewById(R.id.ar_etContactNumber)).setText(mobile);
        login.findViewById(R.id.btnSubmitMobile).performClick();
        // Returns once the server has accepted the number and the code block is shown.
        waitFor("the OTP block", () -> login.findViewById(R.id.llOTP).getVisibility() == View.VISIBLE);
    }

    static void enterOtp(LoginOtpActivity login, String otp) {
        ((EditText) login.findViewById(R.id.ao_etEnterOtp)).setText(otp);
        // Nothing here waits for the outcome; each caller waits for the refusal or reads the
        // started intent itself.
        login.findViewById(R.id.ao_btnOtpSubmit).performClick();
    }

    /** Lets the 30 s lock on the resend link run out. */
    private static void waitOutResendLock(LoginOtpActivity login) {
        // Moves the main looper's clock 31 seconds forward, one more than the lock, and then
        // checks that the link is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(login.findViewById(R.id.ao_tvResend).isEnabled());
    }
}
