// Stand-in for Huawei's ad SDK (not on any registry here): a native ad's video; placeholder ads have none.
package com.huawei.hms.ads;

public class VideoOperator {
    private final boolean hasVideo;
    private VideoLifecycleListener listener;

    public VideoOperator(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    public void setVideoLifecycleListener(VideoLifecycleListener listener) {
        this.listener = listener;
    }

    public abstract static class VideoLifecycleListener {
        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }

        public void onVideoEnd() {
        }
    }
}
