package com.bangcle.andJni;

/**
 * Plain stand-in for a native code packer's entry points. The packed bodies of the classes that call it
 * are not here and are not decoded or rewritten: each call runs nothing and answers the type's zero value
 * (cV does nothing, cZ answers false, cI and cJ answer 0, cL answers null).
 */
public class JniLib1519789123 {

	public static void cV(Object[] args) {
	}

	public static boolean cZ(Object[] args) {
		return false;
	}

	public static int cI(Object[] args) {
		return 0;
	}

	public static long cJ(Object[] args) {
		return 0L;
	}

	public static Object cL(Object[] args) {
		return null;
	}
}
