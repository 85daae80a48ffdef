/*
 * Logs a user in, logs out through the confirmation dialog and follows the restart from the splash
 * screen. confirmLogoutAndStartAgain serves both paths: it answers the dialog, checks the stored
 * user values and returns the dashboard the splash screen opens. The client test then puts the old
 * token back to show that the server has ended that session.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.mirevo.android.AppTestBase;
import com.mirevo.android.R;
import com.mirevo.android.activity.ECProfileActivity;
import com.mirevo.android.activity.LoginOtpActivity;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.activity.SplashScreenActivity;
import com.mirevo.android.constants.AppConstants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

/** Issue 12, job 4: logout from the drawer or MainActivity's button, after the confirmation. */
public class LogoutTest extends AppTestBase {
    @Test
    public void clientLogoutEndsTheSessionClearsEverythingAndStartsAgain() {
        MainActivity main = ExistingClientAccountTest.clientLogin(launchToNext(), "trader01", "trade@501");
        // The token is read before logout so it can be stored again afterwards.
        String token = Pref.getValue(main, AppConstants.PREF_EXISTING_USER_TOKEN, "");
        // While a client is logged in, the existing-client item reads "Logout" and leads to the
        // confirmation.
        pickDrawerItem(main, R.id.exist_login);
        MainActivity restarted = confirmLogoutAndStartAgain(main);
        NavigationView drawer = restarted.findViewById(R.id.navigationview_id);
        assertEquals("Existing Client Login", drawer.getMenu().findItem(R.id.exist_login).getTitle().toString());

        // The server no longer knows the old token: the profile opened with it is refused.
        Pref.setValue(restarted, AppConstants.PREF_EXISTING_USER_TOKEN, token);
        // Both the token and the logged-in flag are restored, the pair loggedIn checks after a
        // real login.
        Pref.setValue(restarted, AppConstants.EXIST_CLIENT_IS_LOGGED_IN, true);
        ECProfileActivity profile = open(ECProfileActivity.class);
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The refusal shows first; the test then waits for the progress view to hide before
        // reading the empty first name.
        waitFor("the request's end", () -> profile.findViewById(R.id.spin_kit).getVisibility() == View.GONE);
        assertEquals("", ((TextView) profile.findViewById(R.id.tvFirstName)).getText().toString());
    }

    @Test
    public void otpUserLogsOutWithMainsButton() {
        // This is an OTP login through OtpLoginTest's helpers, using the OTP the test server sent
        // to 9876500001.
        LoginOtpActivity login = OtpLoginTest.openOtpLogin();
        OtpLoginTest.submitMobile(login, "9876500001");
        OtpLoginTest.enterOtp(login, server.lastOtp("9876500001"));
        MainActivity main = open(nextStarted(login));
        Button button = main.findViewById(R.id.logout);
        assertEquals("Logout", button.getText().toString());
        button.performClick();
        MainActivity restarted = confirmLogoutAndStartAgain(main);
        // After logout the same button reads "Login".
        assertEquals("Login", ((Button) restarted.findViewById(R.id.logout)).getText().toString());
    }

    /** Answers Yes to the confirmation; checks that the user's values are gone and the start screen opens the app again. */
    private static MainActivity confirmLogoutAndStartAgain(MainActivity main) {
        assertTrue(latestDialogText().contains("Are you sure you want to logout?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button confirms, and its click starts the splash screen.
        Intent next = nextStarted(main);
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("Logged out", ShadowToast.getTextOfLatestToast());
        // The default preferences are read as a map, so a key can be checked for absence and not
        // just for its default value.
        Map<String, ?> kept = PreferenceManager.getDefaultSharedPreferences(main).getAll();
        // ISLOGGEDIN stays stored as false, while every key in the list below is removed outright.
        assertEquals(false, kept.get(AppConstants.ISLOGGEDIN));
        for (String key : Arrays.asList(AppConstants.PREF_USER_ID, AppConstants.PREF_USER_NAME, AppConstants.PREF_USER_CONTACT_NUMBER,
                AppConstants.PREF_EXISTING_USER_TOKEN, AppConstants.EXIST_CLIENT_IS_LOGGED_IN)) {
            // The key is passed as the failure message, so a failed check names the key left
            // behind.
            assertFalse(key, kept.containsKey(key));
        }
        Activity splash = open(next);
        // The splash screen starts the dashboard again, and that dashboard is returned to the
        // caller.
        return open(nextStarted(splash));
    }
}
