/*
 * Connects plugin results and utility calls between Java and native code. Each onXResult method
 * queues a runnable through PluginWrapper.runOnGLThread. That runnable builds a key from the
 * plugin's class name, records the result in Statistics (and, for user, fee and ads, in
 * AnalyticsHelper), then hands it to the matching native method. The other public methods pass
 * straight through to native functions for logging, decoding, the framework version and the
 * statistics switch.
 */
package com.cocos.sdkhub.framework;

import com.cocos.sdkhub.framework.ifs.InterfaceAds;
import com.cocos.sdkhub.framework.ifs.InterfaceCustom;
import com.cocos.sdkhub.framework.ifs.InterfaceFee;
import com.cocos.sdkhub.framework.ifs.InterfacePush;
import com.cocos.sdkhub.framework.ifs.InterfaceUser;

public class NativeInvoker {

    // The suffix appended to the class name identifies the plugin interface type on the native side.
    public static void onUserResult(final InterfaceUser plugin, final int code, final String msg) {
        PluginWrapper.runOnGLThread(() -> {
            // The suffix is appended before dots become slashes, so a class com.example.Foo gives
            // com/example/Foo2 here. Fee uses 4, ads 8, push 16 and custom 1.
            String pluginKey = (plugin.getClass().getName() + "2").replace('.', '/');
            // Statistics and analytics run before the native callback, inside the same queued
            // runnable, so they record the result first.
            Statistics.onResult(plugin.getClass().getSimpleName(), code, msg);
            AnalyticsHelper.onUserResult(plugin, code, msg);
            nativeOnUserResult(pluginKey, code, msg);
        });
    }

    public static void onFeeResult(final InterfaceFee plugin, final int code, final String msg) {
        PluginWrapper.runOnGLThread(() -> {
            String pluginKey = (plugin.getClass().getName() + "4").replace('.', '/');
            Statistics.onResult(plugin.getClass().getSimpleName(), code, msg);
            AnalyticsHelper.onFeeResult(plugin, code, msg);
            nativeOnFeeResult(pluginKey, code, msg);
        });
    }

    public static void onAdsResult(final InterfaceAds plugin, final int code, final String msg) {
        PluginWrapper.runOnGLThread(() -> {
            String pluginKey = (plugin.getClass().getName() + "8").replace('.', '/');
            Statistics.onResult(plugin.getClass().getSimpleName(), code, msg);
            AnalyticsHelper.onAdsResult(plugin, code, msg);
            nativeOnAdsResult(pluginKey, code, msg);
        });
    }

    /**
     * Push results skip AnalyticsHelper and are only recorded in Statistics before going to native
     * code; custom results below do the same.
     */
    public static void onPushResult(final InterfacePush plugin, final int code, final String msg) {
        PluginWrapper.runOnGLThread(() -> {
            String pluginKey = (plugin.getClass().getName() + "16").replace('.', '/');
            Statistics.onResult(plugin.getClass().getSimpleName(), code, msg);
            nativeOnPushResult(pluginKey, code, msg);
        });
    }

    public static void onCustomResult(final InterfaceCustom plugin, final int code, final String msg) {
        PluginWrapper.runOnGLThread(() -> {
            String pluginKey = (plugin.getClass().getName() + "1").replace('.', '/');
            Statistics.onResult(plugin.getClass().getSimpleName(), code, msg);
            nativeOnCustomResult(pluginKey, code, msg);
        });
    }

    /**
     * Runs on the calling thread, unlike the result callbacks, which are queued.
     */
    public static void outputLog(int priority, String tag, String msg) {
        nativeOutputLog(priority, tag, msg);
    }

    public static String decode(String str) {
        return nativeDecode(str);
    }


    public static String getFrameworkVersion() {
        return nativeGetFrameworkVersion();
    }

    /**
     * These are bound to the native library, which must be loaded before any of them is called, or
     * the call throws UnsatisfiedLinkError.
     */
    private native static void nativeOnUserResult(String pluginKey, int code, String msg);

    private native static void nativeOnFeeResult(String pluginKey, int code, String msg);

    private native static void nativeOnAdsResult(String pluginKey, int code, String msg);

    private native static void nativeOnPushResult(String pluginKey, int code, String msg);

    private native static void nativeOnCustomResult(String pluginKey, int code, String msg);

    private native static String nativeDecode(String str);
    private native static void nativeOutputLog(int priority, String tag, String msg);
    private native static String nativeGetFrameworkVersion();
    private native static boolean nativeGetStatisticsStatus();

    public static boolean getStatisticsStatus() {
        return nativeGetStatisticsStatus();
    }
}
