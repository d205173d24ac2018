package com.ixdevel.mwsdk;

/**
 * Keys for isSupportMethod; CHUser lists only Login, Logout, SetRoleInfo and Exit.
 */
public enum CHMethod {
	/**
	 * 登录方法
	 */
	Login,
	/**
	 * 退出方法
	 */
	Exit,
	/**
	 * 登出方法
	 */
	Logout,
	/**
	 * 设置游戏数据方法
	 */
	SetRoleInfo,
	/**
	 * 切换登录方法
	 */
	SwitchLogin,
	/**
	 * 支付方法
	 */
	Pay,
	/**
	 * 实名注册
	 */
	RealNameRegister
}
