/*
 * ThirdPartyLogin variant with login type 1. It reads ta, tat and tua from the decrypted JSON and
 * passes them to requestLogin as openId, accessToken and uid. On success it notifies
 * AccountSession and reports a null result to the callback.
 */
package com.weldeno.moduel.login;

import android.app.Activity;

import com.weldeno.moduel.session.AccountSession;

import org.json.JSONObject;

/**
 * QQ方式授权
 */
class QqLogin extends ThirdPartyLogin {

    public QqLogin(Activity activity) {
        super(activity);
    }

    @Override
    String getLoginUrl() {
        return "https://passport-sdk.gamesdk.example/qq/toQq";
    }

    @Override
    String getShowDataUrl() {
        return "passport.sdk.gamesdk.example/qq/showData";
    }

    @Override
    void handleJson(JSONObject json) {
        // Missing keys become empty strings rather than failing.
        String ta = json.optString("ta", "");
        String tat = json.optString("tat", "");
        String tua = json.optString("tua", "");
        requestLogin(ta, tat, tua);
    }

    @Override
    int getLoginType() {
        return 1;
    }

    @Override
    void onLoginSuccess() {
        AccountSession.onQqLogin();
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
