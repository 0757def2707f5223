/*
 * Runs a callable through AsyncExec as a synchronous call and waits a bounded time for its result,
 * returning a caller-supplied fallback when it cannot get one.
 */
package com.huawei.hms.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public abstract class TimedCall {
    private static final String TAG = "ll";
    private static final int version = 1;

    public static <RESULT> RESULT call(Callable<RESULT> call, long timeout, RESULT timeoutFallback) {
        return timedCall(call, timeoutFallback, timeout, TimeUnit.MILLISECONDS);
    }

    public static <RESULT> RESULT call(Callable<RESULT> call, RESULT timeoutFallback) {
        return timedCall(call, timeoutFallback, 1L, TimeUnit.SECONDS);
    }

    private static <RESULT> RESULT timedCall(Callable<RESULT> call, RESULT timeoutFallback, long timeout, TimeUnit timeUnit) {
        if (call == null) {
            // A null callable is never submitted; the fallback is returned at once.
            return timeoutFallback;
        }
        Future<RESULT> future = AsyncExec.submit(call, AsyncExec.CallType.SYNC_CALL);
        try {
            return future.get(timeout, timeUnit);
        } catch (InterruptedException e) {
            AdLog.info(TAG, "call " + e.getClass().getSimpleName());
            return timeoutFallback;
        } catch (Throwable throwable) {
            AdLog.info(TAG, "call " + throwable.getClass().getSimpleName());
            return timeoutFallback;
        }
    }
}
