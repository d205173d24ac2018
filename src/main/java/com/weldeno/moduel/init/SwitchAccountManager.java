/*
 * Resets the session to logged out. The heartbeat stops; the token, user id, user name and session
 * time are cleared; and the saved accounts are reloaded. The callback then runs synchronously on
 * the caller's thread.
 */
package com.weldeno.moduel.init;

import android.app.Activity;
import android.content.Context;

import com.weldeno.api.SwitchAccountCallBack;
import com.weldeno.moduel.game.GameHeart;
import com.weldeno.storage.AccountStore;
import com.weldeno.storage.SdkSession;

/**
 * 切换帐号：停止心跳，清除当前用户，重新读取本地帐号供下次登录
 */
public class SwitchAccountManager {

	public static void switchAccount(Activity activity, SwitchAccountCallBack cb) {
		SdkSession.ensureInit(activity);
		SdkSession session = SdkSession.getInstance();
		Context context = session.getContext();
		GameHeart.stop(context);
		session.setToken(null);
		session.setUserId(null);
		session.setUserName(null);
		session.setSessionTime(0);
		session.setAccounts(AccountStore.getAccounts(context));
		if (cb != null) {
			cb.finish();
		}
	}
}
