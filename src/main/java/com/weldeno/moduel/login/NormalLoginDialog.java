/*
 * Shows the account-and-password login form, prefilled from the saved accounts in configManager,
 * and sends the user on to login, the saved-account popup, the forget-password web page,
 * registration or phone login. initViews binds the views and loads the accounts. fillAccount keeps
 * selectedPassword and the password box in step, and submitLogin later swaps the placeholder back
 * for selectedPassword. The popup and the forget-password page both return chosen accounts through
 * fillAccount. Register and phone login dismiss this dialog before showing the next one, and pass
 * the current state on.
 */
package com.weldeno.moduel.login;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.weldeno.api.LoginCallBack;
import com.weldeno.moduel.action.ActionRunner;
import com.weldeno.moduel.floatview.WebPageManager;
import com.weldeno.moduel.floatview.WebDialog;
import com.weldeno.moduel.floatview.WebPageInfo;
import com.weldeno.net.ResultCallback;
import com.weldeno.ui.widget.LoadingDialog;
import com.weldeno.ui.widget.ToastHelper;
import com.weldeno.xml.CryptoUtils;
import com.weldeno.xml.DateUtils;
import com.weldeno.xml.ResourceUtil;

import java.util.List;

/**
 * Account login of plans A and C: the first saved account is filled in (its password as the
 * "###pwd###" placeholder), the others are in the popup list. Register opens the register dialog
 * with state bit 4, so its back button returns here; phone login opens the plan's phone dialog.
 */
public class NormalLoginDialog extends BaseLoginDialog implements View.OnClickListener {
    private View rootView;
    private View anchorView;
    private EditText accountInput;
    private EditText pwdInput;
    private ImageView operateIcon;
    private View forgetButton;
    private View enterButton;
    private View registerButton;
    private View phoneLoginButton;
    private PopupWindow popupWindow;
    private LoginView accountAdapter;
    private List<AccountInfo> accounts;
    /**
     * Set only by fillAccount; submitLogin reads it only when the password box still holds the
     * placeholder.
     */
    private String selectedPassword;

    public NormalLoginDialog(Activity activity, LoginCallBack callback) {
        super(activity, callback, LoginType.NORMAL);
    }

    @Override
    protected String getLayoutName() {
        return "ch_dialog_login_account";
    }

    @Override
    protected void initViews() {
        rootView = findView("ch_dialog_login_land_parent");
        anchorView = findView("ch_dialog_login_anchor");
        accountInput = findView("ch_dialog_login_edit_user");
        operateIcon = findView("ch_dialog_login_operate");
        pwdInput = findView("ch_dialog_login_edit_pwd");
        forgetButton = findView("ch_dialog_login_forget");
        enterButton = findView("ch_dialog_login_entergame");
        registerButton = findView("ch_dialog_login_register");
        phoneLoginButton = findView("ch_dialog_login_other");
        // All six views share this listener; onClick tells them apart by identity, not by id.
        for (View v : new View[]{rootView, operateIcon, forgetButton, enterButton, registerButton, phoneLoginButton}) {
            v.setOnClickListener(this);
        }
        accounts = configManager.getAccounts();
        // With no saved accounts the dropdown icon is hidden and both boxes stay empty; otherwise
        // the first account, in the order getAccounts returns them, is filled in.
        if (accounts == null || accounts.isEmpty()) {
            operateIcon.setVisibility(View.GONE);
        } else {
            fillAccount(accounts.get(0));
        }
    }

    private void fillAccount(AccountInfo info) {
        accountInput.setText(info.username);
        selectedPassword = info.password;
        // An account saved without a password leaves the box empty, so the user must type one;
        // otherwise the box shows the placeholder and never the stored value.
        pwdInput.setText(TextUtils.isEmpty(selectedPassword) ? "" : "###pwd###");
    }

    @Override
    public void onClick(View v) {
        if (v == rootView) {
            // A tap on the background only hides the keyboard.
            DateUtils.hideSoftInput(activity.getApplicationContext(), pwdInput);
        } else if (v == operateIcon) {
            showAccountPopup();
        } else if (v == forgetButton) {
            openForgetPassword();
        } else if (v == enterButton) {
            submitLogin();
        } else if (v == registerButton) {
            dismiss();
            BaseLoginDialog next = LoginDialogFactory.createRegisterDialog(activity, callback);
            // The bit is OR'd into the current state rather than replacing it, so bits already set
            // carry over to the register dialog.
            next.setState((short) (state | 4));
            next.showDialog();
        } else if (v == phoneLoginButton) {
            dismiss();
            // Phone login gets the state unchanged, without the bit the register dialog gets.
            BaseLoginDialog next = LoginDialogFactory.createLoginDialog(activity, callback);
            next.setState(state);
            next.showDialog();
        }
    }

