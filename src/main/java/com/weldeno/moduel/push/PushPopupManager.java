/*
 * Decides whether to show the activity popup after asking the server's pop/isPush endpoint. The
 * popup is shown when the reply's is_push is "1" or when the last show time stored for the user
 * name is not today, and then only if float permission exists, the session is live with a user id,
 * and the float ball is not hidden. Each show stores the current time, which suppresses further
 * shows that day. The enabled flag is checked only by showIfEnabled; show always makes the
 * request, and request failures are ignored.
 */
package com.weldeno.moduel.push;

import android.app.Activity;
import android.text.TextUtils;

import com.weldeno.net.HttpClient;
import com.weldeno.net.HttpRequest;
import com.weldeno.net.ResultCallback;
import com.weldeno.moduel.floatview.FloatUtils;
import com.weldeno.moduel.floatview.WebPageManager;
import com.weldeno.storage.PrefsStore;
import com.weldeno.storage.SdkSession;

import java.util.Calendar;
import java.util.Map;

/**
 * 管理消息在相应活动是否弹框弹窗
 */
public class PushPopupManager {
	
	/**
	 * Starts true, so showIfEnabled asks the server until setEnabled(false) is called.
	 */
	private static boolean enabled = true;

	public static void setEnabled(boolean enabled) {
		PushPopupManager.enabled = enabled;
	}
	
	public static boolean isEnabled() {
		return enabled;
	}
	
	public static void show(Activity activity) {
		requestPushStatus(activity);
	}
	
	public static void showIfEnabled(Activity activity) {
		if (isEnabled()) {
			requestPushStatus(activity);
		}
	}
	
	private static void showFloatWindow(final Activity activity) {
		if ( ! FloatUtils.hasPermission(1) ) {
			return; // 没有权限无法通信，直接返回
		}
		if ( SdkSession.isReleased()
				|| TextUtils.isEmpty(SdkSession.getInstance().getUserId()) ) {
			return;
		}
		
		if ( !SdkSession.getInstance().isFloatBallHidden() ) {
			WebPageManager.getInstance().showActivityPopup(activity);
			// Stores now as the last show time, so shouldShow returns false for the rest of the
			// day.
			PrefsStore.saveActShowTime(activity, SdkSession.getInstance().getUserName());
			return;
		}
	}
	
	/**
	 * 比较两个时间戳是否在同一天
	 */
	public static boolean isSameDay(long time1, long time2) {
		Calendar cal1 = Calendar.getInstance();
	    cal1.setTimeInMillis(time2);
	    Calendar cal2 = Calendar.getInstance();
	    cal2.setTimeInMillis(time1);
	    return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
	            && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
	            && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * 上次显示时间不早于当前时间，或不在同一天时，需要显示
	 */
	private static boolean shouldShow(Activity activity) {
		long last = PrefsStore.getActShowTime(activity, SdkSession.getInstance().getUserName());
		long now = System.currentTimeMillis();
		// A stored time in the future, such as after the clock was set back, forces a show; for
		// example a last show at 09:00 today with now 15:00 gives the same day, so no show.
		if (now <= last) {
			return true;
		}
		return  ! isSameDay(last, now);
	}
	
	/**
	 * @param is_push  为"1"的时候， 表示需要弹框
	 */
	static void handlePushResult(Activity activity, String is_push) {
		if ("1".equals(is_push) || shouldShow(activity)) {
			showFloatWindow(activity);
		}
	}
	
	// 请求push消息状态
	private static void requestPushStatus(final Activity activity) {
		HttpRequest request = new HttpRequest();
		request.setPath("pop/isPush");
		request.addCommonParams();
		request.addUserParams();
		request.addSignature();
		HttpClient.enqueue(request, new ResultCallback<Map<String, String>>() {
			@Override
			public void onSuccess(Map<String, String> result) {
				// A null reply does nothing, and a missing is_push falls back to the daily check.
				if (result != null) {
					String push = result.get("is_push");
					handlePushResult(activity, push);
				}
			}
			@Override
			public void onFailure(int errno, String desc) {
			}
		});
	}
	
}
