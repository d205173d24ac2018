/*
 * Positive-button handler for the enter-game error dialog that retries: it closes the dialog and
 * calls GameEntry.enterGame again with loading shown, so another failure opens a new error dialog.
 */
package com.weldeno.moduel.game;

import android.app.Activity;
import android.view.View;

import com.weldeno.api.EnterGameCallBack;
import com.weldeno.ui.widget.ConfirmDialog;

final class ConfirmClickListener implements View.OnClickListener {
    final ConfirmDialog confirmDialog;
    final Activity activity;
    final EnterGameCallBack callback;

    ConfirmClickListener(ConfirmDialog confirmDialog, Activity activity, EnterGameCallBack callback) {
        this.confirmDialog = confirmDialog;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        confirmDialog.dismiss();
        GameEntry.enterGame(activity,callback,true);
    }
}
