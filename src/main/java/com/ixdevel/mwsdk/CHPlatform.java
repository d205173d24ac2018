package com.ixdevel.mwsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.ixdevel.mwsdk.manager.PayManager;
import com.ixdevel.mwsdk.manager.UserManager;
import com.ixdevel.mwsdk.internal.SdkEventManager;
import com.ixdevel.mwsdk.internal.biz.DataManager;
import com.ixdevel.mwsdk.internal.biz.InternalConfig;
import com.ixdevel.mwsdk.utils.LogUtil;

/**
 * Process-wide facade; game calls route through the single instance.
 */
public class CHPlatform{

	private static final String TAG = "CHPlatform";
	private static CHPlatform instance;
	private DataManager dataMgr;
	private SdkEventManager sdkEventManager;
	
	private Application application;
	private Activity context;
	
	/**
	 * sdkEventManager is built from dataMgr, so dataMgr must be created first.
	 */
	private CHPlatform() {
		dataMgr = new DataManager();
		sdkEventManager = new SdkEventManager(dataMgr);
	}
	
	/**
	 * Created on first call; IxdeVelSdk's constructor also reaches here to fetch the event manager.
	 */
	public static CHPlatform getInstance() {
		if (instance == null) {
			instance = new CHPlatform();
		}
		return instance;
	}
	
	/**
	 * getApplication returns null before this runs, and getContext stays null until init.
	 */
	public void onAppAttachBaseContext(Application app,Context context) {
		this.application = app;
		dataMgr.attachBaseContext(context);
	}
	
	public Activity getContext() {
		return context;
	}
	
	public Application getApplication() {
		return application;
	}
	
	public ChannelInfo getChannelInfo() {
		return InternalConfig.getInstance().getChannelInfo();
	}
	
	public SdkEventManager getSdkEventManager() {
		return sdkEventManager;
	}
	public SourceInfo getSouceInfo() {
		return InternalConfig.getInstance().getSourceInfo();
	}

	public void setSDKListener(ISdkEventListener listener) {
		dataMgr.addListener(listener);
	}


	/**
	 * 初始化调用。
	 */
	public void init(Activity context) {
		// Store the activity first: IxdeVelSdk passes getContext() to every WeldeNo call, and that
		// reads this field.
		this.context = context;
		dataMgr.init();
		UserManager.getInstance().init();
		PayManager.getInstance().init();
	}
	
	/**
	 * 调用登录。
	 * @param context
	 */
	public void login(Activity context) {
		UserManager.getInstance().login();
	}
	
	/**
	 * 设置游戏数据。
	 * @param data
	 */
	public void setRoleInfo(UserExtraData data) {
		// data must be non-null, since toString runs before any check; dataMgr is updated before
		// UserManager.
		LogUtil.debugLog("UserExtraData : " + data.toString());
		dataMgr.setRoleInfo(data);
		UserManager.getInstance().setRoleInfo(data);
	}
	
	/**
	 * 调用支付
	 * @param params
	 */
	public void pay(PayParams params) {
		// params must be non-null; payment goes to dataMgr.getOrder rather than straight to the
		// channel.
		LogUtil.debugLog("payParams : " + params.toString());
		dataMgr.getOrder(params);
	}
	
	/**
	 * 调用登出接口（注销当前账号）。
	 */
	public void logout() {
		UserManager.getInstance().logout();
	}

	/**
	 * 调用切换登录接口。
	 */
	public void switchLogin() {
		UserManager.getInstance().switchLogin();
	}

	/**
	 * 调用退出游戏。
	 */
	public void exit(boolean isSpeedy) {
		// Only a speedy exit on a channel supporting Exit takes the channel flow; otherwise
		// resources are released at once.
		if(isSpeedy&&isSupportMethod(CHMethod.Exit)){
			UserManager.getInstance().exit();
		}else{
			release();
		}
	}

	/**
	 * 查询是否支持该功能。
	 * @param methodName 支持方法名。(注：非调用对应接口)
	 * @return true 支持，false 不支持。
	 */
	public boolean isSupportMethod(CHMethod methodName) {
		return UserManager.getInstance().isSupportMethod(methodName);
	}

	/**
	 * 接入活动回调。
	 * @param activity
	 * @param requestCode
	 * @param resultCode
	 * @param resultIntent
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent resultIntent) {
		// IxdeVelSdk registers its onActivityResult handler on this event manager.
		sdkEventManager.onActivityResult(activity, requestCode, resultCode, resultIntent);
	}
	
	/**
	 * 接入后退键拦截。
	 * @return true 已拦截, false 未拦截。
	 */
	public boolean onBackPressed() {
		return sdkEventManager.onBackPressed();
    }
	
	/**
	 * 接入活动创建回调。（create）
	 */
	public void onCreate(Activity activity) {
		sdkEventManager.onCreate(activity);
	}
	
	/**
	 * 接入活动开始回调。(start)
	 */
	public void onStart(Activity activity) {
		sdkEventManager.onStart(activity);
	}

	/**
	 * 接入活动回调。（暂停）
	 */
	public void onPause(Activity activity) {
		// IxdeVelSdk's callback on this manager handles pause and resume.
		sdkEventManager.onPause(activity);
	}
	
	/**
	 * 接入活动回调。（重开）
	 */
	public void onResume(Activity activity) {
		sdkEventManager.onResume(activity);
	}
	
	/**
	 * 接入活动回调。（新建）
	 */
	public void onNewIntent(Intent intent) {
		sdkEventManager.onNewIntent(intent);
	}
	
	/**
	 * 接入活动回调。（停止）
	 */
	public void onStop(Activity activity) {
		sdkEventManager.onStop(activity);
	}
	
	/**
	 * 接入活动回调。（摧毁）
	 */
	public void onDestroy(Activity activity) {
		sdkEventManager.onDestroy(activity);
	}
	
	/**
	 * 接入活动回调。（重启）
	 */
	public void onRestart(Activity activity) {
		sdkEventManager.onRestart(activity);
	}
	
	/**
	 * 配置变更。
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		sdkEventManager.onConfigurationChanged(newConfig);
	}
	
	/**
	 * 释放占用的资源。
	 */
	public void release() {
		// dataMgr is cleared before sdkEventManager; the singleton itself stays and is reused.
		dataMgr.clear();
		sdkEventManager.clear();
	}

}
