/*
 * Adapts the HMS push, instance-id, open-device and profile APIs to the plugin push interface,
 * reporting most outcomes through pushResult, which forwards an integer code and a message to
 * PushWrapper.onPushResult with this instance as the adapter. Blocking HMS calls (token get and
 * delete, AAID delete, subject-scoped tokens) each run on a new thread started per call, while
 * Task-returning calls attach listeners and report from those callbacks. Results can therefore
 * arrive after the calling method has returned, and several in-flight calls may report in any
 * order. The constructor records the newest instance in a static weak reference that getAdapter
 * reads.
 */
package com.cocos.sdkhub.framework.huaweihms;

import android.content.Context;
import android.text.TextUtils;

import com.cocos.sdkhub.framework.PluginHelper;
import com.cocos.sdkhub.framework.ifs.InterfacePush;
import com.cocos.sdkhub.framework.wrapper.PushWrapper;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.opendevice.OpenDevice;
import com.huawei.hms.push.HmsMessaging;
import com.huawei.hms.push.HmsProfile;
import com.huawei.hms.push.RemoteMessage;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;

public class PushHuawei implements InterfacePush {
    private static final String LOG_TAG = "HuaweiPush";
    private static final String PLUGIN_ID = "PushHuawei";
    private static final String PLUGIN_NAME = "Huawei HMS Core SDK";
    private static final String PLUGIN_VERSION = "1.2.5_5.3.0.304";
    private static final String SDK_VERSION = "5.3.0.304";


    private final Context mContext;
    /**
     * Each construction overwrites this reference, so getAdapter returns the most recently built
     * instance, or null once it has been collected; the field itself is null until the first
     * construction, so getAdapter must not be called before that.
     */
    private static WeakReference<PushHuawei> mPushHuawei;
    /**
     * Always this instance; it is the identity handed to PushWrapper with every result so the
     * wrapper can tell which plugin reported.
     */
    private final InterfacePush mAdapter;

    public PushHuawei(Context context) {
        mContext = context;
        mAdapter = this;
        mPushHuawei = new WeakReference<>(this);
    }

    public static PushHuawei getAdapter() {
        return mPushHuawei.get();
    }

    /**
     * Any exception raised by the logging helper is caught here and sent to LogE, so a logging
     * failure never escapes into the calling push operation.
     */
    protected void LogD(String msg) {
        try {
            PluginHelper.logD(LOG_TAG, msg);
        } catch (Exception e) {
            LogE("LogD error", e);
        }
    }

    /**
     * Chooses the logE overload by whether an exception is present, which matters because some
     * callers pass task.getException() directly and it may be null.
     */
    protected void LogE(String msg, Exception e) {
        if (null == e) {
            PluginHelper.logE(LOG_TAG, msg);
        } else {
            PluginHelper.logE(LOG_TAG, msg, e);
        }
    }

    @Override
    public String getPluginId() {
        LogD("getPluginId() invoked!");
        return PLUGIN_ID;
    }

    @Override
    public String getSDKVersion() {
        LogD("getPluginVersion() invoked!");
        return SDK_VERSION;
    }

    public String getPluginName() {
        LogD("getPluginName() invoked!");
        return PLUGIN_NAME;
    }

    @Override
    public String getPluginVersion() {
        LogD("getPluginVersion() invoked!");
        return PLUGIN_VERSION;
    }

