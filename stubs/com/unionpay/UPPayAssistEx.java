// A plain billing stand-in for the UnionPay payment control (not the vendor's code). It opens no
// payment screen and answers unpaid; only a test's own call to markNextPaid() makes the next
// payment answer paid. Its answer is the data the control would hand to the host's
// onActivityResult: result().
package com.unionpay;

import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx
{
    private static boolean nextPaid;
    private static String lastResult;

    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode)
    {
        lastResult = nextPaid && tn != null ? "success" : "cancel";
        nextPaid = false;
        return 0;
    }

    public static void markNextPaid()
    {
        nextPaid = true;
        lastResult = null;
    }

    public static Intent result()
    {
        return new Intent().putExtra("pay_result", lastResult);
    }
}
