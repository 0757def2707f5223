// Stand-in for the Cocos engine's Java-to-JS bridge (the engine is not in this project): it logs
// the script that would run in the game's JS engine.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String script) {
        Log.i("JS", script);
        return 0;
    }
}
