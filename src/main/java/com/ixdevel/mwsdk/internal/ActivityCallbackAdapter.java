/*
 * Every method has an empty body. A subclass that skips an override silently ignores that event,
 * and calling super from an override does nothing.
 */
package com.ixdevel.mwsdk.internal;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * IActivityCallback that does nothing; plugins override only the calls they handle.
 */
public class ActivityCallbackAdapter implements IActivityCallback {
    @Override
    public void onCreate(Activity act) {
    }

    @Override
    public void onStart(Activity act) {
    }

    @Override
    public void onPause(Activity act) {
    }

    @Override
    public void onResume(Activity act) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onStop(Activity act) {
    }

    @Override
    public void onDestroy(Activity act) {
    }

    @Override
    public void onRestart(Activity act) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
    }

    /**
     * Returns void, so the adapter cannot report whether it consumed the back press.
     */
    @Override
    public void onBackPressed() {
    }
}
