// A plain billing stand-in for the ipaynow WeChat pay plug-in (not the vendor's code): the result
// receiver that callers implement.
package com.ipaynow.wechatpay.plugin.manager.route.impl;

import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;

public interface ReceivePayResult
{
    void onIpaynowTransResult(ResponseParams responseParams);
}
