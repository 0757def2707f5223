/*
 * Supplies two kinds of executors: fresh thread pools sized from the processor count, and one
 * shared executor that runs work on the Android main thread by posting it to the main looper.
 */
package com.huawei.hmf.tasks.support;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundExecutors {
    private static final BackgroundExecutors instance = new BackgroundExecutors();
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors a pool keeps 5 core threads and caps at 9.
     */
    static final int corePoolSize = (cpuCount + 1);
    static final int maxPoolSize = ((cpuCount * 2) + 1);
    private final Executor mainExecutor = new MainThreadExecutor();

    public static ExecutorService newThreadPool() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        // Idle core threads also exit after the one-second keep-alive, so an unused pool can
        // shrink to no threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static Executor getMainExecutor() {
        return instance.mainExecutor;
    }

    static final class MainThreadExecutor implements Executor {
        private MainThreadExecutor() {
        }

        public final void execute(Runnable runnable) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
