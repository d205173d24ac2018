/*
 * Queues the runnable on the main looper; it runs later even when the caller is already on the
 * main thread.
 */
package com.ixdevel.mwsdk.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs code on the main thread.
 */
public final class UIHandler {

    private UIHandler() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
