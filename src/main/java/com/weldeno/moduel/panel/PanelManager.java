/*
 * Keeps a static list of open SDK dialogs so that login, exit and account switching can close them
 * together; add and remove hold the class lock while they change the list.
 */
package com.weldeno.moduel.panel;

import android.app.Dialog;

import com.weldeno.moduel.floatview.FloatViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录 SDK 打开的面板（网页框、菜单），登录、退出、切换帐号时关闭
 */
public class PanelManager {
	private static final List<Dialog> panels = new ArrayList<Dialog>();

	public static synchronized void add(Dialog panel) {
		panels.add(panel);
	}

	public static synchronized void remove(Dialog panel) {
		panels.remove(panel);
	}

	private static void dismissPanels() {
		List<Dialog> open;
		synchronized (PanelManager.class) {
			// The list is copied and cleared under the lock, and the dialogs are dismissed outside
			// it. A dismiss that calls remove then works on the empty list, not on the copy being
			// iterated.
			open = new ArrayList<Dialog>(panels);
			panels.clear();
		}
		for (Dialog d : open) {
			// Only showing dialogs are dismissed, but every one is dropped from the list.
			if (d.isShowing()) {
				d.dismiss();
			}
		}
	}

	/** Pages opened from the login dialogs (agreement, forget password) close once logged in. */
	public static void onLogin() {
		dismissPanels();
	}

	public static void onExit() {
		closeAll();
	}

	/** Closes every panel and takes the float ball away. */
	public static void closeAll() {
		dismissPanels();
		FloatViewManager.hide();
	}
}
