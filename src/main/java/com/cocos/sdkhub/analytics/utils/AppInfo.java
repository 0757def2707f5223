/*
 * Holds process-wide app and device identity in static fields, together with values the caller
 * sets, such as app, user, channel and store IDs. The version code, version name and unique ID are
 * looked up once and then served from their cached fields. getUniqueID tries a chain of sources,
 * stopping at the first non-empty one. These are the stored preference, the Android ID, a MAC
 * address found through the active network's IP address, and finally a generated hash that is
 * saved for later runs. Message IDs are fresh hashes, and the latest one stays readable through
 * getLastMsgID.
 */
package com.cocos.sdkhub.analytics.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * application information
 */
public class AppInfo {

    /**
     * -1 means not yet read, so getAppVersionCode retries the lookup for as long as it stays -1,
     * for example after a failed call.
     */
    private static int sVersionCode;
    private static String sVersionName;
    private static String sUUID;
    private static String sChannelID;
    private static String sStoreID;
    private static String sUsersID;
    private static String sAge;
    private static String sSex;
    private static String sAppID;
    private static String sMsgID;
    /**
     * Counter added to each message ID's hashed input; it only grows, so successive inputs differ
     * even when the other parts repeat.
     */
    private static long sMsgPlus;
    private static String sCallNumber;
    private static String sSecret;

    private static String sEngine;

    static {
        // Every string starts empty rather than null, so getUniqueID can call length() on its
        // cache and getters return "" before any setter runs.
        sVersionCode = -1;
        sVersionName = "";
        sUUID = "";
        sMsgID = "";
        sChannelID = "";
        sStoreID = "";
        sUsersID = "";
        sAge = "";
        sSex = "";
        sAppID = "";
        sEngine = "";
        sCallNumber = "";
        sMsgPlus = 0;
        sSecret = "";
    }


    public static String notImplemented() {
        return "";
    }


    /**
     * A null context returns -1 without touching the cache; a failed lookup is logged and leaves
     * -1, so the next call tries again.
     */
    public static int getAppVersionCode(Context _context) {
        if (_context == null) {
            CALog.v("context is null");
            return -1;
        }

        if (-1 == sVersionCode) {
            try {
                sVersionCode = _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                CALog.e(e);
            }
        }
        return sVersionCode;
    }


    public static String getAppVersionName(Context _context) {

        // A package with no version name leaves null here, which is looked up again on the next
        // call.
        if (!TextUtils.isEmpty(sVersionName)) {
            return sVersionName;
        }

        try {
            // A null context throws here, and the exception is caught below, so the method returns
            // whatever is cached ("" at first).
            PackageInfo packageInfo = _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0);
            if (packageInfo != null) {
                sVersionName = packageInfo.versionName;
            }
        } catch (Exception e) {
            CALog.e(e);
        }

