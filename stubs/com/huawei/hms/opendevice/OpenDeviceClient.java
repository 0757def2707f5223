// Stand-in for Huawei's open device SDK (not on any registry here): the ODID, made once on the device and kept.
package com.huawei.hms.opendevice;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.push.PushService;

public class OpenDeviceClient {
    private final Context context;

    OpenDeviceClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<OdidResult> getOdid() {
        return PushService.task(() -> new OdidResult(PushService.id(context, "odid")));
    }
}
