// Stand-in for the ad SDK's loader; not the SDK itself. Each load answers later on the main thread
// with a placeholder ad of its unit, or with an error when there is no Activity to load for.
package com.mopub.android.ads.normal;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import java.util.function.Consumer;

public final class GoAdMgr {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private final GoAdMgr instance = new GoAdMgr();

        public GoAdMgr getInstance() {
            return instance;
        }
    }

    public void loadInterstitial(Activity activity, String unitId, AdListenerContract.InterstitialLoadListener listener) {
        answer(activity, listener::onAdError, () -> listener.onAdLoaded(new GoogleAdBean.InterstitialAd(activity, unitId, listener)));
    }

    public void loadNative(Activity activity, String unitId, int layoutId, AdListenerContract.NativeLoadListener listener) {
        answer(activity, listener::onAdError,
                () -> listener.onAdLoaded(new GoogleAdBean.NativeAd(LayoutInflater.from(activity).inflate(layoutId, null))));
    }

    public void loadBanner(Activity activity, String unitId, AdListenerContract.BannerLoadListener listener) {
        answer(activity, listener::onAdError, () -> listener.onAdLoaded(new GoogleAdBean.BannerAd(unitId)));
    }

    private static void answer(Activity activity, Consumer<String> error, Runnable loaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity == null) {
                error.accept("No activity to load for");
            } else {
                loaded.run();
            }
        });
    }
}
