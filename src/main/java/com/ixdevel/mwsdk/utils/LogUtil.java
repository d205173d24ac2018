/*
 * Debug lines go to Log.d under the caller's tag only while debugEnable is true; error lines
 * always go to Log.e under the CHSDK tag.
 */
package com.ixdevel.mwsdk.utils;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "CHSDK";
    /**
     * Debug lines are written; set false to keep only errors.
     */
    private static boolean debugEnable = true;

    private LogUtil() {
    }

    public static boolean isDebugEnable() {
        return debugEnable;
    }

    /**
     * Logs under the shared CHSDK tag.
     */
    public static void debugLog(String msg) {
        debugLog(TAG, msg);
    }

    public static void debugLog(String tag, String msg) {
        if (debugEnable) {
            Log.d(tag, msg);
        }
    }

    public static void errorLog(String msg) {
        Log.e(TAG, msg);
    }
}
