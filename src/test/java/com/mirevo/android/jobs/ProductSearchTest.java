/*
 * Drives the product search and a dashboard collection's "View All" screen as a user does, through
 * the shared steps of ProductScreensSteps. Each test opens a screen from the dashboard and types a
 * word. It confirms the word with the keyboard's search action or the result icon, scrolls with
 * swipes until no more rows load, and checks the names, counts and order the list holds. Besides
 * the rows, the tests count the list's scroll listeners after several reloads, the location
 * listeners across pause and resume, and a cart row's quantity once its row is bound again. Two
 * private helpers open a one-match search and find a dashboard row by its text.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevo.android.R;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.activity.SearchActivity;
import com.mirevo.android.activity.ViewAllProductsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Issue 9, jobs 4 and 5: the search of all products, and a dashboard collection's products with search and sort. */
public class ProductSearchTest extends ProductScreensSteps {
    @Test
    public void aWordSearchedListsTheMatchesOfAllCategoriesPageByPageAndNoMatchShowsNoRecord() {
        MainActivity main = dashboard();
        main.findViewById(R.id.ivSearch).performClick();
        SearchActivity search = open(nextStarted(main));
        RecyclerView list = search.findViewById(R.id.recycler_view);
        EditText word = search.findViewById(R.id.editText_search);
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_appbar_search).getVisibility());
        // The word is in upper case while the expected names spell "Set", so the match is expected
        // to ignore case.
        word.setText("SET");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results come ten rows at a time; further rows load only as the list is scrolled.
        waitFor("the first page", () -> count(list) == 10);
        scrollToTheEnd(list);
        // Thirteen names: the first page's ten plus three from the second, in the order they
        // arrive.
        assertEquals(Arrays.asList("Manicure Set 12 Pieces", "Pedicure Set with Pouch", "Hair Clipper Set", "Makeup Brush Set of 10",
                "Shaving Set with Stand", "Hair Styling Set", "Beard Grooming Set", "Nail Art Set", "Bath Gift Set",
                "Silicone Spatula Set", "Airtight Container Set of 3", "Measuring Spoon Set", "Highlighter Set of 5"), names(list));

        // A second search from the toolbar: the search icon opens the bar and the result icon
        // sends the word, with no keyboard action.
        search.findViewById(R.id.ivSearch).performClick();
        word.setText("saucepan");
        search.findViewById(R.id.ivSearchResult).performClick();
        View noRecord = search.findViewById(R.id.RLNoRecordFound);
        waitFor("no match", () -> noRecord.getVisibility() == View.VISIBLE);
        // With no match the list is hidden and the no-record panel shows instead.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("No products found\n", texts(noRecord));
    }

    @Test
    public void theFilterShowsWithMatchesItsCancelListsAllFromTheFirstPageAndLocationIsAskedOnlyWhileTheScreenShows() {
        MainActivity main = dashboard();
        main.findViewById(R.id.ivSearch).performClick();
        // Built through a controller rather than opened, so the test can pause and resume the
        // screen later; setup takes it through create, start and resume.
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, nextStarted(main)).setup();
        RecyclerView list = screen.get().findViewById(R.id.recycler_view);
        EditText word = screen.get().findViewById(R.id.editText_search);
        word.setText("set");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the first page", () -> count(list) == 10);
        View filter = screen.get().findViewById(R.id.fab_filter);
        // The filter button shows once there are matches.
        assertEquals(View.VISIBLE, filter.getVisibility());
        scrollToTheEnd(list);
        assertEquals(13, count(list));
        filter.performClick();
        // Cancelling the filter sheet drops the searched word: the expected first page ends with
        // "Hair Dryer 1200 W", which is not a set.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        List<String> firstOfAll = Arrays.asList("Manicure Set 12 Pieces", "Pedicure Set with Pouch", "Hair Clipper Set",
                "Makeup Brush Set of 10", "Shaving Set with Stand", "Hair Styling Set", "Beard Grooming Set", "Nail Art Set",
                "Bath Gift Set", "Hair Dryer 1200 W");
        waitFor("all products from their first page", () -> names(list).equals(firstOfAll));
        // Two search pages and the reloaded first page make three loads; one listener left means a
        // reload does not add another.
        assertEquals("scroll listeners after three pages", 1, scrollListeners(list));

        // The screen holds one location update listener while resumed, none while paused, and one
        // again after resume.
        assertEquals(1, locationListeners().size());
        screen.pause();
        assertEquals(0, locationListeners().size());
        screen.resume();
        assertEquals(1, locationListeners().size());
    }

    @Test
    public void viewAllOfACollectionPagesItsProductsSearchesAndSortsThem() {
        MainActivity main = dashboard();
        RecyclerView rows = main.findViewById(R.id.recycler_view_all_cat);
        // The collection rows load after the featured categories show, so the test polls until a
        // row with "New Arrivals" is bound.
        waitFor("the New Arrivals row", () -> rowWithText(rows, "New Arrivals") != null);
        rowWithText(rows, "New Arrivals").findViewById(R.id.tvViewAll).performClick();
        ViewAllProductsActivity latest = open(nextStarted(main));
        assertEquals("New Arrivals", ((TextView) latest.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = latest.findViewById(R.id.recycler_view);
        waitFor("the first page", () -> count(list) == 10);
        assertEquals("Cotton Bath Towel Large", names(list).get(0));
        scrollToTheEnd(list);
        List<String> all = names(list);
        // 39 rows is three full pages of ten and nine more, so four pages load; as a set they are
        // still 39, so no product is repeated across pages.
        assertEquals(39, all.size());
        assertEquals(39, new HashSet<>(all).size());
        assertEquals("Manicure Set 12 Pieces", all.get(38));

        latest.findViewById(R.id.ivSearch).performClick();
        ((EditText) latest.findViewById(R.id.editText_search)).setText("steel");
        latest.findViewById(R.id.ivSearchResult).performClick();
        // Searching inside the collection replaces the rows with the two matches and keeps the
        // collection's order, newest first.
        waitFor("the matches, newest first", () -> names(list).equals(Arrays.asList("Steel Canister 500 ml", "Steel Frying Pan 24 cm")));

        latest.findViewById(R.id.fab_filter).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The sort sheet on this screen hides its price slider.
        assertEquals(View.GONE, sheet.findViewById(R.id.LLSeekBar).getVisibility());
        withText(sheet, "Price: Low to High").performClick();
        sheet.findViewById(R.id.btnAdd).performClick();
        // Sorting reloads from the first page, ten rows, with the cheapest product first.
        waitFor("the cheapest first", () -> count(list) == 10 && names(list).get(0).equals("Ruled Notebook A5"));
        swipeUp(list);
        waitFor("the next page in the same order", () -> count(list) == 20);
        // Checks each neighbouring pair among the 20 rows, including rows 9 and 10 where the
        // second page joins the first, so the next page keeps the ascending price.
        for (int i = 1; i < 20; i++) assertTrue("row " + i, sellPrice(row(list, i - 1)) <= sellPrice(row(list, i)));
        // Four collection pages, one search page and two sorted pages make seven loads, yet one
        // scroll listener remains.
        assertEquals("scroll listeners after seven pages", 1, scrollListeners(list));

        // A row's holder bound again to a product without an image.
        assertFalse(pictureStaysWhenBoundAgain(list, () -> latest.dataArrayList.get(1).setImage("")));
    }

    @Test
    public void aFoundProductInTheCartShowsItsChangedQuantityWhenItsRowIsBoundAgain() {
        MainActivity main = dashboard();
        // Adds the only match from its row; with no order created yet, the add asks for the guest
        // form after the sheet.
        row(search(main, "manicure"), 0).findViewById(R.id.tvAddCart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAdd).performClick();
        ShoppingSteps.fillGuestForm(ShadowDialog.getLatestDialog());
        waitFor("the add", () -> "Added to cart".equals(ShadowToast.getTextOfLatestToast()));

        // A new search screen is opened to see the match as it shows once the product is in the
        // cart.
        RecyclerView list = search(main, "manicure");
        // A row whose product is in the cart shows the quantity controls; the wait covers the cart
        // state arriving after the row first shows.
        waitFor("the match in the cart", () -> row(list, 0).findViewById(R.id.LLAddQtyDirect).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) row(list, 0).findViewById(R.id.tvCount)).getText().toString());
        row(list, 0).findViewById(R.id.ivPlusAlreadyCart).performClick();
        // The plus tap changes the quantity, and the row must be bound again for its count to read
        // 2.
        waitFor("the row bound again", () -> "2".equals(((TextView) row(list, 0).findViewById(R.id.tvCount)).getText().toString()));
    }

    /** Opens the search from the dashboard and searches the word, which one product matches. */
    private static RecyclerView search(MainActivity main, String word) {
        main.findViewById(R.id.ivSearch).performClick();
        SearchActivity search = open(nextStarted(main));
        RecyclerView list = search.findViewById(R.id.recycler_view);
        ((EditText) search.findViewById(R.id.editText_search)).setText(word);
        ((EditText) search.findViewById(R.id.editText_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Callers pass a word that one product matches, so the wait ends at exactly one row.
        waitFor("the match", () -> count(list) == 1);
        return list;
    }

    /** The dashboard row that shows that text, bound through the dashboard's adapter (the row may be off-screen). */
    private static View rowWithText(RecyclerView rows, String text) {
        // Walks the adapter's item count rather than the laid-out children; returns null when no
        // row has the text, which the caller's wait keeps polling on.
        for (int i = 0; i < count(rows); i++) {
            View row = row(rows, i);
            if (withText(row, text) != null) return row;
        }
        return null;
    }
}
