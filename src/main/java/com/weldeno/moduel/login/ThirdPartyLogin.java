/*
 * Shared flow for third-party authorization. handleResponse takes the encrypted payload from the
 * returned URL, decrypts and parses it, and the subclass's handleJson extracts credentials and
 * calls requestLogin. requestLogin sends them with getLoginType to LoginApi.thirdLogin. On success
 * it either shows the account password in a SaveScreenshotDialog and logs in once that closes, or
 * logs in at once. login hands onLoginSuccess to ActionRunner with the login type.
 */
package com.weldeno.moduel.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.weldeno.net.ResultCallback;
import com.weldeno.moduel.action.ActionRunner;
import com.weldeno.storage.SdkSession;
import com.weldeno.xml.CryptoUtils;

import org.json.JSONObject;

/**
 * 第三方授权登录
 */
abstract class ThirdPartyLogin {
    /**
     * Starts null until setCallback; every use in this class checks it first.
     */
    ResultCallback<String> callback;
    Activity activity;

    public ThirdPartyLogin(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(ResultCallback<String> callback) {
        this.callback = callback;
    }

    public void login() {
        // onLoginSuccess is wrapped as a Runnable for ActionRunner, which decides when it runs.
        ActionRunner.run(activity, new Runnable() {
            @Override
            public void run() {
                onLoginSuccess();
            }
        }, getLoginType());
    }

    public void handleResponse(String responseString) {
        // The response is a URL. The part after its last "?data=" is decrypted and parsed as JSON.
        // Any parse failure reports code 0 to callback.
        String data = extractData(responseString);
        // data is null when the URL lacks "?data=". If the decrypted text is not a JSON object,
        // the constructor throws, jsonObj stays null and the code 0 failure is reported.
        String str = CryptoUtils.decrypt(data);
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(str);
        } catch (Exception e) {
            //ignore
        }
        if (jsonObj != null) {
            handleJson(jsonObj);
        } else {
            if (callback != null) {
                callback.onFailure(0, "授权未成功");
            }
        }
    }

    public void requestLogin(String openId, String accessToken, String uid) {
        LoginApi.thirdLogin(getLoginType(), openId, accessToken, uid, new ResultCallback<String>() {
            @Override
            public void onSuccess(String password) {
                // A non-empty password is shown to the user first, and login runs only when that
                // dialog is dismissed. An empty password logs in at once.
                if (!TextUtils.isEmpty(password)) {
                    showConfirm(password);
                } else {
                    login();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    final void showConfirm(String password) {
        String username = SdkSession.getInstance().getUserName();
        // The username is read from the session at the moment the dialog opens.
        SaveScreenshotDialog dialog = new SaveScreenshotDialog(activity, username, password);
        dialog.show();
        // Type 1 gets the first message, and every other type gets the second.
        if (getLoginType() == 1) {
            dialog.setMessage("该账号为您QQ关联的星游账号，望惠存");
        } else {
            dialog.setMessage("该账号为您微博关联的星游账号，望惠存");
        }
        // Login runs on any dismissal of the dialog, however it is closed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                login();
            }
        });
    }

    protected String extractData(String url) {
        String data = null;
        try {
            String token = "?data=";
            // The last occurrence wins: "a?data=x?data=yz" yields "yz", taken from index plus the
            // token's 6 characters.
            int index = url.lastIndexOf(token);
            if (index != -1) {
                data = url.substring(index + token.length(), url.length());
            }
        } catch (Exception e) {
        }
        // A null url throws inside the try and ends here as null.
        return data;
    }

    abstract String getLoginUrl();

    abstract void handleJson(JSONObject json);

    abstract String getShowDataUrl();

    abstract int getLoginType();

    abstract void onLoginSuccess();
}
