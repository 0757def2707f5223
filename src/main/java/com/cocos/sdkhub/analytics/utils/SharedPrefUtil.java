/*
 * Wraps one private preferences file with typed getters and setters. Getters return the given
 * default when the key is absent, and every setter or removal commits synchronously before
 * returning.
 */
package com.cocos.sdkhub.analytics.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * shared preferences util
 */
public class SharedPrefUtil {

    private SharedPreferences sp = null;
    private SharedPreferences.Editor edit = null;

    public SharedPrefUtil(Context context) {
        sp = context.getSharedPreferences("cocos_sdkhub_analytics_shared", Context.MODE_PRIVATE);
        // One editor per instance is reused by every setter; each change is committed immediately,
        // so nothing stays pending between calls.
        edit = sp.edit();
    }


    public long getValue(String key, long default_) {
        // getLong throws ClassCastException if the key holds a value of another type; the same
        // applies to the other getters.
        return sp.getLong(key, default_);
    }

    public void removeKey(String key) {
        edit.remove(key);
        edit.commit();
    }

    public void setValue(String key, long value) {
        edit.putLong(key, value);
        edit.commit();
    }

    public String getValue(String key, String default_) {
        return sp.getString(key, default_);
    }

    public Boolean getValue(String key, Boolean default_) {
        return sp.getBoolean(key, default_);
    }

    public void setValue(String key, String value) {
        edit.putString(key, value);
        edit.commit();
    }


    public void setValue(String key, Boolean value) {
        edit.putBoolean(key, value);
        edit.commit();
    }
}
