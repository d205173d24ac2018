/*
 * Success action passed to ActionRunner; finishes the auto login through its AutoLoginCallback.
 */
package com.weldeno.moduel.login;

class EnterGameRunnable implements Runnable {
    final AutoLoginCallback owner;

    EnterGameRunnable(AutoLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onLoginComplete();
    }
}
