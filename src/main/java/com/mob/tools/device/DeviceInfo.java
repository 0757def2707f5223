/*
 * Declares the device, app, network, telephony and storage queries that the rest of the code reads
 * through one contract, so that DeviceManager can hand out interchangeable implementations. Most
 * members are plain getters that return a String, an int, a boolean, or a HashMap or ArrayList of
 * values; requestInfo is the one that reports through a callback instead. ReflectDeviceInfo
 * reaches an implementation through DeviceManager.getInfo, which yields either an override or
 * DefaultDeviceInfo. Any query may therefore come back as that implementation's placeholder (-1,
 * null or false) rather than a real reading.
 */
package com.mob.tools.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.view.View;

import com.mob.tools.utils.ReflectHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface DeviceInfo {
    String getDeviceCode();

    int getSdkVersion();

    String getPackageName();

    String getAppId();

    String getAppName();

    String getVersionName();

    int getScreenWidth();

    int getScreenHeight();

    int getDensityDpi();

    int getBatteryLevel();

    int getBatteryStatus();

    int getOrientation();

    String getSimOperator();

    String getNetworkOperator();

    String getLanguage();

    String getCountry();

    String getCountryIso();

    String getLocale();

    String getTimeZoneId();

    int getNetworkType();

    int getSignalStrength();

    String getWifiMac();

    String getWifiSsid();

    String getIpv4Address();

    int getWifiRssi();

    /**
     * Results arrive through the callback, not as a return value. DefaultDeviceInfo calls it at
     * once with null, so every callback must cope with a null map.
     */
    void requestInfo(ReflectHelper.Callback<HashMap<String, Object>, Void> callback);

    ArrayList<HashMap<String, Object>> getProcessList();

    String[] getPermissions();

    boolean isTablet();

    int getRotation();

    String[] getSupportedAbis();

    String getCpuAbi();

    HashMap<String, Object> getBatteryInfo();

    boolean isRooted();

    String getBuildId();

    String getFingerprint();

    String getHardware();

    String getBootloader();

    String getProduct();

    String getDeviceName();

    String getHostName();

    /**
     * This is the only query declared to throw Throwable, so every caller must catch or propagate
     * it. ReflectDeviceInfo evaluates it inside try blocks that log the failure and return the
     * method's fallback value.
     */
    boolean hasFeature(String feature) throws Throwable;

    int getCameraCount();

    int getSimCount();

    /**
     * A missing package surfaces as the checked NameNotFoundException rather than as a null
     * return, so callers must handle it explicitly.
     */
    PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException;

    /**
     * The provider is an int here, whereas ReflectDeviceInfo.getLastKnownLocation takes a String
     * provider. DefaultDeviceInfo returns null for any arguments.
     */
    Location getLocation(int provider, int minTime, boolean needVerify);

    ArrayList<ArrayList<String>> getSensorInfos();

    /**
     * DefaultDeviceInfo leaves this two-argument lookup to BaseDeviceInfo but nulls out the
     * one-argument getProperty, so the two can disagree under the default implementation.
     */
    String getSystemProperty(String key, String defaultValue);

    /**
     * The caller supplies the permission state as a flag rather than the method checking it;
     * DefaultDeviceInfo ignores the flag and returns null.
     */
    String getNetworkTypeName(boolean hasPermission);

    List<ResolveInfo> queryIntentServices(Intent intent, int flags);

    String getFilesPath();

    String getPreferencesPath();

    void measureView(View decorView);

    String getSubscriberId();

    boolean isAvailable();

    boolean hasPermission(String permission);

    String getProcessName();

    String getKernelVersion();

    String getBuildTags();

    String getBuildUser();

    String getIncremental();

    HashMap<String, Object> getCellInfo();

    ArrayList<HashMap<String, String>> getInstalledPackages();

    HashMap<String, String> getStorageInfo();

    String getSdCardPath();

    String getDataPath();

    HashMap<String, Object> getCpuInfo();

    String getCpuModel();

    String getCpuFeatures();

    String getCpuHardware();

    HashMap<String, Object> getNetworkInfo();

    String getProxyHost();

    ArrayList<HashMap<String, String>> getAccounts();

    String getUserAgent();

    String getAppVersion();

    HashMap<String, Object> getAppInfo();

    ArrayList<HashMap<String, Object>> getRunningApps();

    String getProperty(String key);

    String getNetworkSubtype(boolean hasPermission);

    String getDeviceKey(boolean cacheOnly);

    Object getTelephonyManager();

    Context getContext();

    long getTimestamp();

    String getAdvertisingId();

    String getMetaData(String key);

    boolean isNetworkAvailable();

    boolean isSimReady();

    boolean isBluetoothEnabled();

    String getBluetoothName();

    String getBluetoothAddress();

    boolean isEmulator();

    String getInstalledApps();

    boolean isPackageInstalled(String packageName);

    String getPackageLabel(String pkgName);

    void releaseView(View decorView);

    ArrayList<HashMap<String, Object>> getRunningServices();

    HashMap<String, Object> getDisplayInfo();

    HashMap<String, Object> getMemoryInfo();

    boolean isGpsEnabled();

    boolean isCharging();

    boolean isRoaming();

    boolean isAirplaneMode();

    String getSimCountry();

    String getCarrier();

    String getMobileCountryCode();

    String getSerialNumber();

    ArrayList<HashMap<String, String>> getConnections(boolean hasPermission);

    HashMap<String, Long> getAppTraffic();

    HashMap<String, HashMap<String, Long>> getTrafficStats();

    String getCarrierCode();

    String getGateway();

    String getDnsServer();

    boolean isWifiConnected();

    String getWifiBssid();

    ResolveInfo resolveActivity(Intent intent, int flags);

    String getSimSerial();

    String getLine1Number();

    int getSimState();

    String getPackagePath(String packageName);

    /**
     * DefaultDeviceInfo returns null here, not an empty list, so callers must null-check before
     * iterating.
     */
    List<String> listFiles(String path);

    boolean isLocked();

    boolean isDebuggable();

    String getModel();

    String getManufacturer();
}
