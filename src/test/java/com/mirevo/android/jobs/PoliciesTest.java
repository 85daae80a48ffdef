package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.mirevo.android.AppTestBase;
import com.mirevo.android.R;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.fragment.AboutUsFragment;

import org.junit.Test;

/** Issue 8, job 4: terms, privacy policy and return policy show the texts that the start stored. */
public class PoliciesTest extends AppTestBase {
    @Test
    public void termsPrivacyAndReturnPolicyShowTheTextsTheStartStored() {
        MainActivity main = launchToNext();
        assertEquals("Terms and Conditions: Terms and conditions Orders are confirmed once the phone number is verified. "
                + "Prices include taxes unless stated otherwise.", page(main, R.id.nav_about_us));
        assertEquals("Privacy Policy: Privacy policy We keep your name, phone and address only to deliver your orders. "
                + "We never sell your data.", page(main, R.id.pp));
        assertEquals("Return Policy: Return policy Unused items can be returned within 7 days of delivery. "
                + "Refunds reach your account within 5 working days.", page(main, R.id.rp));
    }

    /** Taps the drawer item and returns "title: text" of the page it shows, the text's lines joined by spaces. */
    private static String page(MainActivity main, int itemId) {
        Drawer.tap(main, itemId);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof AboutUsFragment);
        String text = ((TextView) main.findViewById(R.id.tvAbout)).getText().toString();
        return main.mTvTitle.getText() + ": " + text.trim().replaceAll("\\s+", " ");
    }
}
