/*
 * Tests the non-ad jobs JSBridge hands to MainActivity on a freshly launched game: login through
 * SignInService, short and long vibration, and the exit screen's cancel and exit buttons.
 */
package demo;

import static demo.GameHost.follow;
import static demo.GameHost.idle;
import static demo.GameHost.jsCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import com.pridavel.mnmxw.huawei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import signin.SignInService;

@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    private static final List<String> LOGGED_IN = List.of("JSBridge.doLoginTrigger null");
    private MainActivity game;

    @Before
    public void setUp() throws Exception {
        GameHost.reset();
        game = GameHost.launchGame().get();
    }

    @Test
    public void loginSignsInOnceThenAnswersAtOnce() {
        // Two triggers before sign-in answers still give one callback, so a second trigger during
        // sign-in does nothing.
        JSBridge.doLoginTrigger();
        JSBridge.doLoginTrigger();
        idle();
        assertEquals(LOGGED_IN, jsCalls());
        assertTrue(MainActivity.loggedIn);

        // Once loggedIn is set, a trigger answers JS without idling, so it does not wait for
        // another sign-in.
        JSBridge.doLoginTrigger();
        assertEquals(List.of(LOGGED_IN.get(0), LOGGED_IN.get(0)), jsCalls());
    }

    @Test
    public void failedSignInLetsTheNextTriggerRetry() {
        // The failed sign-in leaves loggedIn false and sends nothing to JS. retryEnabled then lets
        // the next trigger sign in again.
        SignInService.failNextSignIn();
        JSBridge.doLoginTrigger();
        idle();
        assertEquals(List.of(), jsCalls());
        assertFalse(MainActivity.loggedIn);

        JSBridge.doLoginTrigger();
        idle();
        assertEquals(LOGGED_IN, jsCalls());
    }

    @Test
    public void vibrations() {
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        JSBridge.vibrateShort();
        // Short and long vibrations last 15 and 400 ms, the values MainActivity passes.
        assertEquals(15, shadowOf(vibrator).getMilliseconds());
        JSBridge.vibrateLong();
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void exitScreenCancelsOrExitsTheGame() throws Exception {
        JSBridge.exitGame();
        Activity exit = follow(game).get();
        // Cancel finishes only the exit screen; the exit button below finishes the game too.
        exit.findViewById(R.id.btn_chanelExit).performClick();
        assertTrue(exit.isFinishing());
        assertFalse(game.isFinishing());

        JSBridge.exitGame();
        exit = follow(game).get();
        exit.findViewById(R.id.btn_exitGame).performClick();
        assertTrue(exit.isFinishing());
        assertTrue(game.isFinishing());
    }
}
