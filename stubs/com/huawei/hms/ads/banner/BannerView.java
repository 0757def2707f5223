// Stand-in for Huawei's ad SDK (not on any registry here): a banner view that shows a placeholder ad of its size.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdService;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends FrameLayout {
    private AdListener listener = new AdListener();
    private String adId;
    private BannerAdSize size;
    private boolean destroyed;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerAdSize(BannerAdSize size) {
        this.size = size;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Events go to the listener set when they arrive; a destroyed banner gets none. */
    public void loadAd(AdParam param) {
        AdService.serve(size == null ? null : adId, () -> {
            if (destroyed) {
                return;
            }
            // The placeholder is a gray text view showing the ad id, whereas Huawei's ad SDK fills
            // the banner with an ad it fetched.
            TextView ad = new TextView(getContext());
            ad.setText(adId);
            ad.setGravity(Gravity.CENTER);
            ad.setBackgroundColor(Color.LTGRAY);
            addView(ad, new LayoutParams(size.getWidth() < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : dp(size.getWidth()),
                    dp(size.getHeight())));
            listener.onAdLoaded();
        }, code -> {
            if (!destroyed) {
                listener.onAdFailed(code);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
