// Stand-in for Huawei's push SDK (not on any registry here): push tokens per app id or subject and
// the AAID, made on the device; the blocking calls are refused on the main thread.
package com.huawei.hms.aaid;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.entity.AAIDResult;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.PushService;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        PushService.blocking();
        PushService.require(!TextUtils.isEmpty(appId) && "HCM".equals(scope));
        return PushService.id(context, "token:" + appId);
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        PushService.blocking();
        PushService.require(!TextUtils.isEmpty(appId) && "HCM".equals(scope));
        PushService.store(context).edit().remove("token:" + appId).apply();
    }

    public String getToken(String subjectId) throws ApiException {
        PushService.blocking();
        PushService.require(!TextUtils.isEmpty(subjectId));
        return PushService.id(context, "subject token:" + subjectId);
    }

    public void deleteToken(String subjectId) throws ApiException {
        PushService.blocking();
        PushService.require(!TextUtils.isEmpty(subjectId));
        PushService.store(context).edit().remove("subject token:" + subjectId).apply();
    }

    public Task<AAIDResult> getAAID() {
        return PushService.task(() -> new AAIDResult(PushService.id(context, "aaid")));
    }

    public void deleteAAID() throws ApiException {
        PushService.blocking();
        PushService.store(context).edit().remove("aaid").apply();
    }
}
