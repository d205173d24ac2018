/*
 * An application proxy that starts the channel SDK in onProxyCreate with the application held by
 * CHPlatform and stops it on terminate; the base-context and configuration hooks do nothing.
 */
package com.ixdevel.mwsdk;

import android.content.Context;
import android.content.res.Configuration;

import com.weldeno.api.WeldeNo;

/**
 * The channel SDK's part of the application start, named in the manifest meta-data
 * CH_SDK_PROXY_APPLICATION_NAME: WeldeNo's application calls.
 */
public class IxdeVelProxyApplication implements IApplicationTerminateExtListener {

	@Override
	public void onProxyAttachBaseContext(Context base) {
	}

	@Override
	public void onProxyCreate() {
		// CHPlatform must already hold the Application when this runs.
		WeldeNo.applicationCreate(CHPlatform.getInstance().getApplication());
	}

	@Override
	public void onProxyConfigurationChanged(Configuration config) {
	}

	@Override
	public void onProxyTerminate() {
		WeldeNo.applicationTerminate();
	}
}
