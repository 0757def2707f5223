// Stand-in for Huawei's push SDK (not on any registry here): an upstream message and its builder,
// which refuses values the service does not take.
package com.huawei.hms.push;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps only recipient, message id, ttl and data; collapse key, message type, send mode and
 * receipt mode, which the Huawei SDK carries in the message, are dropped here, and the modes are
 * only range-checked.
 */
public class RemoteMessage {
    final String to;
    final String messageId;
    final int ttl;
    final Map<String, String> data;

    private RemoteMessage(Builder b) {
        to = b.to;
        messageId = b.messageId;
        ttl = b.ttl;
        data = b.data;
    }

    public static class Builder {
        private final String to;
        private final Map<String, String> data = new LinkedHashMap<>();
        private String messageId;
        private int ttl = 86400;

        public Builder(String to) {
            this.to = to;
        }

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setCollapseKey(String collapseKey) {
            return this;
        }

        public Builder setSendMode(int sendMode) {
            check(sendMode == 0 || sendMode == 1, "sendMode");
            return this;
        }

        public Builder setReceiptMode(int receiptMode) {
            check(receiptMode == 0 || receiptMode == 1, "receiptMode");
            return this;
        }

        public Builder setTtl(int ttl) {
            check(ttl >= 1 && ttl <= 1296000, "ttl");
            this.ttl = ttl;
            return this;
        }

        public Builder setMessageType(String messageType) {
            return this;
        }

        public Builder addData(String key, String value) {
            check(key != null, "data key");
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(this);
        }

        private static void check(boolean valid, String what) {
            if (!valid) {
                throw new IllegalArgumentException("invalid " + what);
            }
        }
    }
}
