/*
 * Both entry points share ask, a dialog that cannot be cancelled and holds one password field.
 * openForResult passes the typed password straight to the caller. open first sends it to
 * PayApi.setPayPassword and calls onInput only after the server accepts it; a server failure shows
 * a toast and becomes onCancel. An empty or whitespace-only entry counts as a cancel.
 */
package com.weldeno.moduel.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import org.json.JSONObject;

import com.weldeno.net.ResultCallback;
import com.weldeno.ui.widget.ToastHelper;

/**
 * Asks for the pay password: openForResult hands it to the pay step, open sets it as the account's
 * new pay password.
 */
public class PayPasswordSetup
{
    public static void openForResult(Activity activity, PasswordCallback callback)
    {
        ask(activity, "请输入支付密码", callback);
    }

    public static void open(final Activity activity, final PasswordCallback callback)
    {
        ask(activity, "设置支付密码", new PasswordCallback()
        {
            @Override
            public void onInput(final String password)
            {
                // The caller learns the password only after the server has stored it.
                PayApi.setPayPassword(activity, password, new ResultCallback<JSONObject>()
                {
                    @Override
                    public void onSuccess(JSONObject data)
                    {
                        ToastHelper.show(activity, "支付密码设置成功");
                        // In open the callback may be null. openForResult must be given one,
                        // because ask calls it without a check.
                        if (callback != null)
                            callback.onInput(password);
                    }

                    @Override
                    public void onFailure(int errorCode, String message)
                    {
                        // The server's message is shown as it is, and the caller sees a plain
                        // cancel with no error code.
                        ToastHelper.show(activity, message);
                        if (callback != null)
                            callback.onCancel();
                    }
                });
            }

            @Override
            public void onCancel()
            {
                if (callback != null)
                    callback.onCancel();
            }
        });
    }

    private static void ask(Activity activity, String title, final PasswordCallback callback)
    {
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(input)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        String password = input.getText().toString().trim();
                        // The text is trimmed first: "  " becomes empty and is treated as a
                        // cancel.
                        if (password.length() == 0)
                            callback.onCancel();
                        else
                            callback.onInput(password);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        callback.onCancel();
                    }
                })
                .show();
    }
}
