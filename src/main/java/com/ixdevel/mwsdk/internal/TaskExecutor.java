/*
 * Runs background tasks on one shared pool of three threads, created on the first execute call.
 */
package com.ixdevel.mwsdk.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {

    /**
     * volatile together with the second null check inside the lock ensures that only one pool is
     * created and that other threads see it fully built.
     */
    private static volatile ExecutorService executor;

    private static Executor getExecutor() {
        if (executor == null) {
            synchronized (TaskExecutor.class) {
                if (executor == null) {
                    executor = Executors.newFixedThreadPool(3);
                }
            }
        }
        return executor;
    }

    public static void execute(Runnable runnable) {
        getExecutor().execute(runnable);
    }

}
