/*
 * Hosts the game screen on top of BaseActivity. init records this activity in shared statics,
 * shows the loading splash, adds a bottom-anchored ad container and starts the interstitial and
 * native ad managers. Static flags, shared with JSBridge and the ad code, track two things:
 * whether a resume may trigger an interstitial, and whether sign-in is done or may be retried.
 * Exiting finishes every activity the application has registered.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.BaseActivity;
import ads.InterstitialManager;
import ads.NativeAdManager;
import ads.SplashDialog;

import signin.SignInService;

//游戏主界面：游戏视图由引擎提供，这里负责加载页、广告、登录、震动和退出
public class MainActivity extends BaseActivity {
    public static MainActivity instance;
    public static SplashDialog loadingDialog;
    public static boolean adReady = false;
    public static boolean loggedIn = false;
    public static boolean retryEnabled = true;

    public ViewGroup adContainer;//轮播广告容器

    @Override
    public void init() {
        instance = this;
        JSBridge.mMainActivity = this;

        loadingDialog = new SplashDialog(this);
        loadingDialog.start();

        adContainer = new FrameLayout(this);
        addContentView(adContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        InterstitialManager.instance.start();
        NativeAdManager.instance.createAdViews();
    }

    /**
     * Back from anything but an ad, with the "hxgg" switch on, an interstitial shows; if it fails
     * to load, the native interstitial shows instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        // adReady is still false on the first resume and after an ad was shown, so returning from
        // that ad only re-arms it. preload(false) loads and shows, while preload(true) only
        // caches. showInterstitialTry lets a failed load fall back to the native interstitial.
        if (JSBridge.showInterstitial && adReady) {
            JSBridge.showInterstitialTry = true;
            InterstitialManager.instance.preload(false);
        }
        adReady = true;
    }

    public void login() {
        SignInService.signIn(new SignInService.Callback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    loggedIn = true;
                    JSBridge.doLoginTrigger_callback();
                } else {
                    // After a failed sign-in, loggedIn stays false and retryEnabled lets the next
                    // login trigger try again.
                    retryEnabled = true;
                }
            }
        });
    }

    public void exitApp() {
        for (Activity activity : MyApplication.instance.activities) {
            activity.finish();
        }
        // Clearing the list drops the references to the finished activities.
        MyApplication.instance.activities.clear();
    }

    public static void vibrateShort(Activity activity) {
        vibrate(activity, 15);
    }

    public static void vibrateLong(Activity activity) {
        vibrate(activity, 400);
    }

    private static void vibrate(Activity activity, long milliseconds) {
        ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
    }
}
