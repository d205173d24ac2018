/*
 * Static facade the game calls for every SDK feature: lifecycle hooks, init, login, account
 * switching, exit, payment, role reporting and recommendation dialogs. Most calls log their
 * arguments, call SdkSession.ensureInit so the shared session holds a context, and then hand off
 * to a module manager. enterGame and updateLevel merge role data into the session's single
 * PayConfig, so later calls read the latest server, role and level. The class cannot be
 * instantiated because its constructor throws.
 */
package com.weldeno.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.weldeno.moduel.session.AccountSession;
import com.weldeno.moduel.analytics.Analytics;
import com.weldeno.moduel.exit.ExitConfirmDialog;
import com.weldeno.moduel.panel.PanelManager;
import com.weldeno.moduel.floatview.WebPageManager;
import com.weldeno.moduel.game.GameEntry;
import com.weldeno.moduel.game.PayConfig;
import com.weldeno.moduel.init.InitManager;
import com.weldeno.moduel.init.SwitchAccountManager;
import com.weldeno.moduel.login.LoginDialogFactory;
import com.weldeno.moduel.pay.ErrorReporter;
import com.weldeno.moduel.pay.PayDialog;
import com.weldeno.moduel.pay.PayInfo;
import com.weldeno.moduel.push.PushPopupManager;
import com.weldeno.moduel.recommend.AppRecommendManager;
import com.weldeno.storage.SdkSession;
import com.weldeno.ui.widget.ToastHelper;
import com.weldeno.xml.Logger;
import com.weldeno.xml.NetworkUtils;

public class WeldeNo {

	/**
	 * Throwing here means even a reflective instantiation fails.
	 */
	private WeldeNo() {
		throw new WeldeNoException();
	}

	public static void applicationCreate(Context context) {
		Analytics.init(context);
	}

	public static void applicationTerminate() {
	}

	/**
	 * 游戏在Activity里面的onResume()方法中调用
	 */
	public static void CHResume(Activity activity) {
		Analytics.onResume(activity);
	}

	/**
	 * 游戏在Activity里面的onPause()方法中调用
	 */
	public static void CHPause(Activity activity) {
		Analytics.onPause(activity);
	}

	/**
	 * 开关退出登录按钮
	 */
	public static void setSwitchEnable(boolean enable, Runnable cb) {
		// Both values go into static fields of SdkSession, so they survive SdkSession.reset(),
		// which only drops the instance.
		Logger.debug("WeldeNo setSwitchEnable: enable_" + enable);
		SdkSession.setSwitchEnabled(enable);
		SdkSession.setSwitchCallback(cb);
	}

	/**
	 * 获取当前SDK的应用ID
	 */
	public static int getAppId() {
		// Returns 0 until SdkSession.setAppId has been called, since the field is an uninitialised
		// int.
		return SdkSession.getInstance().getAppId();
	}

	/**
	 * 获取当前SDK的应用KEY
	 */
	public static String getAppKey() {
		return SdkSession.getInstance().getAppKey();
	}

	/**
	 * 横竖屏选项
	 */
	public static final int PORTRAIT = 1;
	/**
	 * SdkSession.isLandscape compares only against LANDSCAPE, so PORTRAIT and any other value are
	 * treated as non-landscape.
	 */
	public static final int LANDSCAPE = 2;

	/**
	 * 初始化接口
	 * 
	 * @param activity
	 * @param orientation
	 *            横竖屏
	 * @param cb
	 *            初始化结果的回调类实例
	 */
	public static void init(final Activity activity, int orientation, final InitCallBack cb) {
		// A null activity fails here with a clear message instead of a NullPointerException later
		// in SdkSession.bindAppContext.
		if (activity == null) {
			throw new WeldeNoException("Argument 'activity' in Methed 'WeldeNo.init' can't be null !!!");
		}

		// A missing network only shows a toast; initialisation still goes ahead.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastHelper.show(activity, "请检查当前的网络");
		}

