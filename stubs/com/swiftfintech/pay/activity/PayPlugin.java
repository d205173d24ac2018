// A plain billing stand-in for the SwiftPass payment SDK (not the vendor's code). It opens no
// payment page and answers unpaid ("notpay"). Its answer is the data the SDK would hand to the
// host's onActivityResult: result().
package com.swiftfintech.pay.activity;

import android.app.Activity;
import android.content.Intent;

import com.swiftfintech.pay.bean.RequestMsg;

public class PayPlugin
{
    private static String lastResult;

    public static void unifiedH5Pay(Activity activity, RequestMsg msg)
    {
        lastResult = "notpay";
    }

    public static Intent result()
    {
        return new Intent().putExtra("resultCode", lastResult);
    }
}
