/*
 * On exit, closes the owner's error dialog and then forwards the exit to the game callback, if one
 * was given.
 */
package com.weldeno.moduel.game;

import com.weldeno.api.ExitCallBack;

class BackExitCallback implements ExitCallBack {
    final BackClickListener owner;

    BackExitCallback(BackClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void exit() {
        owner.confirmDialog.dismiss();
        if (owner.callback != null) {
            owner.callback.exit();
        }
    }
}
