// Stand-in for the ad SDK's listener contract, written from the app's calls; not the SDK itself.
package com.mopub.android.ads.normal;

public final class AdListenerContract {
    public interface InterstitialLoadListener {
        void onAdError(String error);

        void onAdLoaded(GoogleAdBean.InterstitialAd ad);

        void onAdClose();

        void onAdClick();
    }

    public interface NativeLoadListener {
        void onAdLoaded(GoogleAdBean.NativeAd ad);

        void onAdError(String error);

        void onAdClick();
    }

    public interface BannerLoadListener {
        void onAdError(String error);

        void onAdLoaded(GoogleAdBean.BannerAd ad);

        void onAdClick();
    }
}
