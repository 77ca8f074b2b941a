/*
 * Singleton that preloads interstitial, native and banner ads through GoAdMgr and hands them out
 * from FIFO caches. init stores the activity and flags and, 1900 ms later, starts two loads of
 * each kind. Load callbacks post their counter, cache and queue updates to a main-looper handler.
 * A native or banner ad that arrives while a listener is queued goes to the oldest one, and a
 * replacement load starts; otherwise the ad is cached. showInterstitial and loadBanner2 take the
 * first cached entry not yet used and at most 45 minutes old, then start one replacement load.
 * They start two when nothing usable is left and none are pending.
 */
package com.aws.filemanager.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mopub.android.ads.normal.AdListenerContract;
import com.mopub.android.ads.normal.GoAdMgr;
import com.mopub.android.ads.normal.GoogleAdBean;
import com.w.file.manager.android.R;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

public class AdManager {
    private static AdManager instance;

    /**
     * Set only by init, and every ad request passes it to GoAdMgr. init must therefore run before
     * any load, including a showInterstitial call on an empty cache and the uncached banner path.
     */
    private Activity activity;

    /**
     * Loads started but not yet reported back, counted per kind. Each is incremented before its
     * request is issued and decremented in the posted onAdError or onAdLoaded callback. An
     * empty-cache call starts a new pair only while the count for its kind is zero.
     */
    private int pendingInterstitialLoads = 0;
    private int pendingNativeLoads = 0;
    private int pendingBannerLoads = 0;

    private boolean autoShow = false;
    /**
     * When false, loadBanner2 skips the caches and the waiting queue and issues one direct request
     * per caller.
     */
    private boolean cacheEnabled = true;

    /**
     * Bound to the main looper; init's delayed start and every load callback make their
     * shared-state changes through it.
     */
    private Handler handler;

    /**
     * Loaded ads in arrival order; poll hands out the oldest first.
     */
    private Queue<CachedInterstitialAd> interstitialCache = new LinkedList<>();
    private Queue<CachedNativeAd> nativeCache = new LinkedList<>();
    private Queue<CachedBannerAd> bannerCache = new LinkedList<>();

    /**
     * Listeners waiting for an ad that has not loaded yet, served oldest first by the next
     * successful load of that kind. Entries are weak wrappers, so a waiter whose listener was
     * collected still uses up the ad that reaches it.
     */
    private Queue<WeakNativeListener> nativeRequests = new LinkedList<>();
    private Queue<WeakBannerListener> bannerRequests = new LinkedList<>();

