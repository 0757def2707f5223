package com.huawei.hms.ads;

import com.huawei.hmf.tasks.support.BackgroundExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Runs calls on a worker thread and hands back their Future.
 */
final class AsyncExec {
    enum CallType {
        SYNC_CALL
    }

    private static final ExecutorService WORKERS = BackgroundExecutors.newThreadPool();

    static <RESULT> Future<RESULT> submit(Callable<RESULT> callable, CallType type) {
        // type is ignored and every call goes to the same pool. An exception surfaces only when
        // the caller calls get() on the Future.
        return WORKERS.submit(callable);
    }
}
