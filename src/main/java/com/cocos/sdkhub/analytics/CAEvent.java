/*
 * Reports named events that carry no value. onEvent and onEventEnd queue a payload tagged
 * "successed", and onEventStart queues one tagged "started", all under the "custom" category. Each
 * call checks initialization and refuses null, empty or whitespace-only names through
 * CAAgent.sendError.
 */
package com.cocos.sdkhub.analytics;

import android.text.TextUtils;

import com.cocos.sdkhub.analytics.event.BaseEvent;
import com.cocos.sdkhub.analytics.event.CustomEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义埋点事件，按具体应用设置
 */
public class CAEvent {

    public static void onEvent(String eventName) {
        if(!CAAgent.sharedInstance().checkSDKInit()){
            return;
        }

        // Unlike CACustomEvent, names are not checked against reserved IDs, so a name such as
        // "pay" is accepted here.
        if (TextUtils.isEmpty(eventName) || TextUtils.getTrimmedLength(eventName) == 0) {
            CAAgent.sharedInstance().sendError("eventName would not be an empty string!");
            return;
        }

        // The payload has no eventValue key; only the tag and the name are sent.
        JSONObject jDataSend = new JSONObject();
        try {
            jDataSend.put("eventTag", "successed");
            jDataSend.put("eventID", eventName);
        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }

        BaseEvent event = new CustomEvent(CAAgent.sharedInstance().getContext(), "custom", jDataSend);
        CAAgent.sharedInstance().addEvent(event);
    }

    /**
     * Builds the same payload as onEvent, so the two calls cannot be told apart once queued.
     */
    public static void onEventEnd(String eventName) {
        if(!CAAgent.sharedInstance().checkSDKInit()){
            return;
        }

        if (TextUtils.isEmpty(eventName) || TextUtils.getTrimmedLength(eventName) == 0) {
            CAAgent.sharedInstance().sendError("eventName would not be an empty string!");
            return;
        }

        JSONObject jDataSend = new JSONObject();
        try {
            jDataSend.put("eventTag", "successed");
            jDataSend.put("eventID", eventName);
        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }

        BaseEvent event = new CustomEvent(CAAgent.sharedInstance().getContext(), "custom", jDataSend);
        CAAgent.sharedInstance().addEvent(event);
    }

    public static void onEventStart(String eventName) {
        if(!CAAgent.sharedInstance().checkSDKInit()){
            return;
        }

        if (TextUtils.isEmpty(eventName) || TextUtils.getTrimmedLength(eventName) == 0) {
            CAAgent.sharedInstance().sendError("eventName would not be an empty string!");
            return;
        }

        JSONObject jDataSend = new JSONObject();
        try {
            jDataSend.put("eventTag", "started");
            jDataSend.put("eventID", eventName);
        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }

        BaseEvent event = new CustomEvent(CAAgent.sharedInstance().getContext(), "custom", jDataSend);
        CAAgent.sharedInstance().addEvent(event);
    }
}
