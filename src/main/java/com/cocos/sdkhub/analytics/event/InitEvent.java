/*
 * Initialization event: the base fields plus eventID "init" and eventTag "successed", under
 * category "init".
 */
package com.cocos.sdkhub.analytics.event;

import android.content.Context;

import com.cocos.sdkhub.analytics.CAAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class InitEvent extends BaseEvent implements IEvent {
    public InitEvent(final Context context) {
        super(context);
    }

    /**
     * A failed put is reported through sendError and the base JSON is still returned.
     */
    public JSONObject getEventJSON() {
        JSONObject json = getBaseJSON();
        try {
            json.put("eventTag", "successed");
            json.put("eventID", "init");
        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }
        return json;
    }

    public String getCategory() {
        return "init";
    }
}
