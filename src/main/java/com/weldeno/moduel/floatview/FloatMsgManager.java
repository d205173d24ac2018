/*
 * Asks the server for the user's unread float-message count, keeps it in a static field, and
 * redraws the ball with it. A failed request does nothing, so the previous count stays.
 */
package com.weldeno.moduel.floatview;

import com.weldeno.net.HttpClient;
import com.weldeno.net.HttpRequest;
import com.weldeno.net.ResultCallback;

import java.util.Map;

/**
 * 浮窗消息：心跳时取未读消息数，显示在悬浮球上
 */
public class FloatMsgManager {
	private static int unread;

	static int getUnread() {
		return unread;
	}

	public static void fetchMessages() {
		HttpRequest request = new HttpRequest();
		request.setPath("float/msg");
		request.addUserParams();
		request.addSessionParams();
		HttpClient.enqueue(request, new ResultCallback<Map<String, String>>() {
			@Override
			public void onSuccess(Map<String, String> data) {
				try {
					// Null data, or an unread value that is missing or not numeric, gives 0.
					// Integer.parseInt(null) also throws NumberFormatException.
					unread = data == null ? 0 : Integer.parseInt(data.get("unread"));
				} catch (NumberFormatException e) {
					unread = 0;
				}
				FloatViewManager.refresh();
			}

			@Override
			public void onFailure(int code, String msg) {
			}
		});
	}
}
