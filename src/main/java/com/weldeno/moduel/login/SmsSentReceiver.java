/*
 * Receives the sent-SMS broadcast for an SmsCodeSender and moves it on. A successful send
 * schedules the first register attempt; any other result reports an error and releases the sender.
 */
package com.weldeno.moduel.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldeno.xml.Logger;

class SmsSentReceiver extends BroadcastReceiver {

    final SmsCodeSender sender;

    SmsSentReceiver(SmsCodeSender sender){
        this.sender = sender;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("ch_SENT_SMS_ACTION")) {
            // Set for any result, so the 15 second timeout no longer reports an error.
            sender.smsSent = true;

            Logger.debug("getResultCode : " + getResultCode());

            if (getResultCode() == Activity.RESULT_OK){
                Logger.debug("发送成功");
                sender.retryCount = 0;
                sender.handler.sendEmptyMessageDelayed(0,3000);
            }else{
                sender.reportError("");
                sender.release(sender.context);
            }
        }
    }

}
