/*
 * Static helpers for random strings and for encoding, parsing and checking numbers as text. The
 * static initializer builds a shared Random and a character table before any of these methods can
 * run.
 */
package cn.mibetia.supersdk.channel.internal;

import com.bangcle.andJni.JniLib1519789123;

import java.util.Random;

// Method bodies run in native code through JniLib1519789123; the trailing number selects the body.
public final class RandomUtil {

	private static Random random;
	
	private static char[] alphabet;
	
	static {
		random = new Random();
		// The table holds 72 characters: ten digits, 26 lowercase letters, the ten digits again,
		// then 26 uppercase letters.
		alphabet = "0123456789abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"
				.toCharArray();
	}
	
	public static String randomString() {
		return (String) JniLib1519789123.cL(new Object[]{521});
	}

	public static String encodeLong(long value) {
		return (String) JniLib1519789123.cL(new Object[]{value, 522});
	}

	public static String encodeInt(int value) {
		return (String) JniLib1519789123.cL(new Object[]{value, 523});
	}
	
	public static int parseInt(String s) {
		return JniLib1519789123.cI(new Object[]{s, 524});
	}

	public static long parseLong(String s) {
		return JniLib1519789123.cJ(new Object[]{s, 525});
	}

	public static boolean isNumeric(String s) {
		return JniLib1519789123.cZ(new Object[]{s, 526});
	}

	
}
