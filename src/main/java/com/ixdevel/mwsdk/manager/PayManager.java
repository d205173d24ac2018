/*
 * Sends payment requests to the loaded pay plugin, or to FakeSdk when none was loaded.
 */
package com.ixdevel.mwsdk.manager;

import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.PayParams;
import com.ixdevel.mwsdk.internal.IPay;
import com.ixdevel.mwsdk.internal.PluginFactory;
import com.ixdevel.mwsdk.internal.SdkEventManager;
import com.ixdevel.mwsdk.manager.fake.FakeSdk;

public class PayManager {

    private static PayManager instance;
    private SdkEventManager eventManager;
    private IPay payPlugin;

    private PayManager() {
    }

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Must run before pay; until then payPlugin is null and every payment goes to FakeSdk.
     */
    public void init() {
        eventManager = CHPlatform.getInstance().getSdkEventManager();
        // Whatever the factory returns here must implement IPay; a null return keeps payments on
        // the FakeSdk path.
        payPlugin = (IPay) PluginFactory.getInstance().createPlugin(2);
    }

    public void pay(PayParams params) {
        // 没有支付插件时交给FakeSdk处理
        if (payPlugin == null) {
            FakeSdk.pay(params);
        } else {
            payPlugin.pay(params);
        }
    }
}
