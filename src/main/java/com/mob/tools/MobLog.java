package com.mob.tools;

import android.util.Log;

/**
 * The SDK's log: debug and warning lines under one tag, from a message or a Throwable.
 */
public class MobLog {
    private static final String TAG = "MobLog";
    private static final MobLog instance = new MobLog();

    public static MobLog getInstance() {
        return instance;
    }

    public void d(String msg) {
        // String.valueOf turns a null message into "null" instead of throwing.
        Log.d(TAG, String.valueOf(msg));
    }

    public void d(Throwable t) {
        Log.d(TAG, String.valueOf(t), t);
    }

    public void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public void w(Throwable t) {
        // Logs only the Throwable's own text and stack trace, with no separate message.
        Log.w(TAG, t);
    }
}
