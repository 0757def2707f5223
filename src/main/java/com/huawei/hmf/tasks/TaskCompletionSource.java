package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.support.TaskImpl;

/**
 * The producer side of a task: the first result or exception set completes it.
 */
public class TaskCompletionSource<TResult> {
    private final TaskImpl<TResult> task = new TaskImpl<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        // A later setResult or setException is ignored, so the first outcome wins.
        task.setResult(result);
    }

    public void setException(Exception exception) {
        task.setException(exception);
    }
}
