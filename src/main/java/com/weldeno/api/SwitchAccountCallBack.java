/*
 * One notification with no data. SwitchAccountManager calls it after it has cleared the session's
 * user.
 */
package com.weldeno.api;

/**
 * 切换帐号回调
 */
public interface SwitchAccountCallBack {

	void finish();
}
