/*
 * Welcome dialog that logs in the first saved account after a two second delay unless the user
 * taps change user first. The delayed AutoLoginRunnable and ChangeUserClickListener share the
 * manualLogin and autoLoginEnabled flags under the dialog's lock, so only one of them acts. Login
 * results go through AutoLoginCallback, which either completes the login or calls
 * switchToNormalLogin.
 */
package com.weldeno.moduel.login;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.weldeno.api.LoginCallBack;
import com.weldeno.moduel.session.AccountSession;

public class AutoLoginDialog extends BaseLoginDialog{

    private TextView usernameView;
    TextView changeUserButton;
    /**
     * Set by the change-user click; once true, the delayed auto login does nothing.
     */
    boolean manualLogin = false;
    /**
     * Cleared when auto login starts; once false, a change-user tap no longer opens normal login.
     */
    boolean autoLoginEnabled = true;
    LoginDialog loginDialog;

    public AutoLoginDialog(Activity activity, LoginCallBack callBack) {
        super(activity, callBack, LoginType.AUTO);
    }

    @Override
    protected String getLayoutName() {
        return "ch_dialog_auto_login";
    }

    @Override
    protected void initViews() {
        changeUserButton = findView("ch_dialog_change_user");
        usernameView = findView("ch_dialog_username");
        changeUserButton.setOnClickListener(new ChangeUserClickListener(this));
        final AccountInfo account = configManager.getAccounts().get(0);
        final String username = account.username;
        usernameView.setText("欢迎回来, " + username);
        // Log in automatically after a short delay unless the user switches accounts first
        usernameView.postDelayed(new AutoLoginRunnable(this, username, account), 2000L);
    }

    final void loginWithAccount(String username, String accessToken, String password) {
        AutoLoginCallback callback = new AutoLoginCallback(this, username);
        // A null or empty saved password selects token login; otherwise the username and password
        // are sent.
        if (TextUtils.isEmpty(password)) {
            LoginApi.autoLogin(username, accessToken, callback);
        } else {
            LoginApi.normalLogin(username, password, callback);
        }
    }

    final void switchToNormalLogin() {
        AccountSession.onChangeUser();
        BaseLoginDialog normalDialog = LoginDialogFactory.createNormalDialog(activity, callback);
        normalDialog.setState((short) 16);
        normalDialog.showDialog();
    }
}
