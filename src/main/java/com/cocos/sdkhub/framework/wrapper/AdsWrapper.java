package com.cocos.sdkhub.framework.wrapper;

import com.cocos.sdkhub.framework.NativeInvoker;
import com.cocos.sdkhub.framework.ifs.InterfaceAds;

/**
 * Entry point for ads plug-in results: hands them on to NativeInvoker.
 */
public class AdsWrapper {
    /**
     * Static, so a plug-in can report without holding a wrapper. code and msg pass on unchanged.
     */
    public static void onAdsResult(InterfaceAds plugin, int code, String msg) {
        NativeInvoker.onAdsResult(plugin, code, msg);
    }
}
