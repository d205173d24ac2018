/*
 * Catches the back key on a login dialog and asks for exit confirmation instead of letting the
 * dialog close.
 */
package com.weldeno.moduel.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.weldeno.moduel.exit.ExitConfirmDialog;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final BaseLoginDialog dialog;

    BackKeyListener(BaseLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the first ACTION_DOWN of a press counts, so a held key or the key-up opens no extra
        // confirm dialogs.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getRepeatCount() == 0) {
            new ExitConfirmDialog(dialog.activity, new BackKeyRunnable(this)).show();
            return true;
        }
        return false;
    }
}
