package com.huawei.hms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the HMS Ads SDK (not rebuilt): a placeholder native ad with a title, an ad source,
 * a call to action and a solid media content. destroy() ends it, after which a dislike is not
 * reported.
 */
public class NativeAd {

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    private DislikeAdListener dislikeAdListener;

    public String getTitle() {
        return "占位广告";
    }

    public String getAdSource() {
        return "广告";
    }

    public String getCallToAction() {
        return "了解更多";
    }

    public Drawable getMediaContent() {
        return new ColorDrawable(Color.rgb(2, 136, 209));
    }

    public void setDislikeAdListener(DislikeAdListener listener) {
        dislikeAdListener = listener;
    }

    /** What the user's "dislike" in the ad's menu does. */
    public void dislike() {
        if (dislikeAdListener != null) {
            dislikeAdListener.onAdDisliked();
        }
    }

    public void destroy() {
        dislikeAdListener = null;
    }
}
