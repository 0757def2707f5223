package com.cocos.sdkhub.framework.ifs;

/**
 * Custom plug-in; see InterfaceAds for PluginType.
 */
public interface InterfaceCustom {
    /**
     * Must stay distinct from the other plug-in types, as it is a key suffix.
     */
    int PluginType = 1;
}
