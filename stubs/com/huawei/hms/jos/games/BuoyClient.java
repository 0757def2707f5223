// Stand-in for Huawei's game buoy (not on any registry here): the floating service button, shown by a log line only.
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.util.Log;

public class BuoyClient {

    private final Activity activity;

    BuoyClient(Activity activity) {
        this.activity = activity;
    }

    public void showFloatWindow() {
        Log.i("HMS buoy", "float window shown on " + activity.getClass().getSimpleName());
    }
}
