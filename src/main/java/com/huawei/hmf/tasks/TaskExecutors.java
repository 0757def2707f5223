package com.huawei.hmf.tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    private static final Executor IMMEDIATE = Runnable::run;

    /**
     * Runs each runnable on the calling thread.
     */
    public static Executor immediate() {
        // A listener added with this executor runs inside complete(), or inside the add call
        // itself.
        return IMMEDIATE;
    }
}
