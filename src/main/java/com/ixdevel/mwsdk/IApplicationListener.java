/*
 * Receives the application's base-context, create and configuration-change events; every
 * implementation must keep a public no-arg constructor.
 */
package com.ixdevel.mwsdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Proxy of the Application lifecycle, named in manifest meta-data and created by
 * ApplicationLifeManager through a public no-arg constructor.
 */
public interface IApplicationListener {
	void onProxyAttachBaseContext(Context base);

	void onProxyCreate();

	void onProxyConfigurationChanged(Configuration config);
}
