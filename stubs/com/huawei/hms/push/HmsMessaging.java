// Stand-in for Huawei's push SDK (not on any registry here): topics, push on/off and auto-init kept
// on the device; upstream messages are checked and written to the log.
package com.huawei.hms.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.Task;

import org.json.JSONObject;

import java.util.regex.Pattern;

public class HmsMessaging {
    private static final Pattern TOPIC = Pattern.compile("[\\u4e00-\\u9fa5\\w\\-.~%]{1,900}");

    private final Context context;

    private HmsMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    public Task<Void> subscribe(String topic) {
        return topics(topic, true);
    }

    public Task<Void> unsubscribe(String topic) {
        return topics(topic, false);
    }

    private Task<Void> topics(String topic, boolean add) {
        return PushService.task(() -> {
            PushService.require(topic != null && TOPIC.matcher(topic).matches());
            PushService.keep(context, "topics", topic, add);
            return null;
        });
    }

    public Task<Void> turnOnPush() {
        return setFlag("push", true);
    }

    public Task<Void> turnOffPush() {
        return setFlag("push", false);
    }

    private Task<Void> setFlag(String key, boolean value) {
        return PushService.task(() -> {
            PushService.store(context).edit().putBoolean(key, value).apply();
            return null;
        });
    }

    public boolean isAutoInitEnabled() {
        return PushService.store(context).getBoolean("autoInit", false);
    }

    public void setAutoInitEnabled(boolean enable) {
        setFlag("autoInit", enable);
    }

    /** Refuses a message without a receiver or id; a sent message goes to the log. */
    public void send(RemoteMessage message) {
        if (TextUtils.isEmpty(message.to) || TextUtils.isEmpty(message.messageId)) {
            throw new IllegalArgumentException("message has no receiver or id");
        }
        Log.i("HmsMessaging", "send to " + message.to + " id " + message.messageId + " ttl " + message.ttl
                + " data " + new JSONObject(message.data));
    }
}
