/*
 * Login outcomes: success carries the user name, id and token, and failed carries a message.
 */
package com.weldeno.api;

/**
 * 登录结果回调
 */
public interface LoginCallBack {

	void success(String userName, String userId, String token);

	void failed(String msg);

	void exit();
}
