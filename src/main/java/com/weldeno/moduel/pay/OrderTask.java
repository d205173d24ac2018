/*
 * Runs an Alipay payment on BaseTask's worker. runInBackground returns Alipay's raw answer string,
 * or null, and onPostResult turns it into the PayInfo callback. field reads named values out of
 * that answer; a null answer has no status, so it is reported as a failure.
 */
package com.weldeno.moduel.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.List;
import java.util.Locale;

import com.alipay.sdk.app.PayTask;
import com.weldeno.base.BaseTask;
import com.weldeno.net.ResultCallback;

/**
 * Alipay mobile pay of an SDK order. params, as the order reply gives them: the SDK order number,
 * partner, seller, RSA private key (PKCS#8, Base64) and notify URL. In the background the task builds
 * the Alipay order text from them and the PayInfo, signs it (SHA1withRSA) and pays it through the
 * Alipay SDK; it answers the PayInfo only when Alipay reports the pay done (resultStatus 9000).
 */
public class OrderTask extends BaseTask
{
    private final Activity activity;
    private final PayInfo info;
    private final ResultCallback<PayInfo> callback;
    /**
     * Read by index only. The order text is built before the try block, so fewer than five entries
     * throws there rather than returning null.
     */
    private final List<String> params;

    public OrderTask(Activity activity, PayInfo info, ResultCallback<PayInfo> callback, List<String> params)
    {
        this.activity = activity;
        this.info = info;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public Object runInBackground()
    {
        // The product name falls back to the order id, and the description falls back to that
        // subject, so neither is sent empty.
        String subject = TextUtils.isEmpty(info.productName) ? info.orderId : info.productName;
        // total_fee always has two decimals and US digits: amount 6.0 gives "6.00" and 0.1f gives
        // "0.10".
        String order = "partner=\"" + params.get(1) + "\""
                + "&seller_id=\"" + params.get(2) + "\""
                + "&out_trade_no=\"" + params.get(0) + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + (TextUtils.isEmpty(info.productDesc) ? subject : info.productDesc) + "\""
                + "&total_fee=\"" + String.format(Locale.US, "%.2f", info.amount) + "\""
                + "&notify_url=\"" + params.get(4) + "\""
                + "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        try
        {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(params.get(3), Base64.DEFAULT))));
            // The signature covers exactly the order text above, as UTF-8 bytes, before sign and
            // sign_type are appended.
            signature.update(order.getBytes("UTF-8"));
            // The Base64 signature is URL-encoded because it may contain '+', '/' and '='.
            String sign = URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
            // PayTask.pay blocks until Alipay returns, which is why it runs in the background
            // step.
            return new PayTask(activity).pay(order + "&sign=\"" + sign + "\"&sign_type=\"RSA\"", true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any key or signing error returns null, which onPostResult reports as a failure with
            // the default message.
            return null;
        }
    }

    @Override
    public void onPostResult(Object result)
    {
        String memo = field(result, "memo");
        // Only status 9000 counts as paid. Any other status reports the memo, or the default
        // message when the memo is missing or empty.
        if ("9000".equals(field(result, "resultStatus")))
            callback.onSuccess(info);
        else
            callback.onFailure(0, TextUtils.isEmpty(memo) ? "未完成支付" : memo);
    }

    /** One field of Alipay's answer: resultStatus={...};memo={...};result={...}. */
    private static String field(Object answer, String name)
    {
        String s = (String) answer;
        int start = s == null ? -1 : s.indexOf(name + "={");
        if (start < 0)
            return null;
        // Example: for name "memo" in "memo={abc};", indexOf gives 0, start moves past "memo={" to
        // 6, and the text up to the next '}' is "abc". A value that contains '}' is cut at the
        // first one.
        start += name.length() + 2;
        int end = s.indexOf('}', start);
        return end < 0 ? null : s.substring(start, end);
    }
}
