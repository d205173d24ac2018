/*
 * Carries one pay attempt from order to outcome. start asks PayApi for an order with the selected
 * coupon and the optional password and stores the reply in order. pay then branches on payType:
 * PayApi.requestPayment; UnionPay or SwiftPass, whose results return through ErrorReporter; the
 * ipaynow WeChat plugin; Alipay through OrderTask; or a web page. Every branch ends in succeed or
 * fail, which dismiss the presenter when the run ends and tell the listener, so setListener must
 * be called before start.
 */
package com.weldeno.moduel.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import com.ipaynow.wechatpay.plugin.api.WechatPayPlugin;
import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;
import com.swiftfintech.pay.activity.PayPlugin;
import com.unionpay.UPPayAssistEx;
import com.weldeno.moduel.floatview.WebPageManager;
import com.weldeno.moduel.floatview.WebDialog;
import com.weldeno.moduel.floatview.WebPageInfo;
import com.weldeno.moduel.push.PayHandler;
import com.weldeno.moduel.vip.VipContactDialog;
import com.weldeno.moduel.web.WebPageHandler;
import com.weldeno.net.HttpRequest;
import com.weldeno.net.ResultCallback;
import com.weldeno.ui.widget.LoadingDialog;

/**
 * The submit step of the pay dialog: asks the server for an order, then pays it with the chosen
 * pay type (wallet balances through PayApi, the other types through their pay channels).
 */
public class PaySubmission
{
    private final PayPresenter presenter;
    private final int payType;
    private PayStateListener listener;
    /**
     * Sent with the order request; null when no password has been given.
     */
    private String password;
    /**
     * Set only when the order request succeeds; succeed reads orderNo and needPassword from it.
     */
    private PayOrder order;

    PaySubmission(PayPresenter presenter, int payType)
    {
        this.presenter = presenter;
        this.payType = payType;
    }

    public void setListener(PayStateListener listener)
    {
        this.listener = listener;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void start()
    {
        final Activity activity = presenter.getActivity();
        final PayInfo info = presenter.getPayInfo();
        Coupon coupon = presenter.getSelectedCoupon();
        LoadingDialog.show(activity);
        // With no coupon selected, the code is null and the amount is 0.
        PayApi.requestOrder(activity, payType, info,
                coupon == null ? null : coupon.useCode,
                coupon == null ? 0 : coupon.couponAmount,
                password, new ResultCallback<PayOrder>()
                {
                    @Override
                    public void onSuccess(PayOrder data)
                    {
                        LoadingDialog.hide();
                        order = data;
                        // The presenter gets the order number before any pay channel starts.
                        presenter.setOrderInfo(data.orderNo, info.productName);
                        pay(activity, info);
                    }

                    @Override
                    public void onFailure(int errorCode, String message)
                    {
                        LoadingDialog.hide();
                        // An order failure goes through fail with the server's code, so a 412 or
                        // 413 here keeps the dialog open.
                        fail(errorCode, message);
                    }
                });
    }

    private void pay(final Activity activity, PayInfo info)
    {
        List<String> params = order.params;
        // Types 20 and 24 share one request, told apart by the boolean, and do not read params. On
        // success the returned string is saved through VipContactDialog.saveTip before succeed.
        if (payType == 20 || payType == 24)
        {
            PayApi.requestPayment(payType == 20, order.orderNo, presenter.getPayCount(), new ResultCallback<String>()
            {
                @Override
                public void onSuccess(String market)
                {
                    VipContactDialog.saveTip(activity, market);
                    succeed();
                }

                @Override
                public void onFailure(int errorCode, String message)
                {
                    fail(errorCode, message);
                }
            });
        }
        else if (payType == 22)
        {
            // This is registered before the launch because the result comes back through
            // onActivityResult to ErrorReporter.handlePayResult, which passes it to onPayResult.
            ErrorReporter.setPendingPay(this);
            UPPayAssistEx.startPay(activity, null, null, params.get(0), "00");
        }
        else if (payType == 28)
        {
            ErrorReporter.setPendingPay(this);
            PayPlugin.unifiedH5Pay(activity, PayHandler.miniProgramRequest(params.get(0), params.get(1), params.get(2)));
        }
        else if (payType == 25)
        {
            // The plugin answers through this receiver; only respCode "00" counts as paid, and a
            // null answer is a failure.
            WechatPayPlugin.getInstance().init(activity).setCallResultReceiver(new ReceivePayResult()
            {
                @Override
                public void onIpaynowTransResult(ResponseParams responseParams)
                {
                    if (responseParams != null && "00".equals(responseParams.respCode))
                        succeed();
                    else
                        fail(0, "未完成支付");
                }
            }).pay(params.get(0));
        }
        else if (payType == 2)
        {
            // OrderTask expects the order number first, then the channel params: [partner, seller,
            // key, url] becomes [orderNo, partner, seller, key, url].
            List<String> alipayParams = new ArrayList<>();
            alipayParams.add(order.orderNo);
            alipayParams.addAll(params);
            new OrderTask(activity, info, new ResultCallback<PayInfo>()
            {
                @Override
                public void onSuccess(PayInfo data)
                {
                    succeed();
                }

                @Override
                public void onFailure(int errorCode, String message)
                {
                    fail(errorCode, message);
                }
            }, alipayParams).start();
        }
        else if (payType == 27)
        {
            // WeChat web pay: go_url opens in the SDK's web page when open_page is "1", else in the browser.
            // The client learns nothing of that payment: the run ends as not completed when the page closes.
            if (!"1".equals(params.get(0)))
            {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(params.get(1))));
                // Code 0 is neither 412 nor 413, so the dialog is dismissed and the run ends as
                // soon as the browser opens.
                fail(0, "未完成支付");
                return;
            }
            WebPageInfo page = new WebPageInfo();
            page.url = params.get(1);
            page.requestMethod = "get";
            WebDialog dialog = WebPageManager.getInstance().createWebDialog(activity, page);
            dialog.setWebClient(new WebPageHandler()
            {
                @Override
                public HttpRequest getRequest()
                {
                    return null;
                }

                @Override
                public boolean isCancelable()
                {
                    return true;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url)
                {
                    // Returning false lets the WebView load every link itself.
                    return false;
                }

                @Override
                public void onPageFinished()
                {
                    fail(0, "未完成支付");
                }
            });
            dialog.show();
        }
    }

    /** A result that came back through onActivityResult (UnionPay "pay_result", SwiftPass "resultCode"). */
    void onPayResult(Bundle bundle)
    {
        // Either key with the value "success", in any letter case, counts as paid; a bundle with
        // neither key is a failure.
        if ("success".equalsIgnoreCase(bundle.getString("pay_result"))
                || "success".equalsIgnoreCase(bundle.getString("resultCode")))
            succeed();
        else
            fail(0, "未完成支付");
    }

    private void succeed()
    {
        // Every path to succeed starts from a successful order request, so order is set here. The
        // presenter is dismissed before the listener hears of the success.
        presenter.dismiss();
        listener.onSuccess(order.orderNo, "支付成功", order.needPassword);
    }

    /** 412 and 413 keep the pay dialog open for the password; any other failure ends the pay run. */
    private void fail(int errorCode, String message)
    {
        // Example: 412 gives end false, so the dialog stays open and the listener gets ended
        // false; 0 or 500 end the run and dismiss it.
        boolean end = errorCode != 412 && errorCode != 413;
        if (end)
            presenter.dismiss();
        listener.onFailure(errorCode, message, end);
    }
}
