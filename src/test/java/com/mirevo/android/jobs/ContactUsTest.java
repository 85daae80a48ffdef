/*
 * Drives the contact screen from the dashboard: the drawer's contact item is picked, and the
 * intent it starts is opened as the screen. Once the server's details fill the views, four text
 * views are checked and then tapped one at a time. Each tap is expected to start exactly one
 * intent, and nextStarted reads these back in tap order so their action and data can be inspected.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.mirevo.android.AppTestBase;
import com.mirevo.android.R;
import com.mirevo.android.activity.ContactUsActivity;
import com.mirevo.android.activity.MainActivity;

import org.junit.Test;

/** Issue 11, job 4: contact us shows the shop's details from the server, and each opens its app. */
public class ContactUsTest extends AppTestBase {
    @Test
    public void contactUsShowsTheShopsDetailsAndEachOpensItsApp() {
        MainActivity main = launchToNext();
        pickDrawerItem(main, R.id.nav_contact);
        ContactUsActivity contact = open(nextStarted(main));
        TextView mobile = contact.findViewById(R.id.tvMobile_conUs);
        // The details arrive asynchronously, so the mobile field is polled until it holds the
        // seeded number; the other three fields are asserted only after this wait.
        waitFor("the contact details", () -> "9800012345".contentEquals(mobile.getText()));
        TextView email = contact.findViewById(R.id.tvName_conUs);
        TextView address = contact.findViewById(R.id.tvAddr_conUs);
        // The ids don't match their content, so go by the assertions below: the name id holds the
        // email and the hours id holds the web address.
        TextView site = contact.findViewById(R.id.tvHrs);
        assertEquals("care@samplestore.example", email.getText().toString());
        assertEquals("14 Market Road, Shivaji Nagar, Pune 411005", address.getText().toString());
        assertEquals("https://www.samplestore.example", site.getText().toString());

        mobile.performClick();
        Intent dial = nextStarted(contact);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9800012345", dial.getDataString());

        email.performClick();
        Intent chooser = nextStarted(contact);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Email goes through a chooser, so the SENDTO intent is nested inside it as EXTRA_INTENT
        // rather than being started directly.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("care@samplestore.example", mail.getData().getSchemeSpecificPart());

        address.performClick();
        Intent map = nextStarted(contact);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The address is URL-encoded into a geo query with a zero position, so the map looks it up
        // by text rather than by coordinates.
        assertEquals("geo:0,0?q=" + Uri.encode("14 Market Road, Shivaji Nagar, Pune 411005"), map.getDataString());

        site.performClick();
        Intent browser = nextStarted(contact);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.samplestore.example", browser.getDataString());
    }
}
