/*
 * Handles the result of an auto or password login started by AutoLoginDialog, and does nothing
 * once the activity is finishing. On success it hands ActionRunner two runnables, one that
 * completes the login and one that falls back to normal login. On failure it closes the dialog,
 * shows the error and switches to normal login.
 */
package com.weldeno.moduel.login;

import com.weldeno.net.ResultCallback;
import com.weldeno.moduel.action.ActionRunner;
import com.weldeno.moduel.session.AccountSession;
import com.weldeno.ui.widget.ToastHelper;

class AutoLoginCallback implements ResultCallback<String> {
    final AutoLoginDialog dialog;
    final String username;

    AutoLoginCallback(AutoLoginDialog dialog, String username) {
        this.dialog = dialog;
        this.username = username;
    }

    @Override
    public void onSuccess(String data) {
        if (!dialog.activity.isFinishing()) {
            ActionRunner.run(dialog.activity, new EnterGameRunnable(this), new LoginFailRunnable(this), 0);
        }
    }

    final void onLoginComplete() {
        dialog.dismiss();
        AccountSession.onAutoLoginSuccess();
        dialog.onLoginSuccess(username, dialog.configManager.getUserId(), dialog.configManager.getToken());
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (!dialog.activity.isFinishing()) {
            dialog.dismiss();
            ToastHelper.show(dialog.activity, "进入游戏失败：" + errorMessage);
            dialog.switchToNormalLogin();
        }
    }
}
