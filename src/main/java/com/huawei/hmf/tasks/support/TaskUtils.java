/*
 * Helpers that create and combine Task objects. whenAllComplete registers one shared counter for
 * the success, failure and cancel callbacks of every input task. whenAllSucceed and whenAllResults
 * add a continuation to that combined task which reads the input collection again.
 */
package com.huawei.hmf.tasks.support;

import android.os.Looper;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class TaskUtils {
    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource();
        source.setResult(result);
        return source.getTask();
    }

    public static Task<List<Task<?>>> whenAllSucceed(final Collection<? extends Task<?>> tasks) {
        return whenAllComplete(tasks).continueWith(new Continuation<Void, List<Task<?>>>() {
            public final List<Task<?>> then(Task<Void> task) throws Exception {
                // Copies the input collection in its iteration order; the list holds the tasks
                // themselves, not their results.
                List<Task<?>> taskList = new ArrayList(tasks.size());
                taskList.addAll(tasks);
                return taskList;
            }
        });
    }

    public static <TResult> TResult awaitResult(Task<TResult> task) throws ExecutionException {
        // Does not wait: the task is only inspected, and one that is not successful has its
        // exception wrapped so callers see one checked exception type.
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    public static void assertNotMainThread(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static <TResult> Task<List<TResult>> whenAllResults(final Collection<? extends Task<?>> tasks) {
        return whenAllComplete(tasks).continueWith(new Continuation<Void, List<TResult>>() {
            public final List<TResult> then(Task<Void> task) throws Exception {
                List<TResult> results = new ArrayList();
                for (Task item : tasks) {
                    // Results are cast unchecked and appear in the collection's iteration order.
                    results.add((TResult) item.getResult());
                }
                return results;
            }
        });
    }

    // Completes once every task has finished, whether it succeeded, failed or was canceled.
    public static Task<Void> whenAllComplete(Collection<? extends Task<?>> collection) {
        // An empty collection yields an already completed task instead of a counter expecting zero
        // callbacks.
        if (collection.isEmpty()) {
            return forResult((Void) null);
        }
        for (Task task : collection) {
            // Every element is checked before any listener is attached, so a null fails fast
            // without leaving partial registrations.
            Objects.requireNonNull(task, "task can not is null");
        }
        TaskImpl result = new TaskImpl();
        // Sized to the number of tasks and given the single result task that all the registrations
        // below share.
        CompletionCounter listener = new CompletionCounter(collection.size(), result);
        for (Task item : collection) {
            item.addOnSuccessListener(TaskExecutors.immediate(), listener);
            item.addOnFailureListener(TaskExecutors.immediate(), listener);
            item.addOnCanceledListener(TaskExecutors.immediate(), listener);
        }
        return result;
    }

    public final <TResult> Task<TResult> callAsync(Executor executor, final Callable<TResult> callable) {
        final TaskCompletionSource<TResult> source = new TaskCompletionSource();
        try {
            executor.execute(new Runnable() {
                public final void run() {
                    try {
                        // Exceptions from the callable are stored on the task on the executor's
                        // thread rather than thrown there.
                        source.setResult(callable.call());
                    } catch (Exception e) {
                        source.setException(e);
                    }
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown by the executor itself, such as a rejected submission, so
            // the caller gets a failed task instead of the exception.
            source.setException(e);
        }
        return source.getTask();
    }

    public static final class BlockingTaskListener<TResult> implements OnCanceledListener, OnFailureListener, OnSuccessListener<TResult> {
        /**
         * A count of one, so whichever outcome arrives first releases any thread waiting on the
         * latch.
         */
        public final CountDownLatch latch = new CountDownLatch(1);

        public final void onCanceled() {
            this.latch.countDown();
        }

        public final void onFailure(Exception exception) {
            this.latch.countDown();
        }

        public final void onSuccess(TResult result) {
            this.latch.countDown();
        }
    }
}
