/*
 * Runs one payment for the web page behind a WebViewBridge. startPay asks GetRewardLogic for an
 * order, and dispatchPayRequest sends the returned string list to Alipay (type 2), UnionPay (22),
 * the SwiftPass mini program (28) or ipaynow WeChat (25), chosen by payInfo.type. UnionPay and the
 * mini program report back later through onPayResult, so the handler registers itself with
 * ErrorReporter before launching them, and the same type picks the result parser. Every finished
 * payment calls the bridge's finishPay, and a success also runs dealCardOrder in the page.
 */
package com.weldeno.moduel.push;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.weldeno.net.ResultCallback;
import com.weldeno.moduel.floatview.WebViewBridge;
import com.weldeno.moduel.pay.ErrorReporter;
import com.weldeno.moduel.pay.OrderTask;
import com.weldeno.moduel.pay.PayInfo;
import com.weldeno.ui.widget.LoadingDialog;
import com.weldeno.ui.widget.ToastHelper;
import com.ipaynow.wechatpay.plugin.api.WechatPayPlugin;
import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;
import com.swiftfintech.pay.MainApplication;
import com.swiftfintech.pay.activity.PayPlugin;
import com.swiftfintech.pay.bean.RequestMsg;
import com.unionpay.UPPayAssistEx;

import java.util.List;
import java.util.Locale;

public class PayHandler {
    
    /**
     * Supplies the pay type that selects both the launch path and the result parser, plus the
     * order number, price, msgId and rewardId used after payment.
     */
    private PayParams payInfo;
    private WebViewBridge callback;
    
    Activity activity;

    public PayHandler(Activity activity, PayParams info,
            WebViewBridge callback) {
        this.activity = activity;
        this.payInfo = info;
        this.callback = callback;
    }
    
    public void startPay() {
        // The dialog is hidden in both callbacks, so a failed order request leaves only a toast
        // with the server's description.
        LoadingDialog.show(activity);
        GetRewardLogic.requestOrder(payInfo, new ResultCallback<List<String>>() {
            @Override
            public void onFailure(int errno, String desc) {
            	LoadingDialog.hide();
                ToastHelper.show(activity, desc);
            }
            @Override
            public void onSuccess(List<String> params) {
            	LoadingDialog.hide();
                dispatchPayRequest(params);
            }
        });
    }
    
    /** The SwiftPass request that pays a token through the WeChat mini program (type 28). */
    public static RequestMsg miniProgramRequest(String tokenId, String appId, String miniProgramId) {
        RequestMsg msg = new RequestMsg();
        msg.setTokenId(tokenId);
        msg.setAppId(appId);
        msg.setMiniProgramId(miniProgramId);
        msg.setMiniProgramType(0);
        msg.setIsBack("0");
        msg.setTradeType(MainApplication.PAY_MINI_PROGRAM);
        msg.setPathVersion("1");
        return msg;
    }

