/*
 * Process-wide session holder. A lazily created singleton keeps the app credentials, logged-in
 * user data, account list, role info and UI flags, while orientation, the switch flag and the
 * switch callback live in static fields. Entry points call init, initWithOrientation or ensureInit
 * to bind a context before other modules read it. reset clears the instance's collections and
 * drops the instance, so the next getInstance starts empty, but the static fields survive a reset.
 */
package com.weldeno.storage;

import android.app.Activity;
import android.content.Context;

import com.weldeno.api.WeldeNo;
import com.weldeno.api.LoginPlan;
import com.weldeno.moduel.game.PayConfig;
import com.weldeno.moduel.init.InitConfig;
import com.weldeno.moduel.login.AccountInfo;
import com.weldeno.moduel.login.LoginPlanManager;
import com.weldeno.xml.Logger;

import java.util.List;
import java.util.Map;

public class SdkSession {

	private static int orientation;
	private Context context;
	/**
	 * Used by getPlanAppId when the plan is B or null.
	 */
	private String defaultAppId = "2007610";
	private boolean floatBallHidden = false;

	/**
	 * volatile is needed for the double-checked locking in getInstance, so other threads never see
	 * a partly built instance.
	 */
	private static volatile SdkSession instance;

	private SdkSession() {
	}

	public static SdkSession getInstance() {
		if (instance == null) {
			synchronized (SdkSession.class) {
				// The second check inside the lock stops two racing threads from each creating an
				// instance.
				if (instance == null)   instance = new SdkSession();
			}
		}

		return instance;
	}

	public static void initWithOrientation(Activity activity, int o) {
		bindAppContext(activity);
		// orientation is static, so it survives reset.
		orientation = o;
	}

	public static void init(Activity activity) {
		bindAppContext(activity);
	}

	public static void reset() {
		synchronized (SdkSession.class) {
			if (instance != null) {
				// The collections are cleared in place, so a caller still holding the list from
				// getAccounts sees it empty.
				if (instance.validUsers != null) instance.validUsers.clear();
				if (instance.accounts != null)   instance.accounts.clear();
				instance.context = null;
			}
			instance = null;
		}
	}

	public static boolean isReleased() {
		boolean released = true;
		synchronized (SdkSession.class) {
			// Reads under the same lock that reset uses.
			released = instance == null;
		}
		return released;
	}

	public static void ensureInit(Activity activity) {
		SdkSession session = getInstance();
		// Binds only when no context is set yet, so an earlier context is never replaced by a
		// later activity's.
		if (session.getContext() == null) {
			bindAppContext(activity);
		}
	}

	private static void bindAppContext(Activity activity) {
		SdkSession session = getInstance();
		// The application context is preferred so the singleton normally holds no Activity; the
		// activity itself is used only when that context is null.
		Context appContext = activity.getApplicationContext();
		if (appContext == null) {
			Logger.error("init getApplicationContext null!!!");
			session.context = activity;
		} else {
			session.context = appContext;
		}
	}

	public Context getContext() {
		return context;
	}

	/**
	 * 根据登录方案返回对应的ID
	 */
	public String getPlanAppId() {
		// For example, plan A gives "2007401", plan C gives "2007402", and B or null gives
		// defaultAppId.
		LoginPlan plan = LoginPlanManager.getInstance().getLoginPlan();
		String id = defaultAppId;
		if (plan == LoginPlan.A) {
			id = "2007401";
		} else if (plan == LoginPlan.C) {
			id = "2007402";
		}
		return id;
	}

