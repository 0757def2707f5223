package com.cocos.sdkhub.framework.wrapper;

import com.cocos.sdkhub.framework.NativeInvoker;
import com.cocos.sdkhub.framework.ifs.InterfaceFee;

/**
 * Entry point for fee plug-in results: hands them on to NativeInvoker.
 */
public class FeeWrapper {
    /**
     * Static, so a plug-in can report without holding a wrapper. code and msg pass on unchanged.
     */
    public static void onFeeResult(InterfaceFee plugin, int code, String msg) {
        NativeInvoker.onFeeResult(plugin, code, msg);
    }
}
