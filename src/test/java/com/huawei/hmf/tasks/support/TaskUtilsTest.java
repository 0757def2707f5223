/*
 * Tests the TaskUtils helpers built on Task and TaskCompletionSource. idle drains the main looper,
 * which is needed wherever listeners or combined results are delivered through posts to it. failed
 * builds a task that is already failed. The tests cover completed tasks and late listeners, the
 * whenAll combinators, awaitResult unwrapping, callAsync turning errors into failed tasks, and
 * BlockingTaskListener releasing from another thread.
 */
package com.huawei.hmf.tasks.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TaskUtilsTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the exception on a fresh source before handing out its task, so callers always see it
     * already failed; the generic T lets it sit in a list of any task type.
     */
    private static <T> Task<T> failed(Exception e) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setException(e);
        return source.getTask();
    }

    @Test
    public void forResultIsDoneAndListenersAddedLaterRunOnTheMainThread() throws Exception {
        Task<String> task = TaskUtils.forResult("ok");
        String[] seen = new String[1];
        task.addOnSuccessListener(value -> seen[0] = value);
        // A listener added to a finished task is posted, so it runs only at the following idle.
        assertNull("posted to the main looper, not run inline", seen[0]);
        idle();
        assertEquals("ok", seen[0]);
        // awaitResult returns straight away because the task has already finished.
        assertEquals("ok", TaskUtils.awaitResult(task));
    }

    @Test
    public void whenAllCompleteWaitsForEveryOutcome() {
        TaskCompletionSource<String> pending = new TaskCompletionSource<>();
        // The three inputs are a success, a failure and a pending task. The combined task stays
        // unfinished only until the pending one completes; the failure still counts as complete.
        Task<Void> all = TaskUtils.whenAllComplete(
                Arrays.asList(TaskUtils.forResult("a"), failed(new Exception("b")), pending.getTask()));
        assertFalse(all.isSuccessful());
        pending.setResult("c");
        assertTrue(all.isSuccessful());

        // An empty list gives a task that has already succeeded.
        assertTrue(TaskUtils.whenAllComplete(Collections.emptyList()).isSuccessful());
        try {
            // A null element throws at call time instead of producing a failed task.
            TaskUtils.whenAllComplete(Arrays.asList(TaskUtils.forResult("a"), null));
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void whenAllSucceedAndWhenAllResultsKeepTheOrder() {
        Task<String> a = TaskUtils.forResult("a");
        Task<String> b = TaskUtils.forResult("b");
        Task<List<Task<?>>> tasks = TaskUtils.whenAllSucceed(Arrays.asList(a, b));
        Task<List<String>> results = TaskUtils.whenAllResults(Arrays.asList(a, b));
        // The combined results are read only after idle, since they are delivered through the main
        // looper.
        idle();
        // whenAllSucceed yields the input tasks themselves and whenAllResults their values, both
        // in input order.
        assertEquals(Arrays.asList(a, b), tasks.getResult());
        assertEquals(Arrays.asList("a", "b"), results.getResult());
    }

    @Test
    public void awaitResultWrapsTheFailure() {
        Exception cause = new IllegalStateException("no");
        try {
            TaskUtils.awaitResult(failed(cause));
            fail();
        } catch (ExecutionException e) {
            // The original exception is the cause itself, not a copy or a wrapper around it.
            assertSame(cause, e.getCause());
        }
    }

    @Test
    public void callAsyncTurnsThrowsAndRejectionsIntoFailedTasks() throws Exception {
        // callAsync is an instance method, unlike the static helpers above.
        TaskUtils utils = new TaskUtils();
        // Runnable::run executes inline, so the task has already failed by the time it is
        // returned.
        Task<String> thrown = utils.callAsync(Runnable::run, () -> {
            throw new IllegalArgumentException("bad");
        });
        assertTrue(thrown.getException() instanceof IllegalArgumentException);

        // The executor rejects the work, and the rejection becomes the task's exception instead of
        // being thrown to the caller.
        Task<String> rejected = utils.callAsync(r -> {
            throw new RejectedExecutionException("full");
        }, () -> "never");
        assertTrue(rejected.getException() instanceof RejectedExecutionException);

        assertEquals("done", TaskUtils.awaitResult(utils.callAsync(Runnable::run, () -> "done")));
    }

    @Test
    public void blockingTaskListenerReleasesOnTheFirstOutcome() throws Exception {
        TaskUtils.BlockingTaskListener<String> listener = new TaskUtils.BlockingTaskListener<>();
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        // With an inline executor the listener runs on the thread that sets the exception, so the
        // latch opens without any main looper idle.
        source.getTask().addOnFailureListener(Runnable::run, listener);
        new Thread(() -> source.setException(new Exception("late"))).start();
        // Waits at most 5 seconds, so a listener that never fires fails the test instead of
        // hanging it.
        assertTrue(listener.latch.await(5, TimeUnit.SECONDS));
    }
}
