/*
 * Base for login dialogs that builds an AlertDialog from a layout looked up by name and tracks the
 * dialog's mode as a bit set in state. It finishes a login by notifying the callback and other
 * modules. Subclasses supply getLayoutName and initViews. showDialog inflates the layout and only
 * then calls initViews, so findView works only after showDialog has run. On success it also
 * compares a registered account's recorded password with the stored one, depending on the login
 * type given at construction.
 */
package com.weldeno.moduel.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.weldeno.api.LoginCallBack;
import com.weldeno.moduel.floatview.FloatViewManager;
import com.weldeno.moduel.panel.PanelManager;
import com.weldeno.moduel.helper.LoginHelper;
import com.weldeno.storage.AccountStore;
import com.weldeno.storage.PrefsStore;
import com.weldeno.storage.SdkSession;
import com.weldeno.xml.Logger;
import com.weldeno.xml.ResourceUtil;

public abstract class BaseLoginDialog {
    protected Activity activity;
    /**
     * Bit set of modes as named by stateToString: 1 PHONE, 2 PHONE_CODE, 4 NORMAL, 8 REG, 0x10
     * AUTO, 0x20 INIT.
     */
    protected short state = 0;
    protected LoginCallBack callback;
    private View contentView;
    protected AlertDialog dialog;

    protected SdkSession configManager;

    protected LoginType loginType;

    public BaseLoginDialog(Activity activity, LoginCallBack callback, LoginType type) {
        this.activity = activity;
        this.callback = callback;
        this.loginType = type;
        // Obtained once from SdkSession.getInstance() when the dialog is built.
        this.configManager = SdkSession.getInstance();
    }

    /**
     * Overwrites every bit, unlike replaceState, and logs the result.
     */
    protected void setState(short state) {
        this.state = state;
        logCurrentState();
    }

    protected void onLoginSuccess(String account, String userId, String token) {
        // Nothing runs once the activity is finishing. The callback is told first, the other
        // modules next, and the password check runs last.
        if (!activity.isFinishing()) {
            if (callback != null) {
                callback.success(account, userId, token);
            }
            LoginHelper.onLogin(activity);
            FloatViewManager.show(activity);
            PanelManager.onLogin();
            savePassword(account);
        }
    }

    /**
     * For REGISTER, records the account's stored password as a registered user. For NORMAL, if a
     * record exists, it shows ResetPasswordDialog when the record still equals the stored
     * password, then removes the record either way, so the prompt appears at most once per record.
     * Other types, and accounts with no stored password, only log.
     */
    private void savePassword(String account) {
        Logger.log("alertModifyPwd:" + loginType);
        AccountInfo info = AccountStore.getAccount(activity, account);
        if (info != null && !TextUtils.isEmpty(info.password)) {
            try {
                if (loginType == LoginType.REGISTER) {
                    PrefsStore.saveRegUser(activity, account, info.password);
                } else if (loginType == LoginType.NORMAL) {
                    String passInSp = PrefsStore.getRegUserPassword(activity, account);
                    if (!TextUtils.isEmpty(passInSp)) {
                        if (passInSp.equals(info.password)) {
                            ResetPasswordDialog.show(activity, account);
                        }
                        PrefsStore.removeRegUser(activity, account);
                    }
                }
            } catch (Exception e) {
                // Any storage error is printed and swallowed so it cannot break the success path.
                e.printStackTrace();
            }

        } else {
            Logger.log("alertModifyPwd2:" + loginType);
        }
    }

    protected void onLoginFailed(String msg) {
        // The failure is dropped when the activity is finishing or no callback is set.
        if (!activity.isFinishing() && callback != null) {
            callback.failed(msg);
        }
    }

    protected void onExit() {
        PanelManager.onExit();
        if (callback != null) {
            callback.exit();
        }
    }

    public void showDialog() {
        // The style id is resolved by name at runtime through ResourceUtil.
        dialog = new AlertDialog.Builder(activity, ResourceUtil.getStyleId(activity, "ch_base_style")).create();
        // Neither back nor outside taps cancel; back-key handling goes to BackKeyListener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new BackKeyListener(this));
        // The window is configured and its content set only after show(), so the inflated layout
        // replaces the dialog's own content.
        dialog.show();
        Window window = dialog.getWindow();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets input fields in the dialog bring up the soft
        // keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        // The backdrop is dimmed to 30%.
        params.dimAmount = 0.3f;
        window.setAttributes(params);
        int resid = ResourceUtil.getLayoutId(activity, getLayoutName());
        contentView = LayoutInflater.from(activity).inflate(resid, null);
        window.setContentView(contentView);
        // Runs last, once contentView exists, so subclasses can call findView inside it.
        initViews();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        // Returns false before showDialog has created the dialog.
        return dialog != null ? dialog.isShowing() : false;
    }

    protected int getResId(String resName) {
        return ResourceUtil.getDrawableId(activity, resName);
    }

    protected <T extends View> T findView(String name) {
        int id = ResourceUtil.getViewId(activity, name);
        // Unchecked cast: the caller's expected type decides T, and a mismatch throws
        // ClassCastException at the caller's assignment.
        return (T) contentView.findViewById(id);
    }

    //清除PHONE、PHONE_CODE、NORMAL、REG状态
    protected void clearState() {
        // Only bits 1, 2, 4 and 8 are cleared; AUTO and INIT stay set.
        state &= ~1;
        state &= ~2;
        state &= ~4;
        state &= ~8;
    }

    protected void replaceState(short newState) {
        clearState();
        // Example: state 0x15 (PHONE, NORMAL, AUTO) with replaceState(2) gives 0x12 (PHONE_CODE,
        // AUTO).
        state |= newState;
    }

    protected void removeState(short state) {
        // The parameter shadows the field, so this.state is required.
        this.state &= ~state;
    }

    protected String stateToString(short state) {
        // The result keeps a trailing ", " and is empty when no known bit is set; 0x24 gives
        // "NORMAL, INIT, ".
        StringBuilder s = new StringBuilder();
        if ((state & 1) > 0) {
            s.append("PHONE, ");
        }
        if ((state & 2) > 0) {
            s.append("PHONE_CODE, ");
        }
        if ((state & 4) > 0) {
            s.append("NORMAL, ");
        }
        if ((state & 8) > 0) {
            s.append("REG, ");
        }
        if ((state & 0x10) > 0) {
            s.append("AUTO, ");
        }
        if ((state & 0x20) > 0) {
            s.append("INIT, ");
        }
        return s.toString();
    }

    /**
     * 打印当前状态
     */
    protected void logCurrentState() {
        logState(null);
    }

    protected void logState(String tag) {
        String str = stateToString(state);
        // A null or empty tag logs the names alone.
        if (TextUtils.isEmpty(tag)) {
            Logger.log(str);
        } else {
            Logger.log(tag + ":" + str);
        }
    }

    protected abstract String getLayoutName();

    protected abstract void initViews();
}
