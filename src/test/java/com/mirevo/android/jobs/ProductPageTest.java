/*
 * Tests for the product page, reached from the dashboard through the Kitchen Essentials category.
 * The first test checks the prices, the image pager and the poster slider. It follows a tapped
 * image to the full-screen slider and the last poster to the video player. It also shares the
 * product with a changed price, its description and its images saved to files. The other tests
 * cover a product out of stock and an unknown product id. For the unknown id, add to cart opens
 * nothing, and the page holds a location listener only while it is resumed.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mirevo.android.R;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.activity.CategorySubDetailActivity;
import com.mirevo.android.activity.FullImageOpenSliderActivity;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.activity.ProductDetailScreen;
import com.mirevo.android.activity.YoutubeVideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

/** Issue 9, job 6: the product page with its prices, images, video and share; a product out of stock. */
public class ProductPageTest extends ProductScreensSteps {
    @Test
    public void productPageShowsThePricesAndOpensItsImagesVideoAndShare() {
        ProductDetailScreen page = openProduct("Steel Frying Pan 24 cm");
        assertEquals("Triply steel pan with an even heat base.", text(page, R.id.tvProductDesc).trim());
        // The offer price is shown, and the real price is struck through.
        assertEquals("Rs. 749.0", text(page, R.id.tvOfferPrice));
        assertEquals("Rs. 899.0", text(page, R.id.tvRealPrice));
        assertTrue((((TextView) page.findViewById(R.id.tvRealPrice)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivAddToCart).getVisibility());
        ViewPager pager = page.findViewById(R.id.view_pager);
        ViewPager posters = (ViewPager) ((ViewGroup) page.findViewById(R.id.poster_slider)).getChildAt(0);
        // The page has four images and five posters. The poster slider's first child is the pager
        // that holds them.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(5, posters.getAdapter().getCount());

        // Tapping image 2 opens the full-screen slider at the same position.
        showPage(pager, 2).findViewById(R.id.mBigImage).performClick();
        Intent full = nextStarted(page);
        assertEquals(FullImageOpenSliderActivity.class.getName(), full.getComponent().getClassName());
        FullImageOpenSliderActivity images = open(full);
        ViewPager fullPager = images.findViewById(R.id.viewPager);
        assertEquals(4, fullPager.getAdapter().getCount());
        assertEquals(2, fullPager.getCurrentItem());

        // Poster 4, the last one, is a video and opens the video player with its id.
        showPage(posters, 4).performClick();
        Intent video = nextStarted(page);
        assertEquals(YoutubeVideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("Qx7fTq2LmZs", video.getStringExtra("videoId"));

        // This icon opens the share sheet, whatever its id says.
        page.findViewById(R.id.ivSearch).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Checking the price box lets the sheet share the typed price instead of the product's
        // own.
        sheet.findViewById(R.id.cbChangeSellingPrice).performClick();
        ((EditText) sheet.findViewById(R.id.etSharePrice)).setText("999");
        sheet.findViewById(R.id.cbProductDesc).performClick();
        sheet.findViewById(R.id.btnShare).performClick();
        Intent chooser = nextStarted(page);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Steel Frying Pan 24 cm\n\nSelling Price: Rs. 999\n\nDescription: Triply steel pan with an even heat base.",
                share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        ArrayList<Uri> files = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // One file per image, four in all, and each must be non-empty on disk.
        assertEquals(4, files.size());
        for (Uri file : files) assertTrue(file + " downloaded", new File(file.getPath()).length() > 0);
    }

    @Test
    public void productOutOfStockSaysSoInTheListAndItsPageOffersNoAdding() {
        MainActivity main = dashboard();
        CategorySubDetailActivity kitchen = openCategory(main, main.findViewById(R.id.frame), "Kitchen Essentials");
        RecyclerView list = kitchen.findViewById(R.id.recycler_view);
        // The category holds ten products; the jar's row is found by its name instead of a fixed
        // position.
        waitFor("the products", () -> count(list) == 10);
        View jar = row(list, names(list).indexOf("Glass Jar 1 L"));
        assertEquals(View.VISIBLE, jar.findViewById(R.id.LLOutOfStockVisible).getVisibility());
        // An out-of-stock row shows its notice and hides the quantity controls; row 0, the pan,
        // shows the reverse.
        assertEquals(View.GONE, jar.findViewById(R.id.LLQtyVisible).getVisibility());
        assertTrue(texts(jar).contains("Out of stock"));
        View pan = row(list, 0);
        assertEquals(View.GONE, pan.findViewById(R.id.LLOutOfStockVisible).getVisibility());
        assertEquals(View.VISIBLE, pan.findViewById(R.id.LLQtyVisible).getVisibility());

        jar.findViewById(R.id.llMain).performClick();
        ProductDetailScreen page = open(nextStarted(kitchen));
        waitFor("the product", () -> "Glass Jar 1 L".equals(text(page, R.id.tvProductName)));
        // The page of an out-of-stock product hides add to cart and both prices.
        for (int id : new int[]{R.id.ivAddToCart, R.id.LLMRP, R.id.LLSellingPrice}) assertEquals(View.GONE, page.findViewById(id).getVisibility());
    }

    @Test
    public void withoutItsPriceAddToCartOpensNoSheetAndLocationIsAskedOnlyWhileThePageShows() {
        launchToNext();
        // The product page reads its product id from the preferences, and the server knows no
        // product 999.
        Pref.setValue(RuntimeEnvironment.getApplication(), AppConstants.PREF_PRODUCT_ID, "999");
        ActivityController<ProductDetailScreen> page = Robolectric.buildActivity(ProductDetailScreen.class).setup();
        waitFor("the refusal", () -> latestDialogText().contains("Unknown product 999"));
        Dialog refusal = ShadowDialog.getLatestDialog();
        page.get().findViewById(R.id.ivAddToCart).performClick();
        // Without a loaded price, add to cart opens no sheet, so the refusal is still the latest
        // dialog.
        assertSame(refusal, ShadowDialog.getLatestDialog());

        // The page registers one location listener while it is resumed and removes it on pause.
        assertEquals(1, locationListeners().size());
        page.pause();
        assertEquals(0, locationListeners().size());
        page.resume();
        assertEquals(1, locationListeners().size());
    }

    /** From the dashboard, the product's row in Kitchen Essentials, then its page once loaded. */
    private static ProductDetailScreen openProduct(String name) {
        MainActivity main = dashboard();
        CategorySubDetailActivity kitchen = openCategory(main, main.findViewById(R.id.frame), "Kitchen Essentials");
        RecyclerView list = kitchen.findViewById(R.id.recycler_view);
        // The row exists only once the category's list is loaded.
        waitFor("the products", () -> withText(list, name) != null);
        tap(withText(list, name));
        ProductDetailScreen page = open(nextStarted(kitchen));
        waitFor("the product", () -> name.equals(text(page, R.id.tvProductName)));
        // The toolbar title shows the product's name too.
        assertEquals(name, text(page, R.id.toolbar_title));
        return page;
    }

    /** Swipes the pager to that page and returns the page's view once laid out. */
    private static View showPage(ViewPager pager, int position) {
        // Without smooth scrolling the pager jumps straight to that page.
        pager.setCurrentItem(position, false);
        // A one-element array lets the lambda hand back the view it finds.
        View[] shown = new View[1];
        waitFor("page " + position, () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                // The child whose left edge equals the pager's scroll position is the page on
                // screen, and a width above zero means it has been laid out.
                if (child.getWidth() > 0 && child.getLeft() == pager.getScrollX()) shown[0] = child;
            }
            // The check also requires the current item to be the one asked for.
            return shown[0] != null && pager.getCurrentItem() == position;
        });
        return shown[0];
    }

    /**
     * Reads a TextView's text by id from any activity.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
