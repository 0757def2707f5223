/*
 * Tests the device-info classes against Robolectric's device. setUp clears the DeviceManager
 * fields and the DeviceInfo2, PackageHelper and NtFetcher singletons by reflection, so each test
 * rebuilds them from its own application. It also replaces Build.MODEL and MANUFACTURER and sets
 * the package's version. tearDown puts the Build values back, and setNetwork swaps the active
 * network. The tests check live device answers, the placeholder returned by getInfo, the fallback
 * values of reflection-based calls, and the reflector itself.
 */
package com.mob.tools.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.mob.tools.utils.NtFetcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    /**
     * Package name of the application under test; the version values are written onto this
     * package.
     */
    private static final String PKG = "org.cocos2dx.javascript";
    private Application app;
    private String model;
    private String manufacturer;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The singletons outlive a test; each test starts them afresh with its own application.
        DeviceManager dm = DeviceManager.getInstance(null);
        // These names must match DeviceManager's private fields, or setField throws before any
        // test runs.
        for (String field : new String[] {"context", "defaultInfo", "baseInfo", "overrideInfo"}) {
            ReflectionHelpers.setField(dm, field, null);
        }
        ReflectionHelpers.setStaticField(DeviceInfo2.class, "instance", null);
        ReflectionHelpers.setStaticField(PackageHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(NtFetcher.class, "instance", null);
        // Saved so tearDown can restore the real values for later tests.
        model = Build.MODEL;
        manufacturer = Build.MANUFACTURER;
        // The padded value checks trimming: getModel must return "Mate 40".
        ReflectionHelpers.setStaticField(Build.class, "MODEL", " Mate 40 ");
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "HUAWEI");
        // Editing the shadow's own PackageInfo changes what the package manager returns, so
        // versionName "2.5" and version code 7 are what the code under test reads.
        PackageInfo pi = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(PKG);
        pi.versionName = "2.5";
        pi.setLongVersionCode(7);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
    }

    private void setNetwork(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments are detailed state, type, subtype 0, available and state. Connected and
        // disconnected set both states together.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void managerKeepsTheFirstApplicationContext() {
        // An activity is passed, yet the manager keeps its application, as
        // getBaseInfo().getContext() shows.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        DeviceManager dm = DeviceManager.getInstance(activity);
        // A null context returns the instance that already exists.
        assertSame(dm, DeviceManager.getInstance(null));
        assertSame(app, dm.getBaseInfo().getContext());
        // A later call with a different context does not replace the stored one.
        DeviceManager.getInstance(new Activity());
        assertSame(app, ReflectionHelpers.getField(dm, "context"));
    }

    @Test
    public void baseInfoAnswersFromTheDevice() {
        DeviceInfo info = DeviceManager.getInstance(app).getBaseInfo();
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        assertEquals(dm.widthPixels, info.getScreenWidth());
        assertEquals(dm.heightPixels, info.getScreenHeight());
        assertEquals(dm.densityDpi, info.getDensityDpi());
        assertEquals(PKG, info.getPackageName());
        assertEquals("2.5", info.getVersionName());
        assertEquals("7", info.getAppVersion());
        assertEquals("Mate 40", info.getModel());
        assertEquals("HUAWEI", info.getManufacturer());
        assertTrue(info.isAvailable());

        setNetwork(ConnectivityManager.TYPE_WIFI, true);
        assertEquals(ConnectivityManager.TYPE_WIFI, info.getNetworkType());
        assertEquals("wifi", info.getNetworkTypeName(true));
        assertTrue(info.isWifiConnected());
        setNetwork(ConnectivityManager.TYPE_MOBILE, false);
        // A disconnected network reports type -1 and "none", whatever its type.
        assertEquals(-1, info.getNetworkType());
        assertEquals("none", info.getNetworkTypeName(true));
        assertFalse(info.isNetworkAvailable());
    }

    @Test
    public void infoIsThePlaceholderUnlessOverridden() {
        DeviceManager dm = DeviceManager.getInstance(app);
        DeviceInfo placeholder = dm.getInfo();
        // The placeholder answers -1, null or false and never reads the device.
        assertEquals(-1, placeholder.getScreenWidth());
        assertNull(placeholder.getPackageName());
        assertFalse(placeholder.isAvailable());
        assertFalse(placeholder.hasPermission("android.permission.INTERNET"));
        // Preset to a non-null value so that a callback run with null can be told apart from no
        // call at all.
        Object[] called = new Object[] {"not called"};
        placeholder.requestInfo(value -> {
            called[0] = value;
            return null;
        });
        assertNull(called[0]);

        // An override replaces the placeholder; setting null brings back the very same placeholder
        // object.
        dm.setOverrideInfo(dm.getBaseInfo());
        assertSame(dm.getBaseInfo(), dm.getInfo());
        assertEquals(PKG, dm.getInfo().getPackageName());
        dm.setOverrideInfo(null);
        assertSame(placeholder, dm.getInfo());
    }

    @Test
    public void deviceInfo2AnswersFromTheDevice() {
        DeviceInfo2 info = DeviceInfo2.getInstance(app);
        assertSame(info, DeviceInfo2.getInstance(null));
        assertEquals(PKG, info.getPackageName());
        assertEquals("Game", info.getAppName());
        assertEquals(7, info.getVersionCode());
        assertEquals("2.5", info.getVersionName());
        assertEquals("Mate 40", info.getModel());
        assertEquals("HUAWEI", info.getManufacturer());
        assertEquals(Build.VERSION.SDK_INT, info.getSdkVersion());
        assertEquals(Build.VERSION.RELEASE, info.getOsVersion());
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        // The shorter side comes first: width 320 and height 470 give "320x470" in either
        // orientation.
        assertEquals(Math.min(dm.widthPixels, dm.heightPixels) + "x" + Math.max(dm.widthPixels, dm.heightPixels),
                info.getScreenResolution());
        assertEquals(TimeZone.getDefault().getID(), info.getTimeZone());
        assertTrue(info.isPackageInstalled(PKG));
        assertFalse(info.isPackageInstalled("no.such.app"));

        assertFalse(info.isDebuggable());
        // The flag change after the first check shows that isDebuggable reads package info on each
        // call.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(PKG).applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(info.isDebuggable());
    }

    @Test
    public void hiddenNamesEndInTheFallbacks() {
        DeviceInfo2 info = DeviceInfo2.getInstance(app);
        // Each value here is the fixed fallback the class returns when its lookup yields nothing
        // on this device.
        assertEquals("-1", info.getNetworkOperator());
        assertEquals(-1, info.getSignalStrength());
        assertNull(info.getSimSubscriberId());
        assertEquals("0", info.getSettingValue());
        String id = info.getDeviceId();
        // The device id is 40 lowercase hex characters and stays the same across calls.
        assertTrue(id.matches("[0-9a-f]{40}"));
        assertEquals(id, info.getDeviceId());
        assertNull(info.getContextViaReflection());
    }

    @Test
    public void reflectorListsInterfacesAndFallsBackForTelephony() throws Exception {
        // Built directly, without a singleton, around the application.
        ReflectDeviceInfo reflector = new ReflectDeviceInfo(app);
        Enumeration<NetworkInterface> interfaces = reflector.getNetworkInterfaces();
        assertTrue(interfaces.hasMoreElements());
        assertNotNull(reflector.getInetAddresses(interfaces.nextElement()));
        // Telephony lookups give -1 or null here, and an unknown system property gives an empty
        // string.
        assertEquals(-1, reflector.getPhoneType());
        assertEquals(-1, reflector.getSimCount());
        assertNull(reflector.getDeviceId());
        assertNull(reflector.getDeviceIdBySlot(0));
        assertEquals("", reflector.getSystemPropertyValue("any.key"));
        assertEquals(PKG, reflector.getPackageInfo(PKG, 0).packageName);
        assertNotNull(reflector.queryIntentServices(new android.content.Intent("x"), 0));
    }
}
