// Stand-in for Huawei's in-app purchase SDK (not on any registry here): a query of owned purchases or purchase records.
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    private int priceType;

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
