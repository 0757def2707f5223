package com.huawei.hmf.tasks;

import java.util.concurrent.Executor;

/**
 * The result of an asynchronous call. Listeners added without an executor run on the main thread;
 * a listener added to a finished task still runs.
 */
public abstract class Task<TResult> {
    /**
     * False both while pending and after a failure, so it cannot tell those two apart.
     */
    public abstract boolean isSuccessful();

    /**
     * Null while pending and after a failure; check isSuccessful() first.
     */
    public abstract TResult getResult();

    /**
     * Null while pending and after success.
     */
    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

    /**
     * TaskImpl drops the listener without keeping it.
     */
    public abstract Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener);

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract <TContinuationResult> Task<TContinuationResult> continueWith(
            Continuation<TResult, TContinuationResult> continuation);
}