    private void submitLogin() {
        // Both inputs are trimmed before the checks, so whitespace-only input counts as empty and
        // only shows a toast; no request is sent.
        final String username = accountInput.getText().toString().trim();
        String pwd = pwdInput.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastHelper.show(activity, "用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastHelper.show(activity, "密码不能为空");
            return;
        }
        DateUtils.hideSoftInput(activity.getApplicationContext(), pwdInput);
        // The placeholder stands for the saved account's stored (already encrypted) password.
        String encodePwd = "###pwd###".equals(pwd) ? selectedPassword : CryptoUtils.encrypt(pwd);
        LoadingDialog.show(activity);
        LoginApi.normalLogin(username, encodePwd, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.hide();
                // The dismiss and the success callback run through ActionRunner with argument 1,
                // not directly. The user id and token are read from configManager when the
                // runnable runs; they are not taken from result.
                ActionRunner.run(activity, new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        onLoginSuccess(username, configManager.getUserId(), configManager.getToken());
                    }
                }, 1);
            }

            @Override
            public void onFailure(int code, String message) {
                LoadingDialog.hide();
                ToastHelper.show(activity, "进入游戏失败：" + message);
                // A failure shows the server message in a toast and also reports it through
                // onLoginFailed, but never dismisses the dialog, so the user can try again.
                onLoginFailed(message);
            }
        });
    }

    private void showAccountPopup() {
        // Each tap on the icon builds a new view, adapter and PopupWindow, and popupWindow is
        // replaced every time.
        View view = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, "ch_dialog_login_pop_list"), null);
        ListView list = (ListView) view.findViewById(ResourceUtil.getViewId(activity, "ch_pop_list"));
        accountAdapter = new LoginView(activity, accounts, new LoginListener() {
            @Override
            public void onResult(String username, boolean noneLeft) {
                // When the adapter reports a username equal to the untrimmed account box, both
                // boxes are cleared. selectedPassword is not read again unless fillAccount brings
                // the placeholder back. The popup always closes, and noneLeft hides the icon just
                // as initViews does when nothing is saved.
                if (username.equals(accountInput.getText().toString())) {
                    accountInput.setText("");
                    pwdInput.setText("");
                }
                popupWindow.dismiss();
                if (noneLeft) {
                    operateIcon.setVisibility(View.GONE);
                }
            }
        });
        // The adapter gets the trimmed account text before it is set on the list, and clicks read
        // rows back through accountAdapter.getItem, not through accounts.
        accountAdapter.filter(accountInput.getText().toString().trim());
        list.setAdapter(accountAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                fillAccount((AccountInfo) accountAdapter.getItem(position));
                popupWindow.dismiss();
            }
        });
        // The popup is as wide as the anchor and drops below it. Making it focusable and giving it
        // a background, even a transparent one, lets a touch outside it or the back key close it.
        popupWindow = new PopupWindow(view, anchorView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(anchorView);
    }

    private void openForgetPassword() {
        WebPageInfo page = new WebPageInfo();
        page.url = "https://passport-sdk.example/wap/accountPasswdByGet";
        page.requestMethod = "get";
        WebDialog web = WebPageManager.getInstance().createWebDialog(activity, page);
        // The client gets isShowing() as isAvailable, and the accounts it reports fill this
        // dialog's boxes.
        web.setWebClient(new ForgetPasswordWebClient(activity, new AccountSelectListener() {
            @Override
            public boolean isAvailable() {
                return isShowing();
            }

            @Override
            public void onAccountSelected(String account, boolean isForget) {
                // A forgotten password is not filled in; otherwise a saved account's placeholder is.
                accountInput.setText(account);
                pwdInput.setText("");
                // The loop condition stops at once for a forgotten password or when no accounts
                // are saved. Otherwise the first saved account with the same username is filled
                // in: for example, choosing "abc" when "abc" is saved with a password shows the
                // placeholder again.
                for (int i = 0; !isForget && accounts != null && i < accounts.size(); i++) {
                    if (accounts.get(i).username.equals(account)) {
                        fillAccount(accounts.get(i));
                        break;
                    }
                }
            }
        }));
        web.show();
    }
}
