/*
 * Provides session tracking, permission and network checks, and hex hashing. Session state lives
 * in shared preferences under session_id, session_save_time and pause_time, all timestamps in
 * seconds. getSessionID creates a session on first use; generateSession stores a new ID and stamps
 * the save time. isNewSession compares the current time with the pause time that updatePauseTime
 * records. Missing permissions and a null context are reported through CAAgent before the network
 * check returns false.
 */
package com.cocos.sdkhub.analytics.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cocos.sdkhub.analytics.CAAgent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * common util
 */
public class CommonUtil {

    /**
     * Returns false for a null context or an empty permission name before asking the package
     * manager.
     */
    static boolean checkPermissions(final Context context, final String strPermissions) {
        if (context == null || strPermissions.equals("")) {
            CALog.v("Incorrect permission");
            return false;
        }
        PackageManager localPackageManager = context.getPackageManager();
        return localPackageManager.checkPermission(strPermissions, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public static String generateSession(final Context context) {
        String session_id =
                CommonUtil.md5(DeviceInfo.getCCID(context) + DeviceInfo.getDeviceTime());

        // getSessionID returns this stored ID until another session is generated.
        new SharedPrefUtil(context).setValue("session_id", session_id);
        updateSessionSaveTime(context);
        return session_id;
    }

    private static long getPauseTime(final Context context) {
        SharedPrefUtil sharedPrefUtil = new SharedPrefUtil(context);
        // 0 means no pause has been recorded, and isNewSession treats that as not a new session.
        return sharedPrefUtil.getValue("pause_time", 0L);
    }

    /**
     * Produces 40 lowercase hex characters from the platform-default bytes of the text; a byte
     * below 0x10 gets a leading zero, so 0x0A becomes "0a".
     */
    static String getSHA1HexString(String info) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(info.getBytes());
            byte messageDigest[] = digest.digest();
// Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String shaHex = Integer.toHexString(aMessageDigest & 0xFF);
                if (shaHex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(shaHex);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
        }
        // Reached only when SHA-1 is unavailable.
        return "";
    }

    public static String getSessionID(final Context context) {
        SharedPrefUtil sharedPrefUtil = new SharedPrefUtil(context);
        String session_id = sharedPrefUtil.getValue("session_id", "");
        // An empty value, including a key that was never set, makes a new session, which is
        // persisted at once.
        if (session_id.equals("")) {
            session_id = generateSession(context);
        }

        return session_id;
    }

    public static long getSessionSaveTime(final Context context) {
        SharedPrefUtil sharedPrefUtil = new SharedPrefUtil(context);
        // With nothing stored, the default is the current time, so an unset save time reads as now
        // and is not written back.
        return sharedPrefUtil.getValue("session_save_time", System.currentTimeMillis() / 1000);
    }

    /**
     * Checks run in order: context, INTERNET permission, connectivity service,
     * ACCESS_NETWORK_STATE permission, then an active and available network; the first failing
     * step returns false.
     */
    public static boolean isNetworkAvailable(final Context context) {
        if (context != null) {
            if (checkPermissions(context, "android.permission.INTERNET")) {
                ConnectivityManager localConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (localConnectivityManager != null) {
                    if (checkPermissions(context, "android.permission.ACCESS_NETWORK_STATE")) {
                        NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
                        if (localNetworkInfo == null || !localNetworkInfo.isAvailable()) {
                            CALog.v("Network is not available.");
                            return false;
                        }
                    } else {
                        CAAgent.sharedInstance().sendError("android.permission.ACCESS_NETWORK_STATE permission should be added into AndroidManifest.xml.");
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                CAAgent.sharedInstance().sendError("android.permission.INTERNET permission should be added into AndroidManifest.xml.");
                return false;
            }
        } else {
            CAAgent.sharedInstance().sendError("context is null");
            return false;
        }


        return true;
    }

    public static boolean isNewSession(final Context context) {
        long now = System.currentTimeMillis() / 1000;
        long last_time = getPauseTime(context);
        // A gap of more than an hour counts as new: a pause at 1000 and now at 4601 (gap 3601) is
        // new, while a gap of exactly 3600 is not.
        if (0 != last_time && (now - last_time) > 3600) {
            return true;
        }
        return false;
    }

    /**
     * Gives 32 lowercase hex characters; any exception is reported through CAAgent and yields "",
     * which generateSession would then store as the session ID.
     */
    public static String md5(String info) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(info.getBytes());
            byte messageDigest[] = md.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte atMessageDigest : messageDigest) {
                int u = atMessageDigest & 0xFF;
                if (u < 0x10) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(u));
            }
            return hexString.toString();
        } catch (Exception e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }
        return "";
    }

    public static void updatePauseTime(final Context context) {
        SharedPrefUtil sharedPrefUtil = new SharedPrefUtil(context);
        // Stored in seconds to match the value isNewSession computes for now.
        sharedPrefUtil.setValue("pause_time", System.currentTimeMillis() / 1000);
    }

    public static void updateSessionSaveTime(final Context context) {
        SharedPrefUtil sharedPrefUtil = new SharedPrefUtil(context);
        sharedPrefUtil.setValue("session_save_time", System.currentTimeMillis() / 1000);
    }
}
