// Stand-in for Huawei's in-app purchase SDK (not on any registry here): reads the purchase-data JSON; absent text fields read as null.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final JSONObject json;

    public InAppPurchaseData(String inAppPurchaseData) throws JSONException {
        if (inAppPurchaseData == null) {
            throw new JSONException("no purchase data");
        }
        json = new JSONObject(inAppPurchaseData);
    }

    public String getProductId() {
        return json.optString("productId", null);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken", null);
    }

    /** 0 purchased; -1 when the data carries no state. */
    public int getPurchaseState() {
        return json.optInt("purchaseState", -1);
    }

    /** In hundredths of the currency unit. */
    public long getPrice() {
        return json.optLong("price");
    }

    public String getOrderID() {
        return json.optString("orderId", null);
    }

    public String getPayType() {
        return json.optString("payType", null);
    }

    public String getCurrency() {
        return json.optString("currency", null);
    }

    public int getAccountFlag() {
        return json.optInt("accountFlag");
    }

    public String getCountry() {
        return json.optString("country", null);
    }
}
