package com.mob.commons;

import java.io.Closeable;

public class Decoder {

    /**
     * Closes each stream or channel in turn; nulls are skipped and a failing close does not stop
     * the others.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    // Catches Throwable, not just IOException, so a RuntimeException or Error from
                    // one close still lets the rest close.
                    c.close();
                } catch (Throwable t) {
                }
            }
        }
    }
}