    @Override
    public boolean isFunctionSupported(String functionName) {
        LogD("isFunctionSupported(" + functionName + ") invoked!");
        boolean ret = false;
        // getDeclaredMethods returns every method declared in this class, whatever its access
        // (including protected helpers such as LogD), but nothing inherited, and the match is by
        // exact, case-sensitive name only, ignoring parameters: "getOdid" yields true, "getodid"
        // yields false.
        Method[] methods = PushHuawei.class.getDeclaredMethods();
        for (Method method : methods) {
            if (method.getName().equals(functionName)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    @Override
    public void startPush() {
        LogD("startPush() invoked!");
        // getToken returns its result synchronously, so it runs on a fresh thread rather than the
        // caller's; the result reaches the caller only through pushResult.
        new Thread() {
            public void run() {
                try {
                    // app id from the AppGallery Connect config
                    String appId = AGConnectServicesConfig.fromContext(mContext).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(mContext).getToken(appId, "HCM");
                    // A null or empty token produces no callback at all; only a non-empty token
                    // reports code 1, and an ApiException reports code 2.
                    if (!TextUtils.isEmpty(token)) {
                        LogD("get token = " + token);
                        pushResult(1, token);
                    }
                } catch (ApiException e) {
                    LogE("get token failed, ", e);
                    pushResult(2, "get token failed");
                }
            }
        }.start();
    }

    @Override
    public void closePush() {
        LogD("closePush() invoked!");
        // Mirrors startPush: deletes the token for the same app id and scope on a new thread,
        // reporting code 3 on success and 4 on ApiException.
        new Thread() {
            public void run() {
                try {
                    // app id from the AppGallery Connect config
                    String appId = AGConnectServicesConfig.fromContext(mContext).getString("client/app_id");
                    HmsInstanceId.getInstance(mContext).deleteToken(appId, "HCM");
                    LogD("deleteToken success.");
                    pushResult(3, "closePush succeed");
                } catch (ApiException e) {
                    LogE("deleteToken failed.", e);
                    pushResult(4, "closePush failed");
                }
            }
        }.start();
    }

    @Override
    public void setAlias(String alias) {
        // Unsupported: only logs, and no pushResult is sent, so a caller waiting for a result code
        // gets none.
        LogD("setAlias(" + alias + ") invoked, not support!");
    }

    @Override
    public void delAlias(String alias) {
        LogD("delAlias(" + alias + ") invoked, not support!");
    }

    @Override
    public void setTags(ArrayList<String> tags) {
        LogD("setTags/subscribe(" + tags.toString() + ") invoked!");
        // Issues one subscribe per tag, and each reports its own code 9 or 10, so a list of three
        // tags yields three results whose order follows completion, not list order; a synchronous
        // throw from subscribe is also reported as 10, and the loop continues with the next tag.
        for (int index = 0; index < tags.size(); index++) {
            String topic = tags.get(index);
            try {
                HmsMessaging.getInstance(mContext).subscribe(topic)
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                pushResult(9, "setTags/subscribe, tag = " + "(" + topic + ") succeed");
                                LogD("setTags/subscribe, tag = " + "(" + topic + ") succeed");
                            } else {
                                pushResult(10, "setTags/subscribe, tag = " + "(" + topic + ") failed: ret= " + task.getException().getMessage());
                                LogD("setTags/subscribe failed: ret= " + task.getException().getMessage());
                            }
                        });
            } catch (Exception e) {
                pushResult(10, "setTags/subscribe failed: exception= " + e.getMessage());
                LogE("setTags/subscribe failed: exception= " + e.getMessage(), e);
            }
        }
    }

