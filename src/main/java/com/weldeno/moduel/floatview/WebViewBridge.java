/*
 * Exposed to page JavaScript under the name weldeno. pay turns the page's JSON into PayParams and
 * starts a PayHandler that is given this bridge. finishPay, hideLoading and loadUrl act on the
 * error reporter, the loading dialog and the page.
 */
package com.weldeno.moduel.floatview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.weldeno.moduel.pay.ErrorReporter;
import com.weldeno.moduel.push.PayHandler;
import com.weldeno.moduel.push.PayParams;
import com.weldeno.ui.widget.LoadingDialog;
import com.weldeno.ui.widget.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页调用 SDK 的桥：页面的奖励卡支付交给 PayHandler，支付结束后通知页面
 */
public class WebViewBridge {
	private final Activity activity;
	private final WebDialog page;

	WebViewBridge(Activity activity, WebDialog page) {
		this.activity = activity;
		this.page = page;
	}

	/** {"type":2,"order_no":"..","price":6.0,"msg_id":1,"reward_id":2} from the page. */
	@JavascriptInterface
	public void pay(final String json) {
		// JavaScript interface calls arrive on a WebView background thread, so the work is moved
		// to the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject o = new JSONObject(json);
					PayParams params = new PayParams();
					// type and price are required, and a missing one throws JSONException and
					// shows the toast. The other keys default to an empty string or 0.
					params.type = o.getInt("type");
					params.orderNo = o.optString("order_no");
					params.price = (float) o.getDouble("price");
					params.msgId = o.optInt("msg_id");
					params.rewardId = o.optInt("reward_id");
					new PayHandler(activity, params, WebViewBridge.this).startPay();
				} catch (JSONException e) {
					ToastHelper.show(activity, "支付参数错误");
				}
			}
		});
	}

	/** The payment is over: no result is expected any more. */
	public void finishPay() {
		ErrorReporter.setCurrentHandler(null);
		hideLoading();
	}

	public void hideLoading() {
		LoadingDialog.hide();
	}

	public void loadUrl(String url) {
		page.loadUrl(url);
	}
}
