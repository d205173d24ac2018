/*
 * Delayed step posted by AutoLoginDialog that starts the login for the saved account.
 */
package com.weldeno.moduel.login;

class AutoLoginRunnable implements Runnable {
    final AutoLoginDialog dialog;
    final AccountInfo account;
    final String username;

    AutoLoginRunnable(AutoLoginDialog dialog, String username, AccountInfo account) {
        this.dialog = dialog;
        this.username = username;
        this.account = account;
    }

    @Override
    public void run() {
        // This unlocked check skips the lock in the common case; it is repeated inside the lock
        // because a change-user click may set manualLogin in between.
        if (dialog.manualLogin) {
            return;
        }
        synchronized (dialog) {
            if (!dialog.manualLogin) {
                // Clearing this first stops a later change-user click from opening normal login
                // while this login runs.
                dialog.autoLoginEnabled = false;
                if (!dialog.activity.isFinishing()) {
                    dialog.changeUserButton.setEnabled(false);
                    dialog.changeUserButton.setText("登录中...");
                    dialog.loginWithAccount(username, account.token, account.password);
                }
            }
        }
    }
}
