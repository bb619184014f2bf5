package com.huawei.hms.ads.reward;

/** Stand-in for the HMS Ads SDK (not rebuilt): a reward ad load's outcome, empty until overridden. */
public class RewardAdLoadListener {
    public void onRewardAdFailedToLoad(int errorCode) {
    }

    public void onRewardedLoaded() {
    }
}
