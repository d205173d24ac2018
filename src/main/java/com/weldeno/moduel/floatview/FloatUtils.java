/*
 * Keeps float_win as an int bit mask; hasPermission is true only when every bit of the flag is
 * set.
 */
package com.weldeno.moduel.floatview;

import com.weldeno.xml.Logger;

/**
 * 登录返回的 "float_win" 是浮窗权限位：1 允许活动弹窗
 */
public class FloatUtils {
	private static int floatWin;

	public static void setFloatWin(String value) {
		try {
			floatWin = Integer.parseInt(value);
		} catch (NumberFormatException e) {
			Logger.debug("float_win: " + value);
			floatWin = 0;
		}
	}

	public static boolean hasPermission(int flag) {
		// With floatWin 3, flag 1 gives true and flag 4 gives false. Text that cannot be parsed
		// leaves 0, so every non-zero flag fails.
		return (floatWin & flag) == flag;
	}
}
