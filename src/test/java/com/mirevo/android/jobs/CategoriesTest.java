/*
 * Checks the all-categories grid with its name filter, and the gallery path where the cart
 * controls are hidden. Screens are reached through inherited helpers such as allCategories,
 * dashboard and openCategory, and lists are read through names and count. The filter matches the
 * typed text anywhere in a category name, ignoring case, and switches between the grid and a
 * no-record view.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import com.mirevo.android.R;
import com.mirevo.android.activity.AllCategoryListActivity;
import com.mirevo.android.activity.CategorySubDetailActivity;
import com.mirevo.android.activity.GalleryAllCategoryListActivity;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.activity.ProductDetailScreen;

import org.junit.Test;

import java.util.Arrays;

/** Issue 9, jobs 1 and 2: all categories with their name filter, and the gallery that hides the cart controls. */
public class CategoriesTest extends ProductScreensSteps {
    /**
     * The filter cases: CLEAN finds Home Cleaning, so case is ignored. "clean x" finds nothing and
     * shows the no-record view. "s" finds the three names that contain an s, in grid order, and
     * leaves out Home Cleaning.
     */
    @Test
    public void allCategoriesGridFiltersByNameAsOneTypesAndOpensACategory() {
        AllCategoryListActivity all = allCategories();
        RecyclerView grid = all.findViewById(R.id.recycler_view);
        // The grid shows two categories per row, so Stationery at position 2 starts the second
        // row.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View stationery = row(grid, 2);
        assertEquals("Stationery\nNotebooks, pens and desk supplies\n", texts(stationery));
        ImageView image = stationery.findViewById(R.id.ivImage);
        // The image counts as loaded from the server once the view holds Picasso's drawable,
        // matched by its simple class name.
        waitFor("the category's image from the server", () -> image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        assertEquals("Personal Care", ((TextView) row(grid, 3).findViewById(R.id.name)).getText().toString());

        all.findViewById(R.id.ivSearch).performClick();
        EditText search = all.findViewById(R.id.editText_search);
        search.setText("CLEAN");
        assertEquals(Arrays.asList("Home Cleaning"), names(grid));
        View noRecord = all.findViewById(R.id.RLNoRecordFound);
        assertEquals(View.GONE, noRecord.getVisibility());
        search.setText("clean x");
        assertEquals(0, count(grid));
        assertEquals(View.VISIBLE, noRecord.getVisibility());
        assertTrue(texts(noRecord).contains("No record found"));
        search.setText("s");
        assertEquals(Arrays.asList("Kitchen Essentials", "Stationery", "Personal Care"), names(grid));
        assertEquals(View.GONE, noRecord.getVisibility());

        CategorySubDetailActivity stationeryProducts = openCategory(all, grid, "Stationery");
        RecyclerView list = stationeryProducts.findViewById(R.id.recycler_view);
        // Stationery has six products, fewer than the ten per page seen in the category tests, so
        // they all arrive with the first load.
        waitFor("the category's products", () -> count(list) == 6);
        assertEquals("Stationery", ((TextView) stationeryProducts.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(Arrays.asList("Ruled Notebook A5", "Spiral Notebook A4", "Sketch Book A4", "Blue Gel Pen Pack of 10",
                "Fountain Pen with Converter", "Highlighter Set of 5"), names(list));
    }

    /**
     * The gallery reuses the category and product screens with every cart control hidden. On the
     * product page, the share icon starts a chooser at once instead of opening a share sheet,
     * sharing the product name as text along with four streams.
     */
    @Test
    public void galleryListsAndProductPageHideTheCartControlsAndShareAtOnce() {
        MainActivity main = dashboard();
        ((NavigationView) main.findViewById(R.id.navigationview_id)).getMenu().performIdentifierAction(R.id.gallery, 0);
        // The drawer's gallery item is triggered through its menu, without opening the drawer.
        GalleryAllCategoryListActivity gallery = open(nextStarted(main));
        assertEquals("Catalogue", ((TextView) gallery.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.GONE, gallery.findViewById(R.id.ivCart).getVisibility());
        RecyclerView grid = gallery.findViewById(R.id.recycler_view);
        waitFor("the categories", () -> count(grid) == 4);

        CategorySubDetailActivity kitchen = openCategory(gallery, grid, "Kitchen Essentials");
        RecyclerView list = kitchen.findViewById(R.id.recycler_view);
        // The child count is checked too, because the first row is read from the laid-out children
        // rather than from the adapter.
        waitFor("the products", () -> count(list) == 10 && list.getChildCount() > 0);
        // The category screen's cart icon, search and filter button are all hidden in the gallery.
        for (int id : new int[]{R.id.ivCart, R.id.ivSearch, R.id.fab_filter}) assertEquals(View.GONE, kitchen.findViewById(id).getVisibility());
        View firstRow = list.getChildAt(0);
        assertTrue(texts(firstRow).contains("Steel Frying Pan 24 cm"));
        assertEquals(View.GONE, firstRow.findViewById(R.id.llBottom).getVisibility());

        firstRow.performClick();
        ProductDetailScreen page = open(nextStarted(kitchen));
        waitFor("the product", () -> "Steel Frying Pan 24 cm".equals(((TextView) page.findViewById(R.id.tvProductName)).getText().toString()));
        for (int id : new int[]{R.id.LLContain, R.id.ivAddToCart, R.id.ivCart}) assertEquals(View.GONE, page.findViewById(id).getVisibility());
        // ivSearch acts as the share button on the product page in this screen.
        page.findViewById(R.id.ivSearch).performClick();
        assertFalse("no share sheet in the gallery", latestDialogText().contains("Share product description"));
        Intent chooser = nextStarted(page);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Steel Frying Pan 24 cm", share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        assertEquals(4, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }
}
