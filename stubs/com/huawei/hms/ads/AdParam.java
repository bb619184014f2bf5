package com.huawei.hms.ads;

/** Stand-in for the HMS Ads SDK (not rebuilt): a load request. */
public class AdParam {
    /** The error code of a load that finds no ad: the stand-in's answer to an empty ad id. */
    public static final int NO_AD = 3;

    /**
     * Any non-empty id counts as having an ad here, though a real load can still fail for it.
     */
    public static boolean hasAd(String adId) {
        return adId != null && !adId.isEmpty();
    }

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
