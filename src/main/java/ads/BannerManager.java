/*
 * Shows and removes one HMS banner ad inside the main activity's ad container, doing all view work
 * in runnables posted to JSBridge's handler. showBanner builds, sizes and loads a fresh
 * BannerView, and hideBanner destroys it and empties the container. The bannerVisible flag is
 * changed at once, before the posted work runs, so it guards both methods against repeated calls.
 * A click on the banner clears MainActivity.adReady.
 */
package ads;

import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;

import demo.JSBridge;
import demo.MainActivity;

//轮播广告
public class BannerManager {
   public static BannerManager instance = new BannerManager();

   public BannerView bannerView;//轮播广告视图

   public AdParam adParam;//广告参数
   public boolean bannerVisible = false;

   //轮播广告监听器
   public final AdListener bannerListener = new AdListener() {
      @Override
      public void onAdLoaded() {
         Log.e("BannerMgr", "onAdLoaded");

      }

      @Override
      public void onAdFailed(int i) {
         Log.e("BannerMgr", "onAdFailed:" + i);
      }

      @Override
      public void onAdOpened() {
      }

      @Override
      public void onAdClicked() {
         MainActivity.adReady = false;
      }

      @Override
      public void onAdLeave() {
      }

      @Override
      public void onAdClosed() {
         Log.e("BannerMgr", "onAdClosed");
      }
   };

   //轮播广告初始化和载入
   public void showBanner() {

      if(bannerView == null) {
         hideBanner();
      }

      MainActivity act = MainActivity.instance;
      if (act == null) return;

      if (act.adContainer == null) return;

      // The flag is set here, not in the runnable, so a second call made before the first banner
      // is built returns here instead of queuing another view.
      if (bannerVisible) return;
      bannerVisible = true;
      JSBridge.m_Handler.post(new Runnable() {
         @Override
         public void run() {
            bannerView = new BannerView(MainActivity.instance);

            bannerView.setAdId(AdIds.bannerAdId);
            bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
            MainActivity.instance.adContainer.addView(bannerView);
            // Asks the SDK to rotate the banner every 60 seconds while it stays attached.
            bannerView.setBannerRefresh(60);

            adParam = new AdParam.Builder().build();
            bannerView.setAdListener(bannerListener);
            bannerView.loadAd(adParam);
         }
      });
   }

   public void hideBanner() {
      if (MainActivity.instance == null) return;
      if (MainActivity.instance.adContainer == null) return;
      if (bannerView == null) return;
      // Removal only goes ahead for a banner marked visible; clearing the flag now lets a
      // following showBanner post a new banner straight away.
      if (!bannerVisible) return;
      bannerVisible = false;
      JSBridge.m_Handler.post(new Runnable() {
         @Override
         public void run() {
            bannerView.destroy();
            // removeAllViews empties the whole ad container, not only the banner view.
            MainActivity.instance.adContainer.removeAllViews();
            bannerView = null;
         }
      });

   }
}
