// A plain billing stand-in for the ipaynow WeChat pay plug-in (not the vendor's code). It opens no
// payment and answers unpaid (respCode "02"); only a test's own call to markNextPaid() makes the
// next payment answer "00".
package com.ipaynow.wechatpay.plugin.api;

import android.app.Activity;

import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;

public class WechatPayPlugin
{
    private static final WechatPayPlugin INSTANCE = new WechatPayPlugin();
    private static boolean nextPaid;
    private ReceivePayResult receiver;

    public static WechatPayPlugin getInstance()
    {
        return INSTANCE;
    }

    public static void markNextPaid()
    {
        nextPaid = true;
    }

    public WechatPayPlugin init(Activity activity)
    {
        return this;
    }

    public WechatPayPlugin setCallResultReceiver(ReceivePayResult receiver)
    {
        this.receiver = receiver;
        return this;
    }

    public void pay(String orderInfo)
    {
        ResponseParams params = new ResponseParams();
        params.respCode = nextPaid && orderInfo != null ? "00" : "02";
        nextPaid = false;
        if (receiver != null)
            receiver.onIpaynowTransResult(params);
    }
}
