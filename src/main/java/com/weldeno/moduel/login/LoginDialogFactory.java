/*
 * Chooses and builds the login dialog the SDK shows, based on saved accounts, the SMS switch and
 * the current login plan. showLoginDialog is the entry point and applies the landscape rule to the
 * plan first, because the create methods read the plan. Under plan B they build a LoginDialog in
 * the matching mode; under other plans they use a separate dialog class.
 */
package com.weldeno.moduel.login;

import android.app.Activity;

import com.weldeno.api.LoginCallBack;
import com.weldeno.api.LoginPlan;
import com.weldeno.api.WeldeNo;
import com.weldeno.storage.SdkSession;
import com.weldeno.xml.DateUtils;

public class LoginDialogFactory {
    private static void applyLoginPlan() {
        // Landscape forces plan B. Any other value keeps the plan already set.
        if (SdkSession.getInstance().getOrientation() == WeldeNo.LANDSCAPE) {
            LoginPlanManager.getInstance().setLoginPlan(LoginPlan.B);
        }
    }

    public static void showLoginDialog(Activity activity, LoginCallBack callBack, boolean allowAutoLogin) {
        applyLoginPlan();
        boolean hasAccounts = SdkSession.getInstance().hasAccounts();
        // Stays null on the SMS branch, where SmsLoginDialog shows itself.
        BaseLoginDialog loginDialog = null;
        // Order of choice: auto login (accounts and allowed), normal login (accounts), SMS login
        // (switch "1" and supported), otherwise registration.
        if (hasAccounts && allowAutoLogin) {
            loginDialog = new AutoLoginDialog(activity, callBack);
            loginDialog.setState((short) 16);
        } else if (hasAccounts) {
            // Example: in landscape, with saved accounts and allowAutoLogin false, the plan
            // becomes B, so this shows a LoginDialog in NORMAL mode.
            loginDialog = createNormalDialog(activity, callBack);
            loginDialog.setState((short) 32);
        } else if ("1".equals(SdkSession.getInstance().getSmsLoginSwitch())
                && DateUtils.canSendSms(activity)) {
            SmsLoginDialog.show(activity, callBack);
        } else {
            loginDialog = createRegisterDialog(activity, callBack);
            loginDialog.setState((short) 64);
        }
        if (loginDialog != null) {
            loginDialog.showDialog();
        }
    }

    public static BaseLoginDialog createLoginDialog(Activity activity, LoginCallBack callBack) {
        // Plans A and C each get their own phone dialog class; plan B or any other value,
        // including null, falls back to LoginDialog in phone mode.
        LoginPlan plan = LoginPlanManager.getInstance().getLoginPlan();
        BaseLoginDialog loginDialog;
        if (plan == LoginPlan.A) {
            loginDialog = new PhoneLoginADialog(activity, callBack);
        } else if (plan == LoginPlan.C) {
            loginDialog = new PhoneLoginCDialog(activity, callBack);
        } else {
            loginDialog = new LoginDialog(activity, callBack, LoginType.PHONE);
        }
        return loginDialog;
    }

    public static BaseLoginDialog createNormalDialog(Activity activity, LoginCallBack callBack) {
        // Under plan B the shared LoginDialog handles account login; every other plan uses
        // NormalLoginDialog.
        if (LoginPlanManager.getInstance().getLoginPlan() == LoginPlan.B) {
            return new LoginDialog(activity, callBack, LoginType.NORMAL);
        } else {
            return new NormalLoginDialog(activity, callBack);
        }
    }

    public static BaseLoginDialog createRegisterDialog(Activity activity, LoginCallBack callBack) {
        // Same split as createNormalDialog, in register mode.
        if (LoginPlanManager.getInstance().getLoginPlan() == LoginPlan.B) {
            return new LoginDialog(activity, callBack, LoginType.REGISTER);
        } else {
            return new AccountRegisterDialog(activity, callBack);
        }

    }

}
