package com.mirevo.android.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.mirevo.android.AppTestBase;
import com.mirevo.android.R;
import com.mirevo.android.activity.AllCategoryListActivity;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.constants.AppConstants;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Steps shared by the issue 9 job tests: reaching the product screens as a user does and reading their lists. */
abstract class ProductScreensSteps extends AppTestBase {
    @Before
    public void freshProcess() {
        // A new app process starts without the "order just created" flag that earlier tests may have left set.
        AppConstants.isCreateOrder = false;
        // The user has let the app know the location (the product screens ask for it to prefill the pin code).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The user taps the screen, so its windows are in touch mode (rows then take no focus when a search bar closes).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /** From the launcher to the dashboard, once its featured categories show. */
    static MainActivity dashboard() {
        MainActivity main = launchToNext();
        waitFor("the featured categories", () -> withText(main.findViewById(R.id.frame), "Kitchen Essentials") != null);
        return main;
    }

    /** From the dashboard, "View All" of the featured categories, once its grid shows all four. */
    static AllCategoryListActivity allCategories() {
        MainActivity main = dashboard();
        main.findViewById(R.id.frame).findViewById(R.id.tvViewAll).performClick();
        AllCategoryListActivity all = open(nextStarted(main));
        RecyclerView grid = all.findViewById(R.id.recycler_view);
        waitFor("every category", () -> count(grid) == 4);
        return all;
    }

    /** Taps the category's image in a category grid and opens the screen it starts. */
    static <T extends Activity> T openCategory(Activity from, View grid, String name) {
        ((View) withText(grid, name).getParent()).findViewById(R.id.ivImage).performClick();
        return open(nextStarted(from));
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The product names of all the list's rows, in order. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count(list); i++) names.add(((TextView) row(list, i).findViewById(R.id.name)).getText().toString());
        return names;
    }

    /** The sell price that a product row shows ("Rs. 749.0" gives 749). */
    static double sellPrice(View row) {
        return Double.parseDouble(((TextView) row.findViewById(R.id.tvAmtOffer)).getText().toString().replace("Rs.", "").trim());
    }

    /** A finger drawn up the view, as to scroll a list down. */
    static void swipeUp(View view) {
        drag(view, view.getWidth() / 2f, view.getHeight() - 10, view.getWidth() / 2f, 10);
    }

    /** A finger moved from one point to another and held still before it lifts, so nothing flings on afterwards. */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** How many scroll listeners the list holds (RecyclerView keeps them in a private field). */
    static int scrollListeners(RecyclerView list) {
        try {
            Field field = RecyclerView.class.getDeclaredField("mScrollListeners");
            field.setAccessible(true);
            List<?> listeners = (List<?>) field.get(list);
            return listeners == null ? 0 : listeners.size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The listeners that wait for a location update. */
    static List<LocationListener> locationListeners() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .getLocationUpdateListeners();
    }

    /** Scrolls the list to its end again and again until no more rows come (at most ten times). */
    static void scrollToTheEnd(RecyclerView list) {
        for (int i = 0; i < 10; i++) {
            int before = count(list);
            swipeUp(list);
            long end = System.currentTimeMillis() + 1500;
            waitFor("the list to settle", () -> count(list) > before || System.currentTimeMillis() > end);
            if (count(list) == before) return;
        }
    }
}
