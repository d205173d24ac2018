// A plain billing stand-in for the ipaynow WeChat pay plug-in (not the vendor's code): the result
// it hands back; respCode "00" means paid.
package com.ipaynow.wechatpay.plugin.manager.route.dto;

public class ResponseParams
{
    public String respCode;
}
