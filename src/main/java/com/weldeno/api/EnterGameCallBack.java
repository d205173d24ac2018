/*
 * Two no-argument notifications about entering the game: success, or exit.
 */
package com.weldeno.api;

/**
 * 进入游戏结果回调；失败时 SDK 弹出重试/返回对话框
 */
public interface EnterGameCallBack {

	void success();

	void exit();
}
