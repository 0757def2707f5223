/*
 * Keeps one process-wide manager that holds the application Context and decides which DeviceInfo
 * implementation callers receive. getInstance records the context, and getDefaultInfo and
 * getBaseInfo each lazily build and cache their own implementation from it. setOverrideInfo
 * installs a replacement that getInfo returns in place of the default. ReflectDeviceInfo evaluates
 * its hasFeature gates through getInfo, so installing an override changes which of its reflective
 * calls run at all. The nested DefaultDeviceInfo inherits BaseDeviceInfo and replaces a large
 * subset of queries with fixed placeholders.
 */
package com.mob.tools.device;

import android.content.Context;
import android.location.Location;

import com.mob.tools.utils.ReflectHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceManager {

    /**
     * Stays null until getInstance first receives a non-null Context. Both lazy getters pass the
     * value it holds at construction time, so an implementation built before then receives null.
     */
    private volatile Context context;
    /**
     * Built on first call to getDefaultInfo and reused afterwards. It is separate from baseInfo
     * even though both extend BaseDeviceInfo.
     */
    private volatile DeviceInfo defaultInfo;
    private volatile DeviceInfo baseInfo;
    /**
     * When non-null, this replaces defaultInfo as the result of getInfo. Being volatile, a value
     * set on one thread is seen by getInfo on others.
     */
    private volatile DeviceInfo overrideInfo;

    /**
     * Only the first non-null context is kept. Later calls with a different Context do not replace
     * it, and a null argument simply returns the singleton. Storing getApplicationContext rather
     * than the argument keeps the singleton from holding a shorter-lived Context such as an
     * Activity.
     */
    public static DeviceManager getInstance(final Context context) {
        if (deviceManager.context == null && context != null) {
            deviceManager.context = context.getApplicationContext();
        }
        return deviceManager;
    }

    /**
     * Created eagerly when the class initialises. Although it is declared below getInstance,
     * static initialisation completes before any call to that method, so deviceManager is never
     * null there.
     */
    private static DeviceManager deviceManager = new DeviceManager();

    /**
     * Lazily creates a DefaultDeviceInfo with whatever context is stored at that moment, then
     * returns the cached instance on every later call.
     */
    public DeviceInfo getDefaultInfo() {
        if (defaultInfo == null) {
            defaultInfo = new DefaultDeviceInfo(context);
        }
        return defaultInfo;
    }

    /**
     * getInfo never returns this instance; it is reached only by callers that explicitly ask for
     * the unmodified BaseDeviceInfo.
     */
    public DeviceInfo getBaseInfo() {
        if (baseInfo == null) {
            baseInfo = new BaseDeviceInfo(context);
        }
        return baseInfo;
    }

    /**
     * Passing null removes the override, and getInfo then falls back to the default
     * implementation.
     */
    public void setOverrideInfo(DeviceInfo info) {
        overrideInfo = info;
    }

    /**
     * For example, after setOverrideInfo(x) this returns x; after setOverrideInfo(null) it returns
     * the cached DefaultDeviceInfo, creating it on first use.
     */
    public DeviceInfo getInfo() {
        if (overrideInfo == null) {
            return getDefaultInfo();
        }
        return overrideInfo;
    }

    /**
     * Overrides a subset of DeviceInfo to return fixed placeholders: -1 for ints, null for objects
     * and arrays, false for booleans. Members it does not override, such as getDeviceCode,
     * getSdkVersion, getLanguage and hasFeature, keep BaseDeviceInfo's behaviour, so results under
     * the default mix real and blanked values.
     */
    public static class DefaultDeviceInfo extends BaseDeviceInfo {

        public DefaultDeviceInfo(Context context) {
            super(context);
        }

        @Override
        public int getScreenWidth() {
            // -1 cannot be confused with a real dimension, so a check such as width > 0 fails for
            // the placeholder.
            return -1;
        }

        @Override
        public int getScreenHeight() {
            return -1;
        }

        @Override
        public int getDensityDpi() {
            return -1;
        }

        @Override
        public int getBatteryLevel() {
            return -1;
        }

        @Override
        public int getBatteryStatus() {
            return -1;
        }

        @Override
        public int getOrientation() {
            return -1;
        }

        @Override
        public int getNetworkType() {
            return -1;
        }

        @Override
        public int getSignalStrength() {
            return -1;
        }

        /**
         * The callback runs synchronously on the calling thread, with a null map and no work done;
         * a null callback would throw here.
         */
        @Override
        public void requestInfo(ReflectHelper.Callback<HashMap<String, Object>, Void> callback) {
            callback.call(null);
        }

        @Override
        public int getRotation() {
            return -1;
        }

        @Override
        public String[] getSupportedAbis() {
            // Returns null rather than an empty array, so callers must null-check before reading a
            // length.
            return null;
        }

        @Override
        public String getCpuAbi() {
            return null;
        }

        @Override
        public boolean isRooted() {
            // false reads the same as a genuine "not rooted" result, so callers cannot tell the
            // placeholder apart from a real answer.
            return false;
        }

        @Override
        public int getCameraCount() {
            return -1;
        }

        @Override
        public int getSimCount() {
            return -1;
        }

        @Override
        public HashMap<String, HashMap<String, Long>> getTrafficStats() {
            return null;
        }

        @Override
        public HashMap<String, Long> getAppTraffic() {
            return null;
        }

        @Override
        public ArrayList<ArrayList<String>> getSensorInfos() {
            return null;
        }

        @Override
        public Location getLocation(int provider, int minTime, boolean needVerify) {
            return null;
        }

        @Override
        public String getNetworkTypeName(boolean hasPermission) {
            return null;
        }

        @Override
        public boolean isAvailable() {
            // Any caller that gates work on availability sees false and skips that work under the
            // default implementation.
            return false;
        }

        @Override
        public boolean hasPermission(String permission) {
            // Every permission is reported as denied, whatever the argument, including null.
            return false;
        }

        @Override
        public String getProcessName() {
            return null;
        }

        @Override
        public String getKernelVersion() {
            return null;
        }

        @Override
        public String getBuildId() {
            return null;
        }

        @Override
        public String getBuildTags() {
            return null;
        }

        @Override
        public String getFingerprint() {
            return null;
        }

        @Override
        public String getHardware() {
            return null;
        }

        @Override
        public String getDeviceName() {
            return null;
        }

        @Override
        public String getBuildUser() {
            return null;
        }

        @Override
        public String getIncremental() {
            return null;
        }

        @Override
        public HashMap<String, Object> getCellInfo() {
            return null;
        }

        @Override
        public String getWifiBssid() {
            return null;
        }

        @Override
        public String getIpv4Address() {
            return null;
        }

        @Override
        public String getGateway() {
            return null;
        }

        @Override
        public String getDnsServer() {
            return null;
        }

        @Override
        public boolean isWifiConnected() {
            return false;
        }

        @Override
        public int getWifiRssi() {
            // -1 is also a plausible negative signal reading, so callers cannot use the value
            // alone to detect the placeholder.
            return -1;
        }

        @Override
        public ArrayList<HashMap<String, String>> getInstalledPackages() {
            // Returns null rather than an empty list; callers iterating the result must check for
            // null first.
            return null;
        }

        @Override
        public HashMap<String, Object> getMemoryInfo() {
            return null;
        }

        @Override
        public HashMap<String, String> getStorageInfo() {
            return null;
        }

        @Override
        public String getSdCardPath() {
            return null;
        }

        @Override
        public HashMap<String, Object> getCpuInfo() {
            return null;
        }

        @Override
        public String getCpuModel() {
            return null;
        }

        @Override
        public HashMap<String, Object> getNetworkInfo() {
            return null;
        }

        @Override
        public String getProxyHost() {
            return null;
        }

        @Override
        public ArrayList<HashMap<String, String>> getAccounts() {
            return null;
        }

        @Override
        public String getUserAgent() {
            return null;
        }

        @Override
        public String getAppVersion() {
            return null;
        }

        @Override
        public String getAppName() {
            return null;
        }

        @Override
        public HashMap<String, Object> getAppInfo() {
            return null;
        }

        @Override
        public ArrayList<HashMap<String, Object>> getRunningApps() {
            return null;
        }

        @Override
        public ArrayList<HashMap<String, Object>> getProcessList() {
            return null;
        }

        @Override
        public HashMap<String, Object> getBatteryInfo() {
            return null;
        }

        @Override
        public ArrayList<HashMap<String, Object>> getRunningServices() {
            return null;
        }

        @Override
        public HashMap<String, Object> getDisplayInfo() {
            return null;
        }

        @Override
        public String getProperty(String key) {
            // Unlike getSystemProperty, which is left to BaseDeviceInfo, this lookup is blanked
            // for every key.
            return null;
        }

        @Override
        public String getNetworkSubtype(boolean hasPermission) {
            return null;
        }

        @Override
        public boolean isNetworkAvailable() {
            return false;
        }

        @Override
        public boolean isDebuggable() {
            return false;
        }

        @Override
        public String getMetaData(String key) {
            return null;
        }

        @Override
        public ArrayList<HashMap<String, String>> getConnections(boolean hasPermission){
            return null;
        }

        @Override
        public List<String> listFiles(String dirPath) {
            return null;
        }

        @Override
        public boolean isSimReady() {
            return false;
        }

        @Override
        public boolean isBluetoothEnabled() {
            return false;
        }

        @Override
        public boolean isGpsEnabled() {
            return false;
        }

        @Override
        public boolean isPackageInstalled(String packageName) {
            // Reports every package as absent, so presence checks fail under the default
            // implementation.
            return false;
        }

        @Override
        public boolean isTablet() {
            return false;
        }

        @Override
        public boolean isCharging() {
            return false;
        }

        @Override
        public boolean isRoaming() {
            return false;
        }

        @Override
        public boolean isAirplaneMode() {
            return false;
        }

        @Override
        public boolean isLocked() {
            return false;
        }

        @Override
        public String getVersionName() {
            return null;
        }

        @Override
        public String getPackageName() {
            // Even the app's own package name is blanked here, so code building identifiers from
            // it must tolerate null.
            return null;
        }

        @Override
        public String getAppId() {
            return null;
        }

        @Override
        public String[] getPermissions() {
            return null;
        }

        @Override
        public String getCountryIso() {
            return null;
        }

        @Override
        public String getLocale() {
            return null;
        }

        @Override
        public String getTimeZoneId() {
            return null;
        }

        @Override
        public String getNetworkOperator() {
            return null;
        }

        @Override
        public String getCarrier() {
            return null;
        }

        @Override
        public String getMobileCountryCode() {
            return null;
        }

        @Override
        public String getWifiMac() {
            return null;
        }

        /**
         * The last of the blanked network fields, alongside getWifiMac, getWifiBssid and
         * getIpv4Address, all of which return null.
         */
        @Override
        public String getWifiSsid() {
            return null;
        }
    }
}
