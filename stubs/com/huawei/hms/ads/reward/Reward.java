package com.huawei.hms.ads.reward;

/** Stand-in for the HMS Ads SDK (not rebuilt): the reward earned by watching a reward ad. */
public class Reward {
}
