/*
 * Holds the shared context, thread handlers and list of activity callbacks for the plugin
 * framework. init stores the context and creates the main-thread handler, and initPlugin then
 * builds plugins by reflection with that context. The activity's lifecycle methods send each event
 * to the registered callbacks in registration order. onStart, onResume, onPause and onDestroy also
 * drive CAAgent. runOnGLThread picks the GL surface's queue, then a GL handler, then the main
 * thread.
 */
package com.cocos.sdkhub.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cocos.sdkhub.analytics.CAAgent;
import com.cocos.sdkhub.framework.ifs.IActivityCallback;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;

public class PluginWrapper {
    /**
     * Set by init or initFromNativeActivity. runOnMainThread casts it to Activity, so it must be
     * one when called from the main thread.
     */
    static Context sContext = null;
    protected static Handler sMainThreadHandler = null;
    /**
     * When set, runOnGLThread queues work on this view's render thread ahead of any handler.
     */
    protected static GLSurfaceView sGLSurfaceView = null;
    /**
     * No method of this class assigns it; runOnGLThread uses it only when no GL surface view is
     * set.
     */
    protected static Handler sGLThreadHandler = null;
    public static final String VERSION = "0.1.1";
    private static final String TAG = "PluginWrapper";
    /**
     * No method here removes entries, so adding the same callback twice makes it receive each
     * event twice.
     */
    private static Vector<IActivityCallback> mActivityCallback = new Vector<>();

    public static void init(Context context) {
        sContext = context;

        // The handler is created once and reused across repeated init calls.
        if (null == sMainThreadHandler) {
            sMainThreadHandler = new Handler(Looper.getMainLooper());
        }

        // Loads the SDKHub config through Wrapper after the context is stored.
        Wrapper.analyticsSDKHubConfig();
    }

    /**
     * This only replaces the context and does not create the main-thread handler, so without init,
     * runOnMainThread drops work posted from a background thread.
     */
    protected static void initFromNativeActivity(Activity activity) {
        sContext = activity;
    }

    protected static Object initPlugin(String className) {
        Object ret = null;

        PluginHelper.logI(TAG, "class name : ----" + className + "----");
        try {
            // Accepts slash-separated names, so com/example/Foo loads com.example.Foo. The class
            // needs a declared constructor taking a single Context.
            Class<?> pluginClass = Class.forName(className.replace('/', '.'));
            Context context = getContext();
            if (context != null) {
                Constructor<?> ctor = pluginClass.getDeclaredConstructor(Context.class);
                ret = ctor.newInstance(context);
            } else {
                PluginHelper.logE(TAG, "Plugin " + className + " wasn't initialized.");
            }
        } catch (final ClassNotFoundException e) {
            PluginHelper.logE(TAG, "Class " + className + " not found.");
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }

        // Null when the context is missing, the class is absent, or construction throws.
        return ret;
    }

    protected static int getPluginType(Object plugin) {
        int ret = -1;
        try {
            // Reads a public field named PluginType, whether static or instance. A missing field,
            // a non-Integer value or a null value is logged and gives -1.
            Field typeField = plugin.getClass().getField("PluginType");
            ret = (Integer) typeField.get(plugin);
        } catch (final Exception e) {
            PluginHelper.logE(TAG, "", e);
        }
        return ret;
    }

    public static Context getContext() {
        return sContext;
    }

    public static void onStart() {
        // Only callbacks extending AActivityCallback receive onStart; plain IActivityCallback ones
        // are skipped.
        for (int i = 0; i < mActivityCallback.size(); i++) {
            IActivityCallback ac = mActivityCallback.get(i);
            if (ac instanceof AActivityCallback) {
                ((AActivityCallback) ac).onStart();
            }
        }

        // After the callbacks, analytics start from the channel config: a logMode of verbose turns
        // on CAAgent debugging, and the config's gameId is passed to CAAgent.init.
        Hashtable<String, String> config = Wrapper.getChannelInfo();
        CAAgent.enableDebug("verbose".equals(config.get("logMode")));
        PluginHelper.logD(TAG, config.toString());
        CAAgent.init(sContext, config.get("gameId"), Wrapper.getChannelId(), "Cocos", "SDKHub.cocos.com");
    }

