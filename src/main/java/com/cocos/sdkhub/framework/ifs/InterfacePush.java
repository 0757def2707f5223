/*
 * Declares the calls made on a push plug-in: start and close push, set or delete an alias, and set
 * or delete a tag list.
 */
package com.cocos.sdkhub.framework.ifs;

import java.util.ArrayList;

/**
 * Push plug-in; see InterfaceAds for PluginType.
 */
public interface InterfacePush {
    int PluginType = 16;

    String getPluginId();

    String getPluginVersion();

    String getSDKVersion();

    boolean isFunctionSupported(String functionName);

    void startPush();

    void closePush();

    void setAlias(String alias);

    void delAlias(String alias);

    void setTags(ArrayList<String> tags);

    void delTags(ArrayList<String> tags);
}
