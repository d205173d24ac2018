/*
 * Account module that reports four supported methods and forwards login, logout, role data and
 * exit to the IxdeVelSdk singleton.
 */
package com.ixdevel.mwsdk;

import android.app.Activity;

import com.ixdevel.mwsdk.internal.UserAdapter;
import com.ixdevel.mwsdk.internal.biz.InternalConfig;
import com.ixdevel.mwsdk.utils.Arrays;
import com.ixdevel.mwsdk.utils.LogUtil;

/**
 * 通用性账号模块。
 *
 */
public class CHUser extends UserAdapter {
	
	/**
	 * isSupportMethod tests membership in this array, so SwitchLogin, Pay and RealNameRegister all
	 * answer false.
	 */
	private CHMethod[] supportedMethods = new CHMethod[]{
		CHMethod.Login,CHMethod.Logout,
		CHMethod.SetRoleInfo,CHMethod.Exit
	};
	
	/**
	 * Initialises IxdeVelSdk with the stored SDK params; CHPlatform.init must already have stored
	 * the activity that WeldeNo.init receives.
	 */
	public CHUser(Activity context) {
		super();
		IxdeVelSdk.getInstance().initSDK(InternalConfig.getInstance().getSDKParams());
	}
	
	@Override
	public boolean isSupportMethod(CHMethod methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}

	@Override
	public void login() {
		IxdeVelSdk.getInstance().login();

	}

	
	@Override
	public void logout() {
		LogUtil.debugLog("logout");
		IxdeVelSdk.getInstance().logout();


	}
	
	@Override
	public void setRoleInfo(UserExtraData data) {
		// Null data is ignored. Data type 2 goes to entergame, and any other type, such as 3, goes
		// to roleStateUpdate.
		if (data != null) {
				if(2==data.getDataType()){
					//进入游戏
					IxdeVelSdk.getInstance().entergame(data);

				}else{
					IxdeVelSdk.getInstance().roleStateUpdate(data);
				}

		}
	}
	
	@Override
	public void exit() {
		IxdeVelSdk.getInstance().exit();
	}
	
}
