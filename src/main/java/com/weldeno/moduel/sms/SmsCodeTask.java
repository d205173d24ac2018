/*
 * Sends the request for an SMS code and routes the result back to the caller on the main thread.
 * start builds a signed POST with device, app and timestamp params plus the phone and code type.
 * The user id from the reply is stored in SdkSession before the callback sees it.
 */
package com.weldeno.moduel.sms;

import android.app.Activity;
import android.text.TextUtils;

import com.weldeno.net.HttpClient;
import com.weldeno.net.HttpRequest;
import com.weldeno.net.ResultCallback;
import com.weldeno.storage.SdkSession;

import java.util.Map;

/**
 * Asks the server to send an SMS code to a phone. The reply's user id is kept in the session
 * (SdkSession.userId), where the code login later reads it (LoginApi.requestVerifyCode "ui");
 * the callback then gets that id. Nothing is reported once the activity is finishing.
 */
public class SmsCodeTask {
    private final Activity activity;
    private final String phone;
    private final int type;
    private final ResultCallback<String> callback;

    /** type is the kind of code asked for (1: login). */
    public SmsCodeTask(Activity activity, String phone, int type, ResultCallback<String> callback) {
        this.activity = activity;
        this.phone = phone;
        this.type = type;
        this.callback = callback;
    }

    public void start() {
        HttpRequest request = new HttpRequest();
        request.setPath("register/sendCode");
        request.addDeviceInfo();
        request.addAppInfo();
        request.addSignature();
        // The timestamp is added before the phone and type, and the sign is computed over all
        // params in this order at send time.
        request.addTimestamp();
        request.addParam("un", phone);
        request.addParam("ct", type);
        HttpClient.enqueue(request, new ResultCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                // A reply with no data or no userid is turned into a failure with code 0 through
                // the onFailure below, so the finishing check applies to it as well.
                String userId = data == null ? null : data.get("userid");
                if (TextUtils.isEmpty(userId)) {
                    onFailure(0, "未知错误,接收参数失败(120)");
                    return;
                }
                // Stored even when the activity is finishing, so a later code login still finds
                // the id.
                SdkSession.getInstance().setUserId(userId);
                // Results for a finishing activity are dropped so the callback does not touch a
                // closing screen.
                if (!activity.isFinishing() && callback != null) {
                    callback.onSuccess(userId);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!activity.isFinishing() && callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }
}
