// Stand-in for Huawei's ad SDK (not on any registry here): the image of a native ad.
package com.huawei.hms.ads.nativead;

import android.graphics.drawable.Drawable;

public class MediaContent {
    private final Drawable image;

    MediaContent(Drawable image) {
        this.image = image;
    }

    Drawable getImage() {
        return image;
    }
}
