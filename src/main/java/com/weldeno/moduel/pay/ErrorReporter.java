/*
 * Static holder for the current pay run: the game's PayCallBack, the pay type, and whichever
 * receiver waits for an activity result. handlePayResult gives the result to currentHandler first,
 * otherwise to pendingPay. It clears the chosen one before the call, so each result reaches at
 * most one receiver, and only once.
 */
package com.weldeno.moduel.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weldeno.api.PayCallBack;
import com.weldeno.moduel.push.PayHandler;

/**
 * Reports the end of a pay run to the game, and hands pay results that come back through
 * onActivityResult to the payment waiting for them.
 */
public class ErrorReporter
{
    private static int payType;
    private static PayCallBack payCallBack;
    private static PayHandler currentHandler;
    private static PaySubmission pendingPay;

    public static void setPayType(int type)
    {
        payType = type;
    }

    public static void setPayCallBack(PayCallBack callBack)
    {
        payCallBack = callBack;
    }

    public static void setCurrentHandler(PayHandler handler)
    {
        currentHandler = handler;
    }

    static void setPendingPay(PaySubmission pay)
    {
        pendingPay = pay;
    }

    /** Success carries the SDK order number, failure the message. */
    public static void report(String result, boolean success)
    {
        // setPayCallBack must have run first, since payCallBack is called without a check.
        if (success)
            payCallBack.success(result);
        else
            payCallBack.failed(result);
    }

    public static void handlePayResult(Activity activity, Intent data)
    {
        Bundle bundle = data == null ? null : data.getExtras();
        // With no intent or no extras the result is ignored, and both waiting receivers stay set.
        if (bundle == null)
            return;
        if (currentHandler != null)
        {
            PayHandler handler = currentHandler;
            // Cleared before the call, so a handler that starts another pay can register again.
            currentHandler = null;
            handler.onPayResult(activity, bundle);
        }
        else if (pendingPay != null)
        {
            PaySubmission pay = pendingPay;
            pendingPay = null;
            pay.onPayResult(bundle);
        }
    }
}
