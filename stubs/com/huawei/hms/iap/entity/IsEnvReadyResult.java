// Stand-in for Huawei's in-app purchase SDK (not on any registry here): the purchase environment check.
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
    private final int returnCode;
    private final String carrierId;

    public IsEnvReadyResult(int returnCode, String carrierId) {
        this.returnCode = returnCode;
        this.carrierId = carrierId;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getCarrierId() {
        return carrierId;
    }
}
