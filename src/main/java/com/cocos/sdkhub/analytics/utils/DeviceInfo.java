/*
 * Reads device and network facts through Android system services, settings and Build fields, with
 * each static method standing alone and sharing no state. The IMEI and SIM readers catch every
 * exception, so a missing permission, service or context becomes an empty string. The model, OS
 * version, manufacturer, language and clock are read directly and cannot fail that way.
 */
package com.cocos.sdkhub.analytics.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Device facts for the event payloads. Identifiers that need a permission the app lacks, or a
 * null context, give an empty string.
 */
public class DeviceInfo {

    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // From Android O on, the IMEI comes from getImei; earlier releases only offer
            // getDeviceId, so the branch picks by SDK level.
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidID(Context context) {
        if (context == null) {
            return "";
        }
        // Unlike the telephony readers this needs no permission; a null id from Settings becomes
        // an empty string.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * "WIFI", "2G", "3G", "4G" or "5G" for the active network (other kinds by their type name);
     * "" when there is none.
     */
    public static String getNetworkTypeWIFI2G3G(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any connected kind that is neither Wi-Fi nor mobile returns the platform's own type name
        // unchanged.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return info.getTypeName();
        }
        // Mobile subtypes map to generations: the six listed kinds are 2G, LTE and IWLAN are 4G,
        // and NR is 5G. Every other subtype, including unknown ones, falls to 3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "3G";
        }
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Width by height in pixels, e.g. "1080x1920".
     */
    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /**
     * The SIM card's serial number (ICCID).
     */
    public static String getCCID(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Needs the phone-state permission; without it the call throws and the catch returns
            // an empty string.
            String iccid = tm.getSimSerialNumber();
            return iccid == null ? "" : iccid;
        } catch (Exception e) {
            return "";
        }
    }

    public static long getDeviceTime() {
        // Wall-clock milliseconds since the epoch, so the value moves if the device clock is
        // changed.
        return System.currentTimeMillis();
    }
}
