/*
 * Runs the app as a device would, inside a test. launch resolves the package's launcher intent and
 * pushes each started activity onto a stack. settle drains the looper, follows any activity the
 * top one started and pops finished ones. It then prints the visible text tree and saves a PNG of
 * the top screen with any dialog drawn over it. Each text in the taps property is tapped in turn,
 * each followed by settle.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start (README): plays the Android launcher and host. It launches the launcher activity,
 * starts what each shown activity starts, prints and saves each screen as target/screen-N.png,
 * and taps, in order, the buttons whose texts -Dtaps names (comma separated).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w720dp-h405dp-land")
public class AppLauncher {
    /**
     * Stack of live activities; the top one is the screen being shown and tapped.
     */
    private final Deque<Activity> activities = new ArrayDeque<>();
    private int screens = 0;

    @Test
    public void launch() throws Exception {
        GameHost.reset();
        Context app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // With taps unset, split yields a single empty text, which the check below skips; empty
        // entries from doubled commas are skipped too.
        for (String text : System.getProperty("taps", "").split(",")) {
            if (text.isEmpty()) {
                continue;
            }
            View button = GameHost.withText(top(), text);
            if (button == null) {
                // A missing text fails the run rather than silently tapping nothing.
                throw new AssertionError("no \"" + text + "\" on this screen");
            }
            System.out.println("tap " + text);
            button.performClick();
            settle();
        }
    }

    private void start(Intent intent) throws Exception {
        System.out.println("start " + intent.getComponent().getClassName());
        activities.push(GameHost.start(intent).get());
        settle();
    }

    /** Starts what the shown activity started, drops finished ones, then prints the screen. */
    private void settle() throws Exception {
        GameHost.idle();
        // Starting the next activity recurses through start, which calls settle again. A chain
        // such as protocol to splash to game is therefore followed to its end before anything
        // prints.
        Intent next = activities.isEmpty() ? null : shadowOf(activities.peek()).getNextStartedActivity();
        if (next != null) {
            start(next);
            return;
        }
        // Finished activities are popped so the screen shown is the one still running; for
        // example, the splash finishes right after starting the game.
        while (!activities.isEmpty() && activities.peek().isFinishing()) {
            activities.pop();
        }
        if (activities.isEmpty()) {
            System.out.println("the app has finished");
            return;
        }
        Activity activity = activities.peek();
        View screen = activity.getWindow().getDecorView();
        // Sized from the decor view's laid-out size, which the landscape qualifiers on the class
        // set.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        System.out.println("=== screen " + ++screens + ": " + activity.getClass().getName());
        print(screen);
        Dialog dialog = dialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("--- dialog " + dialog.getClass().getName());
            print(window);
            // Dims the screen at alpha 128 of 255, then centres the dialog. For example, a
            // 1000-pixel-wide screen with a 600-pixel dialog shifts it right by 200.
            canvas.drawARGB(128, 0, 0, 0);
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The target folder must already exist, or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/screen-" + screens + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The showing dialog of the shown activity, or null. */
    private Dialog dialog() {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs built on the top activity count. The base context is compared because a
            // dialog wraps the context it is given. The loop keeps the last showing match.
            if (dialog.isShowing() && ((ContextWrapper) dialog.getContext()).getBaseContext() == activities.peek()) {
                found = dialog;
            }
        }
        return found;
    }

    /**
     * Taps go to the dialog when one is showing, since it covers the activity.
     */
    private View top() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : activities.peek().getWindow().getDecorView();
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("  WebView: " + ((WebView) view).getUrl());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
