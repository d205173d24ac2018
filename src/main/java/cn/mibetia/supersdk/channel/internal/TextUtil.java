package cn.mibetia.supersdk.channel.internal;

import com.bangcle.andJni.JniLib1519789123;

// Method bodies run in native code through JniLib1519789123; the trailing number selects the body.
public class TextUtil {

	/**
	 * Instance field, while every method here is static and receives no instance.
	 */
	public String text;
	
	/**
	 * Returns nothing, so any result must come back through the passed array.
	 */
	public static void sortStrings(String[] rawset) {
		JniLib1519789123.cV(new Object[]{rawset, 507});
	}
	
	public static String normalize(String value) {
		return (String) JniLib1519789123.cL(new Object[]{value, 508});
	}
	
}
