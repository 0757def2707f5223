// Stand-in for Huawei's in-app purchase SDK (not on any registry here): a created priced order; one type serves HWPay (reads it as this) and FeeHuawei (takes a PurchaseIntentResult).
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

public class PurchaseIntentWithPriceResult extends PurchaseIntentResult {
    public PurchaseIntentWithPriceResult(Status status, String paymentData, String paymentSignature) {
        super(status, paymentData, paymentSignature);
    }
}
