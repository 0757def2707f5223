package com.cocos.sdkhub.analytics.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.cocos.sdkhub.analytics.CAAgent;
import com.cocos.sdkhub.analytics.utils.AppInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import org.cocos2dx.javascript.AppStart;

import java.util.List;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

/**
 * A fresh app whose device has an ANDROID_ID and no network, the analytics library as before its
 * init (its state lives as long as the process: the test's app replaces the last one, and the next
 * init opens the table in the app's files), and the event table read back.
 */
public abstract class AnalyticsTestBase {
    static final String ANDROID_ID = AppStart.ANDROID_ID;
    protected Context app;

    @Before
    public void freshApp() {
        // Each test gets the current application; the analytics state from the last test is reset
        // below.
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        // No active network, so init and events only store records and nothing is uploaded.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AppInfo.setStoreID("");
        // Closing the database makes the next init open the table in this app's files instead of
        // the last app's.
        CAAgent.onPause(app);
        SQLiteUtil.closeDataBase();
    }

    /** The stored events, oldest first. */
    static List<JSONObject> records() throws Exception {
        List<JSONObject> list = new ArrayList<>();
        // The TreeMap sorts records by key, which yields oldest first; 1000 is far above the 100
        // the table keeps.
        for (String s : new TreeMap<>(SQLiteUtil.queryRecordsByCount(1000)).values()) {
            list.add(new JSONObject(s));
        }
        return list;
    }

    /** The stored events once there are n (or, for n > 0, more); exactly n are expected. */
    static List<JSONObject> awaitRecords(int n) throws Exception {
        await(() -> {
            try {
                int size = records().size();
                // For n == 0 this waits until the table is empty; otherwise it waits for at least
                // n, and the assertion below catches extras.
                return n == 0 ? size == 0 : size >= n;
            } catch (Exception e) {
                // A failed read, for example before the table exists, counts as not ready yet.
                return false;
            }
        });
        List<JSONObject> list = records();
        assertEquals(n, list.size());
        return list;
    }

    /** Waits up to 15 s for a condition that other threads make true. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        // This returns silently after the timeout, so the caller's assertion reports the failure.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }
}
