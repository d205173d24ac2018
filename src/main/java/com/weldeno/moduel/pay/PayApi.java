/*
 * Builds signed HTTP requests for wallet balances, order creation, payment from a balance, coupon
 * lists and payment-password setup, and hands each one to HttpClient to run asynchronously. Each
 * public method except setPayPassword wraps the caller's ResultCallback in an adapter. The adapter
 * turns the raw map, object or array response into a typed result and forwards every failure to
 * the caller's onFailure, including a response that lacks required fields. No state is kept
 * between calls. The order request is the only one that reads shared values, from the SdkSession
 * singleton. The adapters check the caller's callback for null before calling it.
 */
package com.weldeno.moduel.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.weldeno.net.HttpClient;
import com.weldeno.net.HttpRequest;
import com.weldeno.net.ResultCallback;
import com.weldeno.moduel.analytics.Analytics;
import com.weldeno.moduel.vip.VipContactDialog;
import com.weldeno.storage.SdkSession;
import com.weldeno.xml.JsonUtil;
import com.weldeno.xml.Logger;

public class PayApi
{
    /**
     * Maps the caller's payType selector to the comma-separated code list sent as the uw
     * parameter. 1 yields all three codes, and 2, 3 and 4 each yield one of them. Any other value
     * yields an empty string, which is still sent.
     */
    private static String getPayTypeCodes(int payType)
    {
        if (payType == 1)
            return "20,24,51";
        else if (payType == 2)
            return "20";
        else if (payType == 3)
            return "24";
        else if (payType == 4)
            return "51";
        else
            return "";
    }

    /**
     * Fetches wallet balances. On success the callback gets a three-element list in fixed order:
     * chb, silver, then chd, with "0" in its place when it is missing or empty.
     */
    public static void requestWalletInfo(int payType, final ResultCallback<List<String>> callback)
    {
        HttpRequest r = new HttpRequest();
        r.setPath("user/walletInfo");
        r.addParam("uw", getPayTypeCodes(payType));
        r.addSignature();

        HttpClient.enqueue(r, new ResultCallback<Map<String, String>>()
        {
            @Override
            public void onSuccess(Map<String, String> data)
            {
                if (data != null)
                {
                    String chbBalance = data.get("chb");
                    String silverBalance = data.get("silver");
                    String bindCoin = data.get("chd");

                    // Both chb and silver must be non-empty for success. A null map, or either
                    // field missing, falls through to the local onFailure below with code 0.
                    if (!TextUtils.isEmpty(chbBalance) && !TextUtils.isEmpty(silverBalance))
                    {
                        if (callback != null)
                        {
                            List<String> list = new ArrayList<>();
                            list.add(chbBalance);
                            list.add(silverBalance);
                            list.add(TextUtils.isEmpty(bindCoin) ? "0" : bindCoin);
                            callback.onSuccess(list);
                        }

                        // Returns here even when the callback is null, so a valid response never
                        // reaches the failure path.
                        return;
                    }
                }

                // Goes through this adapter's own onFailure, so the caller sees a malformed
                // response the same way as a network error.
                onFailure(0, "未知错误,接收参数失败(120)");
            }

            @Override
            public void onFailure(int errorCode, String message)
            {
                if (callback != null)
                    callback.onFailure(errorCode, message);
            }
        });
    }

    /**
     * Creates an order on the server and delivers a PayOrder whose params list layout depends on
     * payType. couponCode, couponAmount and payPassword are optional. info must be non-null
     * because its fields are read right away.
     */
    public static void requestOrder(final Activity activity,
                                    final int payType,
                                    final PayInfo info,
                                    String couponCode,
                                    int couponAmount,
                                    String payPassword,
                                    final ResultCallback<PayOrder> callback)
    {
        HttpRequest r = new HttpRequest();
        r.setPath("pay/orderInfo");
        r.addSignature();
        r.addUserParams();
        r.setFlags(true, false);
        r.addSessionParams();
        r.addDeviceInfo();
        r.addParam("un", SdkSession.getInstance().getUserName());
        r.addParam("co", info.orderId);
        r.addParam("pt", payType);
        // The amount is sent in rounded hundredths: info.amount 6.0 becomes 600, and 12.5 becomes
        // 1250.
        r.addParam("oa", Math.round(info.amount * 100));
        r.addParam("ge", info.extra);
        r.addParam("gm", info.productDesc);
        r.addParam("gp", info.productName);
        r.addParam("nu", info.count);
        // Sends the same paySort string that PayPresenter parses to order its pay type list.
        r.addParam("ps", SdkSession.getInstance().getRoleInfo().paySort);
        if (!TextUtils.isEmpty(payPassword))
            r.addParam("ppw", payPassword);
        // The coupon amount is sent only together with a non-empty coupon code; couponAmount on
        // its own is ignored.
        if (!TextUtils.isEmpty(couponCode))
        {
            r.addParam("cpc", couponCode);
            r.addParam("cpa", couponAmount);
        }

        HttpClient.enqueue(r, new ResultCallback<Map<String, String>>()
        {
            @Override
            public void onSuccess(Map<String, String> data)
            {
                if (data != null)
                {
                    String market = data.get("market");
                    // The market tip is saved and the payment tracked before orderNo is checked.
                    // Both happen even for a response that is then reported as a failure.
                    VipContactDialog.saveTip(activity, market);

                    String orderNo = data.get("sdk_orderno");
                    Analytics.trackPayment(payType, orderNo, info.productName, data.get("pay_amt"));
                    if (!TextUtils.isEmpty(orderNo))
                    {
                        PayOrder order = new PayOrder();
                        order.orderNo = orderNo;
                        order.payStatus = data.get("pay_status");
                        order.payAmount = data.get("pay_amt");
                        order.payParameters = data.get("pay_parameters");
                        List<String> list = new ArrayList<>();
                        // Extra parameters are appended positionally in a fixed order per payType:
                        // 2 gives four entries, 22 one, 25 one, 28 three and 27 two. Any other
                        // type leaves the list empty.
                        if (payType == 2)
                        {
                            list.add(data.get("partner"));
                            list.add(data.get("seller"));
                            list.add(data.get("rsa_private"));
                            list.add(data.get("notify_url"));
                        }
                        else if (payType == 22)
                        {
                            list.add(data.get("tn"));
                        }
                        else if (payType == 28 || payType == 25)
                        {
                            list.add(data.get("token_id"));
                            if (payType == 28)
                            {
                                list.add(data.get("app_id"));
                                list.add(data.get("program_id"));
                            }
                        }
                        else if (payType == 27)
                        {
                            list.add(data.get("open_page"));
                            list.add(data.get("go_url"));
                        }
                        order.params = list;
                        // needPassword is set only when pay_passwd is exactly "1". Any other value
                        // leaves the field as PayOrder constructs it.
                        if ("1".equals(data.get("pay_passwd")))
                            order.needPassword = true;

                        if (callback != null)
                            callback.onSuccess(order);

                        return;
                    }
                }

                onFailure(0, "未知错误,接收参数失败(120)");
            }

            @Override
            public void onFailure(int errorCode, String message)
            {
                if (callback != null)
                    callback.onFailure(errorCode, message);
            }
        });
    }

