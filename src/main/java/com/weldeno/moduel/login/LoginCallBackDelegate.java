/*
 * Wraps a LoginCallBack for a PhoneLoginBaseDialog. On success it dismisses that owner if it is
 * still showing, then forwards the result. Failed and exit are forwarded unchanged and leave the
 * owner open.
 */
package com.weldeno.moduel.login;

import com.weldeno.api.LoginCallBack;

/**
 * 登录结果回调代理，登录成功时先关闭当前弹窗再转发结果。
 */
class LoginCallBackDelegate implements LoginCallBack {

    private LoginCallBack callback;
    final PhoneLoginBaseDialog owner;
    public LoginCallBackDelegate( PhoneLoginBaseDialog owner,LoginCallBack loginCallBack) {
        this.owner=owner;
        this.callback = loginCallBack;
    }

    @Override
    public void failed(String msg) {
        callback.failed(msg);
    }
    @Override
    public void success(String account, String userId, String token) {
        if (owner.isShowing()) {
            owner.dismiss();
        }
        callback.success(account, userId, token);
    }

    @Override
    public void exit() {
        callback.exit();
    }
}
