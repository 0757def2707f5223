/*
 * Tests PluginWrapper, which is reached through static calls: setUp builds a fresh engine activity
 * and initialises the wrapper with it before each test. Tests check that init loads the channel
 * and plug-in configuration, and that plug-ins are created from a class name in slash or dot form,
 * with the context and their type. They also cover lifecycle forwarding to registered callbacks,
 * analytics initialisation at onStart, and the main- and GL-thread helpers. Results for the native
 * side are checked as "SDKHubNative" log lines.
 */
package com.cocos.sdkhub.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.cocos.sdkhub.analytics.CAAgent;
import com.cocos.sdkhub.framework.huaweihms.PushHuawei;
import com.cocos.sdkhub.framework.ifs.IActivityCallback;

import org.cocos2dx.javascript.AppStart;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PluginWrapperTest {
    private Cocos2dxActivity activity;

    @Before
    public void setUp() {
        // The engine activity loads the native library, as the engine does.
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        // A device always has an ANDROID_ID; analytics reads it at init.
        AppStart.putAndroidId();
        PluginWrapper.init(activity);
    }

    /**
     * Both the priority and the whole message must match.
     */
    static boolean logged(String tag, int priority, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.type == priority && item.msg.equals(msg)) return true;
        }
        return false;
    }

    @Test
    public void initLoadsTheConfiguration() {
        assertEquals("100001", Wrapper.getChannelInfo().get("gameId"));
        assertEquals("Huawei", Wrapper.getChannelInfo().get("nameChannel"));
        assertEquals("110001", Wrapper.getChannelId());
        assertEquals("verbose", PluginHelper.getLogLevel());
        assertEquals("16", Wrapper.getPluginInfo().get("PushHuawei").get("type"));
        assertEquals("FeeHuawei", Wrapper.getPluginInfo().get("FeeHuawei").get("idPlugin"));
        // The fee public key is absent from the plugin parameters, which is why priced fee orders
        // stop early.
        assertFalse(Wrapper.getPluginParams().containsKey("HMSFeePublicKey"));
        // The default comes back both for a null table and for a missing key.
        assertEquals("d", Wrapper.getHashTableValue(null, "id", "d"));
        assertEquals("d", Wrapper.getHashTableValue(Wrapper.getChannelInfo(), "none", "d"));
    }

    @Test
    public void initPluginWithMissingClassGivesNullAndLogsThroughNative() {
        // The missing class gives null and an error log, and an object that is not a plug-in has
        // type -1.
        assertNull(PluginWrapper.initPlugin("com/cocos/sdkhub/framework/huaweihms/NoSuchPlugin"));
        assertTrue(logged("PluginWrapper", Log.ERROR,
                "Class com/cocos/sdkhub/framework/huaweihms/NoSuchPlugin not found."));
        assertEquals(-1, PluginWrapper.getPluginType(new Object()));
    }

    /**
     * Records the name of each call, including the three that a plain IActivityCallback does not
     * declare: onStart, onBackPressed and onSaveInstanceState.
     */
    static class Recorder extends AActivityCallback {
        final List<String> calls = new ArrayList<>();
        public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("result" + requestCode); }
        public void onDestroy() { calls.add("destroy"); }
        public void onNewIntent(Intent intent) { calls.add("newIntent"); }
        public void onPause() { calls.add("pause"); }
        public void onRestart() { calls.add("restart"); }
        public void onResume() { calls.add("resume"); }
        public void onStop() { calls.add("stop"); }
        public void onStart() { calls.add("start"); }
        public void onBackPressed() { calls.add("back"); }
        public void onSaveInstanceState(Bundle outState) { calls.add("save"); }
    }

    @Test
    public void lifecycleReachesCallbacksAndOptionalOnesOnlyAActivityCallbacks() {
        Recorder full = new Recorder();
        Recorder plainTarget = new Recorder();
        // A plain IActivityCallback that hands every call on to a recorder.
        IActivityCallback plain = new IActivityCallback() {
            // Holds only the seven interface methods, each passed on to plainTarget.
            public void onActivityResult(int r, int c, Intent d) { plainTarget.onActivityResult(r, c, d); }
            public void onDestroy() { plainTarget.onDestroy(); }
            public void onNewIntent(Intent i) { plainTarget.onNewIntent(i); }
            public void onPause() { plainTarget.onPause(); }
            public void onRestart() { plainTarget.onRestart(); }
            public void onResume() { plainTarget.onResume(); }
            public void onStop() { plainTarget.onStop(); }
        };
        PluginWrapper.setActivityCallback(full);
        // Both callbacks stay registered and each receives the calls.
        PluginWrapper.setActivityCallback(plain);

        PluginWrapper.onStart();
        PluginWrapper.onResume();
        PluginWrapper.onActivityResult(7, 0, null);
        PluginWrapper.onNewIntent(new Intent());
        PluginWrapper.onBackPressed();
        PluginWrapper.onSaveInstanceState(new Bundle());
        PluginWrapper.onPause();
        PluginWrapper.onStop();
        PluginWrapper.onRestart();
        PluginWrapper.onDestroy();

        assertEquals(List.of("start", "resume", "result7", "newIntent", "back", "save", "pause", "stop",
                "restart", "destroy"), full.calls);
        // The plain callback misses start, back and save, which go only to AActivityCallback
        // instances; the order of the others is kept.
        assertEquals(List.of("resume", "result7", "newIntent", "pause", "stop", "restart", "destroy"),
                plainTarget.calls);
    }

    @Test
    public void onStartInitialisesAnalyticsFromTheChannelConfig() {
        PluginWrapper.onStart();

        // The app and store IDs saved in analytics preferences are the channel's gameId and
        // channel ID.
        assertTrue(CAAgent.isInited());
        SharedPreferences sp = activity.getSharedPreferences("cocos_sdkhub_analytics_shared", Context.MODE_PRIVATE);
        assertEquals("100001", sp.getString("appID", ""));
        assertEquals("110001", sp.getString("storeID", ""));
    }

    @Test
    public void mainAndGlThreadHelpersRunTheRunnable() throws Exception {
        List<String> ran = new ArrayList<>();
        PluginWrapper.runOnMainThread(() -> ran.add("main"));
        PluginWrapper.runOnGLThread(() -> ran.add("gl"));
        activity.runOnGLThread(() -> ran.add("engine gl"));
        // On the main thread, both helpers and the engine's own runOnGLThread run the runnable at
        // once, with no idling needed.
        assertEquals(List.of("main", "gl", "engine gl"), ran);

        // Off the main thread both post to the main looper.
        Thread worker = new Thread(() -> {
            PluginWrapper.runOnMainThread(() -> ran.add("posted main"));
            PluginWrapper.runOnGLThread(() -> ran.add("posted gl"));
        });
        worker.start();
        worker.join();
        // The worker's runnables were only posted, so they run here, in posting order.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("main", "gl", "engine gl", "posted main", "posted gl"), ran);
    }

    @Test
    public void initPluginCreatesThePluginWithTheContextAndItsType() throws Exception {
        // The slash form of the class name is accepted, and type 16 comes from the configuration.
        Object plugin = PluginWrapper.initPlugin("com/cocos/sdkhub/framework/huaweihms/PushHuawei");
        assertTrue(plugin instanceof PushHuawei);
        assertEquals(16, PluginWrapper.getPluginType(plugin));
        // mContext is read by reflection to check that it holds the activity passed to init.
        Field context = PushHuawei.class.getDeclaredField("mContext");
        context.setAccessible(true);
        assertSame(activity, context.get(plugin));
    }

    @Test
    public void pluginResultReachesTheNativeSideWithItsKey() {
        PushHuawei plugin = (PushHuawei) PluginWrapper.initPlugin("com.cocos.sdkhub.framework.huaweihms.PushHuawei");
        // The native line joins the plug-in's class path, its type 16, the code and the message.
        plugin.pushResult(50105, "sendMessage failed");
        assertTrue(logged("SDKHubNative", Log.INFO,
                "OnPushResult com/cocos/sdkhub/framework/huaweihms/PushHuawei16 50105 sendMessage failed"));
    }
}
