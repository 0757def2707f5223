/*
 * Offers logging and app-environment helpers for plugins. Every log method goes through
 * NativeInvoker.outputLog with an android.util.Log priority, so output passes through native code.
 * The other methods read the application label and version from the PackageManager, check whether
 * a network is available, and return the log level configured in Wrapper.
 */
package com.cocos.sdkhub.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class PluginHelper {

	public static void logD(String tag, String msg) {
        outputLog(Log.DEBUG, tag, msg);
	}

    public static void logI(String tag, String msg) {
        outputLog(Log.INFO, tag, msg);
	}

    public static void logV(String tag, String msg) {
        outputLog(Log.VERBOSE, tag, msg);
	}

	public static void logE(String tag, String msg) {
        outputLog(Log.ERROR, tag, msg);
	}

	public static void logE(String tag, String msg, Exception e) {
		// The exception's toString is joined to the message after a newline, and the full stack
		// trace is printed separately to standard error.
		String exceptionMsg=e.toString();
		outputLog(Log.ERROR, tag, msg + '\n' + exceptionMsg);
		e.printStackTrace();
	}

    private static void outputLog(int priority, String tag, String msg) {
        NativeInvoker.outputLog(priority, tag, msg);
    }

    public static String getApplicationName() {
        PackageManager pm = null;
        ApplicationInfo app = null;
        try {
            // Both lookups use the context stored in PluginWrapper, so PluginWrapper.init or
            // initFromNativeActivity must have run first.
            pm = PluginWrapper.getContext().getApplicationContext().getPackageManager();
            app = pm.getApplicationInfo(PluginWrapper.getContext().getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
        }
        return (String) pm.getApplicationLabel(app);
    }

    public static String getApplicationVersion() {
        // The version stays empty if the context is missing or the lookup fails, because every
        // exception is caught and dropped.
        String version = "";
        try {
            Context context = PluginWrapper.getContext();
            String pkName = context.getApplicationContext().getPackageName();
            version = context.getApplicationContext().getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
        }
        return version;
    }

    @SuppressLint("MissingPermission")
    public static boolean networkReachable(Context context) {
        boolean bRet = false;
        try {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager or no active network both leave the result false. The
            // active network must also report isAvailable for the result to be true.
            NetworkInfo netInfo = conn != null ? conn.getActiveNetworkInfo() : null;
            if (netInfo != null && netInfo.isAvailable()) {
                bRet = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bRet;
    }

    public static String getLogLevel() {
        return Wrapper.logLevel();
    }
}
