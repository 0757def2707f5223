// Stand-in for Huawei's push SDK (not on any registry here): the anonymous application id (AAID).
package com.huawei.hms.aaid.entity;

public class AAIDResult {
    private final String id;

    public AAIDResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
