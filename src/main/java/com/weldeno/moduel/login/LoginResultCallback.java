/*
 * Turns a successful login or register response into local state. onSuccess reads the response map
 * and saves or updates the stored AccountInfo according to loginType. It then copies the user
 * fields into the SdkSession singleton and reports the server's true password to the caller. A
 * response missing a username, user id or token becomes a failure instead. onFailure logs the
 * failure and forwards the code and message unchanged.
 */
package com.weldeno.moduel.login;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import com.weldeno.net.ResultCallback;
import com.weldeno.moduel.analytics.Analytics;
import com.weldeno.moduel.floatview.FloatUtils;
import com.weldeno.storage.AccountStore;
import com.weldeno.storage.SdkSession;
import com.weldeno.xml.Logger;

class LoginResultCallback implements ResultCallback<Map<String,String>> {

    // 0 auto login, 1 account login, 2 verify code, 3 third-party or SMS register, 10 account register
    private int loginType;
    private String username;
    private String password;
    private ResultCallback<String> callback;

    public LoginResultCallback(int loginType, String account, String password, ResultCallback<String> callback) {
        this.loginType = loginType;
        this.username = account;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Map<String,String> data) {
        if(data != null){
            String userId = data.get("userid");
            String token = data.get("token");
            String autoLoginSign = data.get("auto_token");
            String bindMobile = data.get("is_bind_mobile");
            String nickname = data.get("nickname");
            String userFlag = data.get("user_flag");

            String accountFace = data.get("accountface");
            String authIdentity = data.get("auth_identity");
            String identityType = data.get("identity_type");
            String floatWin = data.get("float_win");

            String truePasswd = data.get("true_passwd");

            // Type 3 callbacks are created without an account, so the username must come from the
            // response; for other types a username key in the map is ignored.
            if(loginType == 3) {
                username = data.get("username");
            }

            // All three values must be non-empty; otherwise nothing is stored and the method falls
            // through to onFailure with code 0.
            if(!TextUtils.isEmpty(username) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
                Context context = SdkSession.getInstance().getContext();

                // Null when no account is saved under this username, which decides between saving
                // a new record and updating the existing one.
                AccountInfo accountInfo = AccountStore.getAccount(context, username);

                // Account login and register persist the typed password only when it is non-empty.
                // An empty one matches none of the branches, so nothing is stored, yet the session
                // below is still filled.
                if((loginType == 1 || loginType == 10) && !TextUtils.isEmpty(password)) {
                    if(10 == loginType){
                        Analytics.trackRegister();
                    }

                    if(accountInfo == null) {
                        AccountInfo newAccount = new AccountInfo();
                        newAccount.username = username;
                        newAccount.password = password;
                        newAccount.token = autoLoginSign;
                        AccountStore.saveAccount(context, newAccount);
                    }else {
                        accountInfo.password = password;
                        accountInfo.token = autoLoginSign;
                        AccountStore.updateAccount(context, accountInfo);
                    }
                }else if(loginType == 0) {
                    if(accountInfo != null) {
                        accountInfo.token = autoLoginSign;
                        AccountStore.updateAccount(context, accountInfo);
                    }
                }else if(loginType == 2) {
                    Analytics.trackRegister();
                    String passwd = data.get("passwd");
                    if(accountInfo == null) {
                        AccountInfo newAccount = new AccountInfo();
                        newAccount.username = username;
                        newAccount.password = passwd;
                        newAccount.token = autoLoginSign;
                        AccountStore.saveAccount(context, newAccount);
                    }else {
                        accountInfo.password = passwd;
                        accountInfo.token = autoLoginSign;
                        AccountStore.updateAccount(context, accountInfo);
                    }
                }else if(loginType == 3) {
                    password = data.get("passwd");
                    if(accountInfo == null) {
                        AccountInfo newAccount = new AccountInfo();
                        newAccount.username = username;
                        newAccount.password = password;
                        newAccount.token = autoLoginSign;
                        AccountStore.saveAccount(context, newAccount);
                    }else {
                        accountInfo.token = autoLoginSign;
                        AccountStore.updateAccount(context, accountInfo);
                    }
                }

                // Runs for every type once the three required values are present, so the session
                // always reflects the latest successful response.
                SdkSession sdkSession = SdkSession.getInstance();
                SdkSession.getInstance().setSessionTime(System.currentTimeMillis());
                sdkSession.setToken(token);
                sdkSession.setUserName(username);
                sdkSession.setUserId(userId);
                sdkSession.setBindMobile(bindMobile);
                sdkSession.setNickname(nickname);
                sdkSession.setUserFlag(userFlag);

                sdkSession.setAccountFace(accountFace);
                sdkSession.setAuthIdentity(authIdentity);
                sdkSession.setIdentityType(identityType);

                Analytics.setUserId(userId);
                FloatUtils.setFloatWin(floatWin);

                if(callback != null) {
                    // Passes true_passwd, which is null when the response lacks that key.
                    callback.onSuccess(truePasswd);
                }
                return;
            }
        }

        // Reached when data is null or a required value is empty.
        onFailure(0, "未知错误,接收参数失败(120)");
    }

    @Override
    public void onFailure(int code, String message) {
        Logger.error(LoginApi.TAG, "failed:" + message);
        if(callback != null){
            callback.onFailure(code, message);
        }
    }
}
