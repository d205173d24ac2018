/*
 * Closes the pay screen owned by a PayWebViewClient: while the activity is live it calls
 * onComplete on SuperThirdSdk's pay listener when one is set, and in either case it sets the
 * result, finishes and calls exit().
 */
package cn.mibetia.supersdk.channel;

import cn.mibetia.supersdk.openinternal.LogUtil;

class PayResultRunnable implements Runnable {
    final PayWebViewClient webClient;

    PayResultRunnable(final PayWebViewClient webClient) {
        this.webClient = webClient;
    }

    @Override
    public void run() {
        if (this.webClient.activity.isFinishing()) {
            LogUtil.i(AliPayActivity.TAG, "当前activity已经关闭！");
        } else {
            LogUtil.i(AliPayActivity.TAG, "当前activity还在活动！");
            if (SuperThirdSdk.getInstance().getPayListener() != null) {
                LogUtil.i(AliPayActivity.TAG, "回调数据！");
                SuperThirdSdk.getInstance().getPayListener().onComplete();
            }

        }
        LogUtil.i(AliPayActivity.TAG, "网页关闭！");
        // setResult receives 2491 as the result code, so the caller's onActivityResult sees
        // REQUEST_CODE_PAY as resultCode.
        this.webClient.activity.setResult(AliPayActivity.REQUEST_CODE_PAY);
        this.webClient.activity.finish();
        this.webClient.activity.exit();
    }
}
