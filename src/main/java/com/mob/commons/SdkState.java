package com.mob.commons;

/**
 * The SDK's switches for reading hardware identifiers. Nothing in this project turns them off,
 * so reading stays governed by the callers' own permission and API-level checks.
 */
public class SdkState {

    public static boolean isImeiEnabled() {
        // Always true, so callers that check this switch never skip the read.
        return true;
    }

    public static boolean isDeviceIdEnabled() {
        return true;
    }
}
