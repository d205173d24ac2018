/*
 * ThirdPartyLogin variant with login type 2. It passes ta and tat from the decrypted JSON to
 * requestLogin with an empty uid. On success it notifies AccountSession and reports a null result
 * to the callback.
 */
package com.weldeno.moduel.login;

import android.app.Activity;

import com.weldeno.moduel.session.AccountSession;

import org.json.JSONObject;

/**
 * 微博方式授权
 */
class WeiboLogin extends ThirdPartyLogin {

    public WeiboLogin(Activity activity) {
        super(activity);
    }

    @Override
    String getLoginUrl() {
        return "https://passport-sdk.gamesdk.example/weibo/toWeibo";
    }

    @Override
    String getShowDataUrl() {
        return "passport.sdk.gamesdk.example/weibo/showData";
    }

    @Override
    void handleJson(JSONObject json) {
        // Missing keys become empty strings, matching the empty uid.
        String ta = json.optString("ta", "");
        String tat = json.optString("tat", "");
        requestLogin(ta, tat, "");
    }

    @Override
    int getLoginType() {
        return 2;
    }

    @Override
    void onLoginSuccess() {
        AccountSession.onWeiboLogin();
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
