/*
 * Builds a full-screen dialog around a JavaScript-enabled WebView each time show runs and ties it
 * to an optional WebPageHandler. The handler may supply the first request, intercept URL loads,
 * decide whether the dialog can be cancelled, and hear when the page is dismissed. While the
 * dialog is shown, it is registered with PanelManager and as WebPageManager's current page, and
 * dismissal undoes both. A file-chooser request leaves for another activity and comes back through
 * WebPageManager.onActivityResult into this object's onActivityResult.
 */
package com.weldeno.moduel.floatview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldeno.moduel.panel.PanelManager;
import com.weldeno.moduel.web.WebPageHandler;
import com.weldeno.net.HttpRequest;
import com.weldeno.xml.ResourceUtil;

/**
 * SDK 网页框：一个带关闭按钮的 WebView 对话框，页面可通过 WebViewBridge（JS 名 "weldeno"）调用 SDK
 */
public class WebDialog {
	/**
	 * The request code that marks activity results belonging to this dialog's file chooser.
	 */
	static final int FILE_CHOOSER_REQUEST = 0x5e1;

	protected final Activity activity;
	private final WebPageInfo info;
	private WebPageHandler handler;
	private Dialog dialog;
	private WebView webView;
	/**
	 * Holds the page's pending callback between the chooser starting and its result arriving; it
	 * is null at all other times.
	 */
	private ValueCallback<Uri[]> fileCallback;

	WebDialog(Activity activity, WebPageInfo info) {
		this.activity = activity;
		this.info = info;
	}

	public void setWebClient(WebPageHandler handler) {
		this.handler = handler;
	}

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	public void show() {
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View root = activity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(activity, "ch_dialog_web"), null);
		dialog.setContentView(root);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Cancelability is read once here, so a handler set after show does not change it.
		dialog.setCancelable(handler == null || handler.isCancelable());
		webView = (WebView) root.findViewById(ResourceUtil.getViewId(activity, "ch_web_view"));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new WebViewBridge(activity, this), "weldeno");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Without a handler this returns false, and the WebView loads the URL itself.
				return handler != null && handler.shouldOverrideUrlLoading(view, url);
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
				fileCallback = callback;
				activity.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
				// Returning true takes ownership of the callback, which onActivityResult must
				// answer later.
				return true;
			}
		});
		root.findViewById(ResourceUtil.getViewId(activity, "ch_web_close")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The handler hears once, when the page goes away, that it has finished: a login page
		// that never reached its result URL counts as not authorised.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				PanelManager.remove(dialog);
				WebPageManager.getInstance().closed(WebDialog.this);
				if (handler != null) {
					handler.onPageFinished();
				}
			}
		});
		// A handler's request takes priority over info. Otherwise info.requestMethod chooses
		// between a POST with an empty body and a plain GET.
		HttpRequest request = handler == null ? null : handler.getRequest();
		if (request != null) {
			webView.loadUrl(request.getUrl());
		} else if ("post".equalsIgnoreCase(info.requestMethod)) {
			webView.postUrl(info.url, new byte[0]);
		} else {
			webView.loadUrl(info.url);
		}
		// Both registrations happen just before show; the dismiss listener above undoes them.
		PanelManager.add(dialog);
		WebPageManager.getInstance().opened(this);
		dialog.show();
	}

	public void dismiss() {
		// Guarded by isShowing, so a repeat call does not dismiss the dialog again.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/** Runs a URL (or "javascript:...") in the page, on the main thread. */
	void loadUrl(final String url) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// webView is null before the first show, and in that case the URL is dropped.
				if (webView != null) {
					webView.loadUrl(url);
				}
			}
		});
	}

	/** Hands a picked file back to the page that asked for one. */
	void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes are ignored, and so is a result when no request is pending.
		if (requestCode == FILE_CHOOSER_REQUEST && fileCallback != null) {
			// parseResult returns null when the pick is cancelled, which tells the page that no
			// file was chosen.
			fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
			// Cleared so that the callback is answered at most once.
			fileCallback = null;
		}
	}
}
