/*
 * Keeps one HMS interstitial ad loaded and shows it on request, reporting the result to the
 * JavaScript side through ExportJavaFunction.CallBackToJS. start must run first: it creates the
 * ad, attaches the listener and schedules preload(true) every 15 seconds. The static
 * preloadPending flag marks a load begun only to keep an ad at hand, so that ad is held rather
 * than shown when it arrives. preload(false) shows a ready ad at once or starts a load that
 * onAdLoaded then shows; a failed load either falls back to the native interstitial or reports
 * false to JavaScript.
 */
package ads;

import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

import demo.JSBridge;
import demo.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

import layaair.game.browser.ExportJavaFunction;

//插屏
public class InterstitialManager {
   public static InterstitialManager instance = new InterstitialManager();
   public InterstitialAd interstitialAd;//插屏广告源

   //插屏广告监听
   public final AdListener interstitialListener = new AdListener() {
      @Override
      public void onAdLoaded() {//广告请求成功的回调函数
         Log.e("InterstitialMgr", "onAdLoaded");
         // Only a load started by preload(false) is shown here; a background load just leaves the
         // ad ready for the next request.
         if(!preloadPending) {
            Log.d("InterstitialMgr", "Play Interstitial");
            interstitialAd.show(MainActivity.instance);
         }
         preloadPending = false;
         Log.d("InterstitialMgr", "onAdReady");
      }

      @Override
      public void onAdFailed(int i) {
          // With showInterstitialTry set the native interstitial is tried instead; otherwise false
          // goes to JavaScript only for a load meant for display, because a background preload has
          // no caller waiting on it.
          if(JSBridge.showInterstitialTry) {
            JSBridge.showNativeInterstitialAd();
          } else if(!preloadPending) {
            ExportJavaFunction.CallBackToJS(JSBridge.class, "interstitialAdShow", false);
          }

          // Both flags are reset so the next load or failure is judged afresh.
          JSBridge.showInterstitialTry = false;
          preloadPending = false;

         Log.e("InterstitialMgr", "onAdFailed:" + i);
      }

      @Override
      public void onAdOpened() {
         // JavaScript is told the ad was shown only once it actually opens, not when the load
         // succeeds.
         MainActivity.adReady = false;
         //触发js函数处理
         ExportJavaFunction.CallBackToJS(JSBridge.class, "interstitialAdShow", true);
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
      }

      @Override
      public void onAdImpression() {
      }
   };

   public static boolean preloadPending = false;

   public void start() {
      interstitialAd = new InterstitialAd(MainActivity.instance);
      //插屏广告Id
      interstitialAd.setAdId(AdIds.interstitialAdId);
      //设置广告监听器
      interstitialAd.setAdListener(interstitialListener);

      preload(true);

      // Retries preload on the main thread every 15 seconds, starting at once, so an ad is kept
      // ready; exceptions are caught so later retries still run.
      Timer timer = new Timer();
      timer.schedule(new TimerTask() {
         @Override
         public void run() {
            JSBridge.m_Handler.post(new Runnable() {
               @Override
               public void run() {
                  try {
                     preload(true);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            });
         }

      }, 0, 15000);
   }

   public final void loadInterstitial() {
      AdParam adParam = new AdParam.Builder().build();
      interstitialAd.loadAd(adParam);
   }

   public void preload(boolean waitInHand) {
      Log.e("InterstitialMgr", "preload:" + waitInHand);

      // A background call does nothing while another background load is still in flight;
      // preload(false) bypasses this check.
      if (waitInHand && preloadPending) return;

      boolean isReady = interstitialAd != null && interstitialAd.isLoaded();

      // 有广告在手里不再重复请求
      if (isReady && waitInHand)
         return;

      // Example: preload(false) with no ad ready sets the flag false and loads, so onAdLoaded
      // shows the ad; preload(true) sets it true, so the loaded ad is held.
      preloadPending = waitInHand;
      if (isReady) {
         Log.d("InterstitialMgr", "Play Interstitial");
         interstitialAd.show(MainActivity.instance);
      }
      else
         loadInterstitial();
   }
}
