/*
 * A plain holder whose two fields stay null until a caller sets them.
 */
package com.weldeno.moduel.floatview;

/**
 * 网页框要打开的地址和请求方式（"get" 或 "post"）
 */
public class WebPageInfo {
	public String url;
	public String requestMethod;
}
