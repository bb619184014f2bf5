package com.huawei.hms.ads.reward;

/** Stand-in for the HMS Ads SDK (not rebuilt): a shown reward ad's events, empty until overridden. */
public class RewardAdStatusListener {
    public void onRewardAdClosed() {
    }

    public void onRewardAdFailedToShow(int errorCode) {
    }

    public void onRewardAdOpened() {
    }

    public void onRewarded(Reward reward) {
    }
}