    /**
     * Pays an existing order from the chb or silver balance. gold picks both the endpoint path and
     * the parameter name, nc or ns, that carries amount.
     */
    public static void requestPayment(boolean gold, String orderNo, int amount, final ResultCallback<String> callback)
    {
        HttpRequest r = new HttpRequest();
        r.setPath(gold ? "chb/payment" : "silver/payment");
        r.addSignature();
        r.addParam("so", orderNo);
        if (gold)
            r.addParam("nc", amount);
        else
            r.addParam("ns", amount);

        HttpClient.enqueueForObject(r, new ResultCallback<JSONObject>()
        {
            @Override
            public void onSuccess(JSONObject data)
            {
                if (callback != null)
                {
                    // The callback gets only the market value from the response. It gets an empty
                    // string when the object cannot be turned into a map, and null when the market
                    // key is absent.
                    HashMap<String, String> result = JsonUtil.toMap(data);
                    callback.onSuccess(result == null ? "" : result.get("market"));
                }
            }

            @Override
            public void onFailure(int errorCode, String message)
            {
                if (callback != null)
                    callback.onFailure(errorCode, message);
            }
        });
    }

    /**
     * Loads the coupons that apply to an order amount given in hundredths, as PayPresenter passes
     * it, and parses each array element into a Coupon.
     */
    public static void requestCoupons(int orderAmount, final ResultCallback<List<Coupon>> callback)
    {
        HttpRequest r = new HttpRequest();
        r.addSignature();
        r.addParam("oa", orderAmount);
        r.setPath("pay/couponList");
        HttpClient.enqueueForArray(r, new ResultCallback<JSONArray>()
        {
            @Override
            public void onSuccess(JSONArray data)
            {
                // With no callback the response is not parsed at all.
                if (callback != null)
                {
                    if (data != null)
                    {
                        List<Coupon> list = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++)
                        {
                            // The try sits inside the loop, so a malformed element is skipped and
                            // the remaining coupons are still returned.
                            try
                            {
                                JSONObject jObject = data.getJSONObject(i);

                                Coupon coupon = new Coupon();
                                coupon.useCode = jObject.optString("use_code");
                                coupon.name = jObject.optString("name");
                                coupon.description = jObject.optString("description");

                                coupon.limitOrderAmount = jObject.optString("limit_order_amt");
                                coupon.useType = jObject.optString("use_type");
                                coupon.time = jObject.optString("time");
                                coupon.useAmount = jObject.optString("use_amt");

                                coupon.couponAmount = jObject.optInt("coupon_amt");
                                coupon.active = jObject.optInt("active") == 1;

                                // pay_type arrives as a string that holds a JSON array, so it is
                                // parsed a second time. An empty or absent value leaves payTypes
                                // null rather than an empty list. An unparsable one drops the
                                // whole coupon through the catch below.
                                String payTypeStr = jObject.optString("pay_type");
                                List<String> payTypes = null;
                                if (!TextUtils.isEmpty(payTypeStr))
                                {
                                    payTypes = new ArrayList<>();
                                    JSONArray jaPayType = new JSONArray(payTypeStr);
                                    if (jaPayType != null)
                                    {
                                        for (int j = 0; j < jaPayType.length(); j++)
                                        {
                                            payTypes.add(jaPayType.optString(j));
                                            Logger.debug("PayRequestApi jObject: " + jaPayType.optString(j));
                                        }
                                    }
                                }
                                coupon.payTypes = payTypes;

                                list.add(coupon);
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        callback.onSuccess(list);
                    }
                    else
                    {
                        // A null array is reported as success with a null list, not as a failure.
                        callback.onSuccess(null);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message)
            {
                if (callback != null)
                    callback.onFailure(errorCode, message);
            }
        });
    }

    /**
     * Sets the payment password and passes the caller's callback straight to HttpClient, so it
     * receives the raw JSON object with no adapter in between.
     */
    public static void setPayPassword(Context context, String password, ResultCallback<JSONObject> callback)
    {
        HttpRequest r = new HttpRequest();
        r.addSignature();
        r.addParam("ppw", password);
        r.setPath("user/setpayPasswd");
        HttpClient.enqueueForObject(r, callback);
    }

}
