package com.cocos.sdkhub.framework.ifs;

import java.util.Hashtable;

/**
 * User (sign-in) plug-in; see InterfaceAds for PluginType. AnalyticsHelper reads "userID" from
 * the state info.
 */
public interface InterfaceUser {
    /**
     * Changing this value changes the user plug-in's key suffix.
     */
    int PluginType = 2;

    Hashtable<String, String> getUserStateInfo();
}
