/*
 * Checks a category's product list on several fronts. It covers paging by ten on scroll,
 * sub-categories that page on their own, recovery from a failed page load, and location updates
 * tied to the screen's lifecycle. It also covers the filter sheet's sort orders and price range,
 * the in-category search, and quantity controls for products already in the cart. Expected orders
 * are built by sorting copies of the rows as first loaded, using comparators on sell price and on
 * lowercased name. The shared server is stopped and restarted on its port mid-test to make one
 * page load fail.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevo.android.R;
import com.mirevo.android.activity.AllCategoryListActivity;
import com.mirevo.android.activity.CartActivity;
import com.mirevo.android.activity.CategorySubDetailActivity;
import com.mirevo.android.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Issue 9, job 3: a category's products, page by page, its sub-categories, the filter sheet, the search and the cart. */
public class CategoryProductsTest extends ProductScreensSteps {
    /**
     * Eleven names in the order the list shows them. Ten fill the first page, and the eleventh
     * arrives with the next page.
     */
    private static final List<String> GROOMING_KITS = Arrays.asList("Manicure Set 12 Pieces", "Pedicure Set with Pouch",
            "Hair Clipper Set", "Makeup Brush Set of 10", "Shaving Set with Stand", "Hair Styling Set", "Beard Grooming Set",
            "Nail Art Set", "Bath Gift Set", "Hair Dryer 1200 W", "Electric Toothbrush");

    /**
     * Personal Care holds the 11 kits followed by 3 more products, 14 in all, with 10 on the first
     * page. Tapping Grooming Kits reloads the same list with only that sub-category, and its
     * paging stops at the 11 kits. Only one scroll listener may remain after all the pages, so
     * loading pages must not stack listeners.
     */
    @Test
    public void categoryPagesTenAtATimeAndATappedSubCategoryPagesWithinItself() {
        AllCategoryListActivity all = allCategories();
        RecyclerView grid = all.findViewById(R.id.recycler_view);
        CategorySubDetailActivity care = openCategory(all, grid, "Personal Care");
        RecyclerView list = care.findViewById(R.id.recycler_view);
        waitFor("the first page", () -> count(list) == 10);
        assertEquals(GROOMING_KITS.subList(0, 10), names(list));
        scrollToTheEnd(list);
        List<String> personalCare = new ArrayList<>(GROOMING_KITS);
        personalCare.addAll(Arrays.asList("Herbal Soap Pack of 4", "Aloe Face Wash 100 ml", "Cotton Bath Towel Large"));
        assertEquals(personalCare, names(list));

        RecyclerView strip = care.findViewById(R.id.recycler_view_horizontal);
        waitFor("the sub-categories", () -> withText(strip, "Grooming Kits") != null);
        tap(withText(strip, "Grooming Kits"));
        // The wait also needs a Personal Care product to be gone, so the old list's ten rows do
        // not satisfy it.
        waitFor("the sub-category's first page", () -> count(list) == 10 && !names(list).contains("Herbal Soap Pack of 4"));
        assertEquals("Grooming Kits", ((TextView) care.findViewById(R.id.toolbar_title)).getText().toString());
        scrollToTheEnd(list);
        assertEquals(GROOMING_KITS, names(list));
        assertEquals("scroll listeners after four pages", 1, scrollListeners(list));
    }

    /**
     * A page request that fails while the server is down is not lost, because the next scroll
     * fetches it and the list ends with all 14 rows. Location updates are registered only while
     * the screen is resumed.
     */
    @Test
    public void aNextPageThatFailedComesWithTheNextScrollAndLocationIsAskedOnlyWhileTheScreenShows() {
        AllCategoryListActivity all = allCategories();
        RecyclerView grid = all.findViewById(R.id.recycler_view);
        ((View) withText(grid, "Personal Care").getParent()).findViewById(R.id.ivImage).performClick();
        // The screen is built with a controller instead of open, so the test can pause and resume
        // it below.
        ActivityController<CategorySubDetailActivity> care = Robolectric.buildActivity(CategorySubDetailActivity.class,
                nextStarted(all)).setup();
        RecyclerView list = care.get().findViewById(R.id.recycler_view);
        waitFor("the first page", () -> count(list) == 10);
        // The connection drops while the user scrolls, and is back for the next scroll.
        Dialog before = ShadowDialog.getLatestDialog();
        // The port is kept so the server restarts at the address the app already uses. The finally
        // block restarts it even if the wait fails, so the steps below still reach it.
        int port = server.getPort();
        server.stop();
        try {
            swipeUp(list);
            // The failure shows as a new dialog, told apart from whichever dialog was the latest
            // before.
            waitFor("the failure", () -> ShadowDialog.getLatestDialog() != before);
        } finally {
            server.start(port);
        }
        // Picasso retries the pictures that failed meanwhile after a delay, on a clock that moves only when told.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        scrollToTheEnd(list);
        assertEquals(14, count(list));

        assertEquals(1, locationListeners().size());
        // Pausing removes the single location listener and resuming adds one back, so there is
        // never more than one.
        care.pause();
        assertEquals(0, locationListeners().size());
        care.resume();
        assertEquals(1, locationListeners().size());
    }

