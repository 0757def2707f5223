/*
 * Heartbeat event whose payload is just the base fields, with no eventID, eventTag or eventValue;
 * only its category marks it.
 */
package com.cocos.sdkhub.analytics.event;

import android.content.Context;

import org.json.JSONObject;

public class HeartBeatEvent extends BaseEvent implements IEvent {
    public HeartBeatEvent(final Context context) {
        super(context);
    }

    public JSONObject getEventJSON() {
        return getBaseJSON();
    }

    public String getCategory() {
        return "heartbeat";
    }

}
