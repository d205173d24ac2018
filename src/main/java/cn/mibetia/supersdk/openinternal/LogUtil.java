/*
 * A thin wrapper that passes the tag and message straight to android.util.Log at error or info
 * level.
 */
package cn.mibetia.supersdk.openinternal;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
