/*
 * Runs a login dialog with three modes: password login, account registration and phone-number
 * login by SMS code. All three share one account field, one password/code field and one enter
 * button. initViews binds the views, sends every click to onClick and then picks a mode from
 * loginType. Each show*Mode method rewrites loginType, the icons, the visibility and the input
 * types, and clears both fields. The enter button leads to doLogin, which checks the input for the
 * current mode and calls LoginApi. On success the dialog is dismissed and onLoginSuccess gets the
 * user id and token read from configManager. selectedPassword and the accounts list are shared
 * state behind the "###pwd###" placeholder that stands for a saved password.
 */
package com.weldeno.moduel.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weldeno.net.ResultCallback;
import com.weldeno.api.LoginCallBack;
import com.weldeno.moduel.session.AccountSession;
import com.weldeno.moduel.action.ActionRunner;
import com.weldeno.moduel.floatview.WebPageManager;
import com.weldeno.moduel.floatview.WebDialog;
import com.weldeno.moduel.floatview.WebPageInfo;
import com.weldeno.moduel.sms.SmsCodeTask;
import com.weldeno.moduel.sms.SmsCooldownStore;
import com.weldeno.storage.SdkSession;
import com.weldeno.ui.widget.LoadingDialog;
import com.weldeno.ui.widget.ToastHelper;
import com.weldeno.xml.CryptoUtils;
import com.weldeno.xml.DateUtils;
import com.weldeno.xml.NetworkUtils;
import com.weldeno.xml.ResourceUtil;
import com.weldeno.xml.StringUtils;

import java.util.List;
import java.util.regex.Pattern;

public class LoginDialog extends BaseLoginDialog implements View.OnClickListener {
    TextView enterButton;
    /**
     * Saved password of the account last filled from the saved list. doLogin sends it unchanged,
     * without encrypting it, whenever the password field still holds the "###pwd###" placeholder.
     */
    String selectedPassword;
    ImageView operateIcon;
    /**
     * A new window is built on each showAccountPopup call. The field keeps only the latest one, so
     * the list callbacks can close it.
     */
    PopupWindow popupWindow;
    EditText accountInput;
    EditText pwdInput;
    private ListView accountList;
    ImageView clearButton;
    private LoginView accountAdapter;
    /**
     * Saved accounts loaded from configManager in showNormalMode. Index 0 is the account that
     * fills the fields by default, and a null or empty list hides the dropdown icon.
     */
    List<AccountInfo> accounts;
    private ImageView customImage;
    private TextView forgetButton;
    private TextView backButton;
    private TextView funDesc;
    private TextView agreementDesc;
    private TextView agreementItem;
    private TextView sendCodeButton;
    private CheckBox agreementCheck;

    private View agreementLayout;
    private View accountLabel;
    private View pwdLabel;
    /**
     * Sets both the width of the account popup and the view the popup drops below.
     */
    private View anchorView;
    private View otherLoginView;
    private View qqButton;
    private View weiboButton;
    private View msgLayout;
    private View landParent;

    public LoginDialog(Activity activity, LoginCallBack callback, LoginType type) {
        super(activity, callback, type);
    }

    @Override
    protected String getLayoutName() {
        // 确认屏幕方向
        boolean landscape = SdkSession.getInstance().isLandscape();
        // The layout resource is chosen by orientation. Both layouts must define every view name
        // that initViews looks up, because each view is then used without a null check.
        return landscape ? "ch_dialog_login_land" : "ch_dialog_login";
    }

