/*
 * Stores the token from an async refresh reply, stamps the session time, and tells the caller. A
 * null map or an empty token is reported as failure with code 0.
 */
package com.weldeno.moduel.game;

import android.text.TextUtils;

import com.weldeno.net.ResultCallback;
import com.weldeno.storage.SdkSession;
import com.weldeno.xml.Logger;

import java.util.Map;

final class TokenRefreshCallback implements ResultCallback<Map<String, String>> {
    final ResultCallback callback;

    TokenRefreshCallback(ResultCallback ca) {
        this.callback = ca;
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        Logger.info(GameApi.TAG, "TokenRefresh success");

        if (result != null) {
            String token = result.get("token");
            if (!TextUtils.isEmpty(token)) {
                SdkSession.getInstance().setSessionTime(System.currentTimeMillis());
                SdkSession.getInstance().setToken(token);
                if (callback != null) {
                    callback.onSuccess(null);
                }
                return;
            }
        }
        if (callback != null) {
            callback.onFailure(0, "");
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        Logger.info(GameApi.TAG, "TokenRefresh fail：" + msg);
        if (callback != null) {
            // Unlike the empty-token case, server failures keep their code and message.
            callback.onFailure(code, msg);
        }
    }
}
