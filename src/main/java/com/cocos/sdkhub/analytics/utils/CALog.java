/*
 * Wraps Android logging with one fixed tag and a prefix. Debug, info and verbose output follow a
 * process-wide switch, while errors and warnings are always logged.
 */
package com.cocos.sdkhub.analytics.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * log util
 */
public class CALog {

    private static final String TAG = "CocosAnalytics";
    private static final String LOG_PREFIX = "==> ";
    /**
     * On by default; enableLogging changes it for every caller in the process.
     */
    private static boolean showLog = true;

    public static void d(String _info) {
        if (showLog) {
            Log.d(TAG, LOG_PREFIX + _info);
        }
    }

    public static void e(String _info) {
        Log.e(TAG, LOG_PREFIX + _info);
    }

    public static void enableLogging(boolean _enable) {
        showLog = _enable;
        // Logged after the switch changes, so turning logging off also hides this line.
        i("enableLogging: " + _enable);
    }

    public static void i(String _info) {
        if (showLog) {
            Log.i(TAG, LOG_PREFIX + _info);
        }
    }

    public static void v(String _info) {
        if (showLog) {
            Log.v(TAG, LOG_PREFIX + _info);
        }
    }

    public static void w(String _info) {
        Log.w(TAG, LOG_PREFIX + _info);
    }

    /**
     * Logs the full stack trace, including causes, as one error entry, ignoring the switch.
     */
    public static void e(Throwable ex) {
        StringWriter errors = new StringWriter();
        ex.printStackTrace(new PrintWriter(errors, true));

        Log.e(TAG, LOG_PREFIX + errors.toString());
    }
}
