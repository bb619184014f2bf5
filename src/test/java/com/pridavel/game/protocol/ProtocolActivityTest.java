/*
 * Tests the privacy-agreement entry screen. ProtocolActivity shows the privacy dialog. Agree leads
 * through SplashActivity into MainActivity and is remembered, refuse and close finish without
 * starting anything, and the two links open WebViewActivity pages over the dialog. launchToDialog
 * builds the activity and checks the dialog is up before returning its window for taps.
 */
package com.pridavel.game.protocol;

import static demo.GameHost.follow;
import static demo.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.app.privacy.dialog.PrivacyHelper;
import com.pridavel.mnmxw.huawei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import demo.GameHost;
import demo.MainActivity;
import demo.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {

    @Before
    public void setUp() {
        GameHost.reset();
    }

    /**
     * The one-element array hands the built activity back to the caller, alongside the returned
     * dialog window.
     */
    private static View launchToDialog(ProtocolActivity[] launched) {
        launched[0] = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View window = dialog.getWindow().getDecorView();
        assertNotNull(GameHost.withText(window, "隐私协议"));
        assertNotNull(window.findViewById(R.id.privacy_policy));
        return window;
    }

    @Test
    public void agreeOpensTheGameAndIsRememberedForTheNextLaunch() throws Exception {
        ProtocolActivity[] protocol = new ProtocolActivity[1];
        tap(launchToDialog(protocol), "同意");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(protocol[0].isFinishing());
        Activity splash = follow(protocol[0]).get();
        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.isFinishing());
        assertTrue(follow(splash).get() instanceof MainActivity);
        assertTrue(MainActivity.loadingDialog.isShowing());

        // After agreeing, the latest dialog is the game's loading splash. A second launch that
        // still finds it latest has shown no privacy dialog and goes straight to SplashActivity.
        Dialog loading = ShadowDialog.getLatestDialog();
        ProtocolActivity second = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        assertEquals(loading, ShadowDialog.getLatestDialog());
        assertTrue(second.isFinishing());
        assertTrue(follow(second).get() instanceof SplashActivity);
    }

    @Test
    public void refuseAndCloseFinishWithoutAgreeing() {
        // Both buttons dismiss the dialog and finish the activity without starting another one.
        for (String button : new String[] {"拒绝", "关闭"}) {
            ProtocolActivity[] protocol = new ProtocolActivity[1];
            tap(launchToDialog(protocol), button);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(protocol[0].isFinishing());
            assertNull(shadowOf(protocol[0]).getNextStartedActivity());
        }
        // A fresh activity context reads the same preferences, showing that neither button stored
        // the agreement.
        assertFalse(PrivacyHelper.get(Robolectric.buildActivity(Activity.class).get()).isAgreed());
    }

    @Test
    public void linksOpenTheAgreementPagesOverTheDialog() throws Exception {
        ProtocolActivity[] protocol = new ProtocolActivity[1];
        View dialog = launchToDialog(protocol);
        // Each link text paired with the asset page it must load.
        String[][] pages = {{"用户协议", "file:///android_asset/user_agreement.html"},
                {"隐私政策", "file:///android_asset/privacy_policy.html"}};
        for (String[] page : pages) {
            tap(dialog, page[0]);
            WebViewActivity web = (WebViewActivity) follow(protocol[0]).get();
            assertEquals(page[1], shadowOf(web.webView).getLastLoadedUrl());
            // Closing the page finishes only WebViewActivity. The dialog stays showing and
            // ProtocolActivity keeps running, so the loop can tap the next link.
            web.findViewById(R.id.close_web).performClick();
            assertTrue(web.isFinishing());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(protocol[0].isFinishing());
        }
    }
}
