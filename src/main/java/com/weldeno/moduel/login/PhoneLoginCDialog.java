/*
 * Phone login dialog for plan C; it differs from plan A in its layout and in that its other-login
 * action opens account login rather than registration.
 */
package com.weldeno.moduel.login;

import android.app.Activity;

import com.weldeno.api.LoginCallBack;

public class PhoneLoginCDialog extends PhoneLoginBaseDialog {

    public PhoneLoginCDialog(Activity activity, LoginCallBack callBack) {
        super(activity, callBack);
    }

    @Override
    protected String getLayoutName() {
        return "ch_dialog_login_phone_c";
    }

    @Override
    void openOtherLogin() {
        openNormalLogin();
    }
}