	private String appKey;
	private String appSecret;
	private int appId;
	private String channelId;
	private String smsNumber;
	private String userId;
	private String userName;
	private String token;
	private InitConfig initConfig;
	private List<AccountInfo> accounts;
	private Map<String, List<String>> validUsers;
	private PayConfig roleInfo;
	private String bindMobile;
	private String userFlag;
	private String nickname;
	private String accountFace;
	private String authIdentity;
	private String identityType;
	private String payIdentityType;
	private String notifyUrl;
	/**
	 * Set through WeldeNo.setSwitchEnable; a reset does not affect it.
	 */
	private static boolean isSwitchEnable;
	private static Runnable switchCallback;
	private long sessionTime;
	private String extraInfo;
	/**
	 * Starts at 1, and nothing in this class changes it.
	 */
	private int loginMode = 1;
	private String smsLoginSwitch;
	private String savedAccount;

	public String getSmsLoginSwitch() {
		return smsLoginSwitch;
	}

	public void setSmsLoginSwitch(String smsLoginSwitch) {
		this.smsLoginSwitch = smsLoginSwitch;
	}

	/** 快速注册生成的建议帐号，注册后清空 */
	public String getSavedAccount() {
		return savedAccount;
	}

	public void setSavedAccount(String savedAccount) {
		this.savedAccount = savedAccount;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAppKey() {
		return appKey;
	}

	public int getOrientation() {
		return orientation;
	}

	public boolean isLandscape() {
		// With orientation never set it is 0, so this returns false.
		return orientation == WeldeNo.LANDSCAPE;
	}

	public int getLoginMode() {
		return loginMode;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public int getAppId() {
		return appId;
	}

	public void setInitConfig(InitConfig config) {
		this.initConfig = config;
	}

	public InitConfig getInitConfig() {
		return initConfig;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public void setAccounts(List<AccountInfo> accounts) {
		this.accounts = accounts;
	}

	public List<AccountInfo> getAccounts() {
		return accounts;
	}

	public boolean hasAccounts() {
		// Returns false for a null or empty list.
		return accounts != null && accounts.size() > 0;
	}

	public void setRoleInfo(PayConfig roleInfo) {
		this.roleInfo = roleInfo;
	}

	public PayConfig getRoleInfo() {
		return roleInfo;
	}

	public void setBindMobile(String bindMobile) {
		this.bindMobile = bindMobile;
	}

	public boolean isBindMobile() {
		// Only the exact string "1" counts as bound; null or any other value gives false.
		return "1".equals(bindMobile);
	}

	public void setValidUsers(Map<String, List<String>> validUsers) {
		this.validUsers = validUsers;
	}

	public void setUserFlag(String userFlag) {
		this.userFlag = userFlag;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setAccountFace(String accountFace) {
		this.accountFace = accountFace;
	}

	public void setAuthIdentity(String authIdentity) {
		this.authIdentity = authIdentity;
	}

	public boolean isIdentityAuthenticated() {
		// Like isBindMobile, only "1" counts, and null gives false.
		return "1".equals(authIdentity);
	}

	public String getIdentityType() {
		return identityType;
	}

	public void setIdentityType(String identityType) {
		this.identityType = identityType;
	}

	public String getPayIdentityType() {
		return payIdentityType;
	}

	public void setPayIdentityType(String payIdentityType) {
		this.payIdentityType = payIdentityType;
	}

	public void setNotifyUrl(String url) {
		this.notifyUrl = url;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public static void setSwitchEnabled(boolean enabled) {
		isSwitchEnable = enabled;
	}

	public static boolean isSwitchEnabled() {
		return isSwitchEnable;
	}

	public static void setSwitchCallback(Runnable cb) {
		switchCallback = cb;
	}

	public static Runnable getSwitchCallback() {
		return switchCallback;
	}

	public long getSessionTime() {
		return sessionTime;
	}

	public void setSessionTime(long sessionTime) {
		this.sessionTime = sessionTime;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getSmsNumber() {
		return smsNumber;
	}

	public void setSmsNumber(String smsNumber) {
		this.smsNumber = smsNumber;
	}

	public boolean isFloatBallHidden() {
		return floatBallHidden;
	}

	public void setFloatBallHidden(boolean floatBallHidden) {
		this.floatBallHidden = floatBallHidden;
	}
}
