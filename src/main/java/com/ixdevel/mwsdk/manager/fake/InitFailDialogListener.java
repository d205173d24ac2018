/*
 * Click handler for an init-failure dialog that, for any button, logs and passes a failure result
 * to FakeSdk.onResult.
 */
package com.ixdevel.mwsdk.manager.fake;

import android.content.DialogInterface;

import com.ixdevel.mwsdk.utils.LogUtil;

final class InitFailDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogUtil.debugLog("init failed");
        FakeSdk.onResult(1, 0, "init failed");
    }
}
