// Stand-in for Huawei's ad SDK (not on any registry here): options of a native ad request.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoConfiguration;

public class NativeAdConfiguration {
    private VideoConfiguration videoConfiguration;
    private boolean requestCustomDislikeThisAd;
    private int choicesPosition = 1;

    public static class Builder {
        private final NativeAdConfiguration config = new NativeAdConfiguration();

        public Builder setVideoConfiguration(VideoConfiguration videoConfiguration) {
            config.videoConfiguration = videoConfiguration;
            return this;
        }

        public Builder setRequestCustomDislikeThisAd(boolean request) {
            config.requestCustomDislikeThisAd = request;
            return this;
        }

        public Builder setChoicesPosition(int position) {
            config.choicesPosition = position;
            return this;
        }

        public NativeAdConfiguration build() {
            return config;
        }
    }
}
