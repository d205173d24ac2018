/*
 * Application subclass that passes each lifecycle step to an ApplicationLifeManager, after the
 * framework's own handling of that step.
 */
package com.ixdevel.mwsdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.ixdevel.mwsdk.internal.ApplicationLifeManager;

public class CHApplication extends Application {
	
	private ApplicationLifeManager lifeMgr;
	
	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// The manager is created here, not in onCreate, because attachBaseContext runs first;
		// onCreate and the later callbacks depend on lifeMgr already being set.
		lifeMgr = new ApplicationLifeManager(this);
		lifeMgr.attachBaseContext(base);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		lifeMgr.onCreate();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		lifeMgr.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		lifeMgr.onTerminate();
	}
	
}