    /**
     * Six sort orders are applied one after another, each from a freshly opened sheet, followed by
     * a price range and its clearing. The search then asks the server within this category only.
     * "set" finds three kitchen items, and "notebook" finds nothing even though Stationery has
     * notebooks.
     */
    @Test
    public void filterSheetSortsInItsSixOrdersFiltersByPriceAndClearsAndTheSearchAsksTheServer() {
        CategorySubDetailActivity kitchen = openFeatured("Kitchen Essentials");
        RecyclerView list = kitchen.findViewById(R.id.recycler_view);
        waitFor("the products", () -> count(list) == 10);
        // The rows in their first loaded order are the reference for every expected order. Oldest
        // First is that order as is.
        List<View> byId = rows(list);
        Comparator<View> price = Comparator.comparingDouble(ProductScreensSteps::sellPrice);
        Comparator<View> name = Comparator.comparing(row -> nameOf(row).toLowerCase());
        // A LinkedHashMap keeps the insertion order, so the sorts are applied in the sequence
        // written here. Each expected list is built from the reference order, so it does not
        // depend on the sort before it.
        Map<String, List<View>> orders = new LinkedHashMap<>();
        orders.put("Price: High to Low", sorted(byId, price.reversed()));
        orders.put("Price: Low to High", sorted(byId, price));
        orders.put("Name: A to Z", sorted(byId, name));
        orders.put("Name: Z to A", sorted(byId, name.reversed()));
        // Reversing by index puts a later loaded row first. For rows at positions 0 and 9 the
        // comparator gives 9 - 0 = 9 > 0, so the row at 0 sorts after the row at 9.
        orders.put("Newest First", sorted(byId, (a, b) -> byId.indexOf(b) - byId.indexOf(a)));
        orders.put("Oldest First", byId);
        for (Map.Entry<String, List<View>> order : orders.entrySet()) {
            Dialog sheet = openFilterSheet(kitchen);
            withText(sheet.getWindow().getDecorView(), order.getKey()).performClick();
            sheet.findViewById(R.id.btnAdd).performClick();
            List<String> expected = namesOf(order.getValue());
            waitFor(order.getKey(), () -> names(list).equals(expected));
        }

        Dialog sheet = openFilterSheet(kitchen);
        View bar = sheet.findViewById(R.id.rangeSeekbar);
        // The left thumb is dragged from x = 2 to 3 % of the width, and the right thumb from 2 px
        // short of the right edge to 7.8 %, leaving a band near the low end of the bar.
        drag(bar, 2, bar.getHeight() / 2f, bar.getWidth() * 0.03f, bar.getHeight() / 2f);
        drag(bar, bar.getWidth() - 2, bar.getHeight() / 2f, bar.getWidth() * 0.078f, bar.getHeight() / 2f);
        // The expected rows come from the prices shown on the sheet rather than from the drag
        // positions, and both ends are included.
        double min = rupees(sheet.findViewById(R.id.tvMinValue)), max = rupees(sheet.findViewById(R.id.tvMaxValue));
        List<String> inRange = namesOf(filtered(byId, row -> sellPrice(row) >= min && sellPrice(row) <= max));
        // The range must keep at least one of the ten rows and drop at least one, or the filter
        // check would prove nothing.
        assertTrue("the range leaves some out: " + min + " to " + max, inRange.size() > 0 && inRange.size() < 10);
        sheet.findViewById(R.id.btnAdd).performClick();
        waitFor("the price range", () -> names(list).equals(inRange));
        // Cancel on the filter sheet clears the filter and brings back the first loaded order.
        openFilterSheet(kitchen).findViewById(R.id.btnCancel).performClick();
        waitFor("the cleared filter", () -> names(list).equals(namesOf(byId)));

        kitchen.findViewById(R.id.ivSearch).performClick();
        ((EditText) kitchen.findViewById(R.id.editText_search)).setText("set");
        kitchen.findViewById(R.id.ivSearchResult).performClick();
        waitFor("the category's matches", () -> names(list).equals(Arrays.asList("Silicone Spatula Set", "Airtight Container Set of 3",
                "Measuring Spoon Set")));
        kitchen.findViewById(R.id.ivSearch).performClick();
        ((EditText) kitchen.findViewById(R.id.editText_search)).setText("notebook");
        kitchen.findViewById(R.id.ivSearchResult).performClick();
        View noRecord = kitchen.findViewById(R.id.RLNoRecordFound);
        waitFor("no match", () -> noRecord.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("No products found\n", texts(noRecord));
    }

    /**
     * A product added with quantity 2 through the sheet and the form later shows its quantity
     * controls in the list instead of the add button. Plus and minus there change the cart line,
     * and each fresh opening of the category shows the new count.
     */
    @Test
    public void productsInTheCartShowTheirQuantityAndPlusAndMinusUpdateTheCartLine() {
        MainActivity main = dashboard();
        ActivityController<CategorySubDetailActivity> first = Robolectric.buildActivity(CategorySubDetailActivity.class,
                tapCategory(main, "Kitchen Essentials")).setup();
        RecyclerView list = first.get().findViewById(R.id.recycler_view);
        waitFor("the products", () -> count(list) == 10 && list.getChildCount() > 0);
        View pan = list.getChildAt(0);
        assertEquals("Steel Frying Pan 24 cm", nameOf(pan));
        assertEquals(View.GONE, pan.findViewById(R.id.LLAddQtyDirect).getVisibility());
        pan.findViewById(R.id.tvAddCart).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.ivPlus).performClick();
        sheet.findViewById(R.id.btnAdd).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.etName)).setText("Ravi Kumar");
        ((EditText) form.findViewById(R.id.etPhone)).setText("9822200001");
        ((EditText) form.findViewById(R.id.etPinCode)).setText("411001");
        form.findViewById(R.id.btnAdd).performClick();
        // The form is filled by hand here, and the wait ends on the toast text rather than on a
        // toast count.
        waitFor("the product in a new cart", () -> "Added to cart".equals(ShadowToast.getTextOfLatestToast()));
        // The user looks at the cart and comes back, then leaves the category.
        first.get().findViewById(R.id.ivCart).performClick();
        assertEquals(CartActivity.class.getName(), nextStarted(first.get()).getComponent().getClassName());
        // The category screen goes through a full stop and restart, as when coming back from the
        // cart, before back leaves it.
        first.pause().stop().restart().start().resume();
        first.get().onBackPressed();

        View again = panRowWithQuantity(main, "2");
        assertEquals(View.GONE, again.findViewById(R.id.tvAddCart).getVisibility());
        // Plus changes the row's count to 3 at once, and the row as the list binds it again must
        // also show 3.
        again.findViewById(R.id.ivPlusAlreadyCart).performClick();
        assertEquals("3", ((TextView) again.findViewById(R.id.tvCount)).getText().toString());
        RecyclerView shown = (RecyclerView) again.getParent();
        waitFor("the row bound again", () -> "3".equals(((TextView) row(shown, 0).findViewById(R.id.tvCount)).getText().toString()));
        // Each call opens a new screen, so the count there comes from the cart line, not from the
        // row just tapped. Minus brings it back to 2.
        panRowWithQuantity(main, "3").findViewById(R.id.ivMinusAlreadyCart).performClick();
        panRowWithQuantity(main, "2");
    }

    /** Opens the category again from the dashboard and returns its first row once it shows that quantity in the cart. */
    private View panRowWithQuantity(MainActivity main, String quantity) {
        CategorySubDetailActivity kitchen = open(tapCategory(main, "Kitchen Essentials"));
        RecyclerView list = kitchen.findViewById(R.id.recycler_view);
        waitFor("the products", () -> count(list) == 10 && list.getChildCount() > 0);
        View pan = list.getChildAt(0);
        assertEquals("Steel Frying Pan 24 cm", nameOf(pan));
        assertEquals(View.VISIBLE, pan.findViewById(R.id.LLAddQtyDirect).getVisibility());
        assertEquals(quantity, ((TextView) pan.findViewById(R.id.tvCount)).getText().toString());
        return pan;
    }

    /** Taps the featured category on the dashboard and returns the intent of the screen it starts. */
    private static Intent tapCategory(MainActivity main, String name) {
        ((View) withText(main.findViewById(R.id.frame), name).getParent()).findViewById(R.id.ivImage).performClick();
        return nextStarted(main);
    }

    /**
     * Opens the named category from the dashboard's featured frame instead of from the
     * all-categories grid.
     */
    private static CategorySubDetailActivity openFeatured(String name) {
        MainActivity main = dashboard();
        return openCategory(main, main.findViewById(R.id.frame), name);
    }

    /**
     * Waits until the range bar has a width, because drags on it are placed as fractions of that
     * width.
     */
    private static Dialog openFilterSheet(CategorySubDetailActivity screen) {
        screen.findViewById(R.id.fab_filter).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        waitFor("the filter sheet laid out", () -> sheet.findViewById(R.id.rangeSeekbar).getWidth() > 0);
        return sheet;
    }

    /**
     * Parses a price label after removing the rupee sign, so the rest of the label must be a plain
     * number.
     */
    private static double rupees(TextView view) {
        return Double.parseDouble(view.getText().toString().replace("₹", "").trim());
    }

    /**
     * Collects the rows by adapter position through row, up to count. These View objects are the
     * references that are later sorted and filtered.
     */
    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count(list); i++) rows.add(row(list, i));
        return rows;
    }

    private static String nameOf(View row) {
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    private static List<String> namesOf(List<View> rows) {
        List<String> names = new ArrayList<>();
        for (View row : rows) names.add(nameOf(row));
        return names;
    }

    /**
     * Sorts a copy, so the reference list keeps its loaded order.
     */
    private static List<View> sorted(List<View> rows, Comparator<View> order) {
        List<View> copy = new ArrayList<>(rows);
        copy.sort(order);
        return copy;
    }

    /**
     * Keeps the rows that match, in their given order.
     */
    private static List<View> filtered(List<View> rows, Predicate<View> keep) {
        List<View> kept = new ArrayList<>();
        for (View row : rows) if (keep.test(row)) kept.add(row);
        return kept;
    }
}
