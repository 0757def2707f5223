/*
 * Builds a "view" event marking the app going to the background, with the session span in its
 * eventValue.
 */
package com.cocos.sdkhub.analytics.event;

import android.content.Context;

import com.cocos.sdkhub.analytics.CAAgent;
import com.cocos.sdkhub.analytics.utils.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityEvent extends BaseEvent implements IEvent {

    public ActivityEvent(final Context con) {
        super(con);
    }

    /**
     * Adds to the base fields a value whose start is the session time CommonUtil saved for the
     * shared context and whose end is now in whole seconds, e.g. 12345678 ms becomes 12345.
     */
    public JSONObject getEventJSON() {
        JSONObject jsonData = getBaseJSON();
        long start = CommonUtil.getSessionSaveTime(contextWR.get());
        long end = System.currentTimeMillis() / 1000;

        JSONObject value = new JSONObject();
        try {
            value.put("start", start);
            value.put("end", end);
            value.put("action", "background");
            jsonData.put("eventTag", "successed");
            jsonData.put("eventID", "view");
            jsonData.put("eventValue", value);
        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }
        return jsonData;
    }

    public String getCategory() {
        return "view";
    }
}
