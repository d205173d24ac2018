/*
 * Kept separate so that proxies with no need for termination implement only the three base hooks.
 */
package com.ixdevel.mwsdk;

/**
 * A proxy listener that also wants Application.onTerminate.
 */
public interface IApplicationTerminateExtListener extends IApplicationListener {
	void onProxyTerminate();
}
