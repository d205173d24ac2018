/*
 * Activity lifecycle hooks a channel plugin can receive; SdkEventManager holds one implementation
 * and forwards each hook to it.
 */
package com.ixdevel.mwsdk.internal;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 定义一些当activity 生命周期中的方法，
 * 对应的SDK 插件应该在该Activity中做相应的事情
 */
public interface IActivityCallback {
    void onCreate(Activity act);

    void onStart(Activity act);

    void onPause(Activity act);

    void onResume(Activity act);

    /**
     * This hook, onConfigurationChanged and onBackPressed get no Activity, so an implementation
     * that needs one has to keep it from an earlier call.
     */
    void onNewIntent(Intent intent);

    void onStop(Activity act);

    void onDestroy(Activity act);

    void onRestart(Activity act);

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(Activity act, int requestCode, int resultCode, Intent data);

    void onBackPressed();
}
