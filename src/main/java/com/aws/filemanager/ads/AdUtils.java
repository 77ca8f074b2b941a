package com.aws.filemanager.ads;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.mopub.android.ads.normal.AdListenerContract;
import com.mopub.android.ads.normal.GoogleAdBean;

public class AdUtils {
    private static String TAG="ADUtils";
    public static void init(){

    }

    /**
     * The context is unused; this shows a valid cached interstitial, or starts loading when none
     * is cached.
     */
    public static void preloadAds(Context context){
        AdManager.getInstance().showInterstitial();
    }

    public static void showBanner(Context context, ViewGroup container) {
        // AdManager delivers a cached banner at once or queues this listener for the next banner
        // that loads. It holds the listener weakly, so the container holds it for as long as it
        // lives.
        AdListenerContract.BannerLoadListener listener = new AdListenerContract.BannerLoadListener() {
            @Override
            public void onAdError(String error) {
                Log.e(TAG,"showBanner, onAdError, error = "+error);
            }

            @Override
            public void onAdLoaded(GoogleAdBean.BannerAd bannerAd) {
                Log.e(TAG,"showBanner, onAdLoaded");
                if (container != null){
                    // Clears any earlier banner so only the new one stays in the container.
                    container.removeAllViews();
                }
                if (bannerAd != null){
                    bannerAd.show(container);
                }
            }

            @Override
            public void onAdClick() {

            }
        };
        if (container != null) {
            container.setTag(listener);
        }
        AdManager.getInstance().loadBanner2(listener);
    }

}
