/*
 * Lets the user replace a password. show first offers a prompt dialog whose negative button closes
 * it and opens ResetPasswordDialog for the same account. That dialog validates two typed entries
 * and sends the new password through PasswordApi.resetPassword. It closes itself only when the
 * request succeeds.
 */
package com.weldeno.moduel.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.weldeno.net.ResultCallback;
import com.weldeno.base.BaseAlertDialog;
import com.weldeno.moduel.password.PasswordApi;
import com.weldeno.ui.widget.LoadingDialog;
import com.weldeno.ui.widget.PasswordDialog;
import com.weldeno.ui.widget.ToastHelper;
import com.weldeno.xml.DateUtils;

public class ResetPasswordDialog extends BaseAlertDialog {

    private EditText firstPasswordEdit;
    private EditText confirmPasswordEdit;
    private String account;

    public ResetPasswordDialog(Activity activity, String account) {
        super(activity);
        this.account = account;
    }

    @Override
    public void initViews() {
        // Views are looked up by resource name, so these names must exist in the layout returned
        // by getLayoutName.
        firstPasswordEdit = (EditText) findView("ch_register_alert_edit1");
        confirmPasswordEdit = (EditText) findView("ch_register_alert_edit2");

        setButton("确认");
        setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Checks run in order and stop at the first problem: empty password, then empty confirmation,
     * then mismatch. Both values are trimmed, so " abc " and "abc" count as equal.
     */
    final void submit(){
        String password = firstPasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastHelper.show(activity, "请输入密码");
            return;
        }
        String confirm = confirmPasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(confirm)) {
            ToastHelper.show(activity, "请确认密码");
            return;
        }
        if (!password.equals(confirm)) {
            ToastHelper.show(activity, "请输入相同密码");
            return;
        }

        // The keyboard is hidden and the loading dialog shown before the request, and both
        // response paths hide the loading dialog again.
        DateUtils.hideSoftInput(activity.getApplicationContext(), confirmPasswordEdit);
        LoadingDialog.show(activity);
        PasswordApi.resetPassword(password, account, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LoadingDialog.hide();
                ToastHelper.show(activity,"修改成功");
                dismiss();
            }

            @Override
            public void onFailure(int code, String message) {
                LoadingDialog.hide();
                ToastHelper.show(activity,message);
            }
        });
    }

    @Override
    public String getLayoutName() {
        return "ch_layout_register_alert";
    }

    public static void show(final Activity activity, final String account){
        final PasswordDialog dialog = new PasswordDialog(activity);
        dialog.show();

        dialog.setMessage("为防止您忘记默认密码, 您可以重新设置一次新密码");
        dialog.setPositiveText("我已记住");
        dialog.setNegativeText("重置密码");
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new ResetPasswordDialog(activity, account).show();
            }
        });
    }
}
