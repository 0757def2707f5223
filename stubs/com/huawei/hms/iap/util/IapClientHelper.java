// Stand-in for Huawei's in-app purchase SDK (not on any registry here): reads a resolution screen's answer.
package com.huawei.hms.iap.util;

import android.content.Intent;

public class IapClientHelper {
    public static final String RETURN_CODE = "returnCode";
    public static final String CARRIER_ID = "carrierId";

    /** The screen's return code; 1 (failed) when the answer carries none. */
    public static int parseRespCodeFromIntent(Intent data) {
        return data == null ? 1 : data.getIntExtra(RETURN_CODE, 1);
    }

    public static String parseCarrierIdFromIntent(Intent data) {
        return data == null ? null : data.getStringExtra(CARRIER_ID);
    }
}
