/*
 * A plain holder; unset numbers default to 0, version included.
 */
package com.weldeno.moduel.init;

/**
 * SDK 自带配置文件中的用户信息（UserInfoParser 读出）：version 是当前版本，服务器给出更高版本时提示更新
 */
public class InitConfig {
	public int userId;
	public int sourceId;
	public float version;
}
