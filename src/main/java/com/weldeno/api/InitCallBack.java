package com.weldeno.api;

/**
 * 初始化结果回调
 */
public interface InitCallBack {

	/** 强制更新被拒绝，游戏应退出 */
	void exit();

	/** 初始化完成；isInitNetError 为 true 表示初始化时网络出错 */
	void initFinished(boolean isInitNetError);

	/** 更新提示框已关闭，也算初始化成功 */
	void updateDialogClosed();
}
