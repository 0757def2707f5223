// Stand-in for Huawei's game-service entry point (not on any registry here): hands out the init and update clients.
package com.huawei.hms.jos;

import android.content.Context;

public class JosApps {

    public static JosAppsClient getJosAppsClient(Context context) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }
}
