/*
 * Static methods that forward requests to the splash dialog, the ad managers and MainActivity.
 * Most of them post a Runnable to m_Handler, which is bound to the main looper, so view and ad
 * calls run on the UI thread whatever thread called them. Results go back to script through
 * ExportJavaFunction.CallBackToJS under two names: playVideoAD, carrying a JSON value, and
 * doLoginTrigger, with no data. mMainActivity and MainActivity.loadingDialog must be set before
 * the methods that use them run.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ads.BannerManager;
import ads.InterstitialManager;
import ads.NativeAdManager;
import ads.RewardVideoManager;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {

	public static Handler m_Handler = new Handler(Looper.getMainLooper());
	public static Activity mMainActivity = null;
	public static boolean showInterstitial = false;
	public static boolean showInterstitialTry = false;

	public static void exitGame(){
		Intent intent = new Intent(mMainActivity, ExitActivity.class);
		mMainActivity.startActivity(intent);
	}

	/**
	 * color must be a string that Color.parseColor accepts, such as #RRGGBB; it is parsed on the
	 * main thread when the Runnable runs.
	 */
	public static void bgColor(final String color){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.loadingDialog.setLayoutBackground(Color.parseColor(color));
			}
		});
	}

	public static void setFontColor(final String fontColor){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.loadingDialog.setTipColor(Color.parseColor(fontColor));
			}
		});
	}

	public static void setTips(final JSONArray list){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				String[] tips;
				try {
					// The array is handed over only after every element has been read, so a
					// JSONException leaves the dialog's previous tips unchanged.
					tips = new String[list.length()];
					for (int i = 0; i < list.length(); i++) {
						tips[i] = list.getString(i);
					}
					MainActivity.loadingDialog.setTips(tips);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void loading(final double val){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// The cast truncates, so 99.9 shows as 99 and does not start dismissal; only
				// values of 100 or more reach the finish path.
				MainActivity.loadingDialog.setProgress((int)val);
			}
		});
	}

	public static void showTextInfo(final boolean visible){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.loadingDialog.setTipsVisible(visible);
			}
		});
	}

	public static void hideSplash(){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.loadingDialog.finishAfterMinDuration();
			}
		});
	}

	public static void interstitialAdShow(){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				InterstitialManager.instance.preload(false);
			}
		});
	}

	public static void activeSwitch(String switchName){
		if("hxgg".equals(switchName)){
			// Only sets the flag; nothing in this class resets it to false.
			showInterstitial = true;
		}
	}

	public static void playVideoAD(){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				RewardVideoManager.instance.preload();
			}
		});
	}

	public static void setBannerVisible(final boolean visible){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				if(visible){
					BannerManager.instance.showBanner();
				}else{
					BannerManager.instance.hideBanner();
				}
			}
		});
	}

	public static void showNativeInterstitialAd(){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				NativeAdManager.instance.loadAd();
			}
		});
	}

	public static void closeNativeInterstitialAd(){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				NativeAdManager.instance.hideAd();
			}
		});
	}

	public static void doLoginTrigger_callback(){
		ExportJavaFunction.CallBackToJS(JSBridge.class,"doLoginTrigger",null);
	}

	public static void vibrateShort(){
		// Unlike most methods here, vibration runs directly on the calling thread.
		MainActivity.vibrateShort(mMainActivity);
	}

	public static void vibrateLong(){
		MainActivity.vibrateLong(mMainActivity);
	}

	public static void videoCallback(final String callbackName){
		Log.e("----","----videoCallback---");
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				JSONObject param = new JSONObject();
				try {
					// Every reward outcome goes back as a value field, so onSuccess gives
					// {"value":"onSuccess"}; concatenating with "" turns a null name into the text
					// null.
					param.put("value",callbackName+"");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Log.e("----","----videoCal3333lback---"+param.toString());
				ExportJavaFunction.CallBackToJS(JSBridge.class,"playVideoAD",param.toString());
			}
		});
	}

	public static void doLoginTrigger(){
		// When the user is already logged in, the callback fires at once on the calling thread.
		if(MainActivity.loggedIn){
			doLoginTrigger_callback();
			return;
		}
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				if(MainActivity.retryEnabled){
					// Clearing retryEnabled before login() means repeated triggers start at most
					// one login until something sets the flag true again.
					MainActivity.retryEnabled = false;
					MainActivity.instance.login();
				}
			}
		});
	}

}
