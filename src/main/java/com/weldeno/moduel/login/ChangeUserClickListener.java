/*
 * Handles a tap on change user in the auto login dialog.
 */
package com.weldeno.moduel.login;

import android.view.View;

class ChangeUserClickListener implements View.OnClickListener {
    final AutoLoginDialog dialog;

    ChangeUserClickListener(AutoLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Under the dialog's lock, opens normal login only if the delayed auto login has not
        // started yet; otherwise the tap only closes the dialog.
        synchronized (dialog) {
            if (dialog.autoLoginEnabled) {
                dialog.manualLogin = true;
                if (dialog.loginDialog == null) {
                    dialog.switchToNormalLogin();
                }
            }
        }
    }

}
