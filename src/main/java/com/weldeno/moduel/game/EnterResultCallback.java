/*
 * Ends an enter-game attempt. It hides the loading dialog only if GameEntry showed one, then
 * either shows the push popup and reports success, or opens the retry/back error dialog.
 */
package com.weldeno.moduel.game;

import android.app.Activity;

import com.weldeno.api.EnterGameCallBack;
import com.weldeno.moduel.push.PushPopupManager;
import com.weldeno.net.ResultCallback;
import com.weldeno.ui.widget.LoadingDialog;

final class EnterResultCallback implements ResultCallback<String> {
    final boolean showLoading;
    final Activity activity;
    final EnterGameCallBack callback;

    EnterResultCallback(boolean showLoading, Activity activity, EnterGameCallBack callback) {
        this.showLoading = showLoading;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        if(showLoading){
            LoadingDialog.hide();
        }
        PushPopupManager.showIfEnabled(activity);
        if(callback!=null){
            callback.success();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if(showLoading){
            LoadingDialog.hide();
        }
        // The message may be empty when the response lacked a server or role id.
        GameEntry.showEnterError(activity,callback,code,msg);
    }
}
