/*
 * Runs a job off the main thread. start calls onPreExecute immediately, hands runInBackground to a
 * shared pool, and posts the returned value to the main looper for onPostResult. Each call to
 * start runs the whole sequence again, and nothing cancels a task once it is running.
 */
package com.weldeno.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A background job: start() calls onPreExecute on the caller's thread, runInBackground on a worker thread,
 * then onPostResult with its value on the main thread.
 */
public abstract class BaseTask {
    /**
     * The cached pool adds a thread for each concurrent task and reuses idle ones. Its daemon
     * threads never keep the JVM from exiting.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "BaseTask");
            t.setDaemon(true);
            return t;
        }
    });

    public void onPreExecute() {
    }

    public abstract Object runInBackground();

    public void onPostResult(Object result) {
    }

    public void start() {
        onPreExecute();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // If this throws, the worker runnable ends and onPostResult is never called.
                final Object result = runInBackground();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onPostResult(result);
                    }
                });
            }
        });
    }
}
