// Stand-in for Huawei's open device SDK (not on any registry here): the open device id (ODID).
package com.huawei.hms.opendevice;

public class OdidResult {
    private final String id;

    OdidResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
