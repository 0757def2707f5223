/*
 * Reads hardware and system identifiers one at a time. Each reader catches any Throwable, logs it
 * through MobLog at debug level and returns null. getDeviceProfile gathers all of them, plus model
 * and manufacturer, into one map. The readers share no state, so they can be called in any order.
 */
package com.mob.commons.device;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.mob.tools.MobLog;

import java.util.HashMap;

/**
 * Hardware and system identifiers. Each reader returns null where the device withholds the value
 * (missing permission, missing service, or an Android version that no longer hands it out).
 */
public class DeviceIdHelper {

    public static String getAndroidId(Context context) {
        try {
            // The Settings lookup needs no permission; a null context throws and falls into the
            // catch.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    public static String getSerialNumber(Context context) {
        try {
            // From Android O the serial comes from Build.getSerial, which throws without the
            // required permission; earlier releases read the Build.SERIAL field.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    public static String getBluetoothAddress(Context context) {
        try {
            BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            // A device without Bluetooth gives a null adapter, which throws here and ends in the
            // catch.
            return bm.getAdapter().getAddress();
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    public static String getWifiMacAddress(Context context) {
        try {
            // The Wi-Fi service is fetched from the application context, not from the given one
            // directly.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm.getConnectionInfo().getMacAddress();
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    public static String getSimSerialNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Needs the phone-state permission; without it the call throws and null is returned.
            return tm.getSimSerialNumber();
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    /**
     * All identifiers above in one map, plus model and manufacturer; a withheld value is null.
     */
    public static HashMap<String, Object> getDeviceProfile(Context context) {
        // Each reader fails on its own, so a withheld value leaves a null entry and the other
        // entries are still filled.
        HashMap<String, Object> profile = new HashMap<String, Object>();
        profile.put("androidId", getAndroidId(context));
        profile.put("serial", getSerialNumber(context));
        profile.put("bluetoothAddress", getBluetoothAddress(context));
        profile.put("wifiMac", getWifiMacAddress(context));
        profile.put("simSerial", getSimSerialNumber(context));
        profile.put("model", Build.MODEL);
        profile.put("manufacturer", Build.MANUFACTURER);
        return profile;
    }
}
