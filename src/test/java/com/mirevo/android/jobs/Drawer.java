package com.mirevo.android.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuView;
import com.mirevo.android.R;
import com.mirevo.android.activity.MainActivity;

import java.time.Duration;

/** MainActivity's drawer as a user works it: open it with the toolbar's button, then tap one of its items. */
final class Drawer {
    private Drawer() {
    }

    static DrawerLayout layout(MainActivity main) {
        return main.findViewById(R.id.drawer_layout_id);
    }

    /** Taps the toolbar's drawer button and lets the drawer slide open. */
    static void open(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.tl_toolbar);
        View button = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) button = child;
        }
        assertNotNull("no drawer button in the toolbar", button);
        assertTrue(button.performClick());
        letSlideRun(main);
        assertTrue(layout(main).isDrawerOpen(GravityCompat.START));
    }

    /**
     * Lets the drawer's slide run for up to a second. The slide moves on as the drawer is drawn, and nothing is
     * drawn here, so each frame's step (computeScroll) is called as drawing would.
     */
    static void letSlideRun(MainActivity main) {
        DrawerLayout drawer = layout(main);
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /**
     * Opens the drawer, scrolls its list down until the item's row shows, taps the row, and lets the drawer slide
     * shut if the item closes it.
     */
    static void tap(MainActivity main, int itemId) {
        open(main);
        View navigation = main.findViewById(R.id.navigationview_id);
        RecyclerView list = (RecyclerView) find(navigation, NavigationMenuView.class);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View row = findRow(list, itemId);
        for (int i = 0; row == null && i < 20 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
            row = findRow(list, itemId);
        }
        assertNotNull("no row in the drawer for " + main.getResources().getResourceEntryName(itemId), row);
        assertTrue(row.performClick());
        letSlideRun(main);
    }

    private static View findRow(View view, int itemId) {
        if (view instanceof NavigationMenuItemView && ((NavigationMenuItemView) view).getItemData() != null
                && ((NavigationMenuItemView) view).getItemData().getItemId() == itemId) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findRow(group.getChildAt(i), itemId);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