    private AdManager() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(Activity activity, boolean auto_show, boolean cache_enabled) {
        this.activity = activity;
        this.autoShow = auto_show;
        this.cacheEnabled = cache_enabled;

        // The initial loads run 1900 ms later on the main looper, not inside init.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cacheAllAds();
            }
        }, 1900);

    }

    private void cacheAllAds() {
        // Six requests in all. Each kind's pending count reaches 2 before any decrement, because
        // decrements are posted to this same looper.
        cacheInterstitialAds(2);
        cacheNativeAds(2);
        cacheBannerAds(2);
    }

    private void cacheInterstitialAds(int count) {
        for (int j = 0; j < count; j++) {
            // A request that never calls back leaves this count above zero, and showInterstitial
            // then will not start a new pair on an empty cache.
            pendingInterstitialLoads += 1;
            requestInterstitial(activity, new AdListenerContract.InterstitialLoadListener() {
                @Override
                public void onAdError(String error) {
                    Log.e("AdCacheLog", "cacheFullscreenAd, onAdError: " + error);
                    // Posting keeps every counter change on the main looper, whatever thread
                    // GoAdMgr calls back on.
                    handler.post(() -> pendingInterstitialLoads -= 1);
                }

                @Override
                public void onAdLoaded(GoogleAdBean.InterstitialAd interstitialAd) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Interstitials have no waiting queue, so every loaded one goes into
                            // the cache.
                            interstitialCache.add(new CachedInterstitialAd(interstitialAd));
                            pendingInterstitialLoads -= 1;
                        }
                    });
                }

                @Override
                public void onAdClose() {
                }

                @Override
                public void onAdClick() {
                }
            });
        }
    }

    private void cacheNativeAds(int count) {
        for (int j = 0; j < count; j++) {
            pendingNativeLoads += 1;
            requestNative(activity, new AdListenerContract.NativeLoadListener() {
                @Override
                public void onAdLoaded(GoogleAdBean.NativeAd nativeAd) {
                    handler.post(() -> {
                        pendingNativeLoads -= 1;
                        // A waiting listener, oldest first, receives the ad directly, and one new
                        // load starts so another ad follows. With nobody waiting, the ad is cached
                        // with its load time.
                        WeakNativeListener nativeListener = nativeRequests.poll();
                        if (nativeListener != null) {
                            nativeListener.onAdLoaded(nativeAd);
                            cacheNativeAds(1);
                        } else {
                            nativeCache.add(new CachedNativeAd(nativeAd));
                        }
                    });
                }

                @Override
                public void onAdError(String error) {
                    handler.post(() -> pendingNativeLoads -= 1);
                }

                @Override
                public void onAdClick() {
                }
            }, false);
        }
    }

    private void cacheBannerAds(int count) {
        for (int j = 0; j < count; j++) {
            pendingBannerLoads += 1;
            requestBanner(activity, new AdListenerContract.BannerLoadListener() {
                @Override
                public void onAdError(String error) {
                    Log.e("AdCacheLog", "cacheBannerAd, onAdError: " + error);
                    handler.post(() -> pendingBannerLoads -= 1);
                }

                @Override
                public void onAdLoaded(GoogleAdBean.BannerAd bannerAd) {
                    handler.post(() -> {
                        pendingBannerLoads -= 1;
                        // bannerRequests is filled by loadBanner2 when it finds no usable cached
                        // banner; this is where those waiters are served.
                        AdListenerContract.BannerLoadListener bannerListener = bannerRequests.poll();
                        if (bannerListener != null) {
                            bannerListener.onAdLoaded(bannerAd);
                            // Replaces the banner just handed out, keeping the pending count from
                            // dropping to zero while ads are being consumed.
                            cacheBannerAds(1);
                        } else {
                            bannerCache.add(new CachedBannerAd(bannerAd));
                        }
                    });
                }

                @Override
                public void onAdClick() {
                }
            }, false);
        }
    }

    /**
     * Shows at most one interstitial per call. When none can be shown it only starts loading, so
     * the call that finds the cache empty shows nothing and a later call shows the result.
     */
    public void showInterstitial() {
        if (interstitialCache.isEmpty()) {
            // Two loads start only if none are in flight; otherwise this call just returns and
            // relies on the pending loads to refill the cache.
            if (pendingInterstitialLoads == 0) {
                cacheInterstitialAds(2);
            }
            return;
        }

        CachedInterstitialAd cachedInterstitialAd;
        while (true) {
            // Stale or already shown entries are discarded until one shows; if every entry is
            // stale the queue ends empty and, as when nothing was cached, two loads start.
            cachedInterstitialAd = interstitialCache.poll();
            if (cachedInterstitialAd == null) {
                if (pendingInterstitialLoads == 0) {
                    cacheInterstitialAds(2);
                }
                break;
            } else if (cachedInterstitialAd.tryShow()) {
                // One shown ad is replaced by one new load.
                cacheInterstitialAds(1);
                break;
            }
        }
    }

    /**
     * The listener gets a banner either now, from the cache, or later, when a load completes and
     * polls it from bannerRequests. With caching off it makes a direct request.
     */
    public void loadBanner2(AdListenerContract.BannerLoadListener listener) {
        if (cacheEnabled) {
            if (bannerCache.isEmpty()) {
                // No cached banner yet: deliver the next one that finishes loading.
                bannerRequests.add(new WeakBannerListener(listener));
                if (pendingBannerLoads == 0) {
                    cacheBannerAds(2);
                }
                return;
            }

            CachedBannerAd cachedBannerAd;
            while (true) {
                cachedBannerAd = bannerCache.poll();
                if (cachedBannerAd == null) {
                    // Every cached banner was stale: deliver the next one that finishes loading.
                    bannerRequests.add(new WeakBannerListener(listener));
                    if (pendingBannerLoads == 0) {
                        cacheBannerAds(2);
                    }
                    break;
                } else if (cachedBannerAd.tryConsume()) {
                    // Delivered synchronously on the calling thread, whereas the queued path
                    // delivers inside a posted main-looper callback.
                    listener.onAdLoaded(cachedBannerAd.ad);
                    cacheBannerAds(1);
                    break;
                }
            }
        } else {
            // This request is not counted in pendingBannerLoads and its result is never cached;
            // the listener is wrapped weakly.
            requestBanner(activity, listener, true);
        }
    }

    private static void requestInterstitial(Activity activity, AdListenerContract.InterstitialLoadListener listener) {
        GoAdMgr.Companion.getInstance().loadInterstitial(activity, "710001", listener);
    }

    /**
     * Cache loads pass weak=false: their anonymous listeners are referenced nowhere else, so a
     * weak wrapper could let them be collected before the ad loads. Banner listeners handed to
     * loadBanner2 are held weakly, so their callers keep them alive (AdUtils.showBanner ties its
     * listener to the container).
     */
    private static void requestNative(Activity activity, AdListenerContract.NativeLoadListener listener, boolean weak) {
        GoAdMgr.Companion.getInstance()
                .loadNative(activity, "720001", R.layout.layout_native_ad, weak ? new WeakNativeListener(listener) : listener);
    }

    /**
     * Same weak-or-strong choice as requestNative: the uncached path of loadBanner2 passes true,
     * and the cache loads pass false.
     */
    private static void requestBanner(Activity activity, AdListenerContract.BannerLoadListener listener, boolean weak) {
        GoAdMgr.Companion.getInstance().loadBanner(activity, "730001",
                weak ? new WeakBannerListener(listener) : listener);
    }

    /**
     * Wraps a loaded interstitial with its load time and a shown flag, so it can be shown at most
     * once and only while fresh.
     */
    public static class CachedInterstitialAd {
        private GoogleAdBean.InterstitialAd ad;
        private boolean shown;
        private long loadedAt;

        public CachedInterstitialAd(GoogleAdBean.InterstitialAd ad) {
            this.ad = ad;
            this.shown = false;
            this.loadedAt = System.currentTimeMillis();
        }

        public boolean isValid() {
            return !isShown() && !isExpired();
        }

        /**
         * The flag is set after show, so a second tryShow on the same entry returns false and
         * showInterstitial moves on to the next entry.
         */
        public boolean tryShow() {
            if (isValid()) {
                ad.show();
                this.setShown(true);
                return true;
            }
            return false;
        }

        public boolean isShown() {
            return shown;
        }

        public void setShown(boolean shown) {
            this.shown = shown;
        }

        // A cached ad expires 45 minutes after it was loaded.
        public boolean isExpired() {
            // Elapsed milliseconds are converted to minutes: 2,700,000 ms gives exactly 45.0,
            // which is not expired, and 2,700,001 ms gives just over 45, which is expired.
            return ((System.currentTimeMillis() - loadedAt) * 1f / 1000f / 60f) > 45f;
        }
    }

    public static class CachedNativeAd {
        private GoogleAdBean.NativeAd ad;
        private boolean shown;
        private long loadedAt;

        public CachedNativeAd(GoogleAdBean.NativeAd ad) {
            this.ad = ad;
            this.shown = false;
            this.loadedAt = System.currentTimeMillis();
        }
    }

    /**
     * Same freshness and single-use rules as CachedInterstitialAd, but tryConsume only marks the
     * entry used; the listener that receives the ad does the showing.
     */
    public static class CachedBannerAd {
        private GoogleAdBean.BannerAd ad;
        private boolean shown;
        private long loadedAt;

        public CachedBannerAd(GoogleAdBean.BannerAd ad) {
            this.ad = ad;
            this.shown = false;
            this.loadedAt = System.currentTimeMillis();
        }

        public boolean isValid() {
            return !isShown() && !isExpired();
        }

        public boolean tryConsume() {
            if (isValid()) {
                this.setShown(true);
                return true;
            }
            return false;
        }

        public boolean isShown() {
            return shown;
        }

        public void setShown(boolean shown) {
            this.shown = shown;
        }

        // A cached ad expires 45 minutes after it was loaded.
        public boolean isExpired() {
            // Same conversion as the interstitial check: expired only once more than 2,700,000 ms
            // have passed since loading.
            return ((System.currentTimeMillis() - loadedAt) * 1f / 1000f / 60f) > 45f;
        }
    }

    // Holds the listener weakly so a pending ad request does not keep it alive.
    public static class WeakBannerListener implements AdListenerContract.BannerLoadListener {
        private WeakReference<AdListenerContract.BannerLoadListener> weakReference;

        public WeakBannerListener(AdListenerContract.BannerLoadListener listener) {
            this.weakReference = new WeakReference<>(listener);
        }

        @Override
        public void onAdLoaded(GoogleAdBean.BannerAd bannerAd) {
            // If the listener has been collected, the event is dropped and nothing else receives
            // it.
            AdListenerContract.BannerLoadListener listener = weakReference.get();
            if (listener != null) {
                listener.onAdLoaded(bannerAd);
            }
        }

        @Override
        public void onAdError(String error) {
            AdListenerContract.BannerLoadListener listener = weakReference.get();
            if (listener != null) {
                listener.onAdError(error);
            }
        }

        @Override
        public void onAdClick() {
            AdListenerContract.BannerLoadListener listener = weakReference.get();
            if (listener != null) {
                listener.onAdClick();
            }
        }
    }

    // Holds the listener weakly so a pending ad request does not keep it alive.
    public static class WeakNativeListener implements AdListenerContract.NativeLoadListener {
        private WeakReference<AdListenerContract.NativeLoadListener> listenerRef;

        public WeakNativeListener(AdListenerContract.NativeLoadListener listener) {
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onAdLoaded(GoogleAdBean.NativeAd nativeAd) {
            // If the listener has been collected, the event is dropped, so a native ad delivered
            // here is not cached either.
            AdListenerContract.NativeLoadListener listener = listenerRef.get();
            if (listener != null) {
                listener.onAdLoaded(nativeAd);
            }
        }

        @Override
        public void onAdError(String error) {
            AdListenerContract.NativeLoadListener listener = listenerRef.get();
            if (listener != null) {
                listener.onAdError(error);
            }
        }

        @Override
        public void onAdClick() {
            AdListenerContract.NativeLoadListener listener = listenerRef.get();
            if (listener != null) {
                listener.onAdClick();
            }
        }
    }
}
