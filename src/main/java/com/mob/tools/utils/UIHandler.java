package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;

public class UIHandler {

    /**
     * Queues a message with the given what on the main thread, where the callback handles it.
     */
    public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
        // A new Handler is made per call. false means the main queue did not accept the message.
        return new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(what);
    }
}
