/*
 * Fetches a list of recommended apps from the server and shows their names in a dialog; tapping
 * one opens its URL with an ACTION_VIEW intent. scheduleDialog delays showDialog on the main
 * looper by the configured seconds, but only when setEnabled(true) was called first. setDelayTime
 * and setEnabled set static state that is read when scheduling happens. No dialog appears when the
 * reply is empty or the activity is finishing.
 */
package com.weldeno.moduel.recommend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.weldeno.net.HttpClient;
import com.weldeno.net.HttpRequest;
import com.weldeno.net.ResultCallback;
import com.weldeno.xml.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐游戏对话框：进入游戏后按配置的延迟自动弹出（需开启），也可手动弹出
 */
public class AppRecommendManager {
	/**
	 * Read when scheduleDialog runs, so changing it later does not move a dialog that is already
	 * posted.
	 */
	private static long delaySeconds;
	private static boolean enabled;

	public static void setDelayTime(long seconds) {
		delaySeconds = seconds;
	}

	public static void setEnabled(boolean enable) {
		enabled = enable;
	}

	/** Called once the game is entered: shows the dialog after the delay when enabled. */
	public static void scheduleDialog(final Activity activity) {
		if (!enabled) {
			return;
		}
		// The posted runnable keeps a reference to the activity until it fires.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				showDialog(activity);
			}
		}, Math.max(0, delaySeconds) * 1000);
	}

	public static void showDialog(final Activity activity) {
		HttpRequest request = new HttpRequest();
		request.setPath("app/recommend");
		request.addAppInfo();
		HttpClient.enqueueForArray(request, new ResultCallback<JSONArray>() {
			@Override
			public void onSuccess(JSONArray apps) {
				// The reply arrives asynchronously on the main thread, after the activity may
				// already be closing, so a finishing activity gets no dialog.
				if (apps != null && apps.length() > 0 && !activity.isFinishing()) {
					show(activity, apps);
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				Logger.debug("app recommend failed: " + msg);
			}
		});
	}

	private static void show(final Activity activity, JSONArray apps) {
		final String[] names = new String[apps.length()];
		final String[] urls = new String[apps.length()];
		for (int i = 0; i < apps.length(); i++) {
			JSONObject app = apps.optJSONObject(i);
			// A non-object entry gets an empty name and URL, so names and urls keep the same
			// length and the tapped index maps to the right URL.
			names[i] = app == null ? "" : app.optString("name");
			urls[i] = app == null ? "" : app.optString("url");
		}
		new AlertDialog.Builder(activity)
				.setTitle("精品推荐")
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urls[which])));
					}
				})
				.setNegativeButton("关闭", null)
				.show();
	}
}
