/*
 * Robolectric tests of the ad flows driven through JSBridge: the banner, cached and freshly loaded
 * interstitials, the native interstitial, the reward video, failed loads and the hxgg switch on
 * resume. Each test starts from GameHost.reset and a launched game. It then drains the main looper
 * with idle before checking views, MainActivity.adReady and the CallBackToJS log that jsCalls
 * reads.
 */
package ads;

import static demo.GameHost.idle;
import static demo.GameHost.jsCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.pridavel.mnmxw.huawei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import demo.GameHost;
import demo.JSBridge;
import demo.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The CallBackToJS message JS receives when an interstitial is shown.
     */
    private static final String SHOWN = "JSBridge.interstitialAdShow true";

    @Before
    public void setUp() {
        GameHost.reset();
    }

    private static String text(int id) {
        return ((TextView) NativeAdManager.instance.nativeView.findViewById(id)).getText().toString();
    }

    /**
     * The container's visibility and whether nativeAd is held must agree: VISIBLE with an ad,
     * INVISIBLE with none.
     */
    private static void assertNativeShown(boolean shown) {
        NativeAdManager manager = NativeAdManager.instance;
        assertEquals(shown ? View.VISIBLE : View.INVISIBLE, manager.container.getVisibility());
        assertEquals(shown, manager.nativeAd != null);
    }

    @Test
    public void bannerShowsOnceAndHides() throws Exception {
        MainActivity game = GameHost.launchGame().get();
        JSBridge.setBannerVisible(true);
        JSBridge.setBannerVisible(true);
        idle();
        // Two show calls still add one banner and log a single onAdLoaded, so a repeated show does
        // not load again.
        assertEquals(1, game.adContainer.getChildCount());
        assertTrue(game.adContainer.getChildAt(0) instanceof BannerView);
        assertEquals("onAdLoaded", ShadowLog.getLogsForTag("BannerMgr").get(0).msg);
        assertEquals(1, ShadowLog.getLogsForTag("BannerMgr").size());

        JSBridge.setBannerVisible(false);
        idle();
        assertEquals(0, game.adContainer.getChildCount());
    }

    @Test
    public void interstitialShowsTheCachedAdThenLoadsAndShows() throws Exception {
        GameHost.launchGame();
        InterstitialAd ad = InterstitialManager.instance.interstitialAd;
        assertTrue(ad.isLoaded());
        JSBridge.interstitialAdShow();
        idle();
        // Showing consumes the cached ad and clears adReady, so the next resume skips the hxgg
        // interstitial.
        assertFalse(ad.isLoaded());
        assertFalse(MainActivity.adReady);
        assertEquals(List.of(SHOWN), jsCalls());

        // Sets adReady by hand, as a resume would. With no cached ad, this second show has to load
        // first and then shows.
        MainActivity.adReady = true;
        JSBridge.interstitialAdShow();
        idle();
        assertEquals(List.of(SHOWN, SHOWN), jsCalls());
        assertFalse(ad.isLoaded());
        assertFalse(MainActivity.adReady);

        // What start and the 15-second timer do: the ad is only cached, and JS hears nothing.
        InterstitialManager.instance.preload(true);
        idle();
        assertTrue(ad.isLoaded());
        assertEquals(List.of(SHOWN, SHOWN), jsCalls());
    }

    @Test
    public void nativeInterstitialShowsAndEachCloseEndsIt() throws Exception {
        GameHost.launchGame();
        NativeAdManager manager = NativeAdManager.instance;
        NativeAd previous = null;
        // Three rounds, each ending the ad a different way: the close button, dislike, then the JS
        // close call. Each round must get a new NativeAd.
        for (int close = 0; close < 3; close++) {
            JSBridge.showNativeInterstitialAd();
            idle();
            assertNativeShown(true);
            assertNotSame(previous, manager.nativeAd);
            previous = manager.nativeAd;
            assertEquals("占位广告", text(R.id.ad_title));
            assertEquals("广告", text(R.id.ad_source));
            assertEquals("了解更多", text(R.id.ad_call_to_action));
            assertNotNull(manager.nativeView.findViewById(R.id.ad_media).getBackground());

            if (close == 0) {
                manager.nativeView.findViewById(R.id.close_btn).performClick();
            } else if (close == 1) {
                manager.nativeAd.dislike();
            } else {
                JSBridge.closeNativeInterstitialAd();
            }
            idle();
            assertNativeShown(false);
        }
    }

    @Test
    public void rewardVideoRewardsThenCloses() throws Exception {
        GameHost.launchGame();
        JSBridge.playVideoAD();
        idle();
        assertEquals(List.of("JSBridge.playVideoAD {\"value\":\"onSuccess\"}",
                "JSBridge.playVideoAD {\"value\":\"onAdClose\"}"), jsCalls());
    }

    @Test
    public void hxggSwitchShowsAnInterstitialWhenThePlayerReturns() throws Exception {
        ActivityController<MainActivity> game = GameHost.launchGame();
        InterstitialAd ad = InterstitialManager.instance.interstitialAd;
        // A null or unrelated switch name never shows an ad on resume, so the cached ad stays
        // loaded.
        for (String name : new String[] {null, "other"}) {
            JSBridge.activeSwitch(name);
            game.pause().resume();
            idle();
            assertTrue(ad.isLoaded());
        }
        JSBridge.activeSwitch("hxgg");
        game.pause().resume();
        idle();
        // Only hxgg makes the resume show an ad: the cached ad is used and adReady is cleared.
        assertFalse(ad.isLoaded());
        assertFalse(MainActivity.adReady);
    }

    @Test
    public void failedLoadsAnswerJsOrFallBackToTheNativeInterstitial() throws Exception {
        // Empty ad ids make both loads fail; reset restores the ids for the next test.
        AdIds.interstitialAdId = "";
        AdIds.rewardAdId = "";
        ActivityController<MainActivity> game = GameHost.launchGame();
        JSBridge.interstitialAdShow();
        JSBridge.playVideoAD();
        idle();
        assertEquals(List.of("JSBridge.interstitialAdShow false",
                "JSBridge.playVideoAD {\"value\":\"onVideoError\"}"), jsCalls());
        // A failed interstitial requested by JS answers false and does not fall back to the native
        // ad.
        assertNativeShown(false);

        ShadowLog.clear();
        JSBridge.activeSwitch("hxgg");
        game.pause().resume();
        idle();
        // The fallback after a failed resume interstitial sends nothing to JS, shows the native ad
        // and clears showInterstitialTry.
        assertEquals(List.of(), jsCalls());
        assertNativeShown(true);
        assertFalse(JSBridge.showInterstitialTry);
    }

    @Test
    public void noInterstitialOnReturnFromAnAd() throws Exception {
        ActivityController<MainActivity> game = GameHost.launchGame();
        JSBridge.activeSwitch("hxgg");
        // The ad shown here clears adReady, so the first resume only re-arms it and shows nothing;
        // the second resume shows again.
        JSBridge.interstitialAdShow();
        idle();
        assertFalse(MainActivity.adReady);
        game.pause().resume();
        idle();
        assertEquals(List.of(SHOWN), jsCalls());
        assertTrue(MainActivity.adReady);

        game.pause().resume();
        idle();
        assertEquals(List.of(SHOWN, SHOWN), jsCalls());
        assertFalse(MainActivity.adReady);
    }
}
