/*
 * A small working replacement of the analytics SDK's predefined events (called members only):
 * register and purchase become events kept and logged by TeaAgent.
 */
package com.ss.android.common.lib;

import com.ss.android.common.applog.TeaAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class EventUtils {
    public static void setRegister(String method, boolean isSuccess) {
        JSONObject p = new JSONObject();
        try {
            p.put("method", method);
            p.put("is_success", isSuccess ? "yes" : "no");
        } catch (JSONException e) {
            // keys are fixed, values plain
        }
        TeaAgent.onEvent("register", p);
    }

    public static void setPurchase(String contentType, String contentName, String contentId, int contentNumber,
            String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        JSONObject p = new JSONObject();
        try {
            p.put("content_type", contentType);
            p.put("content_name", contentName);
            p.put("content_id", contentId);
            p.put("content_num", contentNumber);
            p.put("payment_channel", paymentChannel);
            p.put("currency", currency);
            p.put("is_success", isSuccess ? "yes" : "no");
            p.put("currency_amount", currencyAmount);
        } catch (JSONException e) {
            // keys are fixed, values plain
        }
        TeaAgent.onEvent("purchase", p);
    }
}
