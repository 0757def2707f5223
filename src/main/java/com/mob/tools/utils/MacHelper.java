/*
 * Walks the network interfaces and formats each 6-byte hardware address as colon-separated
 * lower-case hex. wlan0 wins at once; otherwise the first address formatted is kept. Any error is
 * logged at debug level and ends the walk, keeping whatever was found so far.
 */
package com.mob.tools.utils;

import com.mob.tools.MobLog;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The hardware address of the device's network interface, preferring wlan0.
 */
public class MacHelper {
    private static final MacHelper instance = new MacHelper();

    public static MacHelper getInstance() {
        return instance;
    }

    /**
     * "aa:bb:cc:dd:ee:ff", or null when no interface gives out its address.
     */
    public String getMacAddress() {
        String found = null;
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Interfaces with no hardware address, or one that is not 6 bytes long, are
                // skipped.
                if (mac == null || mac.length != 6) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // b & 0xff keeps a negative byte such as -86 printing as "aa"; the colon goes
                    // before every byte except the first.
                    sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b & 0xff));
                }
                if ("wlan0".equals(ni.getName())) {
                    return sb.toString();
                }
                if (found == null) {
                    found = sb.toString();
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return found;
    }
}