    private boolean isWeChatInstalled(Context context) {
    	List<PackageInfo> packages = context.getPackageManager()
                        .getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Branches on payInfo.type; index 1 of params is the order string or token, and type 28 also
     * needs indexes 2 and 3.
     */
    private void dispatchPayRequest(final List<String> params) {
        // An empty or null list stops here without a toast and without calling finishPay.
        if (params == null || params.size() == 0) {
            return;
        }
        int payType = payInfo.type;
        // With a one-element list orderInfo is null, yet it is still passed to UnionPay or WeChat.
        final String orderInfo = params.size() > 1 ? params.get(1) : null;
        if (payType == 2) {
            hideLoading();
            startAlipay(params);
        } else if (payType == 22) {
            hideLoading();
            // Registered before launching so the asynchronous result can reach onPayResult on this
            // instance.
            ErrorReporter.setCurrentHandler(this);
            UPPayAssistEx.startPay(activity, null, null, orderInfo, "00");
        } else if (payType == 28) {
        	// Without WeChat the toast is shown and nothing is launched.
        	if (!isWeChatInstalled(activity)) {
        		ToastHelper.show(activity, "您未安装微信程序");
        		return;
        	}
            hideLoading();
            ErrorReporter.setCurrentHandler(this);
            // With fewer than four params, get(2) or get(3) throws IndexOutOfBoundsException; it
            // is caught here, the handler is unregistered and an unsupported-method toast is
            // shown.
            try {
				PayPlugin.unifiedH5Pay(activity, miniProgramRequest(orderInfo, params.get(2), params.get(3)));
			} catch (Exception e) {
				e.printStackTrace();
				ErrorReporter.setCurrentHandler(null);
				ToastHelper.show(activity, "不支持该支付方式");
			}
        } else if (payType == 25) {
        	if (!isWeChatInstalled(activity)) {
        		ToastHelper.show(activity, "您未安装微信程序");
        		return;
        	}
            hideLoading();
            payWithWeChat(orderInfo);
        } else if (payType == 27) {
        	if (!isWeChatInstalled(activity)) {
        		ToastHelper.show(activity, "您未安装微信程序");
        		return;
        	}
        }
    }
    
    /*
     * 支付返回的结果
     */
    public void onPayResult(Activity activity, Bundle bundle) {
        // Only types 22 and 28 return through this method; results for other types are ignored
        // here.
        if (payInfo.type == 22) {
            handleUnionPayResult(activity, bundle);
        } else if (payInfo.type == 28) {
            handleMiniProgramResult(activity, bundle);
        }
    }
    
    private void handleMiniProgramResult(Activity activity, Bundle bundle) {
        String str = bundle.getString("resultCode");
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // The English locale keeps lowercasing independent of the device language, so "SUCCESS "
        // becomes "success".
        str = str.toLowerCase(Locale.ENGLISH).trim();
        if ("success".equals(str)) {
            ToastHelper.show(activity, "支付成功");
            onPaySuccess();
        } else if ("notpay".equals(str)) {
            ToastHelper.show(activity, "未完成支付");
            finishPay();
        } else {
            ToastHelper.show(activity, "未完成支付"+str);
            finishPay();
        }
    }
    
    private void handleUnionPayResult(Activity activity, Bundle bundle) {
        
        // "success" is matched ignoring case, but "fail" and "cancel" must match exactly; any
        // other value, including null, shows nothing and never calls finishPay.
        String str = bundle.getString("pay_result");
        // 支付成功
        if ("success".equalsIgnoreCase(str)) {
            String res = bundle.getString("result_data");
            
            if (!TextUtils.isEmpty(res)) {
            }
            if ( 1 == 1 ) {
                ToastHelper.show(activity, "支付成功");
                onPaySuccess();
            } else {
                ToastHelper.show(activity, "支付失败");
                finishPay();
            }
        } else if ("fail".equals(str)) {
            ToastHelper.show(activity, "支付失败");
            finishPay();
        } else if ("cancel".equals(str)) {
            ToastHelper.show(activity, "支付取消");
            finishPay();
        }
    }
    
    /**
     * Hands the whole params list to OrderTask with the order number and price; a failure only
     * shows a toast and does not call finishPay.
     */
    private void startAlipay(List<String> params) {
        PayInfo info = new PayInfo();
        info.orderId = payInfo.orderNo;
        info.type = 1;
        info.amount = payInfo.price;

        ResultCallback callback = new ResultCallback<PayInfo>() {
            @Override
            public void onFailure(int errno, String desc) {
            	ToastHelper.show(activity, desc);
            }
            @Override
            public void onSuccess(PayInfo result) {
                onPaySuccess();
            }
        };
        new OrderTask(activity, info, callback, params).start();
    }
    
    private void payWithWeChat(String orderInfo) {
        // Only a non-null response whose respCode is "00" counts as paid; a null response or any
        // other code just ends the payment.
        WechatPayPlugin.getInstance().init(activity).setCallResultReceiver(new ReceivePayResult() {
            @Override
            public void onIpaynowTransResult(ResponseParams responseParams) {
                if (responseParams != null && "00".equals(responseParams.respCode)) {
                    onPaySuccess();
                } else {
                    finishPay();
                }
            }
        }).pay(orderInfo);
    }
    
    final void finishPay() {
        callback.finishPay();
    }
    
    final void onPaySuccess() {
        // The bridge is finished first, then the page is told about the order.
        finishPay();
        notifyCardOrder();
    }
    
    private void hideLoading() {
		callback.hideLoading();
	}
    
    private void notifyCardOrder() {
        // Values are inserted without quotes, so msgId 5 and rewardId 9 give
        // {"msg_id":5,"reward_id":9}, which is then wrapped in single quotes as the script
        // argument.
        String data = "{\"msg_id\":" + payInfo.msgId
                + ",\"reward_id\":" + payInfo.rewardId + "}";
        callback.loadUrl("javascript:dealCardOrder('" + data + "')");
    }
    
}