    @Override
    protected void initViews() {
        landParent = findView("ch_dialog_login_land_parent");
        customImage = findView("ch_dialog_login_custom");
        anchorView = findView("ch_dialog_login_anchor");
        funDesc = findView("ch_dialog_login_fun_des");
        accountLabel = findView("ch_dialog_login_tv_account");
        accountInput = findView("ch_dialog_login_edit_user");
        operateIcon = findView("ch_dialog_login_operate");
        clearButton = findView("ch_dialog_login_del");
        pwdLabel = findView("ch_dialog_login_tv_pwd");
        pwdInput = findView("ch_dialog_login_edit_pwd");
        forgetButton = findView("ch_dialog_login_forget");
        agreementLayout = findView("ch_dialog_login_agreement");
        agreementCheck = findView("ch_dialog_login_cbx");
        agreementDesc = findView("ch_dialog_login_cbx_des");
        agreementItem = findView("ch_dialog_login_cbx_item");
        sendCodeButton = findView("ch_dialog_login_btn_send");
        msgLayout = findView("ch_dialog_login_layout_msg");
        otherLoginView = findView("ch_dialog_login_other");
        enterButton = findView("ch_dialog_login_entergame");
        qqButton = findView("ch_dialog_login_qq");
        weiboButton = findView("ch_dialog_login_weibo");
        backButton = findView("ch_dialog_login_back");

        // Every clickable view shares this one listener. onClick tells them apart by comparing
        // view identity, so a new button only needs a branch there.
        sendCodeButton.setOnClickListener(this);
        customImage.setOnClickListener(this);
        operateIcon.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        forgetButton.setOnClickListener(this);
        agreementDesc.setOnClickListener(this);
        agreementItem.setOnClickListener(this);
        otherLoginView.setOnClickListener(this);
        enterButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Tapping the landscape background closes the soft keyboard.
        landParent.setOnClickListener(this);

        // 输入法 工作键
        pwdInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's done key acts like the enter
                // button. Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    enterButton.performClick();
                }
                return false;
            }
        });

        // The clear button is managed only outside phone mode. In phone mode the operate icon
        // clears the fields instead.
        accountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (loginType != LoginType.PHONE) {
                    String input = accountInput.getText().toString().trim();
                    if (TextUtils.isEmpty(input)) {
                        clearButton.setVisibility(View.GONE);
                    } else {
                        clearButton.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });

        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (loginType != LoginType.PHONE) {
                    // The early return also skips updateLoginButton. While the account field has
                    // no focus, changes to its text leave the enter button as it was, and only
                    // password edits refresh it.
                    if (!accountInput.hasFocus()) {
                        return;
                    }
                    String username = accountInput.getText().toString().trim();
                    if (username.isEmpty()) {
                        clearButton.setVisibility(View.GONE);
                    } else {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                }
                // In phone mode this runs on every change, because the focus check above is
                // skipped.
                updateLoginButton();
            }
        });

        pwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });

        // Any type other than NORMAL or REGISTER opens phone mode. Register mode also fills in an
        // account name and a random password straight away.
        if (loginType == LoginType.NORMAL) {
            showNormalMode();
        } else if (loginType == LoginType.REGISTER) {
            showRegisterMode();
            // false reuses the saved account name if there is one and asks the server for a new
            // name only when none is saved.
            fillDefaultAccount(false);
        } else {
            showPhoneMode();
        }
    }

    /**
     * 根据当前输入内容更新按钮状态
     */
    final void updateLoginButton() {
        // Both values are trimmed, so a field that holds only spaces counts as empty and keeps the
        // enter button disabled.
        String account = accountInput.getText().toString().trim();
        String pwd = pwdInput.getText().toString().trim();
        boolean usernameEmpty = account.isEmpty();
        boolean pwdEmpty = pwd.isEmpty();
        if (usernameEmpty || pwdEmpty) {
            enterButton.setEnabled(false);
        } else {
            enterButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch matches by identity against the fields set in initViews. A view not listed
        // here does nothing when clicked.
        if (v == landParent) {
            DateUtils.hideSoftInput(activity.getApplicationContext(), pwdInput);
        } else if (v == customImage) {
            WebPageManager.getInstance().showCustomerService(activity);
        } else if (v == operateIcon) { // 点击操作图标，点击切换账号功能
            onOperateClick();
        } else if (v == clearButton) { // 账号删除按钮
            accountInput.setText("");
            pwdInput.setText("");
        } else if (v == forgetButton || v == sendCodeButton) {// 忘记密码或发送验证码
            openForgetPassword();
        } else if (v == agreementDesc) {
            // Tapping the agreement text flips the checkbox, so the text works like a larger tap
            // area.
            agreementCheck.setChecked(agreementCheck.isChecked() ? false : true);
        } else if (v == agreementItem) {
            WebPageManager.getInstance().showUserAgreement(activity);
        } else if (v == otherLoginView) {// 其他登录方式
            if (loginType == LoginType.NORMAL) {
                // The tracking event depends on the mode the user leaves. Password login records a
                // code-login event, and register mode records a switch to other login.
                AccountSession.trackLoginWithCode();
            } else {
                AccountSession.trackRegisterOtherLogin();
            }
            showPhoneMode();
            focusAccountField();
            // Brings back any cooldown that is still running on the send-code button for the
            // number now in the field.
            updateSendCodeCountdown();
        } else if (v == enterButton) { // 登录
            doLogin();
        } else if (v == qqButton) { // QQ登录
            // The two third-party buttons differ only in the integer type, 1 or 2, given to
            // LoginEntry.start.
            loginThirdParty(1);
        } else if (v == weiboButton) { // 微博登录
            loginThirdParty(2);
        } else if (v == backButton) { // 返回账号登录
            // The back button toggles: password login goes to registration, and both registration
            // and phone mode return to password login.
            switchRegisterMode();
        }
    }

    @Override
    public void dismiss() {
        // Only delegates to the base class. The login callbacks call this before reporting
        // success, so the dialog is gone before the game is told.
        super.dismiss();
    }

    /**
     * Hands the whole login flow to LoginEntry. Success closes the dialog and reports it, and
     * failure shows the message as a toast and reports it.
     */
    private void loginThirdParty(int type) {
        LoginEntry.start(type, activity, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismiss();
                // Third-party success reports the name stored in configManager. Password and code
                // logins report the name the user entered.
                onLoginSuccess(configManager.getUserName(), configManager.getUserId(), configManager.getToken());
            }

            @Override
            public void onFailure(int code, String message) {
                ToastHelper.show(activity, message);
                onLoginFailed(message);
            }
        });
    }

    /**
     * 根据输入框内容，发起不同的登录、注册任务
     */
    private void doLogin() {
        // Checks run in a fixed order for each mode, and the first one that fails shows a toast
        // and stops. Only input that passes every check reaches a network call.
        String username = accountInput.getText().toString().trim();
        String pwd = pwdInput.getText().toString().trim();
        boolean usernameEmpty = TextUtils.isEmpty(username);
        boolean pwdEmpty = TextUtils.isEmpty(pwd);

        if (loginType == LoginType.NORMAL) {
            if (usernameEmpty) {
                ToastHelper.show(activity, "用户名不能为空");
            } else if (pwdEmpty) {
                ToastHelper.show(activity, "密码不能为空");
            } else {
                DateUtils.hideSoftInput(activity.getApplicationContext(), pwdInput);
                String encodePwd;
                // ### 只有在选择账号时，不修改账号时
                if ("###pwd###".equals(pwd)) {
                    encodePwd = selectedPassword;
                } else {
                    encodePwd = CryptoUtils.encrypt(pwd);
                }
                login(username, encodePwd);
            }
        } else if (loginType == LoginType.REGISTER) {
            if (!agreementCheck.isChecked()) {
                ToastHelper.show(activity, "请阅读并同意用户协议");
            } else if (!StringUtils.isValidUsername(username)) {
                ToastHelper.show(activity, "用户名需要输入5-12位");
            } else if (!StringUtils.isValidPassword(pwd)) {
                ToastHelper.show(activity, "密码需要输入6-16位");
            } else if (!Pattern.compile("[a-zA-Z0-9_.]{5,16}").matcher(pwd).matches()) {
                ToastHelper.show(activity, "密码包含非法字符");
            } else {
                DateUtils.hideSoftInput(activity.getApplicationContext(), pwdInput);
                String encodePwd = CryptoUtils.encrypt(pwd);
                // The plain password is passed along as well so that the save dialog shown after
                // registration can show it to the user.
                register(username, encodePwd, pwd);
            }
        } else { // Phone
            // In phone mode the account field holds the phone number and the password field holds
            // the SMS code.
            if (!agreementCheck.isChecked()) {
                ToastHelper.show(activity, "请阅读并同意用户协议");
            } else if (!StringUtils.isPhoneNumber(username)) {
                ToastHelper.show(activity, "请输入正确的手机号码");
            } else if (TextUtils.isEmpty(pwd)) {
                ToastHelper.show(activity, "请输入验证码");
            } else {
                DateUtils.hideSoftInput(activity.getApplicationContext(), pwdInput);
                loginWithCode(username, pwd);
            }
        }
    }

    /**
     * Records the start, shows the loading dialog and sends the request. On success, finishLogin
     * is run through ActionRunner with type 1.
     */
    private void login(final String username, String password) {
        AccountSession.trackLoginStart();
        LoadingDialog.show(activity);
        LoginApi.normalLogin(username, password, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.hide();
                ActionRunner.run(activity, new Runnable() {
                    @Override
                    public void run() {
                        // The username captured here is the trimmed input, and it becomes the name
                        // reported to onLoginSuccess.
                        finishLogin(username);
                    }
                }, 1);
            }

            @Override
            public void onFailure(int code, String message) {
                LoadingDialog.hide();
                ToastHelper.show(activity, "进入游戏失败：" + message);
                onLoginFailed(message);
            }

            // The result string is ignored. The user id and token are read from configManager at
            // the moment this runs.
            private void finishLogin(String username) {
                dismiss();
                AccountSession.trackLoginSuccess();
                onLoginSuccess(username, configManager.getUserId(), configManager.getToken());
            }
        });
    }

    private void loginWithCode(final String phone, String code) {
        String userId = SdkSession.getInstance().getUserId();
        // A user id is required before the code is checked. Without one the user is asked to
        // send a code first and no request is made.
        if (TextUtils.isEmpty(userId)) {
            ToastHelper.show(activity, "请先发送验证码");
            return;
        }

        AccountSession.trackLoginWithCode();
        LoadingDialog.show(activity);

        // Sends the phone number and the code together. The user id checked above is not passed in
        // directly.
        LoginApi.requestVerifyCode(phone, code, new ResultCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LoadingDialog.hide();
                ActionRunner.run(activity, new Runnable() {
                    @Override
                    public void run() {
                        finishLogin(phone);
                    }
                }, 3);
            }

            @Override
            public void onFailure(int code, String msg) {
                LoadingDialog.hide();
                ToastHelper.show(activity, msg);
                onLoginFailed(msg);
            }

            // Unlike password login, the success event is tracked before the dialog is dismissed.
            private void finishLogin(String phone) {
                AccountSession.trackCodeLoginSuccess();
                dismiss();
                onLoginSuccess(phone, configManager.getUserId(), configManager.getToken());
            }
        });
    }

    /**
     * The encrypted password goes to the server. The raw password is kept only for the save dialog
     * shown after success.
     */
    private void register(final String username, String encodePwd, final String rawPassword) {
        AccountSession.onRegisterStart();
        LoadingDialog.show(activity);
        LoginApi.normalRegister(username, encodePwd, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.hide();
                // The login dialog is hidden, not dismissed, so the save dialog's dismiss listener
                // can show it again before registration finishes.
                dialog.hide();
                showSaveDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                LoadingDialog.hide();
                ToastHelper.show(activity, "进入游戏失败：" + message);
                onLoginFailed(message);
            }

            private void showSaveDialog() {
                SaveScreenshotDialog saveDialog = new SaveScreenshotDialog(activity, username, rawPassword);
                saveDialog.show();
                // The listener is set after show(). It shows this login dialog again and only then
                // finishes the registration, so onLoginSuccess always comes after the save dialog
                // is closed.
                saveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        LoginDialog.this.dialog.show();
                        scheduleFinish();
                    }
                });
            }

            private void scheduleFinish() {
                ActionRunner.run(activity, new Runnable() {
                    @Override
                    public void run() {
                        finishRegister();
                    }
                }, 2);
            }

            // If the new name equals the saved default account, the saved value is cleared. The
            // next registration then finds no saved account, and fillDefaultAccount asks for a
            // fresh name.
            private void finishRegister() {
                AccountSession.onRegisterSuccess();
                String lastAccount = configManager.getSavedAccount();
                if (username.equals(lastAccount)) {
                    configManager.setSavedAccount(null);
                }
                dismiss();
                onLoginSuccess(username, configManager.getUserId(), configManager.getToken());
            }
        });
    }

    /**
     * Tracking runs before showNormalMode, while loginType still holds the mode being left, so the
     * right exit event is recorded.
     */
    private void switchRegisterMode() {
        if (loginType == LoginType.NORMAL) {
            showRegisterMode();
            AccountSession.trackSwitchToRegister();
            fillDefaultAccount(false);
        } else {
            if (loginType == LoginType.REGISTER) {
                AccountSession.trackSwitchToNormal();
            } else {
                AccountSession.trackLeavePhone();
            }
            showNormalMode();
        }
    }

    /**
     * The operate icon has one meaning per mode: open the saved-account list, request a new random
     * account (request true), or clear both fields in phone mode.
     */
    private void onOperateClick() {
        if (loginType == LoginType.NORMAL) {
            showAccountPopup();
        } else if (loginType == LoginType.REGISTER) {
            fillDefaultAccount(true);
        } else if (loginType == LoginType.PHONE) {
            pwdInput.setText("");
            accountInput.setText("");
        }
    }

    // 忘记密码或发送验证码事件
    private void openForgetPassword() {
        // In password-login mode, forgetting a password opens a web page fetched with GET. Its web
        // client can report an account name back, and fillAccount puts that name in the field.
        if (loginType == LoginType.NORMAL) {
            WebPageInfo config = new WebPageInfo();
            config.url = "https://passport-sdk.example/wap/accountPasswdByGet";
            config.requestMethod = "get";
            WebDialog dialog = WebPageManager.getInstance().createWebDialog(activity, config);
            dialog.setWebClient(new ForgetPasswordWebClient(activity, new AccountSelectListener() {
                @Override
                public boolean isAvailable() {
                    // Reports whether this login dialog still exists and is showing.
                    return LoginDialog.this.dialog != null && LoginDialog.this.dialog.isShowing();
                }

                @Override
                public void onAccountSelected(String account, boolean isForget) {
                    fillAccount(account, isForget);
                }
            }));
            dialog.show();
        } else if (loginType == LoginType.PHONE) {
            String phone = accountInput.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastHelper.show(activity, "请输入手机号码");
            } else if (!StringUtils.isPhoneNumber(phone)) {
                ToastHelper.show(activity, "请输入正确的手机号码");
            } else {
                sendSmsCode(phone);
            }
        }
    }

    /**
     * A failed network check shows a toast and sends nothing. Otherwise SmsCodeTask is started
     * with type 1 for the entered number.
     */
    private void sendSmsCode(String phone) {
        AccountSession.trackSendCode();
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastHelper.show(activity, "请检查您当前的网络");
        } else {
            SmsCodeTask task = new SmsCodeTask(activity, phone, 1, new ResultCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    AccountSession.trackSmsSent();
                    // The send time is stored per phone number, so the cooldown follows the number
                    // typed in the field and not the dialog.
                    SmsCooldownStore.saveSendTime(phone);
                    updateSendCodeCountdown();
                }

                // A failed send stores no time, so the button stays enabled and the user can retry
                // at once.
                @Override
                public void onFailure(int errorCode, String msg) {
                }
            });
            task.start();
        }
    }

    /**
     * Stops as soon as the dialog is hidden or the mode is no longer phone, which ends the
     * once-a-second polling loop below.
     */
    final void updateSendCodeCountdown() {
        if (!dialog.isShowing() || loginType != LoginType.PHONE) {
            return;
        }
        long lastTime = SmsCooldownStore.getSendTime(accountInput.getText().toString().trim());
        // Whole seconds since the last send, rounded down. For example, 15,400 ms gives 15 and the
        // button shows "重发(45)". After 60 full seconds, elapsed is 60 and the button is enabled
        // again.
        int elapsed = (int) ((System.currentTimeMillis() - lastTime) / 1000L);
        if (elapsed > 59) {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText("发送验证码");
        } else {
            sendCodeButton.setEnabled(false);
            sendCodeButton.setText("重发(" + (60 - elapsed) + ")");
            // Each pass that is still in cooldown posts one more check a second later, until more
            // than 59 seconds have passed.
            sendCodeButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateSendCodeCountdown();
                }
            }, 1000L);
        }
    }

    /**
     * The password field is cleared first, so a placeholder from a previous account never stays
     * with a new name. If isForget is set, or no saved accounts exist, the password stays
     * empty.
     */
    private void fillAccount(String username, boolean isForget) {
        if (TextUtils.isEmpty(username)) {
            return;
        }
        pwdInput.setText("");
        accountInput.setText(username);
        // 如果存在账号密码，填充账号密码
        if (isForget || accounts == null || accounts.size() <= 0) {
            return;
        }
        // Looks for the first saved account with the same name. selectedPassword is set even if it
        // is empty, and the placeholder is written only when a saved password exists.
        for (AccountInfo info : accounts) {
            if (username.equals(info.username)) {
                selectedPassword = info.password;
                if (!TextUtils.isEmpty(selectedPassword)) {
                    pwdInput.setText("###pwd###");
                }
                break;
            }
        }
    }

    /**
     * Builds a popup list of saved accounts below the anchor view. The list is filtered by the
     * current account text and the arrow icon is swapped while it is open.
     */
    private void showAccountPopup() {
        /**更换下拉箭头图标**/
        operateIcon.setImageResource(ResourceUtil.getDrawableId(activity, "ch_dialog_pull_up"));
        View view = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, "ch_dialog_login_pop_list"), null);
        accountList = (ListView) view.findViewById(ResourceUtil.getViewId(activity, "ch_pop_list"));
        // The adapter's callback gets a username and a flag telling whether any accounts remain.
        // The fields are cleared when that name is the one typed in, and the popup is closed.
        accountAdapter = new LoginView(this.activity, this.accounts, new LoginListener() {
            @Override
            public void onResult(String username, boolean noneLeft) {
                // 对输入框保存的内容进行更新
                String localName = accountInput.getText().toString();
                if (!TextUtils.isEmpty(localName) && localName.equals(username)) {
                    // 删除当前登录
                    accountInput.setText("");
                    pwdInput.setText("");
                }

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                // An empty list hides the dropdown icon. Otherwise the first saved account is filled
                // in again.
                if (noneLeft) {
                    operateIcon.setVisibility(View.GONE);
                } else if (accounts != null && accounts.size() > 0) {
                    // Refills the fields from the first saved account, the same default that
                    // showNormalMode uses.
                    username = accounts.get(0).username;
                    selectedPassword = accounts.get(0).password;
                    accountInput.setText(username);
                    if (!TextUtils.isEmpty(selectedPassword)) {
                        pwdInput.setText("###pwd###");
                    }
                }
            }
        });

        String account = accountInput.getText().toString().trim();
        // Filtering must happen before the adapter is attached, so the first list drawn already
        // matches the typed text.
        accountAdapter.filter(account);
        accountList.setAdapter(accountAdapter);

        // The popup takes the anchor's measured width, so it lines up with the account row.
        int width = this.anchorView.getWidth();
        popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // 设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        operateIcon.setImageResource(ResourceUtil.getDrawableId(activity, "ch_dialog_pull_up"));
        popupWindow.showAsDropDown(this.anchorView);
        popupWindow.update();
        // Closing the popup by any route restores the down-arrow icon.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                operateIcon.setImageResource(ResourceUtil.getDrawableId(activity, "ch_dialog_register_pull_down_logo"));
            }
        });
        accountList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fills the name and keeps that account's saved password. The password field shows
                // only the placeholder, and only when a saved password exists.
                String username = ((AccountInfo) accountAdapter.getItem(position)).username;
                accountInput.setText(username);
                selectedPassword = ((AccountInfo) accountAdapter.getItem(position)).password;
                if (!TextUtils.isEmpty(selectedPassword)) {
                    pwdInput.setText("###pwd###");
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * If request is true or no account is saved, LoginTask asks for a new name. An empty result or
     * a failure falls back to DateUtils.randomUsername. The name used is saved as the default, and
     * the password is always a new random value.
     */
    private void fillDefaultAccount(boolean request) {
        final String lastAccount = configManager.getSavedAccount();
        if (request || TextUtils.isEmpty(lastAccount)) {// 申请新账号
            // The loading dialog is closed in handleResult, which both the success and the failure
            // callbacks call, so it never stays open.
            final LoadingDialog loadingDialog = new LoadingDialog(activity, "");
            loadingDialog.show();
            new LoginTask(new ResultCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    handleResult(s);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    handleResult(null);
                }

                private void handleResult(String account) {
                    loadingDialog.dismiss();
                    if (!TextUtils.isEmpty(account)) {
                        configManager.setSavedAccount(account);
                    } else {
                        account = DateUtils.randomUsername();
                        configManager.setSavedAccount(account);
                    }
                    accountInput.setText(account);
                    pwdInput.setText(DateUtils.randomPassword());
                    focusAccountField();
                }
            }).start();
        } else {
            accountInput.setText(lastAccount);
            pwdInput.setText(DateUtils.randomPassword());
            focusAccountField();
        }
    }

    /**
     * Resets both fields, then loads the saved accounts and fills in the first one. This matters
     * because leaving any other mode lands here.
     */
    private void showNormalMode() {
        loginType = LoginType.NORMAL;
        accountLabel.setBackgroundResource(getResId("ch_icon_user"));
        pwdLabel.setBackgroundResource(getResId("ch_icon_pwd"));
        forgetButton.setVisibility(View.VISIBLE);
        operateIcon.setVisibility(View.VISIBLE);
        operateIcon.setImageResource(getResId("ch_dialog_register_pull_down_logo"));
        clearButton.setVisibility(View.GONE);
        agreementLayout.setVisibility(View.GONE);
        otherLoginView.setVisibility(View.VISIBLE);
        enterButton.setBackgroundResource(getResId("ch_sel_btn_gradient_green"));
        msgLayout.setVisibility(View.GONE);
        enterButton.setText("登录");
        backButton.setText("账号注册");
        funDesc.setText("账号登录");

        accountInput.setText("");
        accountInput.setHint("请输入账号");
        accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
        pwdInput.setInputType(InputType.TYPE_CLASS_TEXT);
        pwdInput.setText("");
        pwdInput.setHint("请输入密码");
        // Only password-login mode masks the password. Register mode shows it as plain text so the
        // generated password can be read.
        pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        accounts = configManager.getAccounts();
        if (accounts == null || accounts.size() == 0) {
            operateIcon.setVisibility(View.GONE);
        } else {
            operateIcon.setVisibility(View.VISIBLE);
            operateIcon.setImageResource(getResId("ch_dialog_register_pull_down_logo"));
            String username = accounts.get(0).username;
            selectedPassword = accounts.get(0).password;
            accountInput.setText(username);
            if (!TextUtils.isEmpty(selectedPassword)) {
                pwdInput.setText("###pwd###");
            }
        }
        focusAccountField();
    }

    /**
     * Turns the two fields into phone number and SMS code. The operate icon becomes a clear
     * button, and the send-code row is shown.
     */
    private void showPhoneMode() {
        loginType = LoginType.PHONE;
        accountLabel.setBackgroundResource(getResId("ch_icon_phone_login"));
        pwdLabel.setBackgroundResource(getResId("ch_icon_code"));
        forgetButton.setVisibility(View.GONE);
        operateIcon.setVisibility(View.VISIBLE);
        operateIcon.setImageResource(getResId("ch_icon_close"));
        clearButton.setVisibility(View.GONE);
        agreementLayout.setVisibility(View.VISIBLE);
        otherLoginView.setVisibility(View.GONE);
        msgLayout.setVisibility(View.VISIBLE);
        enterButton.setBackgroundResource(getResId("ch_sel_btn_gradient_green"));
        backButton.setText("账号登录");
        enterButton.setText("进入游戏");
        funDesc.setText("手机登录(免注册)");

        accountInput.setText("");
        accountInput.setHint("请输入手机号");
        // Sets a phone keypad for the number and a number keypad for the code. The code stays
        // visible because of the transformation method set below.
        accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
        pwdInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        pwdInput.setText("");
        pwdInput.setHint("请输验证码");
        pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    /**
     * Sets up registration with the random-account icon and the agreement row. The password is
     * shown unmasked.
     */
    private void showRegisterMode() {
        loginType = LoginType.REGISTER;
        accountLabel.setBackgroundResource(getResId("ch_icon_user"));
        pwdLabel.setBackgroundResource(getResId("ch_icon_pwd"));
        forgetButton.setVisibility(View.GONE);
        operateIcon.setVisibility(View.VISIBLE);
        operateIcon.setImageResource(getResId("ch_icon_random"));
        clearButton.setVisibility(View.GONE);
        agreementLayout.setVisibility(View.VISIBLE);
        otherLoginView.setVisibility(View.VISIBLE);
        enterButton.setBackgroundResource(getResId("ch_sel_btn_gradient_green"));
        enterButton.setText("注册");
        msgLayout.setVisibility(View.GONE);
        backButton.setText("账号登录");
        funDesc.setText("账号注册");

        accountInput.setText("");
        accountInput.setHint("请输入账号");
        accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
        pwdInput.setInputType(InputType.TYPE_CLASS_TEXT);
        pwdInput.setText("");
        pwdInput.setHint("请输入密码");
        pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    // 账号不为空时不默认获取焦点
    final void focusAccountField() {
        // Clearing focus from a non-empty field also fires the focus listener with hasFocus false,
        // which hides the clear button.
        String username = accountInput.getText().toString();
        if (!username.isEmpty()) {
            accountInput.clearFocus();
        } else {
            accountInput.requestFocus();
        }
    }
}
