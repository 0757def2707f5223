/*
 * Implements a single-completion task. setResult or setException records the outcome once, and
 * each success, failure or completion listener either waits in a list or is dispatched at once if
 * the outcome is already set. One lock guards the completion flag, outcome and waiting list.
 * Listeners run outside it, so a listener can add listeners or complete other tasks without
 * blocking. continueWith chains a new task whose outcome is whatever the continuation returns or
 * throws.
 */
package com.huawei.hmf.tasks.support;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The task behind TaskCompletionSource and whenAllComplete. It completes once; listeners wait
 * until then, or run at once (through their executor) when added to a finished task.
 */
public final class TaskImpl<TResult> extends Task<TResult> {
    private final Object lock = new Object();
    /**
     * Dispatchers queued before completion; complete empties the list once it has taken them.
     */
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public void setResult(TResult value) {
        complete(value, null);
    }

    /**
     * setException(null) leaves exception null, so the task then counts as successful with a null
     * result.
     */
    public void setException(Exception e) {
        complete(null, e);
    }

    private void complete(TResult value, Exception e) {
        List<Runnable> run;
        synchronized (lock) {
            // Later calls are ignored, so the first result or exception wins.
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            exception = e;
            // The waiting list is copied and cleared under the lock and the copies run outside it,
            // so a listener that calls back into this task does not contend for the lock.
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
    }

    private Task<TResult> whenDone(Executor executor, Runnable callback) {
        // The callback is wrapped with its executor at registration, and the same executor is used
        // whether the callback runs now or after completion.
        Runnable dispatch = () -> executor.execute(callback);
        synchronized (lock) {
            // A listener added after completion skips the queue and dispatches at once, so it
            // still sees the outcome.
            if (!complete) {
                waiting.add(dispatch);
                return this;
            }
        }
        dispatch.run();
        return this;
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // A task that is not yet complete counts as unsuccessful.
            return complete && exception == null;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        return addOnSuccessListener(BackgroundExecutors.getMainExecutor(), listener);
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<TResult> listener) {
        return whenDone(executor, () -> {
            // Checked inside the callback, so a failed task does not call success listeners.
            if (isSuccessful()) {
                listener.onSuccess(getResult());
            }
        });
    }

    @Override
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(BackgroundExecutors.getMainExecutor(), listener);
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return whenDone(executor, () -> {
            Exception e = getException();
            // A successful task has a null exception here, so failure listeners stay silent.
            if (e != null) {
                listener.onFailure(e);
            }
        });
    }

    /**
     * Nothing cancels a task here, so a canceled listener is never called.
     */
    @Override
    public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        return this;
    }

    @Override
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return whenDone(BackgroundExecutors.getMainExecutor(), () -> listener.onComplete(this));
    }

    /**
     * The continuation runs on the main thread once this task is done; what it returns or throws
     * completes the returned task.
     */
    @Override
    public <TContinuationResult> Task<TContinuationResult> continueWith(
            Continuation<TResult, TContinuationResult> continuation) {
        TaskImpl<TContinuationResult> next = new TaskImpl<>();
        addOnCompleteListener(task -> {
            try {
                // A null returned by the continuation completes next with null; anything it throws
                // becomes next's exception.
                next.setResult(continuation.then(task));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }
}
