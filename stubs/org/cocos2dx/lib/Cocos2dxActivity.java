// Stand-in for the Cocos engine's activity: loads the engine's native library (here the
// framework's native stand-in, stubs/native/cocos2djs.c) and offers the engine's GL thread.
package org.cocos2dx.lib;

import android.app.Activity;

import com.cocos.sdkhub.framework.PluginWrapper;

public class Cocos2dxActivity extends Activity {
    static {
        System.loadLibrary("cocos2djs");
    }

    /**
     * The engine's GL thread: no renderer here, so PluginWrapper picks the thread.
     */
    public void runOnGLThread(Runnable runnable) {
        PluginWrapper.runOnGLThread(runnable);
    }
}
