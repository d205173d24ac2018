/*
 * Plain holder for customer-service display data: icon and QR-code image sources, QQ and wechat
 * numbers, and a message. Each setter returns this, so calls chain, as in new
 * VipInfo().setQq(a).setMsg(b). Unset fields stay null.
 */
package com.weldeno.moduel.vip;

public class VipInfo {
    private String icon;
    private String qq;
    private String wechat;
    private String qrCode;
    private String msg;

    public String getIcon() {
        return icon;
    }

    public VipInfo setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getQq() {
        return qq;
    }

    public VipInfo setQq(String qq) {
        this.qq = qq;
        return this;
    }

    public String getWechat() {
        return wechat;
    }

    public VipInfo setWechat(String wechat) {
        this.wechat = wechat;
        return this;
    }

    public String getQrCode() {
        return qrCode;
    }

    public VipInfo setQrCode(String qrCode) {
        this.qrCode = qrCode;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public VipInfo setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
