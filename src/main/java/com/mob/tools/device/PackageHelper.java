package com.mob.tools.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Gives DeviceInfo2 its package, property and identifier lookups. The delegate hands each one on
 * to a DeviceReflector (ReflectDeviceInfo), which does the work.
 */
public class PackageHelper {
    /**
     * Created lazily on first use; every access goes through the synchronized getInstance.
     */
    private static PackageHelper instance;
    private final Delegate delegate;

    private PackageHelper(Context context) {
        // The application context is stored because this singleton lives for the whole process and
        // must not hold an Activity.
        delegate = new Delegate(new ReflectDeviceInfo(context.getApplicationContext()));
    }

    public static synchronized PackageHelper getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is kept, and later calls ignore theirs.
            instance = new PackageHelper(context);
        }
        return instance;
    }

    public Delegate getDelegate() {
        return delegate;
    }

    public static class Delegate {
        private final DeviceReflector reflector;

        /**
         * Package-private, so only code in this package can wrap a different reflector.
         */
        Delegate(DeviceReflector reflector) {
            this.reflector = reflector;
        }

        /** Throws NameNotFoundException when the package is absent. */
        public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
            return reflector.getPackageInfo(packageName, flags);
        }

        /** Like getPackageInfo, but null when the package is absent. */
        public PackageInfo queryPackageInfo(String packageName, int flags) {
            try {
                return reflector.getPackageInfo(packageName, flags);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        /** A system property's value, "" when it cannot be read. */
        public String getInfoValue(String key) {
            return reflector.getSystemPropertyValue(key);
        }

        /** A system property's value or the default, null when it cannot be read. */
        public String getInfoValueWithDefault(String key, String defaultValue) {
            return reflector.getSystemPropertyWithDefault(key, defaultValue);
        }

        /**
         * Same call as readDeviceId, so the two always return the same value.
         */
        public String readImei() {
            return reflector.getDeviceId();
        }

        public String readDeviceId() {
            return reflector.getDeviceId();
        }

        public String readImeiForSlot(int slot) {
            return reflector.getDeviceIdBySlot(slot);
        }
    }
}
