/*
 * Opens each of two web-page screens directly, checking its toolbar title and, through
 * Robolectric's WebView shadow, the last URL it was told to load.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.mirevo.android.AppTestBase;
import com.mirevo.android.R;
import com.mirevo.android.activity.DeliveryRulesActivity;
import com.mirevo.android.activity.HowItWorkActivity;

import org.junit.Test;

/** Issue 11, job 7: delivery rules and how it works each load their page in their WebView. */
public class DeliveryRulesAndHowItWorksTest extends AppTestBase {
    @Test
    public void deliveryRulesAndHowItWorksLoadTheirPages() {
        DeliveryRulesActivity rules = open(DeliveryRulesActivity.class);
        assertEquals("Delivery Rules", ((TextView) rules.findViewById(R.id.toolbar_title)).getText().toString());
        WebView rulesPage = rules.findViewById(R.id.web);
        // The shadow records the argument passed to loadUrl without fetching anything, so this is
        // an exact string comparison with the address the activity passes.
        assertEquals("https://www.store.example/manage/tearms-conditions", shadowOf(rulesPage).getLastLoadedUrl());

        HowItWorkActivity how = open(HowItWorkActivity.class);
        assertEquals("How It Works", ((TextView) how.findViewById(R.id.toolbar_title)).getText().toString());
        WebView howPage = how.findViewById(R.id.web);
        assertEquals("https://www.sample-site.example/manage/how-it-work", shadowOf(howPage).getLastLoadedUrl());
    }
}
