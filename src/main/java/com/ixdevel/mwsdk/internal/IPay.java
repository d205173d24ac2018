package com.ixdevel.mwsdk.internal;

import com.ixdevel.mwsdk.PayParams;

public interface IPay extends IPlugin {
    /**
     * Type id that PayManager passes to PluginFactory.createPlugin to load the pay plugin.
     */
    int PLUGIN_TYPE = 2;

    void pay(PayParams params);
}
