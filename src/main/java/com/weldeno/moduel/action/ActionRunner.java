/*
 * Delays a login-finishing action by DELAY_MS on the main looper and checks its conditions only
 * when it fires, not when run is called. If the activity is finishing by then, nothing happens. If
 * the session has no user id, the optional fallback runs in place of the action.
 */
package com.weldeno.moduel.action;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.weldeno.storage.SdkSession;
import com.weldeno.xml.Logger;

/**
 * Runs the step that finishes a login (dismiss the dialog, report success) a moment after the
 * login reply, on the main thread, once the loading dialog is gone. kind is the login's kind,
 * for the log: 0 auto, 1 account or QQ, 2 register or Weibo, 3 phone code.
 */
public class ActionRunner {
    private static final String TAG = ActionRunner.class.getSimpleName();
    /**
     * 300 ms. The activity and the session are checked only after this delay has passed.
     */
    static final long DELAY_MS = 300;

    public static void run(Activity activity, Runnable action, int kind) {
        // There is no fallback here, so if the user id is gone when the delay ends, nothing runs
        // at all.
        run(activity, action, null, kind);
    }

    /**
     * Nothing runs once the activity is finishing. If the session has lost its user by then,
     * onFail runs instead of action.
     */
    public static void run(final Activity activity, final Runnable action, final Runnable onFail, final int kind) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                // A null user id and an empty one both count as logged out.
                boolean loggedIn = !TextUtils.isEmpty(SdkSession.getInstance().getUserId());
                Logger.debug(TAG, "finish login, kind " + kind + ", user " + (loggedIn ? "present" : "missing"));
                if (loggedIn) {
                    action.run();
                } else if (onFail != null) {
                    onFail.run();
                }
            }
        }, DELAY_MS);
    }
}
