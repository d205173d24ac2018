/*
 * Sends a signed request carrying the user's id and token. It then forwards either the reply's
 * pay_passwd value or the failure to the caller.
 */
package com.weldeno.moduel.verify;

import java.util.Map;

import com.weldeno.net.HttpClient;
import com.weldeno.net.HttpRequest;
import com.weldeno.net.ResultCallback;

/**
 * Asks the server whether the logged-in account may pay now (its pay-password check). Success
 * carries the "pay_passwd" flag of the reply; a refusal carries the server's code and message.
 */
public class PayPasswordVerifier
{
    /**
     * callback must not be null, since both paths call it without a check.
     */
    public static void verify(final ResultCallback<String> callback)
    {
        HttpRequest r = new HttpRequest();
        r.setPath("user/checkPayPasswd");
        r.addSignature();
        r.addUserParams();
        HttpClient.enqueue(r, new ResultCallback<Map<String, String>>()
        {
            @Override
            public void onSuccess(Map<String, String> data)
            {
                // Passed on as a string, which is null when the data object is missing or lacks
                // the key; the caller decides what the value means.
                callback.onSuccess(data == null ? null : data.get("pay_passwd"));
            }

            @Override
            public void onFailure(int errorCode, String message)
            {
                callback.onFailure(errorCode, message);
            }
        });
    }
}
