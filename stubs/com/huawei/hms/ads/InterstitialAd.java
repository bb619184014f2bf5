package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the HMS Ads SDK's interstitial (not rebuilt): a load answers later on the main
 * looper, failing for an empty ad id; a loaded ad stays loaded until shown, and showing reports
 * it opened, then closed.
 */
public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adId;
    private AdListener listener = new AdListener();
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdParam adParam) {
        final boolean hasAd = AdParam.hasAd(adId);
        main.post(() -> {
            if (hasAd) {
                loaded = true;
                listener.onAdLoaded();
            } else {
                listener.onAdFailed(AdParam.NO_AD);
            }
        });
    }

    public void show(Activity activity) {
        loaded = false;
        main.post(() -> {
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}