    @Override
    public void delTags(ArrayList<String> tags) {
        LogD("delTags/unsubscribe (" + tags.toString() + ") invoked!");
        // Same per-tag pattern as setTags, using unsubscribe with codes 11 on success and 12 on
        // failure.
        for (int index = 0; index < tags.size(); index++) {
            String topic = tags.get(index);
            try {
                HmsMessaging.getInstance(mContext).unsubscribe(topic)
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                pushResult(11, "delTags/unsubscribe, tag = " + "(" + topic + ") succeed");
                                LogD("delTags/unsubscribe, tag = " + "(" + topic + ") succeed");
                            } else {
                                pushResult(12, "delTags/unsubscribe, tag = " + "(" + topic + ") failed: ret= " + task.getException().getMessage());
                                LogD("delTags/unsubscribe failed: ret= " + task.getException().getMessage());
                            }
                        });
            } catch (Exception e) {
                pushResult(12, "delTags/unsubscribe failed: exception= " + e.getMessage());
                LogE("delTags/unsubscribe failed: exception= " + e.getMessage(), e);
            }
        }
    }

    public void turnOnPush() {
        LogD("turnOnPush() invoked!");
        // Completion reports 50100 on success or 50101 on failure; turnOffPush below uses the
        // adjacent pair 50102 and 50103.
        HmsMessaging.getInstance(mContext).turnOnPush().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                LogD("turnOnPush Complete");
                pushResult(50100, "turnOnPush succeed");
            } else {
                LogE("turnOnPush failed", task.getException());
                pushResult(50101, "turnOnPush failed");
            }
        });
    }

    public void turnOffPush() {
        LogD("turnOffPush() invoked!");
        HmsMessaging.getInstance(mContext).turnOffPush().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                LogD("turnOffPush Complete");
                pushResult(50102, "turnOffPush succeed");
            } else {
                LogE("turnOffPush failed", task.getException());
                pushResult(50103, "turnOffPush failed");
            }
        });
    }

    public void getOdid() {
        LogD("getOdid() invoked!");
        // On success the message passed with code 50108 is the ODID itself rather than descriptive
        // text; failure reports 50109.
        OpenDevice.getOpenDeviceClient(mContext).getOdid()
                .addOnSuccessListener(odidResult -> {
                    String odid = odidResult.getId();
                    pushResult(50108, odid);
                    LogD("getODID success, odid = " + odid);
                })
                .addOnFailureListener(e -> {
                    pushResult(50109, "getOdid failed");
                    LogE("getOdid failed, exception:", e);
                });
    }

    public void getAAID() {
        LogD("getAAID() invoked!");
        // Like getOdid, success puts the AAID itself in the message, under code 50110; failure
        // reports 50111.
        HmsInstanceId.getInstance(mContext).getAAID()
                .addOnSuccessListener(aaidResult -> {
                    String aaId = aaidResult.getId();
                    LogD("getAAID success, aaId = :" + aaId);
                    pushResult(50110, aaId);
                })
                .addOnFailureListener(e -> {
                    pushResult(50111, "getAAID failed");
                    LogE("getAAID failed, exception:", e);
                });
    }

    public void deleteAAID() {
        LogD("deleteAAID() invoked!");
        // deleteAAID is synchronous, so it runs on a new thread; any Exception, not only
        // ApiException, is reported as 50113.
        new Thread() {
            public void run() {
                try {
                    HmsInstanceId.getInstance(mContext).deleteAAID();
                    LogD("deleteAAID success");
                    pushResult(50112, "deleteAAID success");
                } catch (Exception e) {
                    pushResult(50113, "deleteAAID failed");
                    LogE("deleteAAID failed, exception:", e);
                }
            }
        }.start();
    }

    public void getToken(String subjectId) {
        LogD("getToken(" + subjectId + ") invoked!");
        new Thread() {
            public void run() {
                try {
                    // Unlike startPush, the token is reported with 50116 without checking for
                    // empty, so an empty or null token still arrives as a success.
                    String token = HmsInstanceId.getInstance(mContext).getToken(subjectId);
                    LogD("getToken with subjectId success");
                    pushResult(50116, token);
                } catch (Exception e) {
                    pushResult(50117, "getToken with subjectId failed");
                    LogE("getToken with subjectId, exception:", e);
                }
            }
        }.start();
    }

    public void deleteToken(String subjectId) {
        LogD("deleteToken(" + subjectId + ") invoked!");
        new Thread() {
            public void run() {
                try {
                    // Any Exception during deletion is reported as 50119; success reports 50118.
                    HmsInstanceId.getInstance(mContext).deleteToken(subjectId);
                    LogD("deleteToken success");
                    pushResult(50118, "deleteToken success");
                } catch (Exception e) {
                    pushResult(50119, "deleteToken failed");
                    LogE("deleteToken failed, exception:", e);
                }
            }
        }.start();
    }

    public boolean isAutoInitEnabled() {
        LogD("isAutoInitEnabled() invoked!");
        // HMS is queried twice, once for the log line and once for the return value, so the
        // returned value is the second query's answer.
        LogD("isAutoInitEnabled(), ret = " + HmsMessaging.getInstance(mContext).isAutoInitEnabled());
        return HmsMessaging.getInstance(mContext).isAutoInitEnabled();
    }

    public void setAutoInitEnabled(int enable) {
        // Only 1 enables auto-init; any other value, such as 0 or 2, disables it.
        HmsMessaging.getInstance(mContext).setAutoInitEnabled(enable == 1);
        LogD("setAutoInitEnabled success, enable = " + enable);
        // Success is reported synchronously with 50114 and there is no failure code; an exception
        // from setAutoInitEnabled propagates to the caller instead.
        pushResult(50114, "setAutoInitEnabled success");
    }

    public boolean isSupportProfile() {
        LogD("isSupportProfile() invoked");
        // Answers synchronously through the return value; no pushResult is sent.
        return HmsProfile.getInstance(mContext).isSupportProfile();
    }

    public void addProfile(Hashtable<String, String> info) {
        LogD("addProfile invoked");

        // Both type and profileId are required; if either is absent, 50121 is reported and no HMS
        // call is made.
        if (!info.containsKey("type") || !info.containsKey("profileId")) {
            LogD("addProfile failed, missing params");
            pushResult(50121, "addProfile failed, missing params");
            return;
        }
        // profile type: 1 by default, 2 for a custom profile
        int type = 1;
        // Only the exact string "CUSTOM_PROFILE" selects type 2; any other value falls back to
        // type 1.
        if ("CUSTOM_PROFILE".equals(info.get("type"))) {
            type = 2;
        }

        // Whether a subjectId is present chooses the HMS overload; both branches report the same
        // codes, 50120 on success and 50121 on failure.
        if (info.containsKey("subjectId")) {
            HmsProfile.getInstance(mContext).addProfile(info.get("subjectId"), type, info.get("profileId"))
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            pushResult(50120, "addProfile success");
                            LogD("addProfile success");
                        } else {
                            pushResult(50121, "addProfile failed, " + task.getException().getMessage());
                            LogD("addProfile failed, " + task.getException().getMessage());
                        }
                    });
        } else {
            HmsProfile.getInstance(mContext).addProfile(type, info.get("profileId"))
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            pushResult(50120, "addProfile success");
                            LogD("addProfile success");
                        } else {
                            pushResult(50121, "addProfile failed, " + task.getException().getMessage());
                            LogD("addProfile failed, " + task.getException().getMessage());
                        }
                    });
        }
    }

    public void deleteProfile(Hashtable<String, String> info) {
        LogD("deleteProfile invoked");
        // Only profileId is required here; type is not used for deletion.
        if (!info.containsKey("profileId")) {
            LogD("deleteProfile failed, missing param profileId");
            pushResult(50123, "deleteProfile failed, missing params");
            return;
        }
        // As in addProfile, subjectId presence picks the overload, and both branches report 50122
        // on success or 50123 on failure.
        if (info.containsKey("subjectId")) {
            HmsProfile.getInstance(mContext).deleteProfile(info.get("subjectId"), info.get("profileId"))
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            pushResult(50122, "deleteProfile success");
                            LogD("deleteProfile success");
                        } else {
                            pushResult(50123, "deleteProfile failed, " + task.getException().getMessage());
                            LogD("deleteProfile failed, " + task.getException().getMessage());
                        }
                    });
        } else {
            HmsProfile.getInstance(mContext).deleteProfile(info.get("profileId"))
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            pushResult(50122, "deleteProfile success");
                            LogD("deleteProfile success");
                        } else {
                            pushResult(50123, "deleteProfile failed, " + task.getException().getMessage());
                            LogD("deleteProfile failed, " + task.getException().getMessage());
                        }
                    });
        }
    }

    public void sendMessage(Hashtable<String, String> params) {
        LogD("hmsSendMessage invoked!");
        // A missing messageId defaults to the current time in milliseconds as a string, so two
        // sends within the same millisecond would share an id.
        String messageId = params.get("messageId") == null ? String.valueOf(System.currentTimeMillis()) : params.get("messageId");

        LogD("sendMessage, setMessageId = " + messageId);

        // Every upstream message is built for the fixed "push.hcm.upstream" destination; the
        // message id is set before the parameters are walked, which is why the messageId case
        // below does nothing.
        RemoteMessage.Builder builder = new RemoteMessage.Builder("push.hcm.upstream")
                .setMessageId(messageId);
        // Hashtable key order is unspecified, but each key is handled independently: the reserved
        // keys configure the builder and every other key becomes a data entry, so
        // {"ttl":"3600","score":"10"} sets ttl 3600 and adds data score=10.
        for (String param : params.keySet()) {
            if (params.get(param) == null) {
                continue;
            }
            switch (param) {
                case "collapseKey":
                    builder.setCollapseKey(params.get(param));
                    LogD("sendMessage, setCollapseKey = " + params.get(param));
                    break;
                case "messageId":
                    // already set in builder
                    break;
                case "sendMode":
                    // Only 0 and 1 are accepted; "2" falls back to 0, while a non-numeric string
                    // throws NumberFormatException out of sendMessage, because parsing happens
                    // outside the try block, and no result code is reported.
                    int sendMode = 0;
                    if (Integer.parseInt(params.get(param)) == 0 || Integer.parseInt(params.get(param)) == 1) {
                        sendMode = Integer.parseInt(params.get(param));
                    }
                    builder.setSendMode(sendMode);
                    LogD("sendMessage, setSendMode = " + sendMode);
                    break;
                case "receiptMode":
                    // Same rule as sendMode: 0 or 1 is used as given, any other number becomes 0,
                    // and non-numeric text throws before anything is sent.
                    int receiptMode = 0;
                    if (Integer.parseInt(params.get(param)) == 0 || Integer.parseInt(params.get(param)) == 1) {
                        receiptMode = Integer.parseInt(params.get(param));
                    }
                    builder.setReceiptMode(receiptMode);
                    LogD("sendMessage, setReceiptMode = " + receiptMode);
                    break;
                case "ttl":
                    // A ttl outside 1 to 1296000 inclusive is skipped rather than clamped, so "0"
                    // leaves the builder's own ttl in place.
                    if (Integer.parseInt(params.get(param)) >= 1 && Integer.parseInt(params.get(param)) <= 1296000) {
                        builder.setTtl(Integer.parseInt(params.get(param)));
                        LogD("sendMessage, setTtl = " + Integer.parseInt(params.get(param)));
                    }
                    break;
                case "messageType":
                    builder.setMessageType(params.get(param));
                    LogD("sendMessage, setMessageType = " + params.get(param));
                    break;
                default:
                    builder.addData(param, params.get(param));
                    LogD("sendMessage, addData, key = " + param + " , value = " + params.get(param));
                    break;
            }
        }

        RemoteMessage remoteMessage = builder.build();
        // Only a synchronous exception from send is reported, as 50105; a send that does not throw
        // reports nothing here.
        try {
            HmsMessaging.getInstance(mContext).send(remoteMessage);
            LogD("sendMessage, send");
        } catch (Exception e) {
            pushResult(50105, "sendMessage failed");
            LogE("sendMessage failed, exception:", e);
        }
    }

    /**
     * Every result code above funnels through this method, which logs it and forwards it to
     * PushWrapper together with mAdapter.
     */
    public void pushResult(int code, String message) {
        LogD("PushResult( " + code + ", " + message + ") invoked!");
        PushWrapper.onPushResult(mAdapter, code, message);
    }
}
