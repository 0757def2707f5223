// Stand-in for Huawei's ad SDK (not on any registry here): how a native ad's video plays.
package com.huawei.hms.ads;

public class VideoConfiguration {
    private final int audioFocusType;
    private final boolean startMuted;
    private final boolean clickToFullScreenRequested;
    private final boolean customizeOperateRequested;

    private VideoConfiguration(Builder b) {
        audioFocusType = b.audioFocusType;
        startMuted = b.startMuted;
        clickToFullScreenRequested = b.clickToFullScreenRequested;
        customizeOperateRequested = b.customizeOperateRequested;
    }

    public static class Builder {
        private int audioFocusType;
        private boolean startMuted = true;
        private boolean clickToFullScreenRequested;
        private boolean customizeOperateRequested;

        public Builder setAudioFocusType(int audioFocusType) {
            this.audioFocusType = audioFocusType;
            return this;
        }

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public Builder setClickToFullScreenRequested(boolean requested) {
            this.clickToFullScreenRequested = requested;
            return this;
        }

        public Builder setCustomizeOperateRequested(boolean requested) {
            this.customizeOperateRequested = requested;
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration(this);
        }
    }
}
