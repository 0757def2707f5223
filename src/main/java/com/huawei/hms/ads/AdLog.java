/*
 * Sends the ads code's messages to the Android log at info level.
 */
package com.huawei.hms.ads;

import android.util.Log;

final class AdLog {
    static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
