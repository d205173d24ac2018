/*
 * Thin wrappers over android.util.Log at the info, debug and error levels. Every message passes
 * through String.valueOf, so a null message is logged as the text "null".
 */
package com.weldeno.xml;

import android.util.Log;

/** The SDK's log lines, under the tag "WeldeNo" unless a tag is given. */
public class Logger {
    private static final String TAG = "WeldeNo";

    /**
     * Logs at info level with the default tag; the info overload always needs an explicit tag.
     */
    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
