/*
 * A lazy singleton that opens SDK web pages as handler-less WebDialogs, each built from a GET
 * request carrying app and user parameters. It also shows the float-ball menu. It remembers the
 * most recently opened dialog in current so that activity results can be routed to it.
 */
package com.weldeno.moduel.floatview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.weldeno.moduel.panel.PanelManager;
import com.weldeno.net.HttpRequest;
import com.weldeno.storage.SdkSession;
import com.weldeno.ui.widget.ToastHelper;

/**
 * 打开 SDK 的网页（活动、用户协议、客服、用户中心）和悬浮球菜单，并创建网页框
 */
public class WebPageManager {
	private static WebPageManager instance;
	/**
	 * Set by WebDialog.show and cleared when that dialog is dismissed; only this page receives
	 * activity results.
	 */
	private WebDialog current;

	private WebPageManager() {
	}

	public static synchronized WebPageManager getInstance() {
		if (instance == null) {
			instance = new WebPageManager();
		}
		return instance;
	}

	/** The activity popup. */
	public void showActivityPopup(Activity activity) {
		openPage(activity, "wap/activity");
	}

	public void showUserAgreement(Activity activity) {
		openPage(activity, "wap/agreement");
	}

	/** Customer service. */
	public void showCustomerService(Activity activity) {
		openPage(activity, "wap/service");
	}

	public void openAccountCenter(Activity activity) {
		// With no user id in the session, this stops with a toast and opens nothing.
		if (TextUtils.isEmpty(SdkSession.getInstance().getUserId())) {
			ToastHelper.show(activity, "请先登录");
			return;
		}
		openPage(activity, "wap/userCenter");
	}

	/** The float ball's menu; "switch account" only while the game enables it. */
	public void showMenu(final Activity activity) {
		// The third item exists only when both conditions hold, so index 2 can only be clicked
		// while a callback is set.
		final boolean canSwitch = SdkSession.isSwitchEnabled() && SdkSession.getSwitchCallback() != null;
		String[] items = canSwitch ? new String[] { "用户中心", "联系客服", "切换帐号" }
				: new String[] { "用户中心", "联系客服" };
		AlertDialog menu = new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					openAccountCenter(activity);
				} else if (which == 1) {
					showCustomerService(activity);
				} else {
					// Every SDK panel is closed first, then the game's switch callback runs.
					PanelManager.closeAll();
					SdkSession.getSwitchCallback().run();
				}
			}
		}).create();
		PanelManager.add(menu);
		menu.show();
	}

	/**
	 * Returns the dialog unshown; the caller sets any handler and then calls show.
	 */
	public WebDialog createWebDialog(Activity activity, WebPageInfo info) {
		return new WebDialog(activity, info);
	}

	public FloatView createWebView(Activity activity, String url) {
		WebPageInfo info = new WebPageInfo();
		info.url = url;
		info.requestMethod = "get";
		return new FloatView(activity, info);
	}

	/** Results of activities that a page started (a file picker) go back to that page. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (current != null) {
			current.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void openPage(Activity activity, String path) {
		HttpRequest request = new HttpRequest();
		request.setPath(path);
		request.useGetMethod();
		request.addAppInfo();
		request.addUserParams();
		WebPageInfo info = new WebPageInfo();
		info.url = request.getUrl();
		info.requestMethod = "get";
		// No handler is set, so the page can be cancelled, loads info.url by GET, and intercepts
		// no URLs.
		new WebDialog(activity, info).show();
	}

	void opened(WebDialog page) {
		current = page;
	}

	void closed(WebDialog page) {
		// Only the current page clears the field, so closing an older dialog after a newer one has
		// opened keeps the newer one.
		if (current == page) {
			current = null;
		}
	}
}
