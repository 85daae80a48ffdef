/*
 * Drives the drop shipping form on the main screen's frame against the base class's test server.
 * It covers a good submission, the field checks with a duplicate refusal, and leaving while the
 * states request is still held. openForm picks the drawer item and returns the form's view only
 * once the states spinner has an adapter. fill, submit and error then all act on that one view, so
 * each step works on the form as the earlier steps left it.
 */
package com.mirevo.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.mirevo.android.AppTestBase;
import com.mirevo.android.R;
import com.mirevo.android.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Issue 11, job 3: the drop shipping form, with the states from the server. */
public class DropShippingTest extends AppTestBase {
    @Test
    public void dropShippingSendsAGoodFormWithTheChosenState() {
        View form = openForm();
        Spinner states = form.findViewById(R.id.spinner_state);
        // Fourteen states come back, starting with "Andhra Pradesh" at position 0; position 7 is
        // "Maharashtra", which is picked below.
        assertEquals(14, states.getAdapter().getCount());
        assertEquals("Andhra Pradesh", states.getAdapter().getItem(0));
        fill(form, R.id.etName, "Kiran Rao");
        fill(form, R.id.etPhone, "9822200001");
        fill(form, R.id.etEmail, "kiran@example.com");
        fill(form, R.id.etAddress, "5 MG Road");
        fill(form, R.id.etCity, "Pune");
        states.setSelection(7);
        // The submit waits until the spinner reports the chosen state, so the request carries that
        // state and not the first entry.
        waitFor("the chosen state", () -> "Maharashtra".equals(states.getSelectedItem()));
        submit(form);
        waitFor("the request", () -> server.dropShippingRequests().size() == 1);
        // replaceAll cuts from ",\"created_at\" to the end of the body, closing brace included, so
        // the expected text ends after the state with no brace and the request's time never enters
        // the comparison.
        assertEquals("{\"name\":\"Kiran Rao\",\"phone\":\"9822200001\",\"email\":\"kiran@example.com\",\"address\":\"5 MG Road\","
                + "\"city\":\"Pune\",\"state\":\"Maharashtra\"", server.dropShippingRequests().get(0).replaceAll(",\"created_at\".*", ""));
        // A good submission raises no dialog, so getLatestDialog stays null.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachBadFieldIsFlaggedInTurnAndARefusalShowsTheServersMessage() {
        View form = openForm();
        // Each submit flags only the first bad field, in the order name, phone, email, address,
        // city, so every step fixes one field and meets the next error.
        submit(form);
        assertEquals("Please enter name", error(form, R.id.etName));
        fill(form, R.id.etName, "Kiran Rao");
        // Five digits fail the ten-digit check.
        fill(form, R.id.etPhone, "98222");
        submit(form);
        assertEquals("Please enter a valid 10 digit contact number", error(form, R.id.etPhone));
        fill(form, R.id.etPhone, "9822200001");
        fill(form, R.id.etEmail, "kiran@");
        submit(form);
        assertEquals("Please enter a valid email", error(form, R.id.etEmail));
        fill(form, R.id.etEmail, "kiran@example.com");
        submit(form);
        assertEquals("Please enter address", error(form, R.id.etAddress));
        fill(form, R.id.etAddress, "5 MG Road");
        submit(form);
        assertEquals("Please enter city", error(form, R.id.etCity));
        // While any field is flagged, nothing reaches the server.
        assertTrue(server.dropShippingRequests().isEmpty());

        fill(form, R.id.etCity, "Pune");
        submit(form);
        waitFor("the request", () -> server.dropShippingRequests().size() == 1);
        // The same phone number is sent again and the server refuses it with a message naming the
        // number; the count stays at one, so the refusal adds no recorded request.
        submit(form);
        waitFor("the refusal", () -> latestDialogText().contains("A drop shipping request for 9822200001 is already on file"));
        assertEquals(1, server.dropShippingRequests().size());
    }

    @Test
    public void leavingTheFormBeforeTheStatesArriveCrashesNothing() {
        // setup() brings the activity to the resumed state before the drawer is used.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, nextStarted(launch())).setup();
        View progress;
        synchronized (server) { // the server answers nothing until the block ends
            pickDrawerItem(screen.get(), R.id.drop_shipping);
            View form = screen.get().getSupportFragmentManager().findFragmentById(R.id.frame).getView();
            // The progress view is kept outside the block because it is still read after the
            // activity is destroyed.
            progress = form.findViewById(R.id.spin_kit);
            // The back key finishes MainActivity while the states request is still unanswered.
            form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(screen.get().isFinishing());
            // The screen is torn down inside the lock, so the states answer can only arrive after
            // destroy.
            screen.pause().stop().destroy();
        }
        // Once the lock is released the held answer is delivered; the test passes if the progress
        // view ends hidden with no exception.
        waitFor("the states' answer", () -> progress.getVisibility() == View.GONE);
    }

    private static View openForm() {
        MainActivity main = launchToNext();
        pickDrawerItem(main, R.id.drop_shipping);
        View form = main.getSupportFragmentManager().findFragmentById(R.id.frame).getView();
        Spinner states = form.findViewById(R.id.spinner_state);
        // The adapter is set only when the states arrive, so a non-null adapter marks the list as
        // loaded.
        waitFor("the states", () -> states.getAdapter() != null);
        return form;
    }

    private static void fill(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static void submit(View form) {
        form.findViewById(R.id.btnSubmit).performClick();
        // The condition holds at once, so this call adds no check of its own; it only gives
        // waitFor a turn between the click and the caller's assertions.
        waitFor("the tap", () -> true);
    }

    private static String error(View form, int id) {
        CharSequence error = ((EditText) form.findViewById(id)).getError();
        // Returns null when the field carries no error, so a clear field compares as null and not
        // as the text "null".
        return error == null ? null : error.toString();
    }
}
