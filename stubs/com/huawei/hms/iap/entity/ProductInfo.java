// Stand-in for Huawei's in-app purchase SDK (not on any registry here): one product, read from the JSON a test registers (keys named as the getters).
package com.huawei.hms.iap.entity;

import org.json.JSONObject;

/**
 * Values come only from the JSON handed to the constructor. An absent key reads as null for text
 * and 0 for numbers, while the public class is filled in by the SDK from the store's product data.
 */
public class ProductInfo {
    private final JSONObject json;

    public ProductInfo(JSONObject json) {
        this.json = json;
    }

    public String getProductId() {
        return json.optString("productId", null);
    }

    public int getPriceType() {
        return json.optInt("priceType");
    }

    public String getPrice() {
        return json.optString("price", null);
    }

    public long getMicrosPrice() {
        return json.optLong("microsPrice");
    }

    public String getOriginalLocalPrice() {
        return json.optString("originalLocalPrice", null);
    }

    public long getOriginalMicroPrice() {
        return json.optLong("originalMicroPrice");
    }

    public String getCurrency() {
        return json.optString("currency", null);
    }

    public String getProductName() {
        return json.optString("productName", null);
    }

    public String getProductDesc() {
        return json.optString("productDesc", null);
    }

    public String getSubPeriod() {
        return json.optString("subPeriod", null);
    }

    public String getSubSpecialPrice() {
        return json.optString("subSpecialPrice", null);
    }

    public long getSubSpecialPriceMicros() {
        return json.optLong("subSpecialPriceMicros");
    }

    public String getSubSpecialPeriod() {
        return json.optString("subSpecialPeriod", null);
    }

    public int getSubSpecialPeriodCycles() {
        return json.optInt("subSpecialPeriodCycles");
    }

    public String getSubFreeTrialPeriod() {
        return json.optString("subFreeTrialPeriod", null);
    }

    public String getSubGroupId() {
        return json.optString("subGroupId", null);
    }

    public String getSubGroupTitle() {
        return json.optString("subGroupTitle", null);
    }

    public int getSubProductLevel() {
        return json.optInt("subProductLevel");
    }
}
