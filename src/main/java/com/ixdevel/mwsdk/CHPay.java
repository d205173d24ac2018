/*
 * The pay plugin claims only CHMethod.Pay and forwards each PayParams unchanged to the IxdeVelSdk
 * singleton.
 */
package com.ixdevel.mwsdk;

import android.app.Activity;

import com.ixdevel.mwsdk.internal.IPay;

/**
 * 通用性支付模块 (plugin type 2): hands every payment to IxdeVelSdk, the way into WeldeNo.onlinePay.
 */
public class CHPay implements IPay {

	/**
	 * Takes an Activity because PluginFactory looks up a constructor with exactly that parameter.
	 */
	public CHPay(Activity context) {
	}

	@Override
	public boolean isSupportMethod(CHMethod methodName) {
		return methodName == CHMethod.Pay;
	}

	@Override
	public void pay(PayParams params) {
		IxdeVelSdk.getInstance().pay(params);
	}
}
