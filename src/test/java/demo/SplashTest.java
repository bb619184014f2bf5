/*
 * Tests the loading splash that MainActivity shows at launch. Tips set by JS rotate with the load
 * percentage, and colours and tip visibility follow JSBridge calls. Loading past 100 is capped and
 * hides the splash, and hideSplash waits out a two-second minimum.
 */
package demo;

import static demo.GameHost.idle;
import static demo.GameHost.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ads.SplashDialog;

/** ads is instrumented so that SplashDialog's System.currentTimeMillis() follows the looper's clock,
 * which SystemClock.uptimeMillis() reads too. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "ads")
public class SplashTest {
    private SplashDialog splash;

    @Before
    public void setUp() throws Exception {
        GameHost.reset();
        GameHost.launchGame();
        splash = MainActivity.loadingDialog;
    }

    private String tip() {
        return splash.tipsView.getText().toString();
    }

    @Test
    public void jsDrivesTheLoadingSplash() throws Exception {
        JSBridge.setTips(new JSONArray("[\"a\",\"b\"]"));
        // 42.9 shows as 42%: the fraction is dropped, not rounded up.
        JSBridge.loading(42.9);
        idle();
        assertEquals("a(42%)", tip());
        idleFor(2000);
        assertEquals("b(42%)", tip());
        idleFor(1000);
        assertEquals("a(42%)", tip());

        JSBridge.bgColor("#336699");
        JSBridge.setFontColor("#FFFFFF");
        JSBridge.showTextInfo(false);
        idle();
        // The background is read as a ColorDrawable, so bgColor must set a plain colour.
        assertEquals(Color.parseColor("#336699"), ((ColorDrawable) splash.layoutView.getBackground()).getColor());
        assertEquals(Color.WHITE, splash.tipsView.getCurrentTextColor());
        assertEquals(View.INVISIBLE, splash.tipsView.getVisibility());
        JSBridge.showTextInfo(true);
        idle();
        assertEquals(View.VISIBLE, splash.tipsView.getVisibility());

        JSBridge.loading(150);
        idle();
        // 150 shows capped at 100%, and reaching 100% closes the splash.
        assertTrue(tip().endsWith("(100%)"));
        assertFalse(splash.isShowing());
    }

    @Test
    public void hideSplashWaitsForTheTwoSecondMinimum() {
        JSBridge.hideSplash();
        // Idles until one millisecond before startTime plus 2000, while the splash is still up;
        // one more millisecond reaches the minimum. For example, startTime 1000 at uptime 1500
        // idles 1499 ms, to 2999.
        idleFor(splash.startTime + 1999 - SystemClock.uptimeMillis());
        assertTrue(splash.isShowing());
        idleFor(1);
        assertFalse(splash.isShowing());
    }
}
