/*
 * Launches MainActivity from a fresh AdManager and checks that the banner it asks for in onCreate
 * shows up once the ad answers. A garbage collection in between must not lose it.
 */
package com.aws.filemanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.aws.filemanager.ads.AdManagerTest;
import com.w.file.manager.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The start: run alone, this launches the app in its host. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsBannerEvenAfterGarbageCollection() throws Exception {
        // Clears the singleton, so this run's init starts from the activity created here.
        AdManagerTest.resetAdManager();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        ViewGroup container = activity.findViewById(R.id.banner_container);
        // The banner is not there straight after create().
        assertEquals(0, container.getChildCount());
        // A collection before the ad answers must not drop the pending banner request.
        System.gc();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Exactly one banner view after 2000 ms of looper time.
        assertEquals(1, container.getChildCount());
    }
}
