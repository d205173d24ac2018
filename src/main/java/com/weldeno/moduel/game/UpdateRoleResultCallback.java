/*
 * Adapts the role level result to the game's UpdateRoleCallBack: success maps to success(), and
 * failure maps to failed with only the message, dropping the code.
 */
package com.weldeno.moduel.game;

import com.weldeno.api.UpdateRoleCallBack;
import com.weldeno.net.ResultCallback;

final class UpdateRoleResultCallback implements ResultCallback<String> {
    final UpdateRoleCallBack callback;

    UpdateRoleResultCallback(UpdateRoleCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        if(callback !=null){
            callback.success();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if(callback !=null){
            callback.failed(msg);
        }
    }
}