        return sVersionName;
    }


    /**
     * Treats the lowest byte as the first octet, the layout WifiInfo uses; for example 0x0100A8C0
     * gives 192.168.0.1.
     */
    private static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }


    public static String getAppPackageName(Context _context) {
        return _context.getPackageName();
    }

    public static String getIMEI(Context _context) {
        return DeviceInfo.getIMEI(_context);
    }

    public static String getLastMsgID() {
        return sMsgID;
    }

    public static String getMsgID(Context _context) {
        // Hashes the DeviceInfo values, a random double and the counter, and keeps the result so
        // getLastMsgID returns it until the next call.
        sMsgID = CommonUtil.md5(DeviceInfo.getCCID(_context) + DeviceInfo.getDeviceTime() + Math.random() + String.valueOf(sMsgPlus));
        sMsgPlus++;
        return sMsgID;
    }

    /**
     * Only the self-generated value is written to preferences, so an Android ID or MAC result is
     * looked up again in each new process.
     */
    public static String getUniqueID(Context _context) {
        if (sUUID.length() > 0) {
            return sUUID;
        }

        // 1. 从缓存中读取
        sUUID = new SharedPrefUtil(_context).getValue("_UniqueID", "");
        if (sUUID.length() > 0) {
            return sUUID;
        }


        // 2. Android ID
        sUUID = Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (sUUID.length() > 0) {
            return sUUID;
        }


        // 3. MAC 地址
        sUUID = getMacAddress(_context);
        if (sUUID.length() > 0) {
            return sUUID;
        }


        // 4. 自己生成
        sUUID = CommonUtil.md5(DeviceInfo.getCCID(_context) + DeviceInfo.getDeviceTime() + Math.random());
        new SharedPrefUtil(_context).setValue("_UniqueID", sUUID);
        return sUUID;

    }


    public static String getStoreID() {
        return sStoreID;
    }


    public static String getChannelID() {
        return sChannelID;
    }


    public static String getDeviceId(Context _context) {
        return DeviceInfo.getIMEI(_context);
    }


    /**
     * Any exception while resolving the address or interface yields an empty string, as does an
     * interface with no hardware address.
     */
    public static String getMacAddress(Context _context) {
        final StringBuilder builder = new StringBuilder();
        try {
            String ip = getIpAddress(_context);
            NetworkInterface netinterface = NetworkInterface.getByInetAddress(InetAddress.getByName(ip));
            byte[] mac_addr = netinterface.getHardwareAddress();
            if (mac_addr == null) {
                return "";
            }
            for (byte c : mac_addr) {
                // %02X prints each byte as two upper-case hex digits followed by a colon; for
                // example byte 0x0A gives "0A:".
                builder.append(String.format("%02X:", c));
            }
            if (builder.length() > 0) {
                // Removes the colon left after the last byte; the length check guards an empty
                // hardware address.
                builder.deleteCharAt(builder.length() - 1);
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }

    }


    /**
     * Returns null when there is no connected network, when the network type is not one of the
     * three handled here, or when the mobile scan finds nothing or throws.
     */
    public static String getIpAddress(Context _context) {
        NetworkInfo info = ((ConnectivityManager)_context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    for (final Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                         en.hasMoreElements(); ) {
                        final NetworkInterface intf = en.nextElement();
                        for (final Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                             enumIpAddr.hasMoreElements(); ) {
                            final InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (final SocketException e) {
                }
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifimanage = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiinfo = wifimanage.getConnectionInfo();
                return intIP2StringIP(wifiinfo.getIpAddress());
            } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return getLocalIp();
            }
        }
        return null;
    }

    private static String getLocalIp() {
        try {
            for (Enumeration<NetworkInterface> enNetI = NetworkInterface
                    .getNetworkInterfaces(); enNetI.hasMoreElements(); ) {
                NetworkInterface netI = enNetI.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = netI
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();

                    }
                }
            }
        } catch (SocketException ex) {
        }
        return "0.0.0.0";
    }

    public static String getAppID() {
        return sAppID;
    }

    public static void setAppID(String _appID) {
        sAppID = _appID;
    }

    public static String getUserID() {
        return sUsersID;
    }

    public static void setUserID(String _userID) {
        sUsersID = _userID;
    }

    public static String getAge() {
        return sAge;
    }

    public static void setAge(String _age) {
        sAge = _age;
    }

    public static String getSex() {
        return sSex;
    }

    public static void setSex(String _sex) {
        sSex = _sex;
    }

    public static String getEngine() {
        return sEngine;
    }

    public static void setEngine(String _engine) {
        sEngine = _engine;
    }


    public static String getCallNumber() { return sCallNumber; }


    public static void setCallNumber(String _callNumber) {
        sCallNumber = _callNumber;
    }


    public static void setChannelID(String _channelID) {
        sChannelID = _channelID;
    }


    public static void setStoreID(String _storeID) {
        sStoreID = _storeID;
    }

    public static void setSecret(String _secret) {
        sSecret = _secret;
    }

    public static String getSecret() { return sSecret; }
}
