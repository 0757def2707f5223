/*
 * Parses a JSON object text with org.json and copies it into plain collections: fromJson builds
 * the root, toMap hands each key's value to toValue, and toValue recurses into nested objects and
 * arrays at any depth.
 */
package com.mob.tools.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * JSON text to plain Java values: objects become HashMaps, arrays ArrayLists, JSON null null.
 */
public class HashonHelper {

    public static HashMap<String, Object> fromJson(String json) throws JSONException {
        // Text that is not a JSON object, such as "[1]", makes the JSONObject constructor throw
        // JSONException.
        return toMap(new JSONObject(json));
    }

    private static HashMap<String, Object> toMap(JSONObject obj) throws JSONException {
        HashMap<String, Object> map = new HashMap<String, Object>();
        for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(obj.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        // JSONObject.NULL is a sentinel object matched by identity; strings, numbers and booleans
        // pass through as org.json gives them.
        return value == JSONObject.NULL ? null : value;
    }
}
