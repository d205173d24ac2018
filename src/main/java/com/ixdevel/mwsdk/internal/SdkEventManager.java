/*
 * Routes two kinds of calls. Activity lifecycle calls go to one replaceable IActivityCallback. SDK
 * results go to the event listener held by DataManager, after first being moved onto the main
 * thread. That listener is looked up when each posted task runs, not when the result arrives.
 * Switch-account, logout and exit also stop GameHeart in the same task, after the listener
 * returns.
 */
package com.ixdevel.mwsdk.internal;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.ISdkEventListener;
import com.ixdevel.mwsdk.InitResult;
import com.ixdevel.mwsdk.LoginResult;
import com.ixdevel.mwsdk.PayResult;
import com.ixdevel.mwsdk.internal.biz.DataManager;
import com.weldeno.moduel.game.GameHeart;

public class SdkEventManager {

    DataManager dataManager;
    /**
     * Null until setActivityCallback or clear runs; until then every lifecycle method below does
     * nothing.
     */
    private IActivityCallback activityCallback;

    public SdkEventManager(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    final ISdkEventListener getEventListener() {
        return this.dataManager.getEventListener();
    }

    /**
     * 清理
     */
    public void clear() {
        // Replaces any plugin callback with a new default adapter rather than setting it to null,
        // so later lifecycle calls still have a target.
        setDefaultCallback();
    }

    /**
     * Null installs a fresh ActivityCallbackAdapter instead of leaving the field null, so after
     * any call here forwarding always has a target.
     */
    public void setActivityCallback(IActivityCallback callback) {
        if (callback != null) {
            this.activityCallback = callback;
            return;
        }
        setDefaultCallback();
    }

    private void setDefaultCallback() {
        this.activityCallback = new ActivityCallbackAdapter();
    }

    public void onCreate(Activity activity) {
        if (this.activityCallback != null) {
            this.activityCallback.onCreate(activity);
        }
    }

    public void onStart(Activity activity) {
        if (this.activityCallback != null) {
            this.activityCallback.onStart(activity);
        }
    }

    public void onPause(Activity activity) {
        if (this.activityCallback != null) {
            this.activityCallback.onPause(activity);
        }
    }

    public void onResume(Activity activity) {
        if (this.activityCallback != null) {
            this.activityCallback.onResume(activity);
        }
    }

    public void onNewIntent(Intent intent) {
        if (this.activityCallback != null) {
            this.activityCallback.onNewIntent(intent);
        }
    }

    public void onStop(Activity activity) {
        if (this.activityCallback != null) {
            this.activityCallback.onStop(activity);
        }
    }

    public void onDestroy(Activity activity) {
        if (this.activityCallback != null) {
            this.activityCallback.onDestroy(activity);
        }
    }

    public void onRestart(Activity activity) {
        if (this.activityCallback != null) {
            this.activityCallback.onRestart(activity);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (this.activityCallback != null) {
            this.activityCallback.onConfigurationChanged(newConfig);
        }

    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (this.activityCallback != null) {
            this.activityCallback.onActivityResult(activity, requestCode, resultCode, data);
        }

    }

    /**
     * Returns true whenever any callback is set, including the default adapter, and false only
     * while the field is still null; what the callback does has no effect on the result.
     */
    public boolean onBackPressed() {
        boolean ret = false;
        if (this.activityCallback != null) {
            ret = true;
            this.activityCallback.onBackPressed();
        }
        return ret;
    }

    //=====================result handle===============================
    public void onResult(final int code, final int status, final String msg) {
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                getEventListener().onResult(code, status, msg);
            }
        });
    }

    public void onInitResult(final InitResult result) {
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                getEventListener().onInitResult(result);
            }
        });
    }

    public void onLoginResult(final LoginResult loginResult) {
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                getEventListener().onLoginResult(loginResult);
            }
        });
    }

    public void onPayResult(final PayResult result) {
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                getEventListener().onPayResult(result);
            }
        });
    }

    public void onSwitchAccount(final LoginResult result) {
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The listener is told first; GameHeart is then stopped with the platform context,
                // not with any Activity.
                getEventListener().onSwitchLogin(result);
                // 切换登陆，停止心跳
                GameHeart.stop(CHPlatform.getInstance().getContext());
            }
        });
    }

    public void onLogout() {
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                getEventListener().onLogout();
                // 登出，停止心跳
                GameHeart.stop(CHPlatform.getInstance().getContext());
            }
        });
    }

    public void onExit() {
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                getEventListener().onExit();
                // 退出，停止心跳
                GameHeart.stop(CHPlatform.getInstance().getContext());
            }
        });
    }

    /**
     * On the main thread the task runs at once, before this method returns; from any other thread
     * it goes to UIHandler.post and runs later, so results from worker threads reach the listener
     * asynchronously.
     */
    private void postOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UIHandler.post(runnable);
        }
    }
}
