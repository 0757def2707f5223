/*
 * Event whose category and extra fields are picked by the caller, as CAUser does for account and
 * role events.
 */
package com.cocos.sdkhub.analytics.event;

import android.content.Context;

import com.cocos.sdkhub.analytics.CAAgent;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomEvent extends BaseEvent {
    /**
     * Left null by the one-argument constructor, which gives an event with only base fields and a
     * null category.
     */
    private JSONObject extra = null;
    private String category;

    public CustomEvent(final Context context) {
        super(context);
    }

    public CustomEvent(final Context context, String category, JSONObject extra) {
        super(context);
        this.extra = extra;
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Copies each extra key onto the base JSON, so a key present in both takes the extra's value,
     * e.g. an extra userID replaces AppInfo's. A failed copy is reported and the JSON built so far
     * is returned.
     */
    public JSONObject getEventJSON() {
        JSONObject jobData = getBaseJSON();
        try {
            if (extra != null) {
                Iterator iter = extra.keys();
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    jobData.put(key, extra.get(key));
                }
            }
        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }
        return jobData;
    }
}
