/*
 * Supplies the common device, app and user fields that most events merge their own keys into,
 * along with the event contract. Each value is read from AppInfo and DeviceInfo when getBaseJSON
 * runs, not when the event is built, so user ID, channel, age and sex reflect AppInfo at that
 * moment. Subclasses call getBaseJSON from getEventJSON and add eventID, eventTag and eventValue.
 */
package com.cocos.sdkhub.analytics.event;

import android.content.Context;

import com.cocos.sdkhub.analytics.CAAgent;
import com.cocos.sdkhub.analytics.utils.AppInfo;
import com.cocos.sdkhub.analytics.utils.DeviceInfo;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEvent implements IEvent {
    /**
     * Static, so each constructor replaces it for all events, and every event reads the context
     * passed to the most recently built one. Being weak, get() can return null once that context
     * is collected, and the null is passed on to the helpers.
     */
    static WeakReference<Context> contextWR;
    /**
     * Fixed value sent as versionCode in the base payload.
     */
    private static final String VERSION_CODE = "v2";

    BaseEvent(final Context context) {
        contextWR = new WeakReference<>(context);
    }

    /**
     * A JSONException stops filling at the failing key and is reported; the partly filled object
     * is still returned.
     */
    public JSONObject getBaseJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("lastMsgID", AppInfo.getLastMsgID());
            json.put("msgID", AppInfo.getMsgID(contextWR.get()));
            json.put("packageName", AppInfo.getAppPackageName(contextWR.get()));
            json.put("uniqueID", AppInfo.getUniqueID(contextWR.get()));
            json.put("IMEI", DeviceInfo.getIMEI(contextWR.get()));
            json.put("appID", AppInfo.getAppID());
            json.put("userID", AppInfo.getUserID());
            json.put("channelID", AppInfo.getChannelID());
            json.put("versionCode", VERSION_CODE);
            json.put("platform", "android");
            json.put("engine", AppInfo.getEngine());
            // Seconds since the epoch, truncated from milliseconds.
            json.put("chargeTime", System.currentTimeMillis() / 1000);
            json.put("macID", AppInfo.getMacAddress(contextWR.get()));
            json.put("imeiID", AppInfo.getIMEI(contextWR.get()));
            json.put("idfaID", AppInfo.notImplemented());
            json.put("idfvID", AppInfo.notImplemented());
            json.put("androidID", DeviceInfo.getAndroidID(contextWR.get()));
            json.put("AdvertisingID", AppInfo.notImplemented());
            json.put("callNumber", AppInfo.getCallNumber());
            json.put("appVersion", AppInfo.getAppVersionCode(contextWR.get()));
            json.put("osVersion", DeviceInfo.getOsVersion());
            json.put("model", DeviceInfo.getDeviceModel());
            json.put("language", DeviceInfo.getLanguage());
            json.put("network", DeviceInfo.getNetworkTypeWIFI2G3G(contextWR.get()));
            json.put("manufacturer", DeviceInfo.getManufacturer());

            json.put("resolution", DeviceInfo.getResolution(contextWR.get()));
            json.put("store", AppInfo.getStoreID());
            json.put("age", AppInfo.getAge());
            json.put("sex", AppInfo.getSex());
        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }
        return json;
    }

    public abstract JSONObject getEventJSON();

    public abstract String getCategory();
}
