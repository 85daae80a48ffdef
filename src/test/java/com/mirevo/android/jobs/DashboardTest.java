/*
 * Checks the home screen's single RecyclerView, whose rows are a category grid and then, for each
 * stored collection, a header row followed by a product-tile row; it also checks the image slider,
 * the cart badge and what each tap starts. The private helpers read the laid-out rows back in
 * adapter order and flatten whole collections into strings, so one assertEquals covers names,
 * prices and strike-through. The tall screen qualifier lets every row exist as a child at once.
 * Some tests change stored preferences between the splash screen and the main screen to alter what
 * the dashboard loads.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirevo.android.AppTestBase;
import com.mirevo.android.R;
import com.mirevo.android.activity.AllCategoryListActivity;
import com.mirevo.android.activity.CartActivity;
import com.mirevo.android.activity.CategorySubDetailActivity;
import com.mirevo.android.activity.FullImageOpenSliderDashboardActivity;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.activity.Pref;
import com.mirevo.android.activity.ProductDetailScreen;
import com.mirevo.android.activity.ViewAllProductsActivity;
import com.mirevo.android.constants.AppConstants;
import com.mirevo.android.model.ImageVO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Issue 8, job 2: the dashboard shows the featured categories, one row per stored collection and the home
 * slider, and each tap opens its screen; the cart badge counts the lines of the current order.
 * A large screen lets every row and every tile be laid out at once.
 */
@Config(qualifiers = "w1000dp-h2400dp")
public class DashboardTest extends AppTestBase {
    /** The seed's collections as the dashboard shows them: each product's name, sell price and struck list price. */
    private static final List<String> COLLECTION_ROWS = Arrays.asList(
            "Under Rs. 299: Silicone Spatula Set Rs. 189.0 -Rs. 249.0-; Glass Jar 1 L Rs. 149.0 -Rs. 199.0-; "
                    + "Steel Canister 500 ml Rs. 95.0 -Rs. 129.0-; Kitchen Towel Pack Rs. 79.0 -Rs. 99.0-; "
                    + "Measuring Spoon Set Rs. 119.0 -Rs. 149.0-",
            "Under Rs. 199: Silicone Spatula Set Rs. 189.0 -Rs. 249.0-; Glass Jar 1 L Rs. 149.0 -Rs. 199.0-; "
                    + "Steel Canister 500 ml Rs. 95.0 -Rs. 129.0-; Kitchen Towel Pack Rs. 79.0 -Rs. 99.0-; "
                    + "Measuring Spoon Set Rs. 119.0 -Rs. 149.0-",
            "Under Rs. 99: Steel Canister 500 ml Rs. 95.0 -Rs. 129.0-; Kitchen Towel Pack Rs. 79.0 -Rs. 99.0-; "
                    + "Microfibre Cloth Pack of 4 Rs. 95.0 -Rs. 149.0-; Toilet Brush with Holder Rs. 89.0 -Rs. 129.0-; "
                    + "Dishwash Gel 500 ml Rs. 89.0 -Rs. 119.0-",
            "New Arrivals: Cotton Bath Towel Large Rs. 399.0 -Rs. 499.0-; Aloe Face Wash 100 ml Rs. 179.0 -Rs. 199.0-; "
                    + "Herbal Soap Pack of 4 Rs. 149.0 -Rs. 180.0-; Highlighter Set of 5 Rs. 129.0 -Rs. 150.0-; "
                    + "Fountain Pen with Converter Rs. 279.0 -Rs. 349.0-");

