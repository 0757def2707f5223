/*
 * Implements DeviceReflector by calling platform services: TelephonyManager, LocationManager,
 * PackageManager, NetworkInterface and a system-properties class. Most calls go through
 * ReflectHelper, with the class and method names passed through StringDecoder.decode. Telephony
 * and location calls are first gated on the SDK level and on hasFeature results from whatever
 * DeviceInfo DeviceManager.getInfo returns. All methods except the constructor, getApplicationInfo
 * and getPackageInfo catch Throwable, log it via MobLog, and return a fallback of null, -1, an
 * empty string or nothing. The telephonyService and packageManager fields are fetched lazily on
 * first use and then reused.
 */
package com.mob.tools.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;

import com.mob.commons.StringDecoder;
import com.mob.commons.telemetry.TaskScheduler;
import com.mob.tools.MobLog;
import com.mob.tools.utils.ReflectHelper;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

public class ReflectDeviceInfo implements DeviceReflector {
    private Context context;
    private PackageManager packageManager;
    /**
     * Whichever telephony method runs first fills this field. If getSystemService yields null, it
     * stays null and the lookup is retried on the next call.
     */
    private Object telephonyService; // TelephonyManager实例

    public ReflectDeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * Returns null without any lookup at or above Q. Below Q it proceeds only when hasFeature
     * returns true. A throw from hasFeature is logged at warn level, while a failure of the
     * reflective call itself is logged at debug level by invokeMethod.
     */
    @Override
    public String getDeviceId() {
        try {
            //noinspection deprecation
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !DeviceManager.getInstance(context).getInfo().hasFeature(StringDecoder.decode("035WdfdkGhHdhecde[h0elOeiCdhBlXdefgfgdeecdkelgdgcejfiddgghcfkefgcddeheiejeigc"))) {
                return null;
            }
            if (telephonyService == null) {
                telephonyService = getSystemService(Context.TELEPHONY_SERVICE);
            }
            return invokeMethod(telephonyService, StringDecoder.decode("0110ffNid(fi>ij=dedg:iPeg1h"));
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }


    @Override
    public String getSubscriberId() {
        try {
            // Uses the same two-part gate as getDeviceId: null at or above Q, or when the decoded
            // feature check fails.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !DeviceManager.getInstance(context).getInfo().hasFeature(StringDecoder.decode("035Vdfdk h^dhecdeMh[elUeiFdhFl0defgfgdeecdkelgdgcejfiddgghcfkefgcddeheiejeigc"))) {
                return null;
            }
            if (telephonyService == null) {
                telephonyService = getSystemService(Context.TELEPHONY_SERVICE);
            }
            return invokeMethod(telephonyService, StringDecoder.decode("015Uff*id)ehdcfcfgdgdhdefc.i)dheg]h"));
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    /**
     * 获取所有网络接口
     *
     * @return Enumeration<NetworkInterface>
     */
    @Override
    public Enumeration<NetworkInterface> getNetworkInterfaces() {
        try {
            return NetworkInterface.getNetworkInterfaces();
        } catch (Throwable e) {
            MobLog.getInstance().w(e);
        }
        return null;
    }

    /**
     * Unlike its neighbours, this has no SDK or feature gate. A null reflective result fails when
     * unboxed by the int cast, and that exception is caught, so the method returns -1.
     */
    @Override
    public int getPhoneType() {
        try {
            if (telephonyService == null) {
                telephonyService = getSystemService(Context.TELEPHONY_SERVICE);
            }
            return (int) ReflectHelper.invokeInstanceMethod(telephonyService, StringDecoder.decode("014<ffGidEef@id-fdecdhdjeidiRei"));
        } catch (Throwable e) {
            MobLog.getInstance().w(e);
        }
        return -1;
    }

    @Override
    public int getSimCount() {
        try {
            // This gate is the reverse of getDeviceId's: the call needs at least N and a true
            // feature check. For example, on SDK 23 it returns -1 without consulting hasFeature.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && DeviceManager.getInstance(context).getInfo().hasFeature(StringDecoder.decode("0356dfdk?hMdhecdeZhWelAei dhClWdefgfgdeecdkelgdgcejfiddgghcfkefgcddeheiejeigc"))) {
                if (telephonyService == null) {
                    telephonyService = getSystemService(Context.TELEPHONY_SERVICE);
                }
                return (int) ReflectHelper.invokeInstanceMethod(telephonyService, StringDecoder.decode("018:ff9idSfidf2d'dfefIid-fdecdhdjeidiOei"));
            }
        } catch (Throwable e) {
            MobLog.getInstance().w(e);
        }
        return -1;
    }


