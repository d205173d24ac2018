/*
 * Gates payment actions: isAvailable reports whether the session holds a token, and run may show a
 * reminder toast, counting each one, before it runs the action.
 */
package com.weldeno.moduel.verify;

import android.app.Activity;
import android.text.TextUtils;

import com.weldeno.storage.PrefsStore;
import com.weldeno.storage.SdkSession;
import com.weldeno.ui.widget.ToastHelper;

/**
 * The checks before a payment: the pay-password check needs a logged-in account, and an account
 * without identity authentication is reminded of it on its first two payments.
 */
public class ActionRunner
{
    public static boolean isAvailable(Activity activity)
    {
        return !TextUtils.isEmpty(SdkSession.getInstance().getToken());
    }

    public static void run(Activity activity, Runnable action)
    {
        // The stored count limits the reminder: at counts 0 and 1 the toast shows and the count is
        // incremented, and from 2 on it is skipped. The action runs in every case.
        if (PrefsStore.getAuthPay(activity) < 2)
        {
            PrefsStore.increaseAuthPay(activity);
            ToastHelper.show(activity, "您的账号尚未完成实名认证");
        }
        action.run();
    }
}
