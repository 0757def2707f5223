/*
 * Reports app-defined events in four stages (started, success, failed, cancelled), each taking a
 * JSON value either as an object or as text that is parsed first. The text overloads parse the
 * value and hand it to the object versions. Those check initialization, refuse blank or reserved
 * event IDs through CAAgent.sendError, build a payload of eventTag, eventID and eventValue, and
 * queue it under the "custom" category. Reserved IDs include "pay" and "advertising", which CAFee
 * and CAAds use, and they are refused here.
 */
package com.cocos.sdkhub.analytics;

import android.text.TextUtils;

import com.cocos.sdkhub.analytics.event.BaseEvent;
import com.cocos.sdkhub.analytics.event.CustomEvent;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义埋点事件，按具体应用设置
 */
public class CACustomEvent {


	/**
	 * 设置过滤器，这里传入的参数会被过滤掉
	 */
	static HashMap<String, String> reservedEventIDs = new HashMap<String, String>();
	
	/**
	 * 事件ID为保留事件时返回true
	 */
	private static boolean eventFilter(String eventID){
		// The table is filled lazily on first use; later calls find it non-empty and only look up.
		// Matching is exact and case-sensitive, so "pay" is refused but "Pay" passes.
		if(reservedEventIDs.size()<=0){
			reservedEventIDs.put("init", "");
			reservedEventIDs.put("pay", "");
			reservedEventIDs.put("task", "");
			reservedEventIDs.put("barrier", "");
			reservedEventIDs.put("item", "");
			reservedEventIDs.put("advertising", "");
			reservedEventIDs.put("role", "");
			reservedEventIDs.put("virtual", "");
		}
		return reservedEventIDs.containsKey(eventID);
	}
	
	public static void onCancelled(String inEventID, JSONObject inEventValue) {
		if(!CAAgent.sharedInstance().checkSDKInit()){
			return;
		}
		
		// Null, empty, whitespace-only and reserved IDs are all refused through sendError, and
		// nothing is queued for them.
		if (TextUtils.isEmpty(inEventID) || TextUtils.getTrimmedLength(inEventID) == 0
				|| eventFilter(inEventID)) {
			CAAgent.sharedInstance().sendError("eventID would not be an empty string!");
			return;
		}

		JSONObject jDataSend = new JSONObject();
		try {
			jDataSend.put("eventTag", "cancelled" );
			jDataSend.put("eventID", inEventID);
			// A null inEventValue drops the eventValue key, because JSONObject.put with null
			// removes the name.
			jDataSend.put("eventValue", inEventValue);
		} catch (JSONException e) {
			CAAgent.sharedInstance().sendError(e.getMessage());
		}

		BaseEvent event = new CustomEvent(CAAgent.sharedInstance().getContext(), "custom", jDataSend);
		CAAgent.sharedInstance().addEvent(event);
	}

	public static void onFailed(String inEventID, JSONObject inEventValue, String inEventFailDesc) {
		if(!CAAgent.sharedInstance().checkSDKInit()){
			return;
		}
		
		if (TextUtils.isEmpty(inEventID) || TextUtils.getTrimmedLength(inEventID) == 0
				|| eventFilter(inEventID)) {
			CAAgent.sharedInstance().sendError("eventID would not be an empty string!");
			return;
		}

		JSONObject jDataSend = new JSONObject();
		try {
			jDataSend.put("eventTag", "failed" );
			jDataSend.put("eventID", inEventID);
			// The failure text is stored at the top level, beside eventValue.
			jDataSend.put("eventFailDesc",inEventFailDesc);
			jDataSend.put("eventValue", inEventValue);
		} catch (JSONException e) {
			CAAgent.sharedInstance().sendError(e.getMessage());
		}

		BaseEvent event = new CustomEvent(CAAgent.sharedInstance().getContext(), "custom", jDataSend);
		CAAgent.sharedInstance().addEvent(event);
	}

	public static void onStarted(String inEventID, JSONObject inEventValue) {
		if(!CAAgent.sharedInstance().checkSDKInit()){
			return;
		}
		
		if (TextUtils.isEmpty(inEventID) || TextUtils.getTrimmedLength(inEventID) == 0
				|| eventFilter(inEventID)) {
			CAAgent.sharedInstance().sendError("eventID would not be an invalid string!");
			return;
		}

		JSONObject jDataSend = new JSONObject();
		try {
			jDataSend.put("eventTag", "started" );
			jDataSend.put("eventID", inEventID);
			jDataSend.put("eventValue", inEventValue);
		} catch (JSONException e) {
			CAAgent.sharedInstance().sendError(e.getMessage());
		}

		BaseEvent event = new CustomEvent(CAAgent.sharedInstance().getContext(), "custom", jDataSend);
		CAAgent.sharedInstance().addEvent(event);
	}

	public static void onSuccess(String inEventID, JSONObject inEventValue) {
		if(!CAAgent.sharedInstance().checkSDKInit()){
			return;
		}
		
		if (TextUtils.isEmpty(inEventID) || TextUtils.getTrimmedLength(inEventID) == 0
				|| eventFilter(inEventID)) {
			CAAgent.sharedInstance().sendError("eventID would not be an empty string!");
			return;
		}
		JSONObject jDataSend = new JSONObject();
		try {
			jDataSend.put("eventTag", "successed" );
			jDataSend.put("eventID", inEventID);
			jDataSend.put("eventValue", inEventValue);
		} catch (JSONException e) {
			CAAgent.sharedInstance().sendError(e.getMessage());
		}

		BaseEvent event = new CustomEvent(CAAgent.sharedInstance().getContext(), "custom", jDataSend);
		CAAgent.sharedInstance().addEvent(event);
	}

	public static void onCancelled(String inEventID, String inEventValue) {
		try {
			// Wrapping the text in brackets lets a single parser handle it: "{\"level\":3}"
			// becomes a one-item array whose first element is that object. Empty text gives "[]",
			// and plain values such as "5" or null give a non-object element, so getJSONObject
			// throws and the error goes to sendError. With "{...},{...}", only the first object is
			// used.
			JSONArray jarr = new JSONArray("[" + inEventValue + "]");
			JSONObject jobj = jarr.getJSONObject(0);
			onCancelled(inEventID, jobj);
		} catch (JSONException e) {
			CAAgent.sharedInstance().sendError(e.getMessage());
		}
	}

	public static void onStarted(String inEventID, String inEventValue) {
		try {
			// Parsing happens before the initialization check in the object overload, so malformed
			// text is reported even before init.
			JSONArray jarr = new JSONArray("[" + inEventValue + "]");
			JSONObject jobj = jarr.getJSONObject(0);
			onStarted(inEventID, jobj);
		} catch (JSONException e) {
			CAAgent.sharedInstance().sendError(e.getMessage());
		}
	}

	public static void onSuccess(String inEventID, String inEventValue) {
		try {
			JSONArray jarr = new JSONArray("[" + inEventValue + "]");
			JSONObject jobj = jarr.getJSONObject(0);
			onSuccess(inEventID, jobj);
		} catch (JSONException e) {
			CAAgent.sharedInstance().sendError(e.getMessage());
		}
	}

	public static void onFailed(String inEventID, String inEventValue, String inEventFailDesc) {
		try {
			JSONArray jarr = new JSONArray("[" + inEventValue + "]");
			JSONObject jobj = jarr.getJSONObject(0);
			onFailed(inEventID, jobj, inEventFailDesc);
		} catch (JSONException e) {
			CAAgent.sharedInstance().sendError(e.getMessage());
		}
	}

}
