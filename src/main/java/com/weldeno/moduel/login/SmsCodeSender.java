/*
 * Registers a user by sending an SMS and then asking the server to match it. sendCode texts a
 * generated code to the number held by SdkSession and arms a 15 second timeout. SmsSentReceiver
 * reports the send result, and on success the handler starts msgFastRegister attempts spaced 3
 * seconds apart. Outcomes end in the LoginCallBack, failures also reach the ResultListener, and
 * release unregisters the receiver.
 */
package com.weldeno.moduel.login;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.telephony.SmsManager;

import java.util.List;

import com.weldeno.net.ResultCallback;
import com.weldeno.api.LoginCallBack;
import com.weldeno.storage.SdkSession;
import com.weldeno.ui.widget.LoadingDialog;
import com.weldeno.xml.CryptoUtils;
import com.weldeno.xml.DateUtils;
import com.weldeno.xml.Logger;

public class SmsCodeSender {
    Context context;
    private ResultListener listener;
    boolean smsSent = false;
    int retryCount;

    boolean timedOut = false;
    Handler handler;
    private PendingIntent sentIntent;
    private PendingIntent deliveryIntent;
    private String verifyCode;
    LoginCallBack callback;
    private final SmsSentReceiver receiver;
    private final String sentAction = "ch_SENT_SMS_ACTION";

    public SmsCodeSender(Context context, ResultListener listener) {
        this.context = context;
        this.listener = listener;
        // Message 1 is the send timeout; message 0 triggers a register attempt and is ignored once
        // the timeout has fired.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Logger.debug("msg : " + msg.what);
                if(msg.what == 1) {
                    if (!smsSent){
                        reportError("");
                        timedOut = true;
                        release(SmsCodeSender.this.context);
                    }
                }else if(msg.what == 0){
                    if(!timedOut) {
                        // Each failed attempt adds one to retryCount. After four failures it reads
                        // 4, so the next message gives up instead of making a fifth attempt.
                        if (retryCount > 3) {
                            callback.failed("短信注册失败");
                            reportError("");
                            release(SmsCodeSender.this.context);
                        } else {
                            requestRegister();
                        }
                    }
                }
            }
        };
        // The receiver listens for the same action as sentIntent, so it learns the outcome of each
        // SMS sent by sendCode.
        sentIntent = PendingIntent.getBroadcast(context, 10086,new Intent(sentAction), PendingIntent.FLAG_CANCEL_CURRENT);
        receiver = new SmsSentReceiver(this);
        context.registerReceiver(receiver, new IntentFilter(sentAction));
    }

    void reportError(String message) {
        LoadingDialog.hide();
        if(listener != null){
            listener.onCodeResult(message);
        }
    }

    public void sendCode(LoginCallBack callback) {
        this.callback = callback;
        verifyCode = buildVerifyCode();

        // divideMessage splits text too long for one SMS, and each part is sent with the same sent
        // intent.
        SmsManager smsManager = SmsManager.getDefault();
        List<String>divideContents = smsManager.divideMessage(verifyCode);
        for (String text:divideContents) {
            smsManager.sendTextMessage(SdkSession.getInstance().getSmsNumber(), null, text, sentIntent, deliveryIntent);
        }
        // If no send result arrives within 15 seconds, message 1 reports an error and releases.
        handler.sendEmptyMessageDelayed(1, 15000);
    }

    @NonNull
    private String buildVerifyCode() {
        // Mixing in the current time makes each call produce a different code, which
        // requestRegister later sends.
        return CryptoUtils.encode(DateUtils.getSalt(context) + System.currentTimeMillis());
    }

    final void requestRegister() {
        LoginApi.msgFastRegister(verifyCode, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LoadingDialog.hide();
                SdkSession session = SdkSession.getInstance();
                callback.success(session.getUserName(), session.getUserId(), session.getToken());
                release(context);
            }

            @Override
            public void onFailure(int code, String message) {
                retryCount ++;
                // Code 301 ends at once with no retry; any other failure schedules another attempt
                // 3 seconds later.
                if(code == 301){
                    reportError(message);
                    callback.failed("帐号已经注册");
                    release(context);
                }else{
                    handler.sendEmptyMessageDelayed(0, 3000);
                }
            }
        });
    }

    /**
     * unregisterReceiver throws when the receiver is no longer registered, as on a second call;
     * the exception is caught and printed.
     */
    public void release(Context context) {
        retryCount = 0;

        try {
            context.unregisterReceiver(receiver);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (handler != null){
            handler = null;
        }
    }
}
