/*
 * Package-private contract: each event supplies its JSON payload and a category name.
 */
package com.cocos.sdkhub.analytics.event;

import org.json.JSONObject;

interface IEvent {
    JSONObject getEventJSON();
    String getCategory();
}
