package com.mob.commons.telemetry;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * One background thread with its own looper, started on first use, on which callbacks such as
 * location updates are delivered away from the main thread.
 */
public class TaskScheduler {
    private static TaskScheduler instance;
    private final HandlerThread thread;

    private TaskScheduler() {
        thread = new HandlerThread("TaskScheduler");
        // Started in the constructor so getLooper() has a looper to hand out. Nothing ever quits
        // the thread.
        thread.start();
    }

    /**
     * synchronized, so two first callers cannot start two threads.
     */
    public static synchronized TaskScheduler getInstance() {
        if (instance == null) {
            instance = new TaskScheduler();
        }
        return instance;
    }

    public Looper getLooper() {
        return thread.getLooper();
    }
}
