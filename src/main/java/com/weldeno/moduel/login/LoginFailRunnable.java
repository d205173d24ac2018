/*
 * Failure action passed to ActionRunner: closes the auto login dialog and opens normal login
 * instead.
 */
package com.weldeno.moduel.login;

class LoginFailRunnable implements Runnable {
    final AutoLoginCallback owner;

    LoginFailRunnable(AutoLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dialog.dismiss();
        owner.dialog.switchToNormalLogin();
    }
}
