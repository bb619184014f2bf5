package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

/**
 * Stand-in for the HMS Ads SDK's banner (not rebuilt): a load answers later on the main looper,
 * failing for an empty ad id; once loaded it shows as a solid placeholder of its ad size.
 */
public class BannerView extends View {
    private String adId;
    private BannerAdSize adSize;
    private AdListener listener;
    private boolean loaded = false;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    /** The placeholder never changes, so there is nothing to refresh. */
    public void setBannerRefresh(long seconds) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam adParam) {
        final boolean hasAd = AdParam.hasAd(adId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return; // destroyed before the answer came
            }
            if (hasAd) {
                loaded = true;
                setBackgroundColor(Color.rgb(255, 179, 0));
                requestLayout();
                listener.onAdLoaded();
            } else {
                listener.onAdFailed(AdParam.NO_AD);
            }
        });
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(loaded ? Math.round(adSize.width * density) : 0,
                loaded ? Math.round(adSize.height * density) : 0);
    }
}