    /**
     * Exposed publicly so that the other methods can cast its result; failures are logged and
     * turned into null rather than thrown.
     */
    public Object getSystemService(String name) {
        try {
            return context.getSystemService(name);
        } catch (Throwable e) {
            MobLog.getInstance().w(e);
        }
        return null;
    }

    @Override
    public String getDeviceIdBySlot(int slotIndex) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !DeviceManager.getInstance(context).getInfo().hasFeature(StringDecoder.decode("035AdfdkNh3dhecdeKhOel+ei;dh6lVdefgfgdeecdkelgdgcejfiddgghcfkefgcddeheiejeigc"))) {
                return null;
            }
            if (telephonyService == null) {
                telephonyService = getSystemService(Context.TELEPHONY_SERVICE);
            }
            // Explicit parameter types are given because slotIndex travels boxed as an Integer in
            // the Object array; the int.class entry states the primitive signature to look up.
            return invokeMethodWithTypes(telephonyService, StringDecoder.decode("011Eff.id%fiHij5dedg,i2eg*h"), new Object[]{slotIndex}, new Class[]{int.class});
        } catch (Throwable e) {
            MobLog.getInstance().w(e);
        }
        return null;
    }

    /**
     * 根据 Intent 对象，获取在 AndroidManifest 里所有声明的匹配的相关信息。
     *
     * @param intent The desired intent as per resolveActivity().
     * @param flags  flags Additional option flags to modify the data returned.
     * @return The resolved information of component which was matched by given intent.
     */
    @Override
    public ResolveInfo resolveActivity(Intent intent, int flags) {
        try {
            // Fetches the PackageManager on every call instead of using the cached packageManager
            // field.
            PackageManager pm = context.getPackageManager();
            return ReflectHelper.invokeInstanceMethod(pm, "resolveActivity", new Object[]{intent, flags}, new Class[]{Intent.class, int.class});
        } catch (Throwable e) {
            MobLog.getInstance().w(e);
        }
        return null;
    }

    @Override
    public Location getLastKnownLocation(String provider) {
        try {
            // Returns null only when the first feature check fails and either the SDK is below Q
            // or the second check also fails. For example: first true proceeds on any level; first
            // false on SDK 28 returns null; first false on SDK 29 with second true proceeds.
            if (!DeviceManager.getInstance(context).getInfo().hasFeature(StringDecoder.decode("039CdfdkWh?dhecde(hDelWeiZdhOlIdefgfgdeecdkelejgfgfgcehehddhdegefgcddekfkgfejeiegfkef"))
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    || !DeviceManager.getInstance(context).getInfo().hasFeature(StringDecoder.decode("045+dfdk1h1dhecdeAh3elAei9dhClRdefgfgdeecdkelejgfgfgcehehddfjejgfhjhkgdfkeeeffiddekfkgfejeiegfkef")))) {
                return null;
            }
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                return ReflectHelper.invokeInstanceMethod(lm, StringDecoder.decode("020ZffSid(ekdffgOd.hjdkecfddkekecdgdf!d1deecdk"), provider);
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    @Override
    public String getSystemPropertyValue(String propertyName) {
        try {
            // The class and method names are decoded on every call; nothing is cached between
            // lookups.
            String className = StringDecoder.decode("027_dfdk^h:dhecdeEhMelecfgelehdifg<dil]ggdhecDei7dh[d2de;iWfg");
            Object obj = ReflectHelper.invokeStaticMethod(ReflectHelper.importClass(className), StringDecoder.decode("003Dff'id"), propertyName);
            // A non-null result is converted with String.valueOf. A null result or any failure
            // yields an empty string here, whereas getSystemPropertyWithDefault yields null on
            // failure.
            if (obj != null) {
                return String.valueOf(obj);
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return "";
    }

    /**
     * @param propertyName 参数名
     * @param defValue     默认值。
     */
    @Override
    public String getSystemPropertyWithDefault(String propertyName, String defValue) {
        try {
            String className = StringDecoder.decode("027NdfdkAh<dhecde<h2elecfgelehdifgUdilUggdhec*eiYdh:d2de-iFfg");
            // defValue only reaches the invoked method. If the reflective call itself fails, this
            // returns null, not defValue.
            Object obj = ReflectHelper.invokeStaticMethod(ReflectHelper.importClass(className), StringDecoder.decode("003^ffDid"), propertyName, defValue);
            if (obj != null) {
                return String.valueOf(obj);
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    /**
     * 根据应用包名获取应用信息
     *
     * @return android.content.pm.ApplicationInfo
     */
    @Override
    public ApplicationInfo getApplicationInfo(String appPackageName, int flag) throws PackageManager.NameNotFoundException {
        // Unlike most methods here, exceptions are not caught, so NameNotFoundException propagates
        // to the caller as declared.
        if (packageManager == null) {
            packageManager = context.getPackageManager();
        }
        return packageManager.getApplicationInfo(appPackageName, flag);
    }

    /**
     * 获取匹配Intent的所有服务的完整列表
     */
    @Override
    public List<ResolveInfo> queryIntentServices(Intent intent, int flags) {
        try {
            PackageManager pm = context.getPackageManager();
            return ReflectHelper.invokeInstanceMethod(pm, "queryIntentServices", new Object[]{intent, flags}, new Class[]{Intent.class, int.class});
        } catch (Throwable e) {
            MobLog.getInstance().w(e);
        }
        return null;
    }

    @Override
    public PackageInfo getPackageInfo(String packageName, int flag) throws PackageManager.NameNotFoundException {
        // Shares the packageManager cache with getApplicationInfo, so whichever runs first fills
        // it for both.
        if (packageManager == null) {
            packageManager = context.getPackageManager();
        }
        return packageManager.getPackageInfo(packageName, flag);
    }

    @Override
    public void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener locationListener) {
        try {
            // Uses the same gate as getLastKnownLocation, but returns silently because there is no
            // value to fall back to.
            if (!DeviceManager.getInstance(context).getInfo().hasFeature(StringDecoder.decode("039QdfdkWhRdhecdeXh+el9eiUdh^lVdefgfgdeecdkelejgfgfgcehehddhdegefgcddekfkgfejeiegfkef"))
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    || !DeviceManager.getInstance(context).getInfo().hasFeature(StringDecoder.decode("045IdfdkShXdhecde9hGelLei9dh8lKdefgfgdeecdkelejgfgfgcehehddfjejgfhjhkgdfkeeeffiddekfkgfejeiegfkef")))) {
                return;
            }

            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                // The TaskScheduler looper is passed as the final argument, matched by a
                // Looper.class type entry. The long.class and float.class entries keep the boxed
                // minTime and minDistance resolving to primitive parameters.
                ReflectHelper.invokeInstanceMethod(lm, StringDecoder.decode("022?dh<ikNdcCi1fg0d)ekecdgdf:d:deecdkee-ehYdf2diHfg"), new Object[]{provider, minTime, minDistance, locationListener, TaskScheduler.getInstance().getLooper()},
                        new Class[]{String.class, long.class, float.class, LocationListener.class, Looper.class});
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
    }

    /**
     * Calls NetworkInterface by plain method name through reflection. A null ni makes the call
     * throw, which is logged, and the method returns null.
     */
    @Override
    //InetAddress用于封装一个网络接口设备的 IP 地址和名字
    public Enumeration<InetAddress> getInetAddresses(NetworkInterface ni) {
        try {
            //Returns an `Enumeration` with all or a subset of the IP addresses bound to this network interface.
            return ReflectHelper.invokeInstanceMethod(ni, "getInetAddresses");
        } catch (Throwable e) {
            MobLog.getInstance().w(e);
        }
        return null;
    }

    /**
     * Logs failures at debug level, unlike the public methods, which log at warn. With no params
     * it looks up a method by name alone, which is how the zero-argument telephony calls above use
     * it.
     */
    public <T> T invokeMethod(Object obj, String method, Object... params) {
        try {
            return ReflectHelper.invokeInstanceMethod(obj, method, params);
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        }
        return null;
    }

    /**
     * The explicit types let callers pass primitive signatures such as int.class for boxed
     * arguments; failures become null after debug logging.
     */
    public <T> T invokeMethodWithTypes(Object obj, String method, Object[] params, Class<?>[] types) {
        try {
            return ReflectHelper.invokeInstanceMethod(obj, method, params, types);
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        }
        return null;
    }
}
