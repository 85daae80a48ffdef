/*
 * Tests the rating form reached from the drawer. With stars and a comment, the form is sent and
 * the reply's message shows in a dialog. With no stars a toast flags it, and with a blank comment
 * the comment field takes an error; neither of these sends.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mirevo.android.AppTestBase;
import com.mirevo.android.R;
import com.mirevo.android.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 8, job 5: a rating and a comment are sent and the reply's message is shown; a missing one is flagged. */
public class RatingTest extends AppTestBase {
    @Test
    public void aRatingWithACommentIsSentAndTheReplyShown() {
        MainActivity main = ratingForm();
        fill(main, 4, "Quick delivery and easy ordering.");
        main.findViewById(R.id.btnSubmit).performClick();
        // The reply arrives asynchronously, so the test waits until a dialog is showing.
        waitFor("the reply", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Thank you for your feedback", message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void noRatingIsFlaggedAndNothingSent() {
        MainActivity main = ratingForm();
        // Zero stars count as no rating.
        fill(main, 0, "Quick delivery and easy ordering.");
        main.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please give a rating", ShadowToast.getTextOfLatestToast());
        assertNothingSent(main);
    }

    @Test
    public void anEmptyCommentIsFlaggedAndNothingSent() {
        MainActivity main = ratingForm();
        // A comment of spaces only counts as empty.
        fill(main, 3, "   ");
        main.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter a comment", ((EditText) main.findViewById(R.id.etComment)).getError().toString());
        assertNothingSent(main);
    }

    private MainActivity ratingForm() {
        MainActivity main = launchToNext();
        Drawer.tap(main, R.id.nav_rating);
        // The title confirms that the drawer opened the rating form.
        assertEquals("Feedback or Review App", main.mTvTitle.getText().toString());
        return main;
    }

    private static void fill(MainActivity main, int stars, String comment) {
        ((RatingBar) main.findViewById(R.id.ratingBar)).setRating(stars);
        ((EditText) main.findViewById(R.id.etComment)).setText(comment);
    }

    /** The form starts its spinner when it sends, and shows a dialog with the reply. */
    private static void assertNothingSent(MainActivity main) {
        // Runs the main thread's queued work first, so a send that had started would show its
        // spinner or dialog before the checks run.
        shadowOf(Looper.getMainLooper()).idle();
        // The spinner belongs to the fragment shown in the main frame, not to the activity's own
        // layout.
        View spinner = main.getSupportFragmentManager().findFragmentById(R.id.frame).getView().findViewById(R.id.spin_kit);
        assertEquals(View.GONE, spinner.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
