/*
 * Declares the device lookups that PackageHelper.Delegate forwards its calls to: identifiers, SIM
 * slots, network interfaces and addresses, location, system properties and package-manager
 * queries.
 */
package com.mob.tools.device;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationListener;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

/**
 * Platform services reached by reflection (telephony, location, system properties, package
 * manager, network interfaces). ReflectDeviceInfo implements it.
 */
public interface DeviceReflector {
    /**
     * PackageHelper.Delegate returns this same value from both readImei and readDeviceId.
     */
    String getDeviceId();

    String getSubscriberId();

    Enumeration<NetworkInterface> getNetworkInterfaces();

    int getPhoneType();

    int getSimCount();

    /**
     * Delegate.readImeiForSlot passes its slot argument straight through to this method.
     */
    String getDeviceIdBySlot(int slotIndex);

    ResolveInfo resolveActivity(Intent intent, int flags);

    Location getLastKnownLocation(String provider);

    String getSystemPropertyValue(String propertyName);

    String getSystemPropertyWithDefault(String propertyName, String defValue);

    ApplicationInfo getApplicationInfo(String appPackageName, int flag) throws PackageManager.NameNotFoundException;

    List<ResolveInfo> queryIntentServices(Intent intent, int flags);

    /**
     * Delegate.getPackageInfo lets the NameNotFoundException from this method propagate, while
     * Delegate.queryPackageInfo catches it and returns null.
     */
    PackageInfo getPackageInfo(String packageName, int flag) throws PackageManager.NameNotFoundException;

    void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener locationListener);

    Enumeration<InetAddress> getInetAddresses(NetworkInterface ni);
}
