/*
 * Runs when exit is confirmed: closes the login dialog, then calls its onExit hook.
 */
package com.weldeno.moduel.login;

class BackKeyRunnable implements Runnable {
    final BackKeyListener owner;

    BackKeyRunnable(BackKeyListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dialog.dismiss();
        owner.dialog.onExit();
    }
}
