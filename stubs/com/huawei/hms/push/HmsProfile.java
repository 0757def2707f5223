// Stand-in for Huawei's push SDK (not on any registry here): profiles (per subject) kept on the device.
package com.huawei.hms.push;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;

/**
 * isSupportProfile always answers true here, while the public class answers by whether the
 * device's HMS Core supports profiles. The two-argument calls pass an empty subject.
 */
public class HmsProfile {
    public static final int HUAWEI_PROFILE = 1;
    public static final int CUSTOM_PROFILE = 2;

    private final Context context;

    private HmsProfile(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsProfile getInstance(Context context) {
        return new HmsProfile(context);
    }

    public boolean isSupportProfile() {
        return true;
    }

    public Task<Void> addProfile(int type, String profileId) {
        return addProfile("", type, profileId);
    }

    public Task<Void> addProfile(String subjectId, int type, String profileId) {
        return PushService.task(() -> {
            PushService.require((type == HUAWEI_PROFILE || type == CUSTOM_PROFILE) && subjectId != null
                    && !TextUtils.isEmpty(profileId));
            PushService.keep(context, "profiles", subjectId + "/" + profileId, true);
            return null;
        });
    }

    public Task<Void> deleteProfile(String profileId) {
        return deleteProfile("", profileId);
    }

    public Task<Void> deleteProfile(String subjectId, String profileId) {
        return PushService.task(() -> {
            PushService.require(subjectId != null && !TextUtils.isEmpty(profileId));
            PushService.keep(context, "profiles", subjectId + "/" + profileId, false);
            return null;
        });
    }
}
