// Stand-in for Huawei's ad SDK (not on any registry here): a reward ad, loaded once and shown once;
// the placeholder ad is watched to its end and grants one placeholder reward.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdService;

public class RewardAd {
    private final String adId;
    private RewardVerifyConfig verifyConfig;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void setRewardVerifyConfig(RewardVerifyConfig config) {
        verifyConfig = config;
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        AdService.serve(adId, () -> {
            loaded = true;
            listener.onRewardedLoaded();
        }, listener::onRewardAdFailedToLoad);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        boolean showable = loaded && activity != null && !activity.isFinishing();
        loaded = false;
        AdService.post(() -> {
            if (!showable) {
                listener.onRewardAdFailedToShow(AdService.ERROR_NOT_LOADED);
                return;
            }
            listener.onRewardAdOpened();
            listener.onRewarded(new Reward("placeholder", 1));
            listener.onRewardAdClosed();
        });
    }
}
