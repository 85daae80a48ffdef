/*
 * Opens the forgotten-password screens directly, each after the app's first start. One test runs
 * the full path against the test server: a refused number, a wrong and then a right OTP, and a new
 * password stored on the server. The other checks only ForGotPasswordActivity's local number check
 * and the screen it starts.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mirevo.android.AppTestBase;
import com.mirevo.android.R;
import com.mirevo.android.activity.ForGotChangePasswordActivity;
import com.mirevo.android.activity.ForGotPasswordActivity;
import com.mirevo.android.activity.ForgotActivity;
import com.mirevo.android.activity.LoginOtpActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Issue 12, job 8: the forgotten-password screens, which nothing in the app opens. */
public class ForgotPasswordTest extends AppTestBase {
    @Test
    public void registeredMobileGetsAnOtpAndSetsANewPasswordOnTheServer() {
        launchToNext();
        ForgotActivity forgot = open(ForgotActivity.class);
        EditText mobile = forgot.findViewById(R.id.ar_etContactNumber);
        mobile.setText("9000000001");
        forgot.findViewById(R.id.btnSubmitMobile).performClick();
        // The test server does not know 9000000001, so it refuses the number with a dialog.
        waitFor("the server's refusal", () -> latestDialogText().contains("This mobile number is not registered"));
        mobile.setText("9876500001");
        forgot.findViewById(R.id.btnSubmitMobile).performClick();
        waitFor("the OTP block", () -> forgot.findViewById(R.id.llOTP).getVisibility() == View.VISIBLE);

        EditText otp = forgot.findViewById(R.id.ao_etEnterOtp);
        otp.setText("0000");
        forgot.findViewById(R.id.ao_btnOtpSubmit).performClick();
        waitFor("the server's refusal", () -> latestDialogText().contains("Invalid OTP"));
        // The right OTP is read from the test server for the registered number.
        otp.setText(server.lastOtp("9876500001"));
        forgot.findViewById(R.id.ao_btnOtpSubmit).performClick();
        ForGotChangePasswordActivity change = open(nextStarted(forgot));

        EditText password = change.findViewById(R.id.ao_etEnterNewPassword);
        // The change screen's save button shares the id ao_btnOtpSubmit with the OTP submit above.
        change.findViewById(R.id.ao_btnOtpSubmit).performClick();
        assertEquals("Please enter new password", String.valueOf(password.getError()));
        password.setText("as12");
        change.findViewById(R.id.ao_btnOtpSubmit).performClick();
        // Four characters fall below the six-character minimum.
        assertEquals("The new password must have at least 6 characters", String.valueOf(password.getError()));
        // A rejected password leaves the server's old password in place.
        assertEquals("asha@123", server.userPassword("9876500001"));
        password.setText("asha@456");
        change.findViewById(R.id.ao_btnOtpSubmit).performClick();
        Intent next = nextStarted(change);
        // A saved password sends the user on to LoginOtpActivity.
        assertEquals(LoginOtpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Password changed, please log in", ShadowToast.getTextOfLatestToast());
        assertEquals("asha@456", server.userPassword("9876500001"));
    }

    @Test
    public void forgotPasswordScreenChecksTheNumberAndOpensTheNewPasswordScreen() {
        launchToNext();
        ForGotPasswordActivity forgot = open(ForGotPasswordActivity.class);
        // On this screen the field with id ao_etEnterOtp takes the mobile number.
        EditText mobile = forgot.findViewById(R.id.ao_etEnterOtp);
        mobile.setText("98765");
        forgot.findViewById(R.id.ao_btnOtpSubmit).performClick();
        assertEquals("Please enter a valid 10 digit contact number", String.valueOf(mobile.getError()));
        mobile.setText("9876500001");
        forgot.findViewById(R.id.ao_btnOtpSubmit).performClick();
        assertEquals(ForGotChangePasswordActivity.class.getName(), nextStarted(forgot).getComponent().getClassName());
        // A valid number opens the change screen at once and only shows the "Send OTP" toast; no
        // server call is checked here.
        assertEquals("Send OTP", ShadowToast.getTextOfLatestToast());
    }
}
