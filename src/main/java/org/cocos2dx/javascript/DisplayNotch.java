/*
 * Detects whether the device has a display notch and logs the sizes of the bottom navigation bar
 * and the top status or notch area. init stores the activity in a static field, reads the
 * manufacturer, reports the navigation bar, then branches on API level. On Android P and later it
 * sets the window's cutout mode to never and logs the status bar height. Below P it picks a
 * manufacturer-specific check by matching the manufacturer string. Each check asks whether a notch
 * exists, reads the display_notch_status secure setting, and passes the result to sendTopInfo,
 * which only logs. The static context and carrier fields are shared by every step, so init must
 * run before any method that takes no parameter.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 刘海屏幕适配的工具类
 */
public class DisplayNotch {

    /**
     * Set only by init and read by every helper that takes no parameter, so calling those helpers
     * before init dereferences null.
     */
    static Activity context;

    /**
     * Filled by getInfo and read by ISAndroidPFullScreen, which is why init calls getInfo first.
     */
    static String carrier;//手机所属厂商
    /**
     * Key read through Settings.Secure.getInt with default 0 by every manufacturer check; only the
     * value 1 suppresses the top-area record.
     */
    static final String DISPLAY_NOTCH_STATUS = "display_notch_status";//华为、OPPO、VIVO适用


    /**
     * 入口方法 (在这个方法中调用下面的所有方法)
     *
     * @param activity
     */
    public static void init(Activity activity) {
        // The order matters: context must be set before the helpers use it, and carrier must be
        // read before the API-level branch compares it.
        context = activity;
        //获取手机信息
        getInfo();
        //判断是否显示底部导航栏|最底部高度
        getNavigationBarInfo();
        //判断安卓版本是否是安卓P
        ISAndroidPFullScreen();
    }

    /**
     * 获取手机信息
     */
    static void getInfo() {
        String model = Build.MODEL;//型号
        carrier = Build.MANUFACTURER;//厂商
        Log.e("hcgame 手机信息", "型号：" + model + "  厂商：" + carrier);
    }

    /**
     * 获取导航栏的显示信息
     */
    static void getNavigationBarInfo() {
        // Bar visibility and bar height are computed independently; the height comes from a system
        // resource, so it can be nonzero even when show is false.
        boolean show = isNavigationBarShow(context);//true--显示，false-隐藏
        int h = getBottomNavigatorHeight(context);
        sendBottomInfo(show, h);
    }

