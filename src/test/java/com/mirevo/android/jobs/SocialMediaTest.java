/*
 * Checks the social media sheet opened from the drawer. Each stored link's icon shows and, when
 * tapped, starts a view of that link. The e-mail icon starts a chooser around a mailto message. An
 * empty Telegram link leaves its icon invisible until a link is stored. The drawer's share item
 * starts a chooser with the store page as plain text. Each icon is tapped on a freshly opened
 * sheet, since a tap closes it.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.mirevo.android.AppTestBase;
import com.mirevo.android.R;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.constants.AppConstants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Issue 8, job 6: the social media sheet shows an icon per stored link (an empty link hides its icon) and each
 * icon opens its link; share app opens the chooser.
 */
public class SocialMediaTest extends AppTestBase {
    @Test
    public void theSheetShowsAnIconPerStoredLinkAndEachOpensIt() {
        MainActivity main = launchToNext();
        // the seed's links; its Telegram link is empty
        Map<Integer, String> opens = new LinkedHashMap<>();
        opens.put(R.id.ivYoutube, "https://www.youtube.com/c/SampleStoreVideos");
        opens.put(R.id.ivFB, "https://www.facebook.com/samplestore.traders");
        opens.put(R.id.ivInsta, "https://www.instagram.com/samplestore.traders/");
        opens.put(R.id.ivWhatsApp, "https://api.whatsapp.com/send?phone=+919800012345&text=");
        opens.put(R.id.ivLinkedIn, "https://in.linkedin.com/company/samplestore-traders");
        opens.put(R.id.ivTwitter, "https://twitter.com/samplestoretrd");
        // The app share icon opens the app's market page, the same way the other icons open their
        // links.
        opens.put(R.id.ivAppShare, "market://details?id=com.mirevo.android");

        Dialog sheet = openSheet(main);
        for (int icon : opens.keySet()) assertEquals(View.VISIBLE, sheet.findViewById(icon).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ivEmail).getVisibility());
        // The icon is made invisible, not gone, so it still keeps its place in the sheet's layout.
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.ivTelegram).getVisibility());
        // Closed here because each tap below opens the sheet again.
        sheet.dismiss();

        for (Map.Entry<Integer, String> icon : opens.entrySet()) {
            Intent view = tap(main, icon.getKey());
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(icon.getValue(), view.getDataString());
        }
        Intent chooser = tap(main, R.id.ivEmail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the mail intent as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("care@samplestore.example", mail.getData().getSchemeSpecificPart());

        // once stored, a Telegram link shows its icon too
        Pref.setValue(main, AppConstants.PREF_SOCIAL_MEDIA_TELEGRAM, "https://t.me/samplestore_traders");
        // The sheet reads the stored link when it opens again, so the Telegram icon now shows and
        // opens it.
        Intent telegram = tap(main, R.id.ivTelegram);
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        assertEquals("https://t.me/samplestore_traders", telegram.getDataString());
    }

    @Test
    public void shareAppOpensTheChooser() {
        MainActivity main = launchToNext();
        Drawer.tap(main, R.id.share_us);
        // Unlike the sheet's icons, share starts its chooser straight from the drawer item.
        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.mirevo.android", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static Dialog openSheet(MainActivity main) {
        Drawer.tap(main, R.id.nav_social_media);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The drawer item must leave the sheet showing.
        assertTrue(sheet.isShowing());
        return sheet;
    }

    /** Opens the sheet, taps the icon (which must show) and returns what it started; the sheet closes. */
    private static Intent tap(MainActivity main, int icon) {
        Dialog sheet = openSheet(main);
        View view = sheet.findViewById(icon);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        // The sheet closes as the icon starts its intent.
        assertFalse(sheet.isShowing());
        return nextStarted(main);
    }
}
