package com.huawei.hms.ads.nativead;

/** Stand-in for the HMS Ads SDK (not rebuilt): told when the user dislikes a native ad. */
public interface DislikeAdListener {
    void onAdDisliked();
}
