/*
 * Forwards Application lifecycle events to listener objects whose class names come from the app's
 * manifest meta-data. attachBaseContext must run first: it installs MultiDex, tells CHPlatform
 * about the app, builds the list from CH_SDK_PROXY_APPLICATION_NAME and then
 * CH_GAME_PROXY_APPLICATION_NAME, and sends attach to each listener. onCreate,
 * onConfigurationChanged and onTerminate later walk that same list in insertion order, so the SDK
 * listeners hear each event before the game listener. Until a listener is added every dispatch
 * does nothing.
 */
package com.ixdevel.mwsdk.internal;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.IApplicationListener;
import com.ixdevel.mwsdk.IApplicationTerminateExtListener;
import com.ixdevel.mwsdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ApplicationLifeManager {

    private Application application;
    /**
     * Null until the first listener is added; each dispatch checks for null rather than relying on
     * an empty list.
     */
    private List<IApplicationListener> listeners;

    public ApplicationLifeManager(Application application) {
        this.application = application;
        // The process lookup runs only when debug logging is enabled.
        if (LogUtil.isDebugEnable())
            logProcessInfo(application);
    }

    public void attachBaseContext(Context context) {
        LogUtil.debugLog("ApplicationLifeManager", "attachBaseContext");
        // Installed before any listener class is loaded by name, so Class.forName in
        // createListener can also find classes in secondary dex files.
        MultiDex.install(context);

        CHPlatform.getInstance().onAppAttachBaseContext(application, context);
        addSdkListeners(context);
        // Attach is sent only after the whole list is built, so every listener is created before
        // any of them is notified.
        notifyAttachBaseContext(context);
    }

    public void onCreate() {
        LogUtil.debugLog("ApplicationLifeManager", "onCreate");
        if (listeners != null) {
            for (IApplicationListener listener : listeners) {
                listener.onProxyCreate();
            }
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        LogUtil.debugLog("ApplicationLifeManager", "onConfigurationChanged");
        if (listeners != null) {
            for (IApplicationListener listener : listeners) {
                listener.onProxyConfigurationChanged(configuration);
            }
        }
    }


    public void onTerminate() {
        LogUtil.debugLog("ApplicationLifeManager", "onTerminate");
        if (listeners != null) {
            for (IApplicationListener listener : listeners) {
                // Only listeners that also implement the extended interface are told about
                // termination; plain listeners get no call.
                if (listener instanceof IApplicationTerminateExtListener) {
                    ((IApplicationTerminateExtListener) listener).onProxyTerminate();
                }
            }
        }
    }

    private void addSdkListeners(Context context) {
        Bundle metaData = getMetaData(context);
        // The value is a comma-separated list, and empty entries are skipped, so "A,,B" adds A
        // then B. Entries are not trimmed, so "A, B" asks for a class named " B", which fails to
        // load and is skipped.
        if (metaData.containsKey("CH_SDK_PROXY_APPLICATION_NAME")) {
            String listenerNames = metaData.getString("CH_SDK_PROXY_APPLICATION_NAME");
            String[] arr = listenerNames.split(",");
            for (String listenerName : arr) {
                if (TextUtils.isEmpty(listenerName)) continue;
                LogUtil.debugLog("ApplicationLifeManager", "add a new sdk application listener:" + listenerName);
                IApplicationListener listener = createListener(listenerName);
                if (listener != null) {
                    addListener(listener);
                }
            }
        }
        // A single class name that is not split; it is added after all SDK listeners.
        if (metaData.containsKey("CH_GAME_PROXY_APPLICATION_NAME")) {
            String gameName = metaData.getString("CH_GAME_PROXY_APPLICATION_NAME");
            IApplicationListener listener = createListener(gameName);
            if (listener == null) return;
            LogUtil.debugLog("ApplicationLifeManager", "add a game application listener:" + gameName);
            addListener(listener);
        }
    }

    private void addListener(IApplicationListener listener) {
        if (this.listeners == null) {
            // The capacity of 2 only sizes the first allocation; the list grows as needed.
            this.listeners = new ArrayList<>(2);
        }
        this.listeners.add(listener);
    }

    private void notifyAttachBaseContext(Context context) {
        if (listeners != null) {
            for (IApplicationListener listener : listeners) {
                listener.onProxyAttachBaseContext(context);
            }
        }
    }

    /**
     * A name starting with "." gets the package prefixed: ".MyApp" becomes
     * "com.ixdevel.mwsdk.MyApp". The class needs an accessible no-arg constructor. Load failures
     * are printed and return null, so that listener is skipped.
     */
    private IApplicationListener createListener(String listenerName) {
        IApplicationListener listener = null;
        if (listenerName == null || AssetUtil.isBlank(listenerName)) return listener;

        final String baseName = "com.ixdevel.mwsdk";
        if (listenerName.startsWith(".")) {
            listenerName = baseName + listenerName;
        }

        try {
            Class<?> cls = Class.forName(listenerName);
            listener = (IApplicationListener) cls.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return listener;
    }

    /**
     * Never returns null: an unknown package and absent meta-data both give an empty Bundle, so
     * the containsKey checks in addSdkListeners just fail.
     */
    private Bundle getMetaData(Context context) {
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                if (applicationInfo.metaData != null) {
                    return applicationInfo.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 取不到时返回空Bundle
        }
        return new Bundle();
    }

    /**
     * Matches this pid against the running processes to find the process name; if nothing matches,
     * the name is logged as null.
     */
    private void logProcessInfo(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String processName = null;

        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : appProcessInfoList) {
            if (info.pid == pid) {
                processName = info.processName;
                break;
            }
        }
        LogUtil.debugLog("ApplicationLifeManager", "Process Info:" + pid + ", " + processName);
    }
}
