/*
 * Shared test helpers. reset puts every static the app keeps between tests back to its starting
 * value. start and follow build activities from intents as Android would, and launchGame walks an
 * already agreed launch into MainActivity. idle, jsCalls, withText and tap drive and read the main
 * looper, the log and the view tree.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.privacy.dialog.PrivacyHelper;
import com.pridavel.game.protocol.ProtocolActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.AdIds;
import ads.BannerManager;
import ads.InterstitialManager;
import ads.NativeAdManager;
import ads.RewardVideoManager;

/** Test host: plays Android's part in the launch and clears the statics that outlive a test. */
public class GameHost {
    /**
     * Captured when the class loads, before any test changes them, so reset can put the ad ids
     * back.
     */
    static final String INTERSTITIAL_AD_ID = AdIds.interstitialAdId;
    static final String REWARD_AD_ID = AdIds.rewardAdId;

    public static void reset() {
        MainActivity.instance = null;
        MainActivity.loadingDialog = null;
        MainActivity.adReady = false;
        MainActivity.loggedIn = false;
        MainActivity.retryEnabled = true;
        JSBridge.mMainActivity = null;
        JSBridge.showInterstitial = false;
        JSBridge.showInterstitialTry = false;
        // Fresh manager instances drop the ad objects and listeners created for an earlier test's
        // activity.
        InterstitialManager.instance = new InterstitialManager();
        InterstitialManager.preloadPending = false;
        BannerManager.instance = new BannerManager();
        NativeAdManager.instance = new NativeAdManager();
        RewardVideoManager.instance = new RewardVideoManager();
        AdIds.interstitialAdId = INTERSTITIAL_AD_ID;
        AdIds.rewardAdId = REWARD_AD_ID;
        // Clearing the log empties jsCalls for the new test.
        ShadowLog.clear();
    }

    /** Starts the activity that the given one started last, as Android would. */
    public static ActivityController<? extends Activity> follow(Activity from) throws Exception {
        // The activity must have started another one. getNextStartedActivity also removes that
        // intent, so a later follow sees the next one.
        return start(shadowOf(from).getNextStartedActivity());
    }

    public static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // Needs an explicit component, and the named class must extend Activity, or asSubclass
        // throws ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** An agreed launch, through the splash into the game, with the start's ad loads answered. */
    @SuppressWarnings("unchecked")
    public static ActivityController<MainActivity> launchGame() throws Exception {
        // Storing the agreement first makes ProtocolActivity skip its dialog and start
        // SplashActivity at once. The two follows then reach MainActivity.
        PrivacyHelper.get(RuntimeEnvironment.getApplication()).setAgreed();
        Activity protocol = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        ActivityController<MainActivity> game = (ActivityController<MainActivity>) follow(follow(protocol).get());
        // idle lets the start's ad loads finish, and clearing the log hides their callbacks from
        // the test.
        idle();
        ShadowLog.clear();
        return game;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long milliseconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    /** What JS received through CallBackToJS, in order. */
    public static List<String> jsCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CallBackToJS")) {
            calls.add(item.msg);
        }
        return calls;
    }

    /** The view under root whose text is the given one, or null. */
    public static View withText(View root, String text) {
        // contentEquals compares the text character by character, so styled text matches too. The
        // search is depth-first and returns the first match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void tap(View root, String text) {
        // idle runs whatever the click posted before the caller checks the result.
        withText(root, text).performClick();
        idle();
    }
}