    @Test
    public void dashboardShowsTheShopAndOpensWhatIsTapped() {
        MainActivity main = launchToNext();
        RecyclerView rows = main.findViewById(R.id.recycler_view_all_cat);
        // Four rows are expected because the seed stores four collections; the next wait covers
        // image loads, since Picasso's drawable appears only once a load has finished.
        waitFor("every collection row", () -> collectionRows(rows).size() == 4);
        waitFor("the category images", () -> categoryTiles(rows).stream().allMatch(DashboardTest::imageLoaded));

        List<String> categories = new ArrayList<>();
        // Each tile becomes "name: description", so the three categories and their order are
        // checked in one comparison.
        for (View tile : categoryTiles(rows)) categories.add(text(tile, R.id.name) + ": " + text(tile, R.id.tvDesc));
        assertEquals(Arrays.asList("Kitchen Essentials: Cookware, storage and everyday kitchen helpers",
                "Home Cleaning: Mops, brooms and cleaners for a tidy home",
                "Stationery: Notebooks, pens and desk supplies"), categories);

        // The stored JSON object's member order is compared with the on-screen row order, so rows
        // must follow the stored order.
        assertEquals(storedCollectionTitles(main), titles(collectionRows(rows)));
        // This also checks the strike flag: an unstruck list price would print without the
        // surrounding dashes and fail.
        assertEquals(COLLECTION_ROWS, collectionRows(rows));

        ViewPager slider = main.findViewById(R.id.view_pager);
        assertEquals(3, slider.getAdapter().getCount());

        // a category opens its sub-categories and products
        View homeCleaning = categoryTiles(rows).get(1);
        // Index 1 is the second tile in adapter order, and the click goes to its image view.
        homeCleaning.findViewById(R.id.ivImage).performClick();
        Intent category = nextStarted(main);
        assertEquals(CategorySubDetailActivity.class.getName(), category.getComponent().getClassName());
        // The category id travels through preferences, not the intent, so it is read back from
        // Pref.
        assertEquals("2", Pref.getValue(main, AppConstants.PREF_CATEGORY_ID, ""));
        assertEquals("Home Cleaning", title(open(category)));

        // The category grid row has its own View all, which leads to the full category list.
        rowWithId(rows, R.id.recycler_view_brand).findViewById(R.id.tvViewAll).performClick();
        assertEquals(AllCategoryListActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // a collection's "View all" opens all of that collection's products
        headerOf(rows, "Under Rs. 99").findViewById(R.id.tvViewAll).performClick();
        Intent viewAll = nextStarted(main);
        assertEquals(ViewAllProductsActivity.class.getName(), viewAll.getComponent().getClassName());
        // The extras carry the stored map's member name as key and its title as value, the same
        // pair that a stored entry like under_99 holds.
        assertEquals("under_99", viewAll.getStringExtra("product_key"));
        assertEquals("Under Rs. 99", viewAll.getStringExtra("product_value"));

        // a product opens its page
        tileNamed(rows, "Microfibre Cloth Pack of 4").performClick();
        Intent product = nextStarted(main);
        assertEquals(ProductDetailScreen.class.getName(), product.getComponent().getClassName());
        // The product id also travels through preferences rather than the intent.
        assertEquals("113", Pref.getValue(main, AppConstants.PREF_PRODUCT_ID, ""));
        assertEquals("Microfibre Cloth Pack of 4", title(open(product)));

        // the second slide, in view, opens full screen at that slide
        showSlide(slider, 1).findViewById(R.id.mBigImage).performClick();
        Intent slide = nextStarted(main);
        assertEquals(FullImageOpenSliderDashboardActivity.class.getName(), slide.getComponent().getClassName());
        // Position carries the tapped slide's index, and FILES_TO_SEND carries the whole slide
        // list, which the full-screen viewer opens at that index.
        assertEquals(1, slide.getIntExtra("Position", -1));
        String assets = server.baseUrl() + "/assets/";
        List<String> slides = new ArrayList<>();
        // The list extra comes back as a Serializable, and each element is cast to ImageVO.Data to
        // read its absolute image URL under the test server's assets path.
        for (Object data : (List<?>) slide.getSerializableExtra("FILES_TO_SEND")) slides.add(((ImageVO.Data) data).getS_img());
        assertEquals(Arrays.asList(assets + "slide_1.png", assets + "slide_2.png", assets + "slide_3.png"), slides);
        FullImageOpenSliderDashboardActivity full = open(slide);
        assertEquals(1, ((ViewPager) full.findViewById(R.id.viewPager)).getCurrentItem());

        main.ivCart.performClick();
        assertEquals(CartActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void cartBadgeCountsTheLinesOfTheCurrentOrder() {
        // The order id is stored before launch so the main screen sees it at start; three product
        // ids mean three lines, so the badge should read 3.
        String orderId = ShopCalls.orderWithLines(101, 116, 120);
        Pref.setValue(RuntimeEnvironment.getApplication(), AppConstants.PREF_ORDER_ID, orderId);
        MainActivity main = launchToNext();
        waitFor("the badge", () -> main.cart_badge.getVisibility() == View.VISIBLE);
        assertEquals("3", main.cart_badge.getText().toString());
    }

    @Test
    public void withoutAnOrderTheBadgeStaysHidden() {
        MainActivity main = launchToNext();
        // The cart count turning "0" shows the count has been answered; only after that does the
        // badge staying GONE say anything, since it is also hidden before an answer.
        waitFor("the cart count", () -> "0".equals(Pref.getValue(main, AppConstants.PREF_CART_COUNT, "")));
        assertEquals(View.GONE, main.cart_badge.getVisibility());
    }

    @Test
    public void anEmptyCollectionIsLeftOutAndTheNextOnesStillShow() {
        // The main screen's intent is taken but not yet opened, so the stored collections can be
        // replaced before it starts.
        Activity splash = launch();
        Intent next = nextStarted(splash);
        Pref.setValue(splash, AppConstants.PREF_PRODUCT_COLLECTION,
                "{\"latest\":\"New Arrivals\",\"under_1\":\"Under Rs. 1\",\"under_99\":\"Under Rs. 99\"}");
        MainActivity main = open(next);
        RecyclerView rows = main.findViewById(R.id.recycler_view_all_cat);
        // Waiting on a product of the last collection ensures every load after the empty one has
        // finished before titles are compared.
        waitFor("the last collection", () -> texts(rows).contains("Dishwash Gel 500 ml"));
        assertEquals(Arrays.asList("New Arrivals", "Under Rs. 99"), titles(collectionRows(rows)));
    }

    @Test
    public void backToTheDashboardShowsItOnceAndTheLeftViewsSlideTimerStops() {
        MainActivity main = launchToNext();
        RecyclerView first = main.findViewById(R.id.recycler_view_all_cat);
        waitFor("every collection row", () -> collectionRows(first).size() == 4);
        // The live Timer thread count before leaving the dashboard is the baseline both for the
        // stop and for the return.
        int timers = slideTimers();
        pickDrawerItem(main, R.id.drop_shipping);
        // Moving to drop shipping must cancel the dashboard slider's timer, leaving exactly one
        // thread fewer.
        waitFor("the left view's slide timer to stop", () -> slideTimers() == timers - 1);
        // This waits for that page's own load to finish before going back, so its answer can't
        // arrive inside the block below.
        waitFor("the states", () -> ((Spinner) main.findViewById(R.id.spinner_state)).getAdapter() != null);
        // While the block holds the server's monitor, the dashboard's new requests stay
        // unanswered, so the asserts inside see the restored view before any fresh data.
        synchronized (server) { // the server answers nothing until the block ends; back through the back stack
            main.getSupportFragmentManager().popBackStackImmediate();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
            // Zero rows shows the old rows were not kept; after the block they must load to
            // exactly the four expected, not twice over.
            assertEquals(0, ((RecyclerView) main.findViewById(R.id.recycler_view_all_cat)).getAdapter().getItemCount());
        }
        RecyclerView rows = main.findViewById(R.id.recycler_view_all_cat);
        waitFor("every collection row", () -> collectionRows(rows).size() == 4);
        assertEquals(COLLECTION_ROWS, collectionRows(rows));
        // Back at the baseline means one slider timer again, not a second one alongside a leaked
        // one.
        assertEquals(timers, slideTimers());
    }

    @Test
    public void aCollectionEntryWithoutATitleShowsNoCollection() {
        Activity splash = launch();
        Intent next = nextStarted(splash);
        // A member name with no value follows, so the stored collections can't be read as a map of
        // titles, and the no-record view is expected instead of rows.
        Pref.setValue(splash, AppConstants.PREF_PRODUCT_COLLECTION, "{\"latest\"}");
        MainActivity main = open(next);
        waitFor("the no-record view", () -> main.findViewById(R.id.RLNoRecordFound).getVisibility() == View.VISIBLE);
        assertEquals(0, collectionRows(main.findViewById(R.id.recycler_view_all_cat)).size());
    }

    /** The live threads of java.util.Timer, such as the slider's. */
    private static int slideTimers() {
        int n = 0;
        // java.util.Timer names its unnamed threads "Timer-" plus a serial number, so every such
        // Timer in the process is counted, not only the slider's; the tests compare differences
        // for that reason.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().matches("Timer-\\d+")) n++;
        return n;
    }

    // ---------------------------------------------------------------- what the dashboard shows

    /** The titles of the collections that the start stored, in their stored order. */
    private static List<String> storedCollectionTitles(Activity activity) {
        List<String> titles = new ArrayList<>();
        // Gson's JsonObject keeps member insertion order, so entrySet gives the stored order; a
        // missing preference parses as "{}" and yields no titles.
        JsonObject stored = new JsonParser().parse(Pref.getValue(activity, AppConstants.PREF_PRODUCT_COLLECTION, "{}")).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : stored.entrySet()) titles.add(e.getValue().getAsString());
        return titles;
    }

    /** The list's rows in adapter order. */
    private static List<View> children(RecyclerView list) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        // Child order is layout order, which can differ from adapter order after recycling, so
        // sorting by adapter position restores the list's order.
        out.sort(Comparator.comparingInt(list::getChildAdapterPosition));
        return out;
    }

    private static List<View> categoryTiles(RecyclerView rows) {
        View grid = rowWithId(rows, R.id.recycler_view_brand);
        // The grid row holds a nested list with the same id, which is the one read here; the
        // result is empty while the grid isn't laid out, so waits can poll it.
        return grid == null ? new ArrayList<>() : children(grid.findViewById(R.id.recycler_view_brand));
    }

    /** Each collection as "title: name sell -list-; ...", the list price between dashes when struck through. */
    private static List<String> collectionRows(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        // title carries a header's text over to the tile row after it; it is cleared after each
        // row, so a tile row with no header of its own is skipped.
        String title = null;
        for (View child : children(rows)) {
            TextView header = child.findViewById(R.id.titleTextView);
            RecyclerView tiles = child.findViewById(R.id.recycler_view);
            if (header != null) {
                title = header.getText().toString();
            } else if (tiles != null && title != null) {
                StringBuilder row = new StringBuilder(title).append(':');
                String sep = " ";
                for (View tile : children(tiles)) {
                    TextView list = tile.findViewById(R.id.tvAmt);
                    // For example, sell text "Rs. 95.0" with a struck list text "Rs. 129.0" gives
                    // "Steel Canister 500 ml Rs. 95.0 -Rs. 129.0-"; unstruck, it would end "Rs.
                    // 95.0 Rs. 129.0".
                    boolean struck = (list.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
                    row.append(sep).append(text(tile, R.id.name)).append(' ').append(text(tile, R.id.tvAmtOffer))
                            .append(struck ? " -" + list.getText() + "-" : " " + list.getText());
                    sep = "; ";
                }
                out.add(row.toString());
                title = null;
            }
        }
        return out;
    }

    private static List<String> titles(List<String> collectionRows) {
        List<String> titles = new ArrayList<>();
        // This takes the text before the first colon, so a title that itself contains a colon
        // would be cut short.
        for (String row : collectionRows) titles.add(row.substring(0, row.indexOf(':')));
        return titles;
    }

    private static View rowWithId(RecyclerView rows, int id) {
        // Returns null when no laid-out row contains the id, which categoryTiles turns into an
        // empty list.
        for (View child : children(rows)) if (child.findViewById(id) != null) return child;
        return null;
    }

    private static View headerOf(RecyclerView rows, String title) {
        for (View child : children(rows)) {
            TextView t = child.findViewById(R.id.titleTextView);
            if (t != null && t.getText().toString().equals(title)) return child;
        }
        // Throws instead of returning null so that a missing row fails with its title.
        throw new AssertionError("no row titled " + title);
    }

    private static View tileNamed(RecyclerView rows, String name) {
        for (View child : children(rows)) {
            RecyclerView tiles = child.findViewById(R.id.recycler_view);
            if (tiles == null) continue;
            // Rows are scanned top down, and the first tile with the name wins.
            for (View tile : children(tiles)) if (text(tile, R.id.name).equals(name)) return tile;
        }
        throw new AssertionError("no product tile " + name);
    }

    /**
     * Brings the slide into view, as a swipe would, and returns its page. The slider's own timer turns the slides
     * too, with a smooth scroll that frames here never finish: going to another slide first ends such a scroll.
     */
    private static View showSlide(ViewPager slider, int index) {
        // Up to five tries, because the slider's timer can move the page between the jump and the
        // check.
        for (int tries = 0; tries < 5; tries++) {
            // Jumping first to a different slide (1 when the target is 0, otherwise 0) without
            // smooth scrolling ends any smooth scroll the timer began, so the next jump lands
            // exactly.
            slider.setCurrentItem(index == 0 ? 1 : 0, false);
            slider.setCurrentItem(index, false);
            shadowOf(Looper.getMainLooper()).idle();
            // Settled means both the current item and the scroll offset match; for example, slide
            // 1 in a pager 720 px wide sits at scrollX 720.
            if (slider.getCurrentItem() != index || slider.getScrollX() != index * slider.getWidth()) continue;
            for (int i = 0; i < slider.getChildCount(); i++) {
                View page = slider.getChildAt(i);
                // The pager keeps neighbouring pages as children too, so the page in view is the
                // one whose left edge equals the scroll offset.
                if (page.getLeft() == slider.getScrollX()) return page;
            }
        }
        throw new AssertionError("slide " + index + " never came into view");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /** Picasso shows a loaded image through its own drawable; the placeholder and error images are plain ones. */
    private static boolean imageLoaded(View tile) {
        ImageView image = tile.findViewById(R.id.ivImage);
        // The drawable's class is compared by name, so any other drawable, such as the placeholder
        // or error image, counts as not loaded.
        return image.getDrawable() != null && image.getDrawable().getClass().getName().equals("com.squareup.picasso.PicassoDrawable");
    }
}
