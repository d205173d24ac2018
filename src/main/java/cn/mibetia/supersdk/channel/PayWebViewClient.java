/*
 * WebViewClient for AliPayActivity's WebView: page starts, SSL errors and URL-loading decisions
 * each go with their arguments to JniLib1519789123, and shouldOverrideUrlLoading returns its
 * boolean result. PayResultRunnable uses the package-visible activity field to finish the screen.
 */
package cn.mibetia.supersdk.channel;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bangcle.andJni.JniLib1519789123;

class PayWebViewClient extends WebViewClient {
	final AliPayActivity activity;

	PayWebViewClient(AliPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		JniLib1519789123.cV(new Object[] { this, view, url, favicon, 400 });
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		JniLib1519789123.cV(new Object[] { this, view, handler, error, 401 });
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return JniLib1519789123.cZ(new Object[] { this, view, url, 402 });
	}

}
