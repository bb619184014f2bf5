package com.huawei.hms.ads;

/** Stand-in for the HMS Ads SDK (not rebuilt): an ad's events, all empty until overridden. */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeave() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }
}
