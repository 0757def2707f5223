// Stand-in for Huawei's in-app purchase SDK (not on any registry here): the purchase screen to start.
package com.huawei.hms.iap.entity;

import android.app.Activity;
import android.content.Intent;

public class StartIapActivityResult {
    private final Intent intent;

    public StartIapActivityResult(Intent intent) {
        this.intent = intent;
    }

    public void startActivity(Activity activity) {
        activity.startActivity(intent);
    }
}
