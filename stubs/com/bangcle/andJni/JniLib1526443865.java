package com.bangcle.andJni;

/**
 * Plain stand-in for a native code packer's entry points. The packed bodies of the classes that call it
 * are not here and are not decoded or rewritten: cV, the only entry point called, does nothing.
 */
public class JniLib1526443865 {

	public static void cV(Object[] args) {
	}
}
