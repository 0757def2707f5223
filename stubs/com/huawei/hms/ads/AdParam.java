// Stand-in for Huawei's ad SDK (not on any registry here): ad request parameters.
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
