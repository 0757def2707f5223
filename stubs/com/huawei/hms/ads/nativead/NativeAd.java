// Stand-in for Huawei's ad SDK (not on any registry here): a loaded native ad and its assets.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoOperator;

public class NativeAd {
    private final String title;
    private final String adSource;
    private final String callToAction;
    private final MediaContent mediaContent;
    /**
     * Every ad here reports no video, while the SDK's operator reflects whether the loaded ad
     * carries one.
     */
    private final VideoOperator videoOperator = new VideoOperator(false);

    NativeAd(String title, String adSource, String callToAction, MediaContent mediaContent) {
        this.title = title;
        this.adSource = adSource;
        this.callToAction = callToAction;
        this.mediaContent = mediaContent;
    }

    public String getTitle() {
        return title;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public VideoOperator getVideoOperator() {
        return videoOperator;
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
