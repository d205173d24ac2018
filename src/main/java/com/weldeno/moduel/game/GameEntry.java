/*
 * Public entry point for entering the game and updating the role. enterGame optionally shows a
 * loading dialog and starts the request. showEnterError builds the retry/back dialog used when
 * entry fails. updateRole fetches the role level and adapts the result to the game's callback.
 */
package com.weldeno.moduel.game;

import android.app.Activity;

import com.weldeno.api.EnterGameCallBack;
import com.weldeno.api.UpdateRoleCallBack;
import com.weldeno.ui.widget.ConfirmDialog;
import com.weldeno.ui.widget.LoadingDialog;

public class GameEntry {
    public static void enterGame(Activity activity, EnterGameCallBack callBack,boolean shouldShowLoading){
        if(shouldShowLoading){
            LoadingDialog.show(activity);
        }
        // EnterResultCallback hides the loading dialog only when shouldShowLoading was true,
        // matching the show above.
        GameApi.enterGame(activity,new EnterResultCallback(shouldShowLoading,activity, callBack));

    }

    static void showEnterError(Activity activity,EnterGameCallBack callBack,int code,String msg){
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.show();
        confirmDialog.setTitle("");
        confirmDialog.setMessage(""+msg);
        confirmDialog.setPositiveButton("",new ConfirmClickListener(confirmDialog,activity,callBack));
        confirmDialog.setNegativeButton("",new BackClickListener(activity,confirmDialog,callBack));
    }

    public static void updateRole(UpdateRoleCallBack callBack){
        GameApi.fetchRoleLevel(new UpdateRoleResultCallback(callBack));

    }

}
