/*
 * A thin WebDialog subclass. setPageHandler must come before show, because show reads the handler
 * for cancelability and for the first request.
 */
package com.weldeno.moduel.floatview;

import android.app.Activity;

import com.weldeno.moduel.web.WebPageHandler;

/**
 * 浮窗网页（第三方登录授权页等），即打开一个网址的 WebDialog
 */
public class FloatView extends WebDialog {

	FloatView(Activity activity, WebPageInfo info) {
		super(activity, info);
	}

	public void setPageHandler(WebPageHandler handler) {
		setWebClient(handler);
	}
}
