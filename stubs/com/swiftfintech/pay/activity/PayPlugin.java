// A plain billing stand-in for the SwiftPass payment SDK (not the vendor's code). It opens no
// payment page and answers unpaid ("notpay"); only a test's own call to markNextPaid() makes the
// next payment answer "success". Its answer is the data the SDK would hand to the host's
// onActivityResult: result().
package com.swiftfintech.pay.activity;

import android.app.Activity;
import android.content.Intent;

import com.swiftfintech.pay.bean.RequestMsg;

public class PayPlugin
{
    private static boolean nextPaid;
    private static String lastResult;

    public static void unifiedH5Pay(Activity activity, RequestMsg msg)
    {
        lastResult = nextPaid && msg.getTokenId() != null ? "success" : "notpay";
        nextPaid = false;
    }

    public static void markNextPaid()
    {
        nextPaid = true;
    }

    public static Intent result()
    {
        return new Intent().putExtra("resultCode", lastResult);
    }
}
