// Stand-in for Huawei's in-app purchase SDK (not on any registry here): a checkout order with the price given by the app.
package com.huawei.hms.iap.entity;

public class PurchaseIntentWithPriceReq extends PurchaseIntentReq {
    private String productName;
    private String amount;
    private String currency;
    private String country;
    private String sdkChannel;
    private String serviceCatalog;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setSdkChannel(String sdkChannel) {
        this.sdkChannel = sdkChannel;
    }

    public void setServiceCatalog(String serviceCatalog) {
        this.serviceCatalog = serviceCatalog;
    }
}
