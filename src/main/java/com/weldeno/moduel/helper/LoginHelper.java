/*
 * Static hooks. After login the session's account list is refreshed from AccountStore, and after
 * entering the game AppRecommendManager schedules its dialog.
 */
package com.weldeno.moduel.helper;

import android.app.Activity;

import com.weldeno.moduel.recommend.AppRecommendManager;
import com.weldeno.storage.AccountStore;
import com.weldeno.storage.SdkSession;

/**
 * 登录后和进入游戏后的处理
 */
public class LoginHelper {

	/** The login just saved its account: the session's list, loaded at init, is read again. */
	public static void onLogin(Activity activity) {
		SdkSession.getInstance().setAccounts(AccountStore.getAccounts(activity));
	}

	public static void onEnterGame(Activity activity) {
		AppRecommendManager.scheduleDialog(activity);
	}
}
