/*
 * Tests the launcher screen against the test server. Online, it must store the server's settings,
 * finish itself and start MainActivity, whose frame then shows a featured category. Offline, it
 * must start OfflineActivity, which shows the server's message and closes on back.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mirevo.android.AppTestBase;
import com.mirevo.android.R;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.activity.OfflineActivity;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.constants.AppConstants;

import org.junit.Test;

/** Issue 8, job 1: the launcher screen loads the app settings and opens the dashboard, or the offline notice. */
public class StartTest extends AppTestBase {
    @Test
    public void launcherStoresSettingsAndOpensTheDashboard() {
        Activity splash = launch();
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The expected assets URL is built from the test server's own base URL, so the launcher
        // must store the address it actually reached, followed by "/assets/".
        assertEquals(server.baseUrl() + "/assets/", Pref.getValue(splash, AppConstants.PREF_ASSETS_BASE_URL, ""));
        assertEquals("500", Pref.getValue(splash, AppConstants.PREF_MINIMUM_ORDER_VALUE, ""));
        // Only checks that the stored product collection contains the quoted word latest; the rest
        // of the stored text is not compared.
        assertTrue(Pref.getValue(splash, AppConstants.PREF_PRODUCT_COLLECTION, "").contains("\"latest\""));

        MainActivity main = open(next);
        // Checked through waitFor with a condition rather than asserted at once, so text that
        // appears after the activity opens can still pass.
        waitFor("the featured categories", () -> texts(main.findViewById(R.id.frame)).contains("Kitchen Essentials"));
    }

    @Test
    public void offlineShopShowsTheServersMessageAndBackClosesTheApp() {
        // Putting the server offline before launch is what should send the launcher to
        // OfflineActivity instead of MainActivity.
        server.setOffline(true);
        Activity splash = launch();
        Intent next = nextStarted(splash);
        assertEquals(OfflineActivity.class.getName(), next.getComponent().getClassName());

        OfflineActivity offline = open(next);
        String shown = ((TextView) offline.findViewById(R.id.tvTitle)).getText().toString();
        // The title must match the offline_msg extra the launcher passed, and the length check
        // after it keeps an empty message from passing.
        assertEquals(next.getStringExtra("offline_msg"), shown);
        assertTrue(shown.length() > 0);
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
    }
}
