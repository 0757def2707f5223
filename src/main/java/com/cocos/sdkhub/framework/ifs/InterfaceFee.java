/*
 * Declares the calls made on a payment plug-in; feeForProduct starts a purchase described by
 * string key-value pairs.
 */
package com.cocos.sdkhub.framework.ifs;

import java.util.Hashtable;

/**
 * Fee (payment) plug-in; see InterfaceAds for PluginType.
 */
public interface InterfaceFee {
    int PluginType = 4;

    Hashtable<String, String> getFeeStateInfo();

    String getPluginId();

    String getPluginVersion();

    String getSDKVersion();

    boolean isFunctionSupported(String methodName);

    void feeForProduct(Hashtable<String, String> feeInfo);
}
