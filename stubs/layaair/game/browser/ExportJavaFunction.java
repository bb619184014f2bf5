package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the game engine's Java-to-JS bridge (the engine is not rebuilt): each callback that
 * JS would receive is logged under the tag "CallBackToJS" as "Class.method value".
 */
public class ExportJavaFunction {

    public static void CallBackToJS(Class<?> cls, String methodName, Object value) {
        Log.i("CallBackToJS", cls.getSimpleName() + "." + methodName + " " + value);
    }
}
