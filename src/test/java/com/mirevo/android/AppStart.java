package com.mirevo.android;

import android.app.Activity;

import org.junit.Test;

/**
 * Starts the app as a user does (README: mvn -B test -Dtest=AppStart): the activity of the manifest's launch
 * intent, with the server stand-in running and the app pointed at it; it lets the first screens load and prints
 * what each shows. Not part of the test run.
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() {
        Activity screen = launch();
        show(screen);
        Activity next = open(nextStarted(screen));
        waitFor("the first screen to load", () -> false || settle());
        show(next);
    }

    private static boolean settle() {
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return true;
    }

    private static void show(Activity screen) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("=== " + screen.getClass().getSimpleName() + " shows:");
        System.out.println(texts(screen.getWindow().getDecorView()).replaceAll("\n+", " | "));
    }
}
