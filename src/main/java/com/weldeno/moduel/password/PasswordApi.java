/*
 * Builds the user/resetPasswd request with app info, signature, timestamp, user params, the
 * account and the encrypted password, and sends it through HttpClient. On success it rewrites the
 * stored password of the matching saved account, then calls back.
 */
package com.weldeno.moduel.password;

import android.content.Context;

import com.weldeno.moduel.login.AccountInfo;
import com.weldeno.net.HttpClient;
import com.weldeno.net.HttpRequest;
import com.weldeno.net.ResultCallback;
import com.weldeno.storage.AccountStore;
import com.weldeno.storage.SdkSession;
import com.weldeno.xml.CryptoUtils;

import java.util.Map;

/**
 * Sets a new password for the logged-in account. The password goes out encrypted, like at login,
 * and on success the saved account keeps the new one, so a later auto login still works.
 */
public class PasswordApi {

    public static void resetPassword(String password, final String account, final ResultCallback<String> callback) {
        // The password is encrypted once and reused, so the request and the saved account hold the
        // same value; NormalLoginDialog sends a stored password as it is in place of the
        // placeholder.
        final String encrypted = CryptoUtils.encrypt(password);
        HttpRequest request = new HttpRequest();
        request.setPath("user/resetPasswd");
        request.addAppInfo();
        request.addSignature();
        request.addTimestamp();
        request.addUserParams();
        request.addParam("un", account);
        request.addParam("pw", encrypted);
        HttpClient.enqueue(request, new ResultCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                Context context = SdkSession.getInstance().getContext();
                AccountInfo info = AccountStore.getAccount(context, account);
                // An account that is not saved is not added. The callback gets success with the
                // account name in either case, not the server data.
                if (info != null) {
                    info.password = encrypted;
                    AccountStore.updateAccount(context, info);
                }
                callback.onSuccess(account);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure is passed on untouched, and the saved account keeps its old password.
                callback.onFailure(code, msg);
            }
        });
    }
}
