/*
 * Reports the lifecycle of an advertising unit identified by an ID: started, completed and failed.
 * Each method stops silently unless CAAgent.checkSDKInit() passes, refuses an empty ID through
 * CAAgent.sendError, then wraps a value object holding the ID in a payload whose eventID is
 * "advertising" and whose eventTag marks the stage, and queues it with CAAgent.addEvent. The three
 * calls are independent, and nothing here checks that complete or failed follows begin.
 */
package com.cocos.sdkhub.analytics;

import android.text.TextUtils;

import com.cocos.sdkhub.analytics.event.BaseEvent;
import com.cocos.sdkhub.analytics.event.CustomEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class CAAds {

    public static void begin(String ID) {
        if(!CAAgent.sharedInstance().checkSDKInit()){
            return;
        }

        // A null or empty ID is refused, but one made only of spaces passes, unlike the
        // trimmed-length checks in CACustomEvent and CAEvent.
        if (TextUtils.isEmpty(ID)) {
            CAAgent.sharedInstance().sendError("id would not be an empty string!");
            return;
        }

        JSONObject jDataSend = new JSONObject();
        JSONObject jDataValue = new JSONObject();
        try {
            jDataValue.put("ID", ID);
            jDataSend.put("eventTag", "started");
            jDataSend.put("eventID", "advertising");
            jDataSend.put("eventValue", jDataValue);
        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }

        BaseEvent event = new CustomEvent(CAAgent.sharedInstance().getContext(), "advertising", jDataSend);
        CAAgent.sharedInstance().addEvent(event);
    }

    public static void complete(String ID, String timeLong, String getProfit) {
        if(!CAAgent.sharedInstance().checkSDKInit()){
            return;
        }

        if (TextUtils.isEmpty(ID)) {
            CAAgent.sharedInstance().sendError("id would not be an empty string!");
            return;
        }

        JSONObject jDataSend = new JSONObject();
        JSONObject jDataValue = new JSONObject();
        try {
            jDataValue.put("ID", ID);
            // timeLong and getProfit are stored exactly as given; a null argument leaves its key
            // out, because JSONObject.put with a null value removes the name.
            jDataValue.put("timeLong", timeLong);
            jDataValue.put("getProfit", getProfit);
            jDataSend.put("eventTag", "successed");
            jDataSend.put("eventID", "advertising");
            jDataSend.put("eventValue", jDataValue);
        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }
        BaseEvent event = new CustomEvent(CAAgent.sharedInstance().getContext(), "advertising", jDataSend);
        CAAgent.sharedInstance().addEvent(event);
    }

    public static void failed(String ID, String failDesc) {
        if(!CAAgent.sharedInstance().checkSDKInit()){
            return;
        }

        if (TextUtils.isEmpty(ID)) {
            CAAgent.sharedInstance().sendError("id would not be an empty string!");
            return;
        }

        JSONObject jDataSend = new JSONObject();
        JSONObject jDataValue = new JSONObject();
        try {
            jDataValue.put("ID", ID);
            jDataSend.put("eventTag", "failed");
            jDataSend.put("eventID", "advertising");
            // The failure text sits at the top level of the payload, beside eventValue rather than
            // inside it.
            jDataSend.put("eventFailDesc", failDesc);
            jDataSend.put("eventValue", jDataValue);
        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }

        BaseEvent event = new CustomEvent(CAAgent.sharedInstance().getContext(), "advertising", jDataSend);
        CAAgent.sharedInstance().addEvent(event);
    }
}
