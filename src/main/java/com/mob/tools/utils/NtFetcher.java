/*
 * Reads the active network from ConnectivityManager through getActiveNetwork, which returns it
 * only when it is connected and turns any failure into null. getDtNtType reports its raw type
 * code, and getNtType maps it to a short name. A single instance, made lazily under the class
 * lock, holds the application context.
 */
package com.mob.tools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.mob.tools.MobLog;

/**
 * The active network as the connectivity service reports it: its type code and a short name.
 */
public class NtFetcher {
    /**
     * Built by the first getInstance call; the context of later calls is ignored.
     */
    private static NtFetcher instance;
    private final Context context;

    private NtFetcher(Context context) {
        // Keeps the application context, so the singleton does not hold on to the activity or
        // service that asked first.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that two threads asking at once cannot build two instances.
     */
    public static synchronized NtFetcher getInstance(Context context) {
        if (instance == null) {
            instance = new NtFetcher(context);
        }
        return instance;
    }

    /** ConnectivityManager.TYPE_* of the connected active network, or -1 when there is none. */
    public int getDtNtType() {
        NetworkInfo ni = getActiveNetwork();
        // A connected Wi-Fi network gives ConnectivityManager.TYPE_WIFI, which is 1; no connected
        // network gives -1.
        return ni == null ? -1 : ni.getType();
    }

    /**
     * "none" without a connected network, "wifi", "ethernet", "2g" to "5g" by the mobile
     * subtype ("mobile" when unknown), otherwise the type name in lower case.
     */
    @SuppressWarnings("deprecation")
    public String getNtType() {
        NetworkInfo ni = getActiveNetwork();
        if (ni == null) {
            return "none";
        }
        switch (ni.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            case ConnectivityManager.TYPE_MOBILE:
                // Only mobile networks are split by the radio subtype that TelephonyManager
                // reports.
                switch (ni.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        return "2g";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        return "3g";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        return "4g";
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return "5g";
                    default:
                        // A subtype not listed above, including an unknown one, names the network
                        // only as "mobile".
                        return "mobile";
                }
            default:
                // String.valueOf turns a null type name into "null" before lower-casing; a
                // Bluetooth network named "BLUETOOTH" becomes "bluetooth".
                return String.valueOf(ni.getTypeName()).toLowerCase();
        }
    }

    @SuppressWarnings("deprecation")
    private NetworkInfo getActiveNetwork() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // A network that is still connecting counts as none.
            return ni != null && ni.isConnected() ? ni : null;
        } catch (Throwable t) {
            // Any Throwable, such as a SecurityException when network-state permission is missing,
            // is logged at debug level and read as no network.
            MobLog.getInstance().d(t);
        }
        return null;
    }
}