    /**
     * 判断是否是安卓P版本
     * 安卓P以下根据厂商调用手机适配接口 判断是否为刘海屏
     */
    static void ISAndroidPFullScreen() {
        // layoutInDisplayCutoutMode only takes effect once the modified attributes are written
        // back with setAttributes below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { //Android P 系统
            Log.e("hcgame P", "是安卓P");
            //初始化
            Window win = context.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            // Called here only so the status bar height gets logged; the returned value is not
            // kept.
            getTopStatusBarHeight(context);
            win.setAttributes(lp);
        } else {//Android P以下 根据手机品牌 调用对应的ROM判断
            Log.e("hcgame ", "不是安卓P");
            // The comparison ignores case; a manufacturer matching none of the four names gets no
            // top-area record at all.
            if (carrier.equalsIgnoreCase("HUAWEI")) {//华为
                checkHuaweiDisplayNotchStatus();
            } else if (carrier.equalsIgnoreCase("xiaomi")) {//小米
                checkXiaoMiDisplayNotchStatus();
            } else if (carrier.equalsIgnoreCase("oppo")) {//OPPO
                checkOPPODisplayNotchStatus();
            } else if (carrier.equalsIgnoreCase("vivo")) {//VIVO
                checkVIVODisplayNotchStatus();
            }
        }
    }

    //region 获取导航栏信息的方法
    /**
     * 获取是否显示横向底部导航栏的
     *
     * @param context
     * @return true:显示，false：不显示
     */
    public static boolean isNavigationBarShow(Activity context) {

        // From API 17 the full panel size is compared with the area given to the app, and any
        // difference is taken to be a bar. For example, a real height of 2340 against an app
        // height of 2210 returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = context.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            return realSize.y != size.y;
        } else {
            // Before API 17 there is no real size to compare, so the bar is assumed present only
            // when the device has neither a permanent menu key nor a hardware back key.
            boolean menu = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !(menu || back);
        }
    }

    /**
     * 获取底部导航栏的高度
     *
     * @param context
     * @return
     */
    public static int getBottomNavigatorHeight(Context context) {
        int result = 0;
        int resourceId;
        // getIdentifier returns 0 when no such resource exists. A nonzero id means only that the
        // boolean resource is defined; its true or false value is not read here.
        int rid = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (rid != 0) {
            resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            // Converts the dimension resource to whole pixels for the current screen density.
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else
            result = 0;
        return result;
    }

    /**
     * 记录底部区域的信息
     *
     * @param open
     * @param height
     */
    static void sendBottomInfo(boolean open, int height) {
        Log.e("hcgame 导航区", "开启：" + open + " 高度：" + height);
    }

    //endregion

    //region 获取顶部区域信息的方法

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getTopStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier yields 0 for a missing resource, so in that case the height stays 0.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        Log.e("hcgame 状态栏", "高度：" + statusBarHeight);
        return statusBarHeight;
    }

    /**
     * 通过华为接口获取刘海的高度，失败时返回0
     */
    public static int getNotchSize(Context context) {
        // Starts as {0, 0} so that any reflection failure still returns 0 through the finally
        // block.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            // The class is loaded by name at runtime because it exists only in the vendor's system
            // image; on other devices the ClassNotFoundException branch runs.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "getNotchSize Exception");
        } finally {
            // Element 1 of the array from the vendor method is the value returned; element 0 is
            // ignored.
            return ret[1];
        }
    }

    //endregion

    //region 华为的判断刘海屏的

    /**
     * 华为通过接口判断是否是刘海屏
     *
     * @param context
     * @return true:是刘海屏，false：不是刘海屏
     */
    public static boolean hasNotchInHuawei(Context context) {
        // Any exception during lookup or invocation leaves this false, so a missing vendor class
        // reads as no notch.
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            if(get == null){
                return ret;
            }
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 华为：判断刘海屏及其开启状态，并记录顶部区域信息
     */
    static void checkHuaweiDisplayNotchStatus() {
        boolean hasNotch = hasNotchInHuawei(context);
        Log.e("hcgame 华为", "刘海屏：" + hasNotch);
        if (hasNotch) {
            // An unset setting reads as 0, so the notch counts as not enabled unless the key holds
            // exactly 1.
            int notchStatus = Settings.Secure.getInt(context.getContentResolver(), DISPLAY_NOTCH_STATUS, 0);
            Log.e("hcgame 华为", "刘海开启状态=" + notchStatus);
            // When the setting is 1, no top-area info is recorded at all, unlike the no-notch
            // branch, which records false and 0.
            if (notchStatus != 1) {//没有开启刘海屏
                int h = getNotchSize(context);
                Log.e("hcgame 华为", "刘海长度=" + h);
                sendTopInfo(true, h);
            }
        } else {//没有刘海屏
            sendTopInfo(false, 0);
        }
    }

    //endregion

    //region 小米的判断刘海屏的

    /**
     * 通过反射获得系统属性 => ro.miui.notch=1
     *
     * @param activity
     * @return
     */
    private static boolean hasNotchXiaoMi(Activity activity) {
        try {
            // android.os.SystemProperties is a hidden platform class, so getInt(key, default) is
            // reached by reflection. With default 0, an absent property yields false, and only the
            // value 1 yields true.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("getInt", String.class, int.class);
            int result = (int) get.invoke(c, "ro.miui.notch", 0);
            if (result == 1) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 小米：判断刘海屏及其开启状态，并记录顶部区域信息
     */
    static void checkXiaoMiDisplayNotchStatus() {
        boolean hasNotch = hasNotchXiaoMi(context);
        Log.e("hcgame 小米", "刘海屏：" + hasNotch);
        if (hasNotch) {
            int notchStatus = Settings.Secure.getInt(context.getContentResolver(), DISPLAY_NOTCH_STATUS, 0);
            Log.e("hcgame 小米", "刘海开启状态=" + notchStatus);
            if (notchStatus != 1) {//没有开启刘海屏
                // This path uses the status bar height as the notch height instead of asking a
                // vendor API.
                int h = getTopStatusBarHeight(context);
                Log.e("hcgame 小米", "刘海长度=" + h);
                sendTopInfo(true, h);
            }
        } else {//没有刘海屏
            sendTopInfo(false, 0);
        }
    }

    //endregion

    //region 判断OPPO的刘海

    /**
     * 是否是OPPO指定的刘海屏手机
     *
     * @param context
     * @return true:是刘海屏，false：不是刘海屏
     */
    public static boolean hasNotchInOppo(Context context) {
        // True only if the package manager reports this vendor feature name on the device.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * OPPO：判断刘海屏及其开启状态，并记录顶部区域信息
     */
    static void checkOPPODisplayNotchStatus() {
        boolean hasNotch = hasNotchInOppo(context);
        Log.e("hcgame OPPO", "刘海屏：" + hasNotch);
        if (hasNotch) {
            int notchStatus = Settings.Secure.getInt(context.getContentResolver(), DISPLAY_NOTCH_STATUS, 0);
            Log.e("hcgame OPPO", "刘海开启状态=" + notchStatus);
            if (notchStatus != 1) {//没有开启刘海屏
                int h = getTopStatusBarHeight(context);
                Log.e("hcgame OPPO", "刘海长度=" + h);
                sendTopInfo(true, h);
            }
        } else {//没有刘海屏
            sendTopInfo(false, 0);
        }
    }

    //endregion

    //region 判断VIVO的刘海屏的

    /**
     * vivo 判断是否是刘海屏
     *
     * @param context
     * @return true:是刘海屏，false：不是刘海屏
     */
    public static boolean hasNotchInVivo(Context context) {
        boolean isDesign = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            // The vendor class is searched by method name, without a fixed signature, so the first
            // declared method whose name matches ignoring case is invoked.
            Method[] methods = ftFeature.getDeclaredMethods();
            if (methods == null) {
                return isDesign;
            }
            for (int i = 0; i < methods.length; i++) {
                Method method = methods[i];
                if (method == null) {
                    continue;
                }
                String methodName = method.getName();
                if (methodName.equalsIgnoreCase("isFeatureSupport")) {//API
                    // The receiver argument is the Class object itself. The result must be a
                    // Boolean, or the cast on the next line throws and the catch returns false.
                    Object invoke = method.invoke(ftFeature, 0x00000020);
                    return (boolean) invoke;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no method matches or an exception occurs, so both cases report no notch.
        return isDesign;
    }

    /**
     * vivo：判断刘海屏及其开启状态，并记录顶部区域信息
     */
    static void checkVIVODisplayNotchStatus() {
        boolean hasNotch = hasNotchInVivo(context);
        Log.e("hcgame vivo", "刘海屏：" + hasNotch);
        if (hasNotch) {
            int notchStatus = Settings.Secure.getInt(context.getContentResolver(), DISPLAY_NOTCH_STATUS, 0);
            Log.e("hcgame vivo", "刘海开启状态=" + notchStatus);
            if (notchStatus != 1) {//没有开启刘海屏
                // As on the other non-reflection paths, the status bar height stands in for the
                // notch height.
                int h = getTopStatusBarHeight(context);
                Log.e("hcgame vivo", "刘海长度=" + h);
                sendTopInfo(true, h);
            }
        } else {//没有刘海屏
            sendTopInfo(false, 0);
        }
    }

    //endregion

    //region 华为、小米、VIVO、OPPO通用的顶部区域信息方法

    /**
     * 记录顶部区域的信息
     *
     * @param open   是否有刘海
     * @param height
     */
    static void sendTopInfo(boolean open, int height) {
        // Like sendBottomInfo, this only writes to the log; nothing is forwarded elsewhere.
        Log.e("hcgame 刘海", "开启：" + open + " 高度：" + height);
    }

    //endregion

}
