/*
 * The game's single sink for SDK outcomes: typed callbacks cover init, login, pay, account switch,
 * logout and exit, and onResult carries the coded events.
 */
package com.ixdevel.mwsdk;

/**
 * Implemented by the game and set with CHPlatform.setSDKListener; every call arrives on the main
 * thread.
 */
public interface ISdkEventListener {
	/**
	 * Generic result: code 1 init failed, 4 login failed, 31 role update, 32 enter game; status 1
	 * success, 0 failure.
	 */
	void onResult(int code, int status, String msg);

	void onInitResult(InitResult result);

	void onLoginResult(LoginResult result);

	void onPayResult(PayResult result);

	void onSwitchLogin(LoginResult result);

	void onLogout();

	/**
	 * FakeSdk.exit sends this directly; the example game finishes its activity in response.
	 */
	void onExit();
}
