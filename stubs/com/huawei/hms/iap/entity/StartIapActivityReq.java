// Stand-in for Huawei's in-app purchase SDK (not on any registry here): which purchase screen to open.
package com.huawei.hms.iap.entity;

public class StartIapActivityReq {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "StartIapActivityReq{type=" + type + "}";
    }
}
