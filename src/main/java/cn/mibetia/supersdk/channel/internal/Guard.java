package cn.mibetia.supersdk.channel.internal;

import com.bangcle.andJni.JniLib1519789123;

// Method bodies run in native code through JniLib1519789123; the trailing number selects the body.
public class Guard {

	private static long checkTime;
	
	public static boolean isChecked() {
		// Static native calls pass no receiver, only the selector.
		return JniLib1519789123.cZ(new Object[]{488});
	}
}
