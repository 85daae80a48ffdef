/*
 * Checks the announcements screen opened from the main screen's drawer: its rows, the link a row
 * may open, pull to refresh, and clearing everything behind a confirmation. The first test walks
 * the whole screen in order and reopens it to check that clearing lasts. The second binds one row
 * holder to two positions in turn, then makes opening a link fail to see what a tap reports.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mirevo.android.AppTestBase;
import com.mirevo.android.R;
import com.mirevo.android.activity.AnnouncementActivity;
import com.mirevo.android.activity.MainActivity;
import com.mirevo.android.adapter.AnnouncementListAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Issue 11, job 5: the announcements, their links, pull to refresh and "clear all". */
public class AnnouncementsTest extends AppTestBase {
    /**
     * There are three announcements. The first has a link and opens it with a view intent, while
     * the third starts nothing when tapped.
     */
    @Test
    public void announcementsListRefreshOpenLinksAndClearAllOnceConfirmed() throws Exception {
        MainActivity main = launchToNext();
        AnnouncementActivity screen = openAnnouncements(main);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor("the announcements", () -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        // Each expected string holds the title, the description and the date, each followed by a
        // newline.
        assertEquals("Free delivery this week\nOrders above Rs. 999 ship free until Sunday.\n10 Jun 2024\n", texts(row(list, 0)));
        assertEquals("Closed on Sunday\nOur office stays closed this Sunday; orders are still taken in the app.\n01 Jun 2024\n",
                texts(row(list, 2)));

        row(list, 0).performClick();
        Intent link = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.samplestore.example/offers/free-delivery", link.getDataString());
        row(list, 2).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The end of a pull, as SwipeRefreshLayout reports it: the list is loaded again, not doubled.
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeContainer);
        // The refresh listener sits in a private field with no getter, so reflection reads it.
        // Calling onRefresh directly skips the drag gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // A reload sets a new adapter, so the old one is kept to wait for the change of identity.
        // The count staying at 3 shows the rows were replaced, not appended.
        RecyclerView.Adapter<?> before = list.getAdapter();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor("the reloaded announcements", () -> list.getAdapter() != before);
        assertEquals(3, list.getAdapter().getItemCount());

        // Cancelling the confirmation leaves the list showing. Only the positive button clears it
        // and swaps the list for the empty view.
        clearAll(screen, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, list.getVisibility());
        clearAll(screen, DialogInterface.BUTTON_POSITIVE);
        View empty = screen.findViewById(R.id.RLNoRecordFound);
        waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE && list.getVisibility() == View.GONE);

        // A freshly opened screen also shows the empty view, so the clearing was not limited to
        // this screen's list.
        AnnouncementActivity again = openAnnouncements(main);
        waitFor("the empty view again", () -> again.findViewById(R.id.RLNoRecordFound).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRowBoundAgainShowsItsDescriptionAndALinkNoAppOpensIsReported() {
        AnnouncementActivity screen = openAnnouncements(launchToNext());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor("the announcements", () -> list.getAdapter() != null);
        AnnouncementListAdapter adapter = (AnnouncementListAdapter) list.getAdapter();
        // The adapter's list is edited in place without notifying the adapter, so only the
        // explicit binds below pick the change up.
        adapter.announcements.get(1).setDescription("");
        AnnouncementListAdapter.MyViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 1);
        adapter.bindViewHolder(holder, 0);
        // After being bound to the row with an empty description, the holder must show row 0's own
        // three texts in full.
        assertEquals("Free delivery this week\nOrders above Rs. 999 ship free until Sunday.\n10 Jun 2024\n", texts(holder.itemView));

        // No app on the device opens the link: the tap tells so instead of ending the app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric throws for an intent that no activity resolves. The
        // tap must then show a dialog whose text names the view action.
        holder.itemView.performClick();
        assertTrue(latestDialogText().contains(Intent.ACTION_VIEW));
    }

    private static AnnouncementActivity openAnnouncements(MainActivity main) {
        pickDrawerItem(main, R.id.announcement);
        return open(nextStarted(main));
    }

    /** Opens the menu, picks "Clear all" and answers the confirmation with the button. */
    private static void clearAll(AnnouncementActivity screen, int button) {
        screen.findViewById(R.id.tvMenu).performClick();
        // The menu is a popup window, so its ListView is found by searching the popup's content
        // view.
        ListView menu = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertEquals("Clear all", menu.getAdapter().getItem(0).toString());
        menu.performItemClick(null, 0, 0);
        // The condition is already true, so this wait is used only for the wait itself before the
        // confirmation is read.
        waitFor("the confirmation", () -> true);
        assertTrue(latestDialogText().contains("Are you sure want to clear all notifications?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        waitFor("the answer", () -> true);
    }

    /**
     * Depth-first search: it returns the view itself if it is a ListView, otherwise the first
     * ListView among its descendants in child order, or null when there is none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
