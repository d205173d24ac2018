/*
 * Negative-button handler for the enter-game error dialog: a click hands control to
 * WeldeNo.handleBackAction, and on exit BackExitCallback reads this listener's package-visible
 * dialog and callback fields to close the dialog and notify the game.
 */
package com.weldeno.moduel.game;

import android.app.Activity;
import android.view.View;

import com.weldeno.api.WeldeNo;
import com.weldeno.api.EnterGameCallBack;
import com.weldeno.ui.widget.ConfirmDialog;

final class BackClickListener implements View.OnClickListener {
    final Activity activity;
    final ConfirmDialog confirmDialog;
    final EnterGameCallBack callback;

    BackClickListener(Activity activity, ConfirmDialog confirmDialog, EnterGameCallBack callback) {
        this.activity = activity;
        this.confirmDialog = confirmDialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        WeldeNo.handleBackAction(activity, new BackExitCallback(this));
    }
}
