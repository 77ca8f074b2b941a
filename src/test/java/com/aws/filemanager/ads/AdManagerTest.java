/*
 * Tests AdManager's ad caches through reflection on its private static instance and its
 * interstitialCache, nativeCache and bannerCache fields. Looper time stands in for elapsed time.
 * Each test resets the singleton and creates MainActivity, whose onCreate inits the manager with
 * caching on and asks for a banner. Ad loads answer through posts to the main looper, so idle(0)
 * delivers whatever has already been requested.
 */
package com.aws.filemanager.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aws.filemanager.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;

// The looper clock drives System.currentTimeMillis() in the ads package, and so the ads' age.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.aws.filemanager.ads")
public class AdManagerTest {
    private MainActivity activity;
    private ViewGroup container;

    /** AdManager is a process-wide singleton; each test starts with a new one. */
    public static void resetAdManager() throws Exception {
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clears the static field on the class, so the next getInstance call finds no instance
        // left from an earlier test.
        instance.set(null, null);
    }

    private static int cached(String queue) throws Exception {
        Field field = AdManager.class.getDeclaredField(queue);
        field.setAccessible(true);
        // Reads a private collection by field name and returns its size.
        return ((Collection<?>) field.get(AdManager.getInstance())).size();
    }

    private static void idle(long millis) {
        // Advances the looper clock by millis and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Before
    public void setUp() throws Exception {
        resetAdManager();
        activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // A separate container, so the banner that onCreate placed in the activity's own layout
        // doesn't affect the counts here.
        container = new FrameLayout(activity);
    }

    @Test
    public void initCachesTwoAdsOfEachKindAfterADelay() throws Exception {
        idle(1800);
        // At 1800 ms the delayed caching has not run yet.
        assertEquals(0, cached("interstitialCache"));
        assertEquals(0, cached("nativeCache"));
        // Banners are counted relative to this moment, not from zero.
        int banners = cached("bannerCache");
        idle(200);
        // By 2000 ms each kind has two ads cached.
        assertEquals(2, cached("interstitialCache"));
        assertEquals(2, cached("nativeCache"));
        assertEquals(banners + 2, cached("bannerCache"));
    }

    @Test
    public void interstitialShowsCachedAdAndDropsStaleOnes() throws Exception {
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdUtils.preloadAds(activity);
        idle(0);
        // One interstitial now covers the content, and two more are cached.
        assertEquals(1, content.getChildCount());
        assertEquals(2, cached("interstitialCache"));

        AdUtils.preloadAds(activity);
        // Shown at once from the cache, with no looper run, leaving one cached ad until idle(0)
        // tops the cache back up to two.
        assertEquals(2, content.getChildCount());
        assertEquals(1, cached("interstitialCache"));
        idle(0);
        assertEquals(2, cached("interstitialCache"));

        // Advancing 46 minutes makes the cached interstitials too old, so the next call empties
        // the cache and covers nothing at that moment.
        idle(Duration.ofMinutes(46).toMillis());
        AdUtils.preloadAds(activity);
        assertEquals(2, content.getChildCount());
        assertEquals(0, cached("interstitialCache"));
        idle(0);
        assertEquals(2, cached("interstitialCache"));
    }

    @Test
    public void bannerShowsCachedOneAtOnceAndReplacesEarlierOne() throws Exception {
        idle(2000);
        int banners = cached("bannerCache");
        AdUtils.showBanner(activity, container);
        // Taken from the cache and shown at once.
        assertEquals(1, container.getChildCount());
        View first = container.getChildAt(0);
        AdUtils.showBanner(activity, container);
        // A second banner replaces the first rather than adding to it.
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));
        idle(0);
        // Running the looper refills the banner cache to its earlier count.
        assertEquals(banners, cached("bannerCache"));

        View second = container.getChildAt(0);
        idle(Duration.ofMinutes(46).toMillis());
        AdUtils.showBanner(activity, container);
        idle(0);
        // After 46 minutes the shown banner is replaced by a different view.
        assertNotSame(second, container.getChildAt(0));
    }

    @Test
    public void bannerWithoutCacheMakesItsOwnRequest() throws Exception {
        idle(2000);
        int banners = cached("bannerCache");
        // Re-inits with caching off, so showBanner has no cached ad to use.
        AdManager.getInstance().init(activity, false, false);
        AdUtils.showBanner(activity, container);
        // Nothing until the banner's own request answers on the looper.
        assertEquals(0, container.getChildCount());
        System.gc();
        idle(0);
        assertEquals(1, container.getChildCount());
        // The banner's own request leaves the cache count as it was.
        assertEquals(banners, cached("bannerCache"));
    }

    @Test
    public void failedLoadsAreLoggedAndCountedBack() throws Exception {
        resetAdManager();
        // With no activity, every load the manager makes answers with an error.
        AdManager.getInstance().init(null, false, true);
        idle(2000);
        // Four failed loads are logged under AdCacheLog by 2000 ms.
        assertEquals(4, ShadowLog.getLogsForTag("AdCacheLog").size());
        AdUtils.preloadAds(null);
        AdUtils.showBanner(activity, container);
        idle(0);
        // Preloading with no activity and showing a banner add four more log entries.
        assertEquals(8, ShadowLog.getLogsForTag("AdCacheLog").size());
    }
}
