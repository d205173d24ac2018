/*
 * A public flag set by the SDK; it stays false, its default, until a success is reported.
 */
package com.ixdevel.mwsdk;

/**
 * 初始化结果
 */
public class InitResult {
	public boolean success;

	@Override
	public String toString() {
		return "[success:" + success + "]";
	}
}
