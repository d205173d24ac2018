/*
 * Lists the three login plans; SdkSession.getPlanAppId picks an app ID from whichever plan is
 * active.
 */
package com.weldeno.api;

/**
 * SDK 具体计划描述
 */
public enum LoginPlan {
	A,
	B,
	C;
}
