/*
 * Reports the stored role level to analytics and signals success without reading the reply map;
 * failures pass through unchanged.
 */
package com.weldeno.moduel.game;

import com.weldeno.moduel.analytics.Analytics;
import com.weldeno.net.ResultCallback;
import com.weldeno.storage.SdkSession;
import com.weldeno.xml.Logger;

import java.util.Map;

final class RoleLevelCallback implements ResultCallback<Map<String,String>> {
    final ResultCallback callback;

    RoleLevelCallback(ResultCallback ca) {
        this.callback = ca;
    }

    @Override
    public void onSuccess(Map<String,String> result) {
        Logger.debug("");
        // Assumes role info was already stored, as EnterGameResultCallback does; a null role info
        // would throw here.
        Analytics.trackLevelUpdate(SdkSession.getInstance().getRoleInfo().roleLevel);
        if(callback!=null){
            callback.onSuccess(null);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if(callback!=null){
            callback.onFailure(code,msg);
        }
    }
}
