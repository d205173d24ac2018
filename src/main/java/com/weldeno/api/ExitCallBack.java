/*
 * An interface with one no-argument exit notification and no return value.
 */
package com.weldeno.api;

/**
 * 退出回调
 */
public interface ExitCallBack {

	void exit();
}
