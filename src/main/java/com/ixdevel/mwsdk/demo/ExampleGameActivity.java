/*
 * A minimal host activity showing the order of calls the middleware needs. The listener is set
 * first, then init and the forwarded onCreate run, and every later activity callback is passed to
 * CHPlatform alongside the framework's own handling. Buttons drive login, role reports, pay,
 * logout and exit. Each SDK callback is printed to standard output, and onExit closes the screen.
 * The level and order counters live only in this activity.
 */
package com.ixdevel.mwsdk.demo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.ISdkEventListener;
import com.ixdevel.mwsdk.InitResult;
import com.ixdevel.mwsdk.LoginResult;
import com.ixdevel.mwsdk.PayParams;
import com.ixdevel.mwsdk.PayResult;
import com.ixdevel.mwsdk.UserExtraData;

/**
 * Example game screen: the game's part of the middleware and no more. It forwards its lifecycle to
 * CHPlatform, prints every SDK event, and offers login, role data, pay, logout and exit as buttons.
 */
public class ExampleGameActivity extends Activity {

	/**
	 * Starts at 1, and each level-up adds one before the role is reported, so the first level-up
	 * sends level 2.
	 */
	private int level = 1;
	/**
	 * Order counter; it is pre-incremented, so the first order id is game-order-1.
	 */
	private int orders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout buttons = new LinearLayout(this);
		buttons.setOrientation(LinearLayout.VERTICAL);
		addButton(buttons, "login", v -> CHPlatform.getInstance().login(this));
		// Data type 2 reports entering the game; the level-up button sends 3 as a role update.
		addButton(buttons, "enter game", v -> sendRole(2));
		addButton(buttons, "level up", v -> { level++; sendRole(3); });
		addButton(buttons, "pay", v -> pay());
		addButton(buttons, "logout", v -> CHPlatform.getInstance().logout());
		addButton(buttons, "exit", v -> CHPlatform.getInstance().exit(true));
		setContentView(buttons);

		// The listener is set before init, so results raised by init already have a receiver.
		CHPlatform.getInstance().setSDKListener(new ISdkEventListener() {
			public void onResult(int code, int status, String msg) { print("onResult " + code + " " + status + " " + msg); }
			public void onInitResult(InitResult result) { print("onInitResult " + result); }
			public void onLoginResult(LoginResult result) { print("onLoginResult " + result); }
			public void onPayResult(PayResult result) { print("onPayResult " + result); }
			public void onSwitchLogin(LoginResult result) { print("onSwitchLogin " + result); }
			public void onLogout() { print("onLogout"); }
			// Finishing here means the screen closes only once the SDK confirms exit, not when the
			// button is pressed.
			public void onExit() { print("onExit"); finish(); }
		});
		// init stores this activity as the context that plugins and the fake dialogs use, and it
		// runs before the forwarded onCreate.
		CHPlatform.getInstance().init(this);
		CHPlatform.getInstance().onCreate(this);
	}

	private void addButton(LinearLayout parent, String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setTag(text);
		button.setOnClickListener(listener);
		parent.addView(button);
	}

	private void sendRole(int dataType) {
		UserExtraData data = new UserExtraData();
		data.setDataType(dataType);
		data.setServerID("1");
		data.setServerName("server 1");
		data.setRoleID("10001");
		data.setRoleName("hero");
		data.setRoleLevel(String.valueOf(level));
		CHPlatform.getInstance().setRoleInfo(data);
	}

	private void pay() {
		PayParams params = new PayParams();
		params.setOrderID("game-order-" + (++orders));
		params.setPrice(6);
		params.setBuyNum(60);
		params.setProductName("60 gems");
		params.setExtension("example");
		CHPlatform.getInstance().pay(params);
	}

	private static void print(String line) {
		System.out.println("[game] " + line);
	}

	@Override
	protected void onStart() { super.onStart(); CHPlatform.getInstance().onStart(this); }

	@Override
	protected void onResume() { super.onResume(); CHPlatform.getInstance().onResume(this); }

	/**
	 * Teardown callbacks forward before super and setup callbacks after it, so the SDK sees the
	 * activity while it is still active.
	 */
	@Override
	protected void onPause() { CHPlatform.getInstance().onPause(this); super.onPause(); }

	@Override
	protected void onStop() { CHPlatform.getInstance().onStop(this); super.onStop(); }

	@Override
	protected void onRestart() { super.onRestart(); CHPlatform.getInstance().onRestart(this); }

	@Override
	protected void onDestroy() { CHPlatform.getInstance().onDestroy(this); super.onDestroy(); }

	@Override
	protected void onNewIntent(Intent intent) { super.onNewIntent(intent); CHPlatform.getInstance().onNewIntent(intent); }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CHPlatform.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		CHPlatform.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// The default handling, which finishes the activity, runs only when the SDK does not
		// consume the back press.
		if (!CHPlatform.getInstance().onBackPressed()) {
			super.onBackPressed();
		}
	}
}
