/*
 * Runs SDK start-up in a fixed order: bind the session to the activity, migrate legacy accounts
 * and then load them, collect valid users, read the bundled settings file, and finally send the
 * init request. The reply decides which callback fires. A network failure gives
 * initFinished(true), and no newer version gives initFinished(false). A newer version with a URL
 * saves the update details to PrefsStore and shows the update dialog, whose buttons later report
 * updateDialogClosed or exit.
 */
package com.weldeno.moduel.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;

import com.weldeno.api.InitCallBack;
import com.weldeno.api.LoginPlan;
import com.weldeno.moduel.login.LoginPlanManager;
import com.weldeno.net.HttpClient;
import com.weldeno.net.HttpRequest;
import com.weldeno.net.ResultCallback;
import com.weldeno.storage.AccountStore;
import com.weldeno.storage.LegacyDbReader;
import com.weldeno.storage.PrefsStore;
import com.weldeno.storage.SdkSession;
import com.weldeno.ui.widget.ConfirmDialog;
import com.weldeno.xml.Logger;
import com.weldeno.xml.UserInfoParser;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 初始化：绑定会话、读取本地帐号和 SDK 配置文件、向服务器取初始化数据，有新版本时提示更新
 */
public class InitManager {
	/** The SDK's own settings, shipped in assets. */
	static final String SETTINGS_FILE = "weldeno_config.xml";

	public static void init(final Activity activity, int orientation, final InitCallBack cb) {
		// This must come first, because everything below reads SdkSession.getInstance and its
		// context.
		SdkSession.initWithOrientation(activity, orientation);
		SdkSession session = SdkSession.getInstance();
		Context context = session.getContext();
		// Migration runs before AccountStore is read, so migrated accounts appear in the session
		// list.
		new LegacyDbReader(context).migrateLegacyAccounts();
		session.setAccounts(AccountStore.getAccounts(context));
		session.setValidUsers(PrefsStore.collectValidUsers(context, System.currentTimeMillis()));
		readSettings(context);
		requestInitData(activity, cb);
	}

	private static void readSettings(Context context) {
		SdkSession session = SdkSession.getInstance();
		Map<String, String> settings = new HashMap<String, String>();
		try {
			InputStream in = context.getAssets().open(SETTINGS_FILE);
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "UTF-8");
				// Every direct child of the root element becomes a map entry; for example, an
				// AppKey element maps AppKey to its trimmed text.
				for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
					if (e == XmlPullParser.START_TAG && parser.getDepth() == 2) {
						settings.put(parser.getName(), parser.nextText().trim());
					}
				}
			} finally {
				in.close();
			}
			in = context.getAssets().open(SETTINGS_FILE);
			try {
				session.setInitConfig(UserInfoParser.parse(in));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// A read error is only logged. settings keeps whatever was parsed before it, and
			// missing keys read as null below.
			Logger.error("read " + SETTINGS_FILE + ": " + e.getMessage());
		}
		session.setAppKey(settings.get("AppKey"));
		if (!TextUtils.isEmpty(settings.get("LoginPlan"))) {
			// The text must match a LoginPlan constant name exactly.
			LoginPlanManager.getInstance().setLoginPlan(LoginPlan.valueOf(settings.get("LoginPlan")));
		}
		session.setAppId(Integer.parseInt(session.getPlanAppId()));
	}

	private static void requestInitData(final Activity activity, final InitCallBack cb) {
		HttpRequest request = new HttpRequest();
		request.setPath("sdk/init");
		request.addAppInfo();
		request.addDeviceInfo();
		request.addTimestamp();
		request.addSignature();
		HttpClient.enqueue(request, new ResultCallback<Map<String, String>>() {
			@Override
			public void onSuccess(Map<String, String> data) {
				// A null reply is treated as empty, which means no update is offered and
				// initFinished(false) is called.
				handleInitData(activity, data == null ? new HashMap<String, String>() : data, cb);
			}

			@Override
			public void onFailure(int code, String msg) {
				Logger.error("init failed: " + code + " " + msg);
				if (cb != null) {
					cb.initFinished(true);
				}
			}
		});
	}

	private static void handleInitData(Activity activity, Map<String, String> data, InitCallBack cb) {
		SdkSession session = SdkSession.getInstance();
		session.setSmsLoginSwitch(data.get("sms_switch"));
		session.setSmsNumber(data.get("sms_number"));

		float version = 0;
		try {
			// A value that is missing or not numeric throws and is caught, leaving version at 0.
			// Against a current version of 0 or more, that offers no update.
			version = Float.parseFloat(data.get("update_version"));
		} catch (Exception e) {
			// no update offered
		}
		float current = session.getInitConfig() == null ? 0 : session.getInitConfig().version;
		String url = data.get("update_url");
		// For example, update_version 1.3 against current 1.2 with a non-empty update_url offers
		// the update. 1.2 against 1.2, or an empty URL, finishes init instead.
		if (version > current && !TextUtils.isEmpty(url)) {
			PrefsStore.saveUpdateVersion(activity, version);
			// Only the string "1" marks a forced update; anything else, null included, stores 0.
			PrefsStore.saveUpdateForce(activity, "1".equals(data.get("update_force")) ? 1 : 0);
			PrefsStore.saveUpdateUrl(activity, url);
			PrefsStore.saveUpdateContent(activity, data.get("update_content"));
			// initFinished is not called on this path; the dialog's buttons report instead.
			showUpdateDialog(activity, cb);
		} else if (cb != null) {
			cb.initFinished(false);
		}
	}

	/** A forced update can only be taken or refused (exit); an optional one can be closed. */
	private static void showUpdateDialog(final Activity activity, final InitCallBack cb) {
		final boolean force = PrefsStore.getUpdateForce(activity) == 1;
		final String url = PrefsStore.getUpdateUrl(activity);
		final ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.show();
		dialog.setTitle("发现新版本");
		dialog.setMessage(PrefsStore.getUpdateContent(activity));
		dialog.setPositiveButton("立即更新", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				// Only an optional update closes the dialog and reports updateDialogClosed. A
				// forced one leaves the dialog up after opening the URL and calls no callback.
				if (!force) {
					dialog.dismiss();
					if (cb != null) {
						cb.updateDialogClosed();
					}
				}
			}
		});
		dialog.setNegativeButton(force ? "退出游戏" : "以后再说", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (cb == null) {
					return;
				}
				if (force) {
					// Refusing a forced update asks the game to exit.
					cb.exit();
				} else {
					cb.updateDialogClosed();
				}
			}
		});
	}
}
