/*
 * Result of a role-level update: success, or failed with a message.
 */
package com.weldeno.api;

/**
 * 角色等级更新结果回调
 */
public interface UpdateRoleCallBack {

	void success();

	void failed(String msg);
}
