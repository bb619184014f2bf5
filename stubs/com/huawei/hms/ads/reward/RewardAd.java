package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;

/**
 * Stand-in for the HMS Ads SDK's reward ad (not rebuilt): a load answers later on the main
 * looper, failing for an empty ad id; a loaded ad stays loaded until shown, and showing reports
 * it opened, rewarded, then closed.
 */
public class RewardAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adId;
    private boolean loaded = false;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdParam adParam, final RewardAdLoadListener listener) {
        final boolean hasAd = AdParam.hasAd(adId);
        main.post(() -> {
            if (hasAd) {
                loaded = true;
                listener.onRewardedLoaded();
            } else {
                listener.onRewardAdFailedToLoad(AdParam.NO_AD);
            }
        });
    }

    public void show(Activity activity, final RewardAdStatusListener listener) {
        loaded = false;
        main.post(() -> {
            listener.onRewardAdOpened();
            listener.onRewarded(new Reward());
            listener.onRewardAdClosed();
        });
    }
}
