/*
 * Every method writes under one fixed tag, and the two-argument forms put "tag: " in front of the
 * message. log and info both write at info level. String.valueOf turns a null message into "null",
 * so Log never receives null.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log: one tag, android.util.Log levels. A caller's own tag goes in front of the message.
 */
public final class Logger3 {
    private static final String TAG = "LannoVik";

    private Logger3() {
    }

    public static boolean isDebug() {
        // Log.isLoggable reads the level set for the tag in system properties; without a setting
        // only INFO and above count, so this is normally false.
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void trace(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static void logException(Throwable e) {
        // The throwable goes along as the third argument, so its stack trace is logged too.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