    public static void onResume() {
        for (int i = 0; i < mActivityCallback.size(); i++) {
            // Unlike onStart, this reaches every registered callback, not only AActivityCallback
            // subclasses.
            mActivityCallback.get(i).onResume();
        }

        CAAgent.onResume(sContext);
    }

    public static void onPause() {
        for (int i = 0; i < mActivityCallback.size(); i++) {
            mActivityCallback.get(i).onPause();
        }

        CAAgent.onPause(sContext);
    }

    /**
     * Stop and restart go only to callbacks; CAAgent gets no matching call.
     */
    public static void onStop() {
        for (int i = 0; i < mActivityCallback.size(); i++) {
            mActivityCallback.get(i).onStop();
        }
    }

    public static void onDestroy() {
        for (int i = 0; i < mActivityCallback.size(); i++) {
            mActivityCallback.get(i).onDestroy();
        }

        // CAAgent is shut down only after all callbacks have run.
        CAAgent.onDestroy();
    }

    public static void onRestart() {
        for (int i = 0; i < mActivityCallback.size(); i++) {
            mActivityCallback.get(i).onRestart();
        }
    }

    public static void onNewIntent(Intent intent) {
        for (int i = 0; i < mActivityCallback.size(); i++) {
            mActivityCallback.get(i).onNewIntent(intent);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        for (int i = 0; i < mActivityCallback.size(); i++) {
            mActivityCallback.get(i).onActivityResult(requestCode, resultCode, intent);
        }
    }

    public static void onBackPressed() {
        for (int i = 0; i < mActivityCallback.size(); i++) {
            IActivityCallback ac = mActivityCallback.get(i);
            if (ac instanceof AActivityCallback) {
                ((AActivityCallback) ac).onBackPressed();
            }
        }
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        for (int i = 0; i < mActivityCallback.size(); i++) {
            IActivityCallback ac = mActivityCallback.get(i);
            if (ac instanceof AActivityCallback) {
                ((AActivityCallback) ac).onConfigurationChanged(newConfig);
            }
        }
    }

    public static void onSaveInstanceState(Bundle outState) {
        for (int i = 0; i < mActivityCallback.size(); i++) {
            IActivityCallback ac = mActivityCallback.get(i);
            if (ac instanceof AActivityCallback) {
                ((AActivityCallback) ac).onSaveInstanceState(outState);
            }
        }
    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {
        for (int i = 0; i < mActivityCallback.size(); i++) {
            IActivityCallback ac = mActivityCallback.get(i);
            if (ac instanceof AActivityCallback) {
                ((AActivityCallback) ac).onRestoreInstanceState(savedInstanceState);
            }
        }
    }

    public static void onRequestPermissionsResult(int requestCode,
                                                  String permissions[], int[] grantResults) {
        for (int i = 0; i < mActivityCallback.size(); i++) {
            IActivityCallback ac = mActivityCallback.get(i);
            if (ac instanceof AActivityCallback) {
                ((AActivityCallback) ac).onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * The overload is chosen at compile time. Both overloads add to the same list, so registration
     * order is the order of delivery.
     */
    public static void setActivityCallback(IActivityCallback callback) {
        mActivityCallback.add(callback);
    }

    public static void setActivityCallback(AActivityCallback callback) {
        mActivityCallback.add(callback);
    }

    public static void setGLSurfaceView(GLSurfaceView view) {
        sGLSurfaceView = view;
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread, the runnable goes through Activity.runOnUiThread, which runs it at
        // once. Elsewhere it is posted, or dropped if init never created the handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // don't post to mainthread, run directly
            ((Activity) sContext).runOnUiThread(runnable);
        } else {
            if (null != sMainThreadHandler) {
                sMainThreadHandler.post(runnable);
            }
        }
    }

    public static void runOnGLThread(Runnable runnable) {
        // Order of preference: the GL surface queue, then the GL handler, then the main thread.
        if (null != sGLSurfaceView) {
            sGLSurfaceView.queueEvent(runnable);
        } else if (null != sGLThreadHandler) {
            sGLThreadHandler.post(runnable);
        } else {
            // With neither GL route set, work from a background thread is posted to the
            // main-thread handler, while work already on the main thread runs inline after a log
            // line.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                sMainThreadHandler.post(runnable);
            } else {
                PluginHelper.logI(TAG, "call back invoked on main thread");

                // Run directly for most plugin callback run on main thread
                runnable.run();
            }
        }
    }
}
