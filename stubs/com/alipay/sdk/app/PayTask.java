// A plain billing stand-in for the Alipay mobile pay SDK's PayTask (not the vendor's code). It opens
// nothing and answers that the user cancelled (resultStatus 6001); only a test's own call to
// markNextPaid() makes the next pay answer paid (9000). lastOrder() is the signed order text that
// the last pay was handed.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask
{
    private static boolean nextPaid;
    private static String lastOrder;

    public PayTask(Activity activity)
    {
    }

    /**
     * Answers at once and ignores isShowPayLoading, unlike Alipay's PayTask, which opens the
     * checkout and blocks until the user finishes.
     */
    public String pay(String orderInfo, boolean isShowPayLoading)
    {
        synchronized (PayTask.class)
        {
            lastOrder = orderInfo;
            boolean paid = nextPaid;
            nextPaid = false;
            return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
                    : "resultStatus={6001};memo={用户中途取消};result={}";
        }
    }

    public static synchronized void markNextPaid()
    {
        nextPaid = true;
    }

    public static synchronized String lastOrder()
    {
        return lastOrder;
    }
}
