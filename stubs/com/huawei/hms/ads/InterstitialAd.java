// Stand-in for Huawei's ad SDK (not on any registry here): a full-screen ad, loaded once and shown once.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    private AdListener listener = new AdListener();
    private String adId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam param) {
        AdService.serve(adId, () -> {
            loaded = true;
            listener.onAdLoaded();
        }, code -> listener.onAdFailed(code));
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The placeholder ad opens, makes its impression and is closed; a shown ad is used up. */
    public void show(Activity activity) {
        boolean showable = loaded && activity != null && !activity.isFinishing();
        loaded = false;
        AdService.post(() -> {
            if (!showable) {
                listener.onAdFailed(AdService.ERROR_NOT_LOADED);
                return;
            }
            listener.onAdOpened();
            listener.onAdImpression();
            listener.onAdClosed();
        });
    }
}
