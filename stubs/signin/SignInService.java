package signin;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the sign-in service (not rebuilt): a sign-in answers later on the main looper,
 * with success unless a test's own call asked for a failure.
 */
public class SignInService {

    public interface Callback {
        void onResult(boolean success);
    }

    private static boolean failNext = false;

    public static void failNextSignIn() {
        failNext = true;
    }

    public static void signIn(final Callback callback) {
        final boolean success = !failNext;
        failNext = false;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(success));
    }
}
