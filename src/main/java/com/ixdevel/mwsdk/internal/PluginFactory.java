/*
 * A lazily created singleton that turns a numeric plugin type into an instance. It rereads the
 * plugin list from assets on each call, looks up the class name under the type's decimal string,
 * and calls that class's Activity constructor with CHPlatform's stored activity. CHPlatform.init
 * must have stored that activity first.
 */
package com.ixdevel.mwsdk.internal;

import android.app.Activity;

import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.utils.LogUtil;

import java.lang.reflect.InvocationTargetException;

/**
 * Creates the channel plugins listed in the asset ch_plugins.properties (plugin type = class
 * name). Each plugin class has a public constructor taking the Activity stored by CHPlatform.init.
 */
public class PluginFactory {

    private static final String PLUGIN_FILE = "ch_plugins.properties";
    private static PluginFactory instance;

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * Null when no plugin of this type is listed or its class fails to load, so the caller falls
     * back to the fake channel. A plugin whose constructor throws is not hidden.
     */
    public Object createPlugin(int type) {
        Activity context = CHPlatform.getInstance().getContext();
        // The key is the type as text; for example, type 2 looks up the entry "2".
        String name = AssetUtil.readProperties(context, PLUGIN_FILE).getProperty(String.valueOf(type));
        if (AssetUtil.isBlank(name)) {
            LogUtil.debugLog("PluginFactory", "no plugin of type " + type);
            return null;
        }
        try {
            // The name is trimmed because property values can carry trailing spaces.
            return Class.forName(name.trim()).getConstructor(Activity.class).newInstance(context);
        } catch (InvocationTargetException e) {
            // Unwrapped so that the constructor's own exception surfaces as the cause instead of
            // being logged and swallowed.
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            LogUtil.errorLog("plugin " + name + " not loaded: " + e);
            return null;
        }
    }
}
