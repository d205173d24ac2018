/*
 * A plugin that carries out payments from game-supplied PayParams.
 */
package com.ixdevel.mwsdk.internal;

import com.ixdevel.mwsdk.PayParams;

public interface IPay extends IPlugin {
    void pay(PayParams params);
}
