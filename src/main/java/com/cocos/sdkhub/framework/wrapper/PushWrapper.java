package com.cocos.sdkhub.framework.wrapper;

import com.cocos.sdkhub.framework.NativeInvoker;
import com.cocos.sdkhub.framework.ifs.InterfacePush;

/**
 * Entry point for push plug-in results: hands them on to NativeInvoker.
 */
public class PushWrapper {
    /**
     * Static, so a plug-in can report without holding a wrapper. code and msg pass on unchanged.
     */
    public static void onPushResult(InterfacePush plugin, int code, String msg) {
        NativeInvoker.onPushResult(plugin, code, msg);
    }
}
