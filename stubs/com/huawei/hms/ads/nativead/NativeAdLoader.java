/*
 * Loads a placeholder ad that depends only on the ad id: the AdParam and native options are
 * ignored here, unlike the HMS SDK, where both shape the request.
 */
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

/**
 * Stand-in for the HMS Ads SDK (not rebuilt): a load answers later on the main looper with a
 * placeholder NativeAd, or onAdFailed for an empty ad id.
 */
public class NativeAdLoader {
    private final Builder builder;

    private NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdParam adParam) {
        final boolean hasAd = AdParam.hasAd(builder.adId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (hasAd) {
                builder.loadedListener.onNativeAdLoaded(new NativeAd());
            } else {
                builder.adListener.onAdFailed(AdParam.NO_AD);
            }
        });
    }

    public static class Builder {
        private final String adId;
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener = new AdListener();

        public Builder(Context context, String adId) {
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
