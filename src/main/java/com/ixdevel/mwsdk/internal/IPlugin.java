/*
 * A plugin states for each CHMethod whether it can handle it, so callers can check before calling.
 */
package com.ixdevel.mwsdk.internal;

import com.ixdevel.mwsdk.CHMethod;

/**
 * A channel plugin created by PluginFactory.
 */
public interface IPlugin {
    boolean isSupportMethod(CHMethod method);
}
