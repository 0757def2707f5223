/*
 * Builds a minimal "error" event that carries a message, without the base device and user fields.
 */
package com.cocos.sdkhub.analytics.event;

import android.content.Context;

import com.cocos.sdkhub.analytics.utils.AppInfo;
import com.cocos.sdkhub.analytics.utils.CALog;
import com.cocos.sdkhub.analytics.utils.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorEvent extends BaseEvent implements IEvent {
    private String entry = "";
    private String message = "";

    public ErrorEvent(final Context con, String message) {
        super(con);
        this.message = message;
    }

    /**
     * Only the message IDs, a timestamp in seconds and the Android ID go with the message.
     * Failures are logged with CALog instead of going through CAAgent.sendError, and a partly
     * filled object is still returned.
     */
    public JSONObject getEventJSON() {
        JSONObject errorJSON = new JSONObject();
        try {
            errorJSON.put("message", message);
        } catch (JSONException e) {
            CALog.e(e);
        }
        JSONObject data = new JSONObject();
        try {
            data.put("lastMsgID", AppInfo.getLastMsgID());
            data.put("msgID", AppInfo.getMsgID(contextWR.get()));
            data.put("chargeTime", System.currentTimeMillis() / 1000);
            data.put("androidID", DeviceInfo.getAndroidID(contextWR.get()));
            data.put("eventTag", "successed");
            data.put("eventID", "error");
            data.put("eventValue", errorJSON);

        } catch (JSONException e) {
            CALog.e(e);
        }
        return data;
    }

    public String getCategory() {
        return "error";
    }
}
