// Stand-in for Huawei's ad SDK (not on any registry here): loads a placeholder native ad for an ad id.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdService;

public class NativeAdLoader {
    private final Builder builder;

    private NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdParam param) {
        String adId = builder.adId;
        AdService.serve(adId, () -> builder.loadedListener.onNativeAdLoaded(new NativeAd("Ad " + adId,
                "Placeholder ads", "Open", new MediaContent(new ColorDrawable(Color.LTGRAY)))),
                code -> builder.adListener.onAdFailed(code));
    }

    public static class Builder {
        private final String adId;
        private NativeAd.NativeAdLoadedListener loadedListener = ad -> { };
        private AdListener adListener = new AdListener();

        public Builder(Context context, String adId) {
            this.adId = adId;
        }

        /**
         * The configuration is ignored in this stub, unlike Huawei's ad SDK, which applies it to
         * the native ad request.
         */
        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
