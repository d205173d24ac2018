/*
 * Builds a fresh two-button AlertDialog on every call to show. The positive button runs onConfirm
 * inside its click handler on the main thread, and the negative button has no listener.
 */
package com.weldeno.moduel.exit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 退出确认框：确认后执行传入的 Runnable，取消只关闭
 */
public class ExitConfirmDialog {
	private final Activity activity;
	private final Runnable onConfirm;

	public ExitConfirmDialog(Activity activity, Runnable onConfirm) {
		this.activity = activity;
		this.onConfirm = onConfirm;
	}

	public void show() {
		new AlertDialog.Builder(activity)
				.setTitle("退出游戏")
				.setMessage("确定要退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// AlertDialog dismisses itself after a button click, so onConfirm does not
						// need to close it.
						onConfirm.run();
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}
}
