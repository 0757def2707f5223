package com.huawei.hmf.tasks.support;

import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;

/**
 * One listener for every outcome of a group of tasks: once each task has reported, the result
 * task completes with null, whatever the outcomes were.
 */
final class CompletionCounter implements OnSuccessListener<Object>, OnFailureListener, OnCanceledListener {
    private final Object lock = new Object();
    private final TaskImpl<Void> result;
    /**
     * Starts at the task count. With a count of 0 no report arrives, so the result never
     * completes.
     */
    private int remaining;

    CompletionCounter(int count, TaskImpl<Void> result) {
        this.remaining = count;
        this.result = result;
    }

    private void countDown() {
        synchronized (lock) {
            // Only the report that brings the count to exactly 0 completes the result; any later
            // report takes it below 0 and is ignored.
            if (--remaining != 0) {
                return;
            }
        }
        // Runs outside the lock, so the result's listeners never run while the lock is held.
        result.setResult(null);
    }

    @Override
    public void onSuccess(Object value) {
        countDown();
    }

    @Override
    public void onFailure(Exception exception) {
        countDown();
    }

    @Override
    public void onCanceled() {
        countDown();
    }
}
