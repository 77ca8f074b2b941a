// Stand-in for the ad SDK's ads; not the SDK itself. Each ad shows a plain placeholder view.
package com.mopub.android.ads.normal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class GoogleAdBean {
    public static final class BannerAd {
        private final String unitId;

        BannerAd(String unitId) {
            this.unitId = unitId;
        }

        public void show(ViewGroup container) {
            if (container != null) {
                container.addView(placeholder(container.getContext(), "Ad " + unitId, Color.YELLOW, Color.BLACK));
            }
        }
    }

    public static final class InterstitialAd {
        private final Activity activity;
        private final String unitId;
        private final AdListenerContract.InterstitialLoadListener listener;

        InterstitialAd(Activity activity, String unitId, AdListenerContract.InterstitialLoadListener listener) {
            this.activity = activity;
            this.unitId = unitId;
            this.listener = listener;
        }

        /** Covers the activity until tapped, which closes it. */
        public void show() {
            TextView view = placeholder(activity, "Ad " + unitId + ": tap to close", Color.DKGRAY, Color.WHITE);
            view.setOnClickListener(v -> {
                ((ViewGroup) v.getParent()).removeView(v);
                listener.onAdClose();
            });
            activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public static final class NativeAd {
        public final View view;

        NativeAd(View view) {
            this.view = view;
        }
    }

    private static TextView placeholder(Context context, String text, int background, int textColor) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(background);
        view.setTextColor(textColor);
        view.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
