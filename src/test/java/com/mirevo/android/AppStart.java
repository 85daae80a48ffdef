package com.mirevo.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;

/**
 * Starts the app as a user does (README: mvn -B test -Dtest=AppStart): the activity of the manifest's launch
 * intent, with the server stand-in running and the app pointed at it; it lets the first screens load and prints
 * what each shows. Not part of the test run.
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() throws InterruptedException {
        Activity screen = launch();
        show(screen);
        Activity next = open(nextStarted(screen));
        for (int i = 0; i < 40; i++) { // two seconds for the screen's calls to the server
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        show(next);
    }

    private static void show(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("=== " + screen.getClass().getSimpleName() + " shows:");
        System.out.println(texts(screen.getWindow().getDecorView()).replaceAll("\n+", " | "));
    }
}
