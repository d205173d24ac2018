/*
 * Offers one-tap SMS registration. Creating the dialog builds an SmsCodeSender, which registers
 * its receiver at once. The login button sends the code only if the agreement box is checked. The
 * other-login link releases the sender and switches to the account dialog. The dialog also serves
 * as the sender's ResultListener, so failures come back to onCodeResult.
 */
package com.weldeno.moduel.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldeno.api.LoginCallBack;
import com.weldeno.base.BaseDialog;
import com.weldeno.moduel.floatview.WebPageManager;
import com.weldeno.ui.widget.LoadingDialog;
import com.weldeno.ui.widget.ToastHelper;

public class SmsLoginDialog extends BaseDialog implements ResultListener {

    Activity activity;
    SmsCodeSender smsSender;
    LoginCallBack callback;
    CheckBox agreementCheck;

    private LinearLayout loginButton;
    private TextView otherLoginView;
    private TextView agreementLink;

    public SmsLoginDialog(Activity activity, LoginCallBack callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        smsSender = new SmsCodeSender(activity, this);
    }

    @Override
    protected void initViews() {
        loginButton = (LinearLayout) findView("ch_sms_login_btn");
        otherLoginView = (TextView) findView("ch_other_login");
        agreementCheck = (CheckBox) findView("ch_user_protocol");
        agreementLink = (TextView) findView("ch_user_protocol_btn");

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(agreementCheck.isChecked()) {
                    smsSender.sendCode(callback);
                    LoadingDialog.show(activity);
                    // The dialog closes while sending goes on. Later outcomes arrive through the
                    // LoginCallBack or onCodeResult, and the loading dialog is hidden there.
                    dismiss();
                }else{
                    ToastHelper.show(activity, "请同意示例游戏用户协议");
                }
            }
        });

        otherLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Unregisters the sender's receiver, since this dialog will send no code.
                smsSender.release(activity);
                showAccountLogin();
            }
        });

        agreementLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageManager.getInstance().showUserAgreement(activity);
            }
        });
    }

    @Override
    public String getLayoutName() {
        return "ch_dialog_sms_login";
    }

    @Override
    public void onCodeResult(String message) {
        dismiss();
        // An empty message, as sent on timeouts and send failures, is replaced with a generic
        // fallback text.
        if(TextUtils.isEmpty(message)){
            message = "短信注册失败,请使用其他方式注册登录";
        }
        ToastHelper.show(activity, message);
        showAccountLogin();
    }

    final void showAccountLogin(){
        // Falls back to the account register dialog from LoginDialogFactory, which is shown only
        // if it is not already visible.
        BaseLoginDialog dialog = LoginDialogFactory.createRegisterDialog(activity, callback);
        dialog.setState((short) 64);
        if(!dialog.isShowing()) {
            dialog.showDialog();
        }
    }

    public static void show(Activity activity, LoginCallBack callback){
        SmsLoginDialog dialog = new SmsLoginDialog(activity, callback);
        dialog.show();
    }
}
