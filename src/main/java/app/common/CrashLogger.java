package app.common;

import android.util.Log;

/**
 * Logs errors and traces to the system log.
 */
public final class CrashLogger {
    private static final String TAG = "CrashLogger";

    private CrashLogger() {
    }

    public static void recordError(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void recordException(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }

    public static void recordLog(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logVerbose(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }
}
