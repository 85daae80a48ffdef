package com.mirevo.android;

import static org.junit.Assert.assertNotNull;

import com.mirevo.android.activity.OfflineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void offlineOpens() {
        OfflineActivity a = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        assertNotNull(a);
        System.out.println("OFFLINE TEXT: " + ((android.widget.TextView) a.findViewById(R.id.tvTitle)).getText());
    }
}
