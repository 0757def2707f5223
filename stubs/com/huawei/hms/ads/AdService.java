// Stand-in for Huawei's ad service (not on any registry here): serves a placeholder ad for an ad id,
// answering after the call returns, on the main thread, as the SDK does.
package com.huawei.hms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.IntConsumer;

public final class AdService {
    /** The request cannot be served: no ad id was given. */
    public static final int ERROR_INVALID_REQUEST = 1;
    /** Show was asked of an ad that is not loaded (or was shown already). */
    public static final int ERROR_NOT_LOADED = 2;

    private AdService() {
    }

    /** An empty ad id fails with ERROR_INVALID_REQUEST; any other id gets a placeholder ad. */
    public static void serve(String adId, Runnable onLoaded, IntConsumer onFailed) {
        boolean servable = !TextUtils.isEmpty(adId);
        post(() -> {
            if (servable) {
                onLoaded.run();
            } else {
                onFailed.accept(ERROR_INVALID_REQUEST);
            }
        });
    }

    public static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
