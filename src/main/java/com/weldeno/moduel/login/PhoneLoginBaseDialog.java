/*
 * Shared base for pages where the user types a phone number. initViews wires the number field, its
 * clear button, the login button and the other-login entry. submitPhone checks the number's format
 * and the network, then opens PhoneCodeLoginDialog with a LoginCallBackDelegate, so this page is
 * dismissed when the code login succeeds. Subclasses decide what the other-login entry opens, and
 * may use openNormalLogin or openRegister, which call replaceState with 1 and hand on the shared
 * state.
 */
package com.weldeno.moduel.login;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldeno.api.LoginCallBack;
import com.weldeno.ui.widget.ToastHelper;
import com.weldeno.xml.DateUtils;
import com.weldeno.xml.NetworkUtils;
import com.weldeno.xml.StringUtils;

/**
 * 手机号登录类弹窗基类，统一处理手机号输入、发送验证码和切换登录方式。
 */
public abstract class PhoneLoginBaseDialog extends BaseLoginDialog implements View.OnClickListener {
    /**
     * 页面根布局。
     *
     * <p>作用：
     * 点击后收起软键盘。
     */
    protected View rootView;

    /**
     * 手机号输入框。
     *
     * <p>作用：
     * 这是登录页面的手机号输入框。用户会在这里输入手机号，登录页面会用它校验合法性，再决定是否打开验证码登录弹窗。
     */
    protected EditText phoneEdit;

    /**
     * 清空按钮。
     *
     * <p>作用：
     * 这是手机号输入框右侧的清空按钮。只有输入框有内容时才显示，点击后会清空手机号输入，方便用户快速重新填写。
     */
    protected ImageView clearButton;

    /**
     * 登录按钮。
     *
     * <p>作用：
     * 读取手机号并校验，通过后打开手机验证码登录弹窗。
     */
    protected View enterButton;

    /**
     * 其他登录入口。
     *
     * <p>作用：
     * 点击后关闭当前页面，由子类打开其他登录方式。
     */
    protected View otherLoginButton;

    /**
     * 创建手机号登录基类。
     *
     * @param activity 触发操作的页面
     * @param loginCallBack 外部登录回调
     */
    public PhoneLoginBaseDialog(Activity activity, LoginCallBack loginCallBack) {
        super(activity, loginCallBack, LoginType.PHONE);
    }

    /**
     * 初始化输入框、按钮和监听状态。
     */
    @Override
    protected void initViews() {
        // Each looked-up view is used right after lookup, so subclass layouts need views with
        // these resource names.
        rootView = findView("ch_dialog_login_land_parent");
        phoneEdit = findView("ch_dialog_login_edit_user");
        clearButton = findView("ch_dialog_login_del");
        enterButton = findView("ch_dialog_login_entergame");
        otherLoginButton = findView("ch_dialog_login_other");
        clearButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);
        otherLoginButton.setOnClickListener(this);
        rootView.setOnClickListener(this);
        phoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the keyboard clicks the login button, so the phone check runs; false is
                // returned in both branches.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    enterButton.performClick();
                    return false;
                }
                return false;
            }
        });
        // The clear button shows only while the phone field is focused and non-blank.
        phoneEdit.setOnFocusChangeListener(new EditText.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //focus change switch clear layout show
                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                }
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Only focused edits update the clear button and the login button.
                if (phoneEdit.hasFocus()) {
                    if (phoneEdit.getText().toString().trim().isEmpty()) {
                        clearButton.setVisibility(View.GONE);
                    } else {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                    updateEnterState();
                }
            }
        });
    }

    /**
     * 根据输入框内容刷新登录按钮状态。
     *
     * <p>主要逻辑：手机号输入框有内容时，登录按钮才可以点击。
     */
    protected void updateEnterState() {
        // Enabling depends only on non-blank text; the number's format is checked later in
        // submitPhone.
        if (!phoneEdit.getText().toString().trim().isEmpty()) {
            enterButton.setEnabled(true);
        } else {
            enterButton.setEnabled(false);
        }
    }

    /**
     * 点击其他登录入口并关闭当前页面后，由子类打开对应页面。
     */
    abstract void openOtherLogin();

    /**
     * 处理手机号登录类页面内的按钮点击。
     *
     * @param view 被点击的控件
     */
    @Override
    public void onClick(View view) {
        if(view==rootView){
            DateUtils.hideSoftInput(activity.getApplicationContext(),phoneEdit);
        }else if(view==clearButton){
            phoneEdit.setText("");
        }else if(view==enterButton){
            submitPhone();
        }else if(view==otherLoginButton){
            // This page is dismissed before the subclass opens the next one.
            dismiss();
            openOtherLogin();
        }
    }

    /**
     * 打开普通账号登录弹窗。
     */
    protected void openNormalLogin() {
        BaseLoginDialog dialog = LoginDialogFactory.createNormalDialog(activity, callback);
        // replaceState is called with 1, the same bit AccountRegisterDialog's back button tests to
        // reopen a login dialog; the resulting state goes to the new dialog.
        replaceState((short) 1);
        dialog.setState(state);
        dialog.showDialog();
    }

    /**
     * 打开账号注册弹窗。
     */
    protected void openRegister() {
        BaseLoginDialog dialog = LoginDialogFactory.createRegisterDialog(activity, callback);
        // Same state handling as openNormalLogin, so back from registration can return to a login
        // dialog.
        replaceState((short) 1);
        dialog.setState(state);
        dialog.showDialog();
    }

    /**
     * 校验手机号并打开手机验证码登录弹窗。
     */
    protected void submitPhone() {
        String phone = phoneEdit.getText().toString().trim();
        // Format is checked first; the keyboard is hidden and the network checked only for a
        // well-formed number.
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastHelper.show(activity,"请输入正确的手机号码");
        }else{
            DateUtils.hideSoftInput(activity.getApplicationContext(),phoneEdit);
            // With no network the code page is never opened, so no SMS request is sent.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastHelper.show(activity,"请检查您当前的网络");
            }else{
                // This page stays open beneath the code page; the delegate dismisses it only when
                // the code login succeeds and forwards failures unchanged.
                new PhoneCodeLoginDialog(activity,new LoginCallBackDelegate(this,callback), phone).showDialog();
            }
        }

    }
}
