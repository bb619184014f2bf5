/*
 * Builds and drives a self-rendered native ad shown as a card over the main activity.
 * createAdViews must run first: it adds a full-width container to the activity, inflates the
 * NativeView layout, wires the close button, builds the NativeAdLoader, and in a runnable posted
 * to a Handler places the card in the container and hides it. loadAd requests an ad only when none
 * is held; the loaded callback stores it and calls renderAd, which fills the title, media, source
 * and call-to-action views and shows the container. hideAd, reached from the close button or a
 * dislike, hides the container and destroys the held ad so a later loadAd can fetch another.
 */
package ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.pridavel.mnmxw.huawei.R;

import demo.JSBridge;
import demo.MainActivity;

//自渲染模式的插屏广告
public class NativeAdManager {
   @SuppressLint("StaticFieldLeak")
   public static NativeAdManager instance = new NativeAdManager();

   public NativeAd nativeAd;//声明广告体
   public NativeAdLoader nativeAdLoader;//设置广告加载器
   public NativeView nativeView;//装载视图
   public FrameLayout container;//广告视图容器

   public void createAdViews() {
      container = new FrameLayout(MainActivity.instance);

      nativeView = (NativeView) ((LayoutInflater)MainActivity.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
              inflate(R.layout.native_interstitial, null);
      // The container spans the full width, is as tall as its content and is centered by gravity;
      // the card's own position comes from the margins set below.
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

      layoutParams.gravity = Gravity.CENTER;
      MainActivity.instance.addContentView(container, layoutParams);

      // Closing restores the window through ScreenUtil and then hides the ad, both in a runnable
      // posted after the click returns.
      nativeView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
               @Override
               public void run() {
                  ScreenUtil.restoreWindow(MainActivity.instance.getWindow());

                  hideAd();
               }
            });
         }
      });

      //定义广告加载器并设置加载成功后的回调函数
      NativeAdLoader.Builder builder = new NativeAdLoader.Builder(MainActivity.instance, AdIds.nativeAdId);
      builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
         @Override
         public void onNativeAdLoaded(NativeAd ad) {
            //广告加载成功，调用renderAd()方法来渲染广告
            Log.e("NativeAdMgr", "ok");
            // Holding the ad here is what makes loadAd skip new requests until hideAd clears it.
            instance.nativeAd = ad;

            ad.setDislikeAdListener(new DislikeAdListener() {
               @Override
               public void onAdDisliked() {
                  hideAd();
               }
            });

            renderAd();
         }
      });
      //设置广告加载配置参数，如广告内容展示方向等
      nativeAdLoader = builder.setNativeAdOptions(new NativeAdConfiguration.Builder()
              .setChoicesPosition(2).build()) //设置广告标识的展示位置
              .setAdListener(new AdListener() {
                 @Override
                 public void onAdFailed(int i) {//广告加载失败，打印错误码
                    // On failure only the error code is logged; nativeAd stays null, so a later
                    // loadAd call can try again.
                    Log.e("NativeAdMgr", "onAdFailed:" + i);
                 }

                 @Override
                 public void onAdClicked() {//广告点击时，调用该方法
                    MainActivity.adReady = false;
                 }
              })
              .build();

      Handler handler = new Handler();
      handler.post(new Runnable() {
         @Override
         public void run() {
            // The card is 387 by 300 dp, turned into pixels for the current screen density by
            // ScreenUtil.dpToPx.
            int adWidth = 387;
            int adHeight = 300;

            int width = ScreenUtil.dpToPx(MainActivity.instance, adWidth);
            int height = ScreenUtil.dpToPx(MainActivity.instance, adHeight);

            RelativeLayout.LayoutParams safeFrameParams = new RelativeLayout.LayoutParams(width, height);//偏移宽度 高度
            safeFrameParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            safeFrameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            DisplayMetrics dm = MainActivity.instance.getResources().getDisplayMetrics();
            int screenHeight = dm.heightPixels; // 屏幕高（像素，如：800p）
            int screenWidth  = dm.widthPixels;

            Log.e("NativeAdMgr", "screenHeight:" + screenHeight + " screenWidth:" + screenWidth);

            // The top margin is one thirty-sixth of the screen height, e.g. 1080 px gives 30 px.
            safeFrameParams.topMargin = (int) (screenHeight * (1 / 36.0));

            // Width a 16:9 area would have at the full screen height, e.g. 1080 px high gives
            // 1920.
            double width16x9 = screenHeight * 16 / 9.0;
            Log.e("NativeAdMgr", "width16x9:" + width16x9);

            // 刘海屏多偏移80
            int screenWidthOffset = -550 + (ScreenUtil.hasNotch(MainActivity.instance) ? 80 : 0);
            // The left edge sits left of the screen center by 550/1920 of that 16:9 width, or
            // 470/1920 with a notch. Example: height 1080, width 2340, no notch gives 1920 * (-550
            // / 1920) + 1170 = 620 px; with a notch, 700 px.
            safeFrameParams.leftMargin = (int) (width16x9 * (screenWidthOffset / 1920.0) + screenWidth / 2.0);

            //偏移宽度 高度
            container.addView(nativeView, safeFrameParams);
            // The card stays hidden until renderAd fills it with a loaded ad.
            container.setVisibility(View.INVISIBLE);
         }
      });
   }

   //开始首次请求广告

   public void loadAd() {
      // At most one ad is held; from the load callback until hideAd's runnable clears it, calls
      // send no request.
      if(nativeAd != null)
         return;

      Log.e("NativeAdMgr", "loadAd: 232323");
      nativeAdLoader.loadAd(new AdParam.Builder().build());
   }

   //隐藏广告容器
   public void hideAd() {
      // The work is posted to JSBridge's handler, so nativeAd stays set until the runnable runs
      // and loadAd keeps refusing until then.
      JSBridge.m_Handler.post(new Runnable() {
         @Override
         public void run() {
            container.setVisibility(View.INVISIBLE);
            if (nativeAd != null) {
               nativeAd.destroy();
               nativeAd = null;
            }
         }
      });

   }

   public void renderAd() {
      // While the card is already visible a newly loaded ad is kept in nativeAd but not drawn,
      // leaving the shown card unchanged.
      if (container == null || container.getVisibility() != View.VISIBLE) {
         //将加载的原生广告展示到自定义布局的广告视图
         nativeView.setTitleView(nativeView.findViewById(R.id.ad_title)); // 广告标题
         ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());
         //自渲染开发者需要先获取媒体内容信息
         nativeView.setMediaView(nativeView.findViewById(R.id.ad_media));
         nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
         nativeView.setAdSourceView(nativeView.findViewById(R.id.ad_source));    // 广告信息来源
         nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));   // 下载按钮
         if (nativeAd.getAdSource() != null) {
            ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
         }
         // INVISIBLE rather than GONE keeps the layout space of a missing source, and the same
         // holds for the call-to-action button below.
         nativeView.getAdSourceView()
              .setVisibility(null != nativeAd.getAdSource() ? View.VISIBLE : View.INVISIBLE);
         if (nativeAd.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
         }
         nativeView.getCallToActionView()
              .setVisibility(null != nativeAd.getCallToAction() ? View.VISIBLE : View.INVISIBLE);
         nativeView.setNativeAd(nativeAd); // 将NativeAd注册到NativeView
         container.setVisibility(View.VISIBLE);
      }
   }
}
