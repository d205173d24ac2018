package cn.mibetia.supersdk.channel.internal;

import com.bangcle.andJni.JniLib1519789123;

// Method bodies run in native code through JniLib1519789123; the trailing number selects the body.
public class DebugLog {

	/**
	 * Derived from the class name, so it reads "DebugLog" and follows any rename.
	 */
	public static final String TAG = DebugLog.class.getSimpleName();
	
	/**
	 * Starts true, before any setDebugger call.
	 */
	private static boolean debuggable = true;
	
	/**
	 * 设置Debug
	 * @param deb
	 */
	public static void setDebugger(boolean deb) {
		JniLib1519789123.cV(new Object[]{deb, 505});
	}
	
	/**
	 * Selectors are not in method order (w 506, e 503, d 502, i 504); keep each paired with its
	 * method.
	 */
	public static void w(String tag, String msg) {
		JniLib1519789123.cV(new Object[]{tag, msg, 506});
	}
	
	public static void e(String tag, String msg) {
		JniLib1519789123.cV(new Object[]{tag, msg, 503});
	}
	
	public static void d(String tag, String msg) {
		JniLib1519789123.cV(new Object[]{tag, msg, 502});
	}
	
	public static void i(String tag, String msg) {
		JniLib1519789123.cV(new Object[]{tag, msg, 504});
	}

	
}
