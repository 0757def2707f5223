package com.cocos.sdkhub.framework.ifs;

import java.util.Hashtable;

/**
 * Ads plug-in. PluginWrapper.getPluginType reads PluginType; NativeInvoker uses the same value as
 * the plug-in key suffix.
 */
public interface InterfaceAds {
    /**
     * The type values are distinct powers of two (1, 2, 4, 8, 16), so each gives its own key
     * suffix.
     */
    int PluginType = 8;

    Hashtable<String, String> getAdsStateInfo();

    String getPluginId();

    String getPluginVersion();

    String getSDKVersion();

    boolean isFunctionSupported(String funcName);

    void preloadAds(Hashtable<String, String> adInfo);

    void showAds(Hashtable<String, String> adInfo);

    void hideAds(Hashtable<String, String> adInfo);
}
