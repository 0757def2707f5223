// Stand-in for Huawei's open device SDK (not on any registry here): hands out the device's client.
package com.huawei.hms.opendevice;

import android.content.Context;

public class OpenDevice {
    public static OpenDeviceClient getOpenDeviceClient(Context context) {
        return new OpenDeviceClient(context);
    }
}
