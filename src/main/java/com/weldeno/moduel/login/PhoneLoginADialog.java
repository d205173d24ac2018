/*
 * Phone login dialog for plan A, with an extra button that leads to account login; its other-login
 * action opens registration.
 */
package com.weldeno.moduel.login;

import android.app.Activity;
import android.view.View;

import com.weldeno.api.LoginCallBack;

public class PhoneLoginADialog extends PhoneLoginBaseDialog {

    private View normalLoginButton;

    public PhoneLoginADialog(Activity activity, LoginCallBack callBack) {
        super(activity, callBack);
    }

    @Override
    protected String getLayoutName() {
        return "ch_dialog_login_phone_a";
    }

    @Override
    void openOtherLogin() {
        openRegister();
    }

    @Override
    protected void initViews() {
        super.initViews();
        normalLoginButton = findView("ch_dialog_login_normal");
        normalLoginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle the click first, then acts only when the extra button was
        // tapped.
        super.onClick(v);
        if (v == normalLoginButton) {
            // Closes this dialog before opening the account login.
            dismiss();
            openNormalLogin();
        }
    }
}
