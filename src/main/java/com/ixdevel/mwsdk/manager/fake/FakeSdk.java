/*
 * Answers init, login, exit and pay locally when no channel plugin exists. init checks CH_APPID,
 * login makes up a guest, and pay shows the order and reports it unpaid. Every outcome goes out
 * through the SdkEventManager held by CHPlatform. The dialogs use CHPlatform's stored activity, so
 * that activity must already be set.
 */
package com.ixdevel.mwsdk.manager.fake;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.ChannelInfo;
import com.ixdevel.mwsdk.InitResult;
import com.ixdevel.mwsdk.LoginResult;
import com.ixdevel.mwsdk.PayParams;
import com.ixdevel.mwsdk.PayResult;
import com.ixdevel.mwsdk.internal.SdkEventManager;
import com.ixdevel.mwsdk.utils.LogUtil;

import java.util.UUID;

/**
 * The fake channel used when no channel plugin is configured: it answers locally, shows its
 * dialogs on the activity stored by CHPlatform.init and reports through the SDK event manager.
 */
public class FakeSdk {

    private static final String TAG = "CHFakeSdk";
    /**
     * Local guest id, the same for every fake login in this process.
     */
    private static final String GUEST_ID = UUID.randomUUID().toString();

    /**
     * Without a configured CH_APPID the init fails: a dialog says so, and its button reports
     * onResult(1, 0, "init failed").
     */
    public static void init() {
        ChannelInfo info = CHPlatform.getInstance().getChannelInfo();
        // Both a missing ChannelInfo and an app id of 0 or less take the failure path, and no
        // onInitResult is sent in that case.
        if (info == null || info.getAppId() <= 0) {
            LogUtil.errorLog("fake init: CH_APPID not configured");
            showDialog("初始化失败", "未配置CH_APPID", "确定", new InitFailDialogListener(), null);
            return;
        }
        LogUtil.debugLog(TAG, "init success");
        InitResult result = new InitResult();
        result.success = true;
        events().onInitResult(result);
    }

    public static void login() {
        LoginResult result = LoginResult.createSuccessResult();
        result.sdkUserId = GUEST_ID;
        result.sdkUserName = "guest";
        // A fresh token is made for every login while the user id stays fixed, so repeated logins
        // look like the same guest.
        result.sdkToken = UUID.randomUUID().toString();
        events().onLoginResult(result);
    }

    public static void exit() {
        events().onExit();
    }

    /**
     * No channel can take the money: the order text is shown with a button that copies it, and
     * the game gets an unpaid result.
     */
    public static void pay(PayParams params) {
        String text = params.toString();
        showDialog("支付（未接入渠道）", text, "复制", new CopyTextDialogListener(text), "关闭");
        // Code 0 is not 200, so isSuccess is false; the result is sent at once, before the user
        // closes the dialog.
        PayResult result = PayResult.createFaileResult(0, "no pay channel");
        result.setCpOrder(params.getOrderID());
        events().onPayResult(result);
    }

    public static void onResult(int code, int status, String msg) {
        events().onResult(code, status, msg);
    }

    private static SdkEventManager events() {
        return CHPlatform.getInstance().getSdkEventManager();
    }

    private static void showDialog(String title, String msg, String button,
                                   DialogInterface.OnClickListener listener, String closeButton) {
        // Built on the stored activity. The dialog is not cancelable, so only a button closes it.
        // Passing null as closeButton, as init does, leaves out the second button.
        new AlertDialog.Builder(CHPlatform.getInstance().getContext())
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(button, listener)
                .setNegativeButton(closeButton, null)
                .show();
    }
}
