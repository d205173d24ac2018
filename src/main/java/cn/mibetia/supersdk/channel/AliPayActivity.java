/*
 * Hosts a payment page, with fields for a pay URL, an order number, a WebView, a NetView, a close
 * button and a payResultReceived flag that starts false. Each method passes this, its arguments
 * and a fixed integer to JniLib1519789123. PayWebViewClient, CloseClickListener,
 * StartActivityRunnable and PayResultRunnable each keep a reference to this activity, and
 * PayResultRunnable ends it by setting the result, calling finish() and then exit().
 */
package cn.mibetia.supersdk.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;

import cn.mibetia.supersdk.channel.internal.NetView;

import com.bangcle.andJni.JniLib1519789123;

public class AliPayActivity extends Activity {
	static final String TAG = AliPayActivity.class.getSimpleName();
	public static final String url_key = "url";
	public static final String param_key = "param";
	public static final String callback_key = "callback";
	public static final String orderno_key = "orderno";
	public static final String method_key = "method";
	private String payUrl;
	private String payOrderNo;
	private WebView webView;
	private NetView netView;
	private Button closeButton;
	private boolean payResultReceived = false;
	/**
	 * PayResultRunnable passes this value to setResult as the result code when the page closes.
	 */
	public static final int REQUEST_CODE_PAY = 2491;

	public void doPayResult(String param) {
		JniLib1519789123.cV(new Object[] { this, param, 403 });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		JniLib1519789123.cV(new Object[] { this, savedInstanceState, 404 });
	}
	
	private void startPay() {
		JniLib1519789123.cV(new Object[] { this, 407 });
	}
	
	private void queryPayResult() {
		JniLib1519789123.cV(new Object[] { this, 408 });
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return JniLib1519789123.cZ(new Object[] { this, keyCode, event, 406 });
	}

	private void openUrlInActivity(Activity activity, String url) {
		JniLib1519789123.cV(new Object[] { this, activity, url, 409 });
	}

	@Override
	protected void onDestroy() {
		JniLib1519789123.cV(new Object[] { this, 405 });
	}

	private boolean handleUrlIntent(Context context, Intent intent) {
		return JniLib1519789123.cZ(new Object[] { this, context, intent, 410 });
	}
	
	/**
	 * Package-private and final; PayResultRunnable calls it right after finish().
	 */
	final void exit() {
		JniLib1519789123.cV(new Object[] { this, 411 });
	}

}