		Logger.debug("WeldeNo init: orientation_" + orientation);
		InitManager.init(activity, orientation, cb);

	}

	/**
	 * 登录接口，登录成功弹窗允许显示
	 * 
	 * @param activity
	 *            接口调用时处于(Android生命周期中)resume状态的Activity
	 * @param cb
	 *            登录结果的回调类实例
	 * @param allowAutoLogin
	 *            是否允许自动登录
	 */
	public static void login(final Activity activity, final LoginCallBack cb, boolean allowAutoLogin) {
		// This overload always lets the post-login popup show.
		login(activity, cb, allowAutoLogin, true);
	}

	/**
	 * 登录接口
	 * 
	 * @param activity
	 *            接口调用时处于(Android生命周期中)resume状态的Activity
	 * @param cb
	 *            登录结果的回调类实例
	 * @param allowAutoLogin
	 *            是否允许自动登录
	 * @param allowLoginShowAct
	 *            登录成功弹窗是否允许显示
	 */
	public static void login(final Activity activity, final LoginCallBack cb, boolean allowAutoLogin,
			boolean allowLoginShowAct) {
		Logger.debug("WeldeNo login: allowAutoLogin_" + allowAutoLogin + ", allowLoginShowAct_" + allowLoginShowAct);
		// Binds the application context if none is bound yet, for example after
		// SdkSession.reset().
		SdkSession.ensureInit(activity);
		// The flag is stored before the dialog opens, so it applies to this login.
		PushPopupManager.setEnabled(allowLoginShowAct);
		LoginDialogFactory.showLoginDialog(activity, cb, allowAutoLogin);
	}

	/**
	 * 切换帐号接口
	 * 
	 * @param activity
	 *            接口调用时处于(Android生命周期中)resume状态的Activity
	 * @param cb
	 *            切换帐号结果的回调类实例
	 */
	public static void switchAccount(Activity activity, SwitchAccountCallBack cb) {
		// Open panels are closed before the switch starts.
		PanelManager.closeAll();
		SwitchAccountManager.switchAccount(activity, cb);
	}

	/**
	 * 退出接口
	 * 
	 * @param activity
	 *            接口调用时处于(Android生命周期中)resume状态的Activity
	 * @param cb
	 *            退出方式的回调类实例
	 */
	public static void handleBackAction(final Activity activity, final ExitCallBack cb) {
		SdkSession.ensureInit(activity);

		// The Runnable is handed to the dialog; when it runs, panels are closed first and the
		// game's callback is then invoked only if it is non-null.
		final ExitConfirmDialog dialog = new ExitConfirmDialog(activity, new Runnable() {
			@Override
			public void run() {
				PanelManager.closeAll();
				if (cb != null)
					cb.exit();
			}
		});

		dialog.show();
	}

	/**
	 * 在线支付
	 * 
	 * @param activity
	 *            接口调用时处于(Android生命周期中)resume状态的Activity
	 * @param gameOrderNo
	 *            游戏内部支付订单号
	 * @param money
	 *            真实支付金额
	 * @param gameMoney
	 *            游戏虚拟币数量
	 * @param gameMoneyName
	 *            游戏虚拟币名称
	 * @param extraParams
	 *            游戏预留扩展字段
	 * @param notifyUrl
	 *            订单结果回调URL地址
	 * @param cb
	 *            支付结果的回调类实例
	 */
	public static void onlinePay(final Activity activity, String gameOrderNo, float money, int gameMoney,
			String gameMoneyName, String extraParams, String notifyUrl, PayCallBack cb) {
		Logger.debug("WeldeNo onlinePay: gameOrderNo_" + gameOrderNo + ", money_" + money + ", gameMoney_" + gameMoney + ", gameMoneyName_" + gameMoneyName + ", gamePayExtra_" + extraParams + ", notifyUrl" + notifyUrl);
		SdkSession.ensureInit(activity);
		// Pay type 0 and the callback are stored in ErrorReporter before the dialog opens;
		// handleCHPayStatus later passes results to the same ErrorReporter.
		AccountSession.prepare();
		ErrorReporter.setPayType(0);
		ErrorReporter.setPayCallBack(cb);
		// Arguments are copied into PayInfo unchanged; money stays a float amount and gameMoney
		// becomes count.
		PayInfo info = new PayInfo();
		info.orderId = gameOrderNo;
		info.amount = money;
		info.count = gameMoney;
		info.productName = gameMoneyName;
		info.extra = extraParams;
		info.notifyUrl = notifyUrl;
		PayDialog dialog = new PayDialog(activity, info);
		dialog.show();
	}

	/**
	 * 进入游戏-或-调整服
	 * 
	 * @param activity
	 *            接口调用时处于(Android生命周期中)resume状态的Activity
	 * @param serverId
	 *            角色所在服务器ID
	 * @param serverName
	 *            角色所在服务器名称
	 * @param roleId
	 *            角色ID
	 * @param roleName
	 *            角色名称
	 * @param roleLevel
	 *            角色等级
	 * @param cb
	 *            游戏处理结果回调类实例
	 */
	public static void enterGame(Activity activity, String serverId, String serverName, String roleId, String roleName,
			int roleLevel, EnterGameCallBack cb) {
		Logger.debug("WeldeNo enterGame: serverNo_" + serverId + ", serverName_" + serverName + ", roleId_" + roleId + ", roleName_" + roleName + ", roleLevel_" + roleLevel);
		// The existing role is reused so that fields not set here are kept; a new PayConfig is
		// created only when the session has none.
		PayConfig role = SdkSession.getInstance().getRoleInfo();
		if (role == null) {
			role = new PayConfig();
		}
		role.serverId = serverId;
		role.serverName = serverName;
		role.roleId = roleId;
		role.roleName = roleName;
		// The level is stored as text, for example 35 becomes "35".
		role.roleLevel = String.valueOf(roleLevel);
		SdkSession.getInstance().setRoleInfo(role);

		GameEntry.enterGame(activity, cb, false);
	}

	/**
	 * 更新等级信息
	 * 
	 * @param roleName
	 *            角色名称
	 * @param roleLevel
	 *            角色等级
	 */
	public static void updateLevel(String roleName, int roleLevel, UpdateRoleCallBack cb) {
		Logger.debug("WeldeNo updateLevel: roleName_" + roleName + ", roleLevel_" + roleLevel);

		// Only the name and level change; the server and role ID from an earlier enterGame are
		// kept.
		PayConfig role = SdkSession.getInstance().getRoleInfo();
		if (role == null) {
			role = new PayConfig();
		}
		role.roleName = roleName;
		role.roleLevel = String.valueOf(roleLevel);
		SdkSession.getInstance().setRoleInfo(role);

		GameEntry.updateRole(cb);
	}

	/**
	 * 游戏处理数据
	 */
	public static void handleCHPayStatus(Activity activity, Intent data, int requestCode, int resultCode) {
		Logger.debug("WeldeNo handleCHPayStatus: requestCode_" + requestCode + ", resultCode_" + resultCode);
		SdkSession.ensureInit(activity);
		// Every result goes first to WebPageManager and then to ErrorReporter, whatever the
		// request code.
		WebPageManager.getInstance().onActivityResult(requestCode, resultCode, data);
		ErrorReporter.handlePayResult(activity, data);
	}

	/**
	 * 游戏横竖屏切换
	 */
	public static void orientationChanged(Activity activity) {
		// Only rebinds the context when none is bound; the stored orientation is not updated here.
		SdkSession.ensureInit(activity);
	}

	/**
	 * 显示活动弹窗
	 */
	public static void showActDialog(Activity activity) {
		SdkSession.ensureInit(activity);
		PushPopupManager.show(activity);
	}

	/**
	 * 设置是否隐藏悬浮球
	 */
	public static void setFloatBallHide(boolean hide) {
		// Stored on the instance, so a reset restores the default of false.
		SdkSession.getInstance().setFloatBallHidden(hide);
	}

	/**
	 * 配置推荐游戏对话框弹出的延迟时间
	 */
	public static void configAppRcmdDelayTime(long seconds) {
		// The value is passed through unchanged.
		AppRecommendManager.setDelayTime(seconds);
	}

	/**
	 * 配置是否开启推荐游戏对话框
	 * 
	 * @param enable
	 *            是否开启推荐游戏对话框
	 */
	public static void configAppRcmdEnable(boolean enable) {
		AppRecommendManager.setEnabled(enable);
	}

	/**
	 * 手动调用推荐游戏对话框
	 */
	public static void showAppRcmdDialog(Activity activity) {
		AppRecommendManager.showDialog(activity);
	}

}
