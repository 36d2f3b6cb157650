/* Stand-in for the vendor's log library (base.framework), which no registry serves: the one Logger, over android.util.Log. */
package base.framework.app.log;

import android.util.Log;

public class Logger {
    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void print(String message) {
        Log.d("BizCard", String.valueOf(message));
    }
}
