/*
 * Collects device, app, network, storage and environment facts for an Android app through one
 * lazily created instance that holds the application context. Most getters wrap platform calls,
 * reflective calls whose method, field, class and permission names come from StringCodec.decode,
 * reads of files at decoded paths, or output of command objects from getSystemProperty. Almost
 * every getter catches all Throwables, logs through MobLog and returns a fixed value such as null,
 * -1, false, "-1" or an empty map, so callers must handle those values. The shared state is the
 * application context plus a telephony object cached for up to 5000 ms, which all the cell and
 * signal getters reuse. getDeviceIdentity builds a 40-character id from a cached data file,
 * current identifiers, a stored id file or a random value, and persists the result through
 * saveCachedId.
 */
package com.mob.tools.device;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.net.Proxy;
import android.net.TrafficStats;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.mob.commons.Decoder;
import com.mob.commons.SdkState;
import com.mob.commons.StringCodec;
import com.mob.tools.MobLog;
import com.mob.tools.utils.Data;
import com.mob.tools.utils.DeviceHelper;
import com.mob.tools.utils.HashonHelper;
import com.mob.tools.utils.NtFetcher;
import com.mob.tools.utils.ReflectHelper;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.RootChecker;
import com.mob.tools.utils.UIHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfo2 {
	/**
	 * Always the application context, taken in the constructor, so the singleton never keeps an
	 * Activity alive; every getter reads resources, settings and services through it.
	 */
	private Context context;
	private static DeviceInfo2 instance;
	/**
	 * Result of a reflective no-arg call on the telephony manager, reused by getTelephonyService
	 * while telephonyCacheTime is at most 5000 ms old.
	 */
	private Object telephonyService;
	/**
	 * Wall-clock milliseconds of the last successful telephony fetch; 0 means nothing has been
	 * fetched yet.
	 */
	private long telephonyCacheTime = 0L;
	private DeviceInfo2(Context context) {
		this.context = context.getApplicationContext();
	}
	
	/**
	 * The first call with a non-null context creates the instance and later contexts are ignored;
	 * a call with null before any creation returns null, so callers must check. Synchronized so
	 * two threads cannot build two instances.
	 */
	public static synchronized DeviceInfo2 getInstance(Context context) {
		if (instance == null && context != null) {
			instance = new DeviceInfo2(context);
		}
		return instance;
	}
	
	/**
	 * Reports true only when both a non-empty host and a port other than -1 are found, with every
	 * failure collapsing to false.
	 */
	public boolean hasProxy() {
		boolean result=false;
		try {
			String host=null;
			int port=-1;
			// From API 14 the host and port come from two JVM system properties whose names
			// StringCodec decodes; older releases use android.net.Proxy with the context.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH){
				host = System.getProperty(StringCodec.decode("014abbc%cj4c^bfcabjbgfacade$b"));
				String strPort = System.getProperty(StringCodec.decode("014abbcDcj:cYbfcabjbgeecabf b"));
				// A missing port property becomes "-1", which fails the final test; a non-numeric
				// port makes parseInt throw and is swallowed, also giving false.
				if (null == strPort) {
					strPort = "-1";
				}
				port = Integer.parseInt(strPort);
			}else{
				host = Proxy.getHost(context);
				port = Proxy.getPort(context);
			}
			
			if (!TextUtils.isEmpty(host) && port != -1) {
				result = true;
			}
		} catch(Throwable e) {
		}
		return result;
	}
	/**
	 * True only when both the running SDK and the app's targetSdkVersion are 29 or higher;
	 * getCpuFrequencies uses this to refuse the lookup.
	 */
	public boolean isScopedStorageApplied(){
		//判断当前安卓版本是否大于等于29
		boolean isSdkVersion = Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q;
		//应用的targetSdkVersion>=29
		boolean isTargetSdkVersion = context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q;
		if(isSdkVersion && isTargetSdkVersion){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Delegates with cacheOnly false, so a call may compute, generate and persist a new identity
	 * file.
	 */
	public String getDeviceId() {
		return getDeviceIdentity(false);
	}
	
	public String getPackageName() {
		return context.getPackageName();
	}
	/**
	 * ApplicationInfo.name holds the Application class name, which is returned directly before API
	 * 25 or when it ends in ".*".
	 */
	public String getAppName() {
		try {
			String appName = null;
			ApplicationInfo ai = context.getApplicationInfo();
			appName = ai.name;
			if (appName != null) {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1 || appName.endsWith(".*")) {
					return appName;
				}
				// If the class loads, the class name is dropped; if loading throws, it is kept
				// only until the label lookup below overwrites it.
				try {
					ReflectHelper.importClass(appName);
					appName = null;
				} catch(Throwable t) {
				}
			}
			
			// A label resource wins; otherwise String.valueOf of nonLocalizedLabel is used, which
			// yields the text "null" when that label is null. The class name survives only when
			// getString throws.
			if (ai.labelRes > 0) {
				try {
					appName = context.getString(ai.labelRes);
				} catch(Throwable t) {
					MobLog.getInstance().w(t);
				}
			} else {
				appName = String.valueOf(ai.nonLocalizedLabel);
			}
			
			return appName;
		} catch(Throwable t) {
			MobLog.getInstance().w(t);
		}
		return "";
	}
	/**
	 * Reads the package through the PackageHelper delegate; returns 0 when the lookup throws.
	 */
	public int getVersionCode() {
		int versionCode = 0;
		try {
			PackageInfo pi = PackageHelper.getInstance(context).getDelegate().getPackageInfo(context.getPackageName(), 0);
			// On API 28+ the long version code is cast to int, keeping only its low 32 bits.
			if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.P){
				versionCode = (int)pi.getLongVersionCode();
			}else{
				versionCode = pi.versionCode;
			}
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
		return versionCode;
	}
	public String getVersionName() {
		// "1.0" is returned only when the lookup throws; a package with no versionName yields
		// null.
		String versionName = "1.0";
		try {
			versionName = PackageHelper.getInstance(context).getDelegate().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
		return versionName;
	}

	/**
	 * Result feeds getStorageInfo and readCachedId; null means neither directory could be
	 * resolved.
	 */
	public String getStoragePath() {
		String path = null;
		try {
			//当targetSdkVersion大于等于29并且sdk版本大于等于29且外部存储已挂载时，通过getExternalFilesDir获取私有文件目录
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.getApplicationInfo().targetSdkVersion >=Build.VERSION_CODES.Q
					&& Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				// A null from getExternalFilesDir makes getAbsolutePath throw, which is caught and
				// leaves path null instead of falling back to the internal directory.
				File dir = context.getExternalFilesDir(null);
				return dir.getAbsolutePath();
			}
			path = context.getFilesDir().getAbsolutePath();
		} catch(Throwable t) {
		}
		return path;
	}
	
	/**
	 * Synchronized on the instance like getImeiList and the private helpers; returns null when
	 * SdkState disables the feature.
	 */
	public synchronized String getImei() {
		boolean empower = SdkState.isImeiEnabled();
		if(!empower){
			return null;
		}
		String imei = null;
		try {
			// The direct read only happens below API 29 and with a permission whose name
			// StringCodec decodes; otherwise imei stays null and the fallback below runs.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && hasPermission(StringCodec.decode("035@bdbi f3bfcabc5f?cj0cgTbfDj[bcdedebccabicjebeachdgbbeefadicdeabbcfcgchcgea"))) {
				Object tm = getSystemService(Context.TELEPHONY_SERVICE);
				if (tm == null) {
					return null;
				}
				imei = getImeiFromHelper(tm);
			}
		} catch(Throwable t) {
			MobLog.getInstance().w(t.getMessage());
		}
		//如果没有读出或读出来的Imei位数不对等，试着从其他地方取一下
		if (imei == null || imei.length() < 15) {
			String[] imeiList = getImeiList();
			if (imeiList != null && imeiList.length > 0 && imeiList[0].length() >= 15) {
				imei = imeiList[0];
			}
		}
		return imei;
	}

	/**
	 * Splits a comma-separated value from getPackageInfoValue, dropping empty and repeated parts
	 * while keeping first-seen order; "a,,b,a" becomes ["a","b"]. Returns null when disabled,
	 * above API 28, without permission, when nothing remains, or when the value is null and split
	 * throws.
	 */
	public synchronized String[] getImeiList() {
		boolean empower = SdkState.isImeiEnabled();
		if(!empower){
			return null;
		}
		try {
			if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) && hasPermission(StringCodec.decode("0358bdbi*f=bfcabc;f0cjLcg>bfMjXbcdedebccabicjebeachdgbbeefadicdeabbcfcgchcgea"))) {
				String im = getPackageInfoValue(StringCodec.decode("021'dddeRjGcjdebc?jYcjca>cg>bfbd)b_cabfcjbc[j3debc"));
				String[] arr = im.split(",");
				ArrayList<String> imeis = new ArrayList<String>();
				for (String s : arr) {
					if (!TextUtils.isEmpty(s) && !imeis.contains(s)) {
						imeis.add(s);
					}
				}
				if (imeis.size() > 0) {
					return imeis.toArray(new String[imeis.size()]);
				}
			}
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
		return null;
	}
	
	/**
	 * These members return constants and read nothing from the device.
	 */
	public String getNullValue() throws Throwable {
		return null;
	}
	
	public String getDefaultValue() {
		return "-1";
	}
	
	public String getCarrierName() {
		return null;
	}
	
	public int getSimSlotCount() {
		return -1;
	}

	// 缓存的电话服务对象在5秒内复用
	private Object getTelephonyService() {
		// A cached object is reused only while non-null and fetched at most 5000 ms ago; a null
		// result is never cached, so every call without permission or service queries again.
		try {
			if (telephonyService != null && System.currentTimeMillis() - telephonyCacheTime <= 5000L) {
				return telephonyService;
			}
			if (hasPermission(StringCodec.decode("041JbdbiRf@bfcabc_f:cjDcgKbfYj[bcdedebccabicjchededeacfcfbbeddichebcfeabbcidiedchcgcedicd"))) {
				Object tm = getSystemService(Context.TELEPHONY_SERVICE);
				if (tm != null) {
					// Callers compare this object's simple class name with a StringCodec-decoded
					// name to decide which reflective getter applies to it.
					telephonyService = ReflectHelper.invokeInstanceMethod(tm, StringCodec.decode("015Zdd3gbVed;gUcbcbcicabebd:bDbccabi"));
					telephonyCacheTime = System.currentTimeMillis();
					return telephonyService;
				}
			}
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
		return null;
	}

	/**
	 * Runs only when the cached object's class name differs from the decoded name; -1 is returned
	 * for no object, a matching name, a failed call, and is the fallback handed to
	 * ResHelper.forceCast.
	 */
	public int getSignalStrength() {
		try {
			Object telephonyService = getTelephonyService();
			if (telephonyService != null && !StringCodec.decode("016JedYfj,bdedXgEcbcbcicabebdOb5bccabi").equals(telephonyService.getClass().getSimpleName())) {
				return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(telephonyService,
						StringCodec.decode("006,dd%gbJedbc:f")), Integer.valueOf(-1)).intValue();
			}
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
		return -1;
	}
	/**
	 * Same pattern as getSignalStrength with a different reflective method: -1 unless the class
	 * name differs and the call succeeds.
	 */
	public int getSubscriptionId() {
		try {
			Object telephonyService = getTelephonyService();
			if (telephonyService != null && !StringCodec.decode("016:edJfjUbded(g;cbcbcicabebd=bKbccabi").equals(telephonyService.getClass().getSimpleName())) {
				return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(telephonyService,
						StringCodec.decode("006>ddHgb)cibdbe")), Integer.valueOf(-1)).intValue();
			}
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
		return -1;
	}
	/**
	 * Same pattern again; the int comes from one reflective call and -1 covers every failure path.
	 */
	public int getNetworkTypeCode() {
		try {
			Object telephonyService = getTelephonyService();
			if (telephonyService != null && !StringCodec.decode("0160ed%fjKbded2g+cbcbcicabebdLb1bccabi").equals(telephonyService.getClass().getSimpleName())) {
				return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(telephonyService,
						StringCodec.decode("006%dd]gbWeedebe")), Integer.valueOf(-1)).intValue();
			}
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
		return -1;
	}
	/**
	 * Unlike the three getters above, this and the next four read a value only when the class name
	 * matches the decoded name.
	 */
	public int getGsmCid() {
		int cid = -1;
		try {
			Object telephonyService = getTelephonyService();
			if (telephonyService != null) {
				if (StringCodec.decode("016Jed9fjAbded]g2cbcbcicabebd+bAbccabi").equals(telephonyService.getClass().getSimpleName())) {
					cid = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(telephonyService, 
							StringCodec.decode("022.ddHgbFdhbddeUg)cf0b)bdBb>bccabicibdFbVbcFbZba2fg")), Integer.valueOf(-1)).intValue();
				}
			}
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
			cid = -1;
		}
		// Integer.MAX_VALUE is treated as unknown; a reflective result of 2147483647 is returned
		// as -1.
		if (cid == Integer.MAX_VALUE) {
			cid = -1;
		}
		return cid;
	}
	public int getGsmLac() {
		int lac = -1;
		try {
			Object telephonyService = getTelephonyService();
			if (telephonyService != null) {
				if (StringCodec.decode("016 ed@fj0bded<g*cbcbcicabebd b6bccabi").equals(telephonyService.getClass().getSimpleName())) {
					lac = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(telephonyService,
							StringCodec.decode("023Pdd=gb6dhbddeUgAcf+b*bd?bYbccabicicabiddbc@bRbaRfg")), Integer.valueOf(-1)).intValue();
				}
			}
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
			lac = -1;
		}
		// Same mapping as the cid: MAX_VALUE or any failure gives -1.
		if (lac == Integer.MAX_VALUE) {
			lac = -1;
		}
		return lac;
	}
	/**
	 * -1 when the telephony object is missing, its class name differs, or the call fails.
	 */
	public int getPhoneType() {
		int phoneType = -1;
		try {
			Object telephonyService = getTelephonyService();
			if (telephonyService != null) {
				if (StringCodec.decode("016.edOfjHbded0gNcbcbcicabebd=bKbccabi").equals(telephonyService.getClass().getSimpleName())) {
					phoneType = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(telephonyService, 
							StringCodec.decode("016JddFgb4dhbdde^g>cf3b1bdDb]bccabiceXf")), Integer.valueOf(-1)).intValue();
				}
			}
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
		return phoneType;
	}
	/**
	 * Same rule set as getPhoneType, reading a different reflective method.
	 */
	public int getSimState() {
		int simState = -1;
		try {
			Object telephonyService = getTelephonyService();
			if (telephonyService != null) {
				if (StringCodec.decode("016^edGfj5bded]g'cbcbcicabebdWb.bccabi").equals(telephonyService.getClass().getSimpleName())) {
					simState = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(telephonyService, 
							StringCodec.decode("011Cdd=gbXcfbgde%bgjFce f")), Integer.valueOf(-1)).intValue();
				}
			}
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
		return simState;
	}
	/**
	 * Same rule set again; the int from the reflective call is returned unchanged.
	 */
	public int getDataState() {
		int dataState = -1;
		try {
			Object telephonyService = getTelephonyService();
			if (telephonyService != null) {
				if (StringCodec.decode("016Ved.fjKbdedSg[cbcbcicabebd:b?bccabi").equals(telephonyService.getClass().getSimpleName())) {
					dataState = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(telephonyService,
							StringCodec.decode("012>dd-gb$cd5gb+dbcabfbhce$f")), Integer.valueOf(-1)).intValue();
				}
			}
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
		return dataState;
	}
	/**
	 * Queries a list from the telephony manager by reflection, not a file. Returns null without
	 * the permission, when scoped storage applies, when the list is empty, or when no item
	 * survives the filter.
	 */
	public ArrayList<HashMap<String, Object>> getCpuFrequencies() {
		try {
			if(!hasPermission(StringCodec.decode("0410bdbi*fNbfcabcFfLcjYcgKbfIj.bcdedebccabicjchededeacfcfbbeddichebcfeabbcidiedchcgcedicd")) || isScopedStorageApplied()){
				return null;
			}
			Object tm = getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				List<?> cis = (List<?>) ReflectHelper.invokeInstanceMethod(tm, 
						StringCodec.decode("0223ddGgbQcdDgAbcdd@aNdacabfbcbiddedRg,cbcbcebidfca"));
				if (cis != null && cis.size() > 0) {
					ArrayList<HashMap<String, Object>> ret = new ArrayList<HashMap<String,Object>>();
					for (Object item : cis) {
						// Each of the five reflective getters falls back to -1 on its own, so one
						// missing method does not drop the whole item.
						int firstValue = ResHelper.forceCast(
								ReflectHelper.invokeInstanceMethod(item, StringCodec.decode("006+dd*gb)edbc?f")), 
								Integer.valueOf(-1)).intValue();
						int secondValue = ResHelper.forceCast(
								ReflectHelper.invokeInstanceMethod(item, StringCodec.decode("006]ddZgb)cibdbe")), 
								Integer.valueOf(-1)).intValue();
						int thirdValue = ResHelper.forceCast(
								ReflectHelper.invokeInstanceMethod(item, StringCodec.decode("007Idd-gb3ebdedebc")), 
								Integer.valueOf(-1)).intValue();
						int fourthValue = ResHelper.forceCast(
								ReflectHelper.invokeInstanceMethod(item, StringCodec.decode("006Gdd<gb=eedebe")), 
								Integer.valueOf(-1)).intValue();
						int fifthValue = ResHelper.forceCast(
								ReflectHelper.invokeInstanceMethod(item, StringCodec.decode("014!ddBgb6cd5gb<dbcabfbhcgbg3cg")), 
								Integer.valueOf(-1)).intValue();
						
						// An item is kept only when both the first and second values are real;
						// e.g. first 3 and second -1 drops it even if the other three values are
						// set.
						if(firstValue!=-1&&secondValue!=-1){
							HashMap<String, Object> hm = new HashMap<String, Object>();
							hm.put(StringCodec.decode("0049be'g>cbcb"), firstValue);
							hm.put(StringCodec.decode("003Tcbbdbe"), secondValue);
							hm.put(StringCodec.decode("004Jbfdedebc"), thirdValue);
							hm.put(StringCodec.decode("003c@debe"), fourthValue);
							hm.put(StringCodec.decode("0119biMgbVdbcabfbhcgbg3cg"), fifthValue);
							ret.add(hm);
						}
					}
					if (ret.size() > 0) {
						return ret;
					}
				}
			}
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
		return null;
	}
	/**
	 * Starts from a decoded default name, kept when the manager is null or the call throws; each
	 * known Configuration mode type maps to its own decoded name and any other type to the
	 * default.
	 */
	public String getUiModeName() {
		String currentModeName = StringCodec.decode("009Ycccddgeafbcecdeadg");
		try {
			UiModeManager manager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
			if (manager != null) {
				switch (manager.getCurrentModeType()) {
					case Configuration.UI_MODE_TYPE_NORMAL:
						currentModeName = StringCodec.decode("005Rcddibbccce");
						break;
					case Configuration.UI_MODE_TYPE_DESK:
						currentModeName = StringCodec.decode("004Pdgeacffh");
						break;
					case Configuration.UI_MODE_TYPE_CAR:
						currentModeName = StringCodec.decode("003Xedcheb");
						break;
					case Configuration.UI_MODE_TYPE_TELEVISION:
						currentModeName = StringCodec.decode("010Mcgeacieaeccecfcedicd");
						break;
					case Configuration.UI_MODE_TYPE_APPLIANCE:
						currentModeName = StringCodec.decode("009-cheeeecicechcdedea");
						break;
					case Configuration.UI_MODE_TYPE_WATCH:
						currentModeName = StringCodec.decode("0050ejchcgedfa");
						break;
					case Configuration.UI_MODE_TYPE_VR_HEADSET:
						currentModeName = StringCodec.decode("0090ecebfaeachdgcfeacg");
						break;
					default:
						currentModeName = StringCodec.decode("009Mcccddgeafbcecdeadg");
						break;
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return currentModeName;
	}
	
	/**
	 * Returns an object from a static method on a class resolved through ReflectHelper, running
	 * the lookup on the main thread when a direct call is not enough.
	 */
	public Object getActivityThreadContext() {
		final ReflectHelper.Task<Void, Object> helper = new ReflectHelper.Task<Void, Object>(){

			@Override
			public Object run(Void paramT) {
				Object cct = null;
				try {
					String cls = ReflectHelper.importClass(StringCodec.decode("0261bdbi,f<bfcabcYf0cjbd0cc^cjchbe?bTbc_hEbc<bYbgcg8aLbf*gSbd7f"));
					cct = ReflectHelper.invokeStaticMethod(cls, 
							StringCodec.decode("021Bbebabfbf^gJbi%b chbe)bBbc!h6bc[b8bgcg%a@bf gHbdDf"));	
				} catch (Throwable t) {
					MobLog.getInstance().w(t);
				}
				
				return cct;
			}
			
		};
		
		// Compares thread ids to tell whether the caller is on the main thread.
		boolean onMainThread = Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
		// On the main thread or API 18+, the lookup is tried directly first; off the main thread
		// before API 18 it always goes through the handler.
		if (onMainThread || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			Object cct = helper.run(null);
			// On the main thread the handler below could never run while this thread waits.
			if (cct != null || onMainThread) {
				return cct;
			}
		} 
		// buf is a one-element array so the callback can hand its result back through a captured
		// final reference.
		final Object lock = new Object();
		final Object[] buf = new Object[1];
		// The caller holds lock while posting and releases it only inside wait(), so the callback
		// cannot enter its synchronized block and notify before the caller is waiting.
		synchronized (lock) {
			UIHandler.sendEmptyMessage(0, new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					synchronized (lock) {
						try {
							buf[0] = helper.run(null);
						} catch (Throwable t) {
							MobLog.getInstance().w(t);
						} finally {
							try {
								lock.notify();
							} catch (Throwable t) {
								MobLog.getInstance().w(t);
							}
						}
					}
					return false;
				}
			});
			try {
				// Waits with no timeout; the caller stays blocked until the posted callback runs
				// and calls notify.
				lock.wait();
			} catch (Throwable t) {
				MobLog.getInstance().w(t);
			}
		}
		return buf[0];
	}
	
	/**
	 * Calls a no-arg method on the object from getActivityThreadContext and casts the result to
	 * Context; null when that object is null or anything throws.
	 */
	public Context getContextViaReflection() {
		try {
			Object cct = getActivityThreadContext();	
			if (null != cct) {
				return (Context) ReflectHelper.invokeInstanceMethod(cct, StringCodec.decode("014RddCgbRchEcc$cbbcbebd;b'bccabi"));
			}
		} catch(Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}
	
	/**
	 * Returns null without the permission, without a Wi-Fi service, or when the connection-info
	 * call yields null.
	 */
	public HashMap<String, Object> getWifiInfo() {
		Object info;
		HashMap<String, Object> hm;
		try {
			if (!hasPermission(StringCodec.decode("036.bdbi0fPbfcabcCf-cjCcg;bf)j'bcdedebccabicjchededeacfcfbbejcefbcebbcfcgchcgea"))) {
				return null;
			}
			Object wm = getSystemService(Context.WIFI_SERVICE);
			if (wm == null) {
				return null;
			}
			info = ReflectHelper.invokeInstanceMethod(wm, StringCodec.decode("017Rdd(gbQedcabibi^g[beQb]bccabicebidfca"));
			if (info == null) {
				return null;
			}
			hm = new HashMap<String, Object>();
			// The "bsmt" key receives getWifiSsid's value and "ssmt" receives getWifiBssid's
			// value.
			String bsm = getWifiSsid();
			hm.put("bsmt", bsm);
			String ssm = getWifiBssid();
			hm.put("ssmt", ssm);
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
			return null;
		}
		// Each following field sits in its own try, so a missing method or a null that fails
		// unboxing skips only that key and the map is still returned.
		try {
			boolean boolValue = (Boolean) ReflectHelper.invokeInstanceMethod(info, StringCodec.decode("013Zdd_gb>fabcCffgYbicfcfcedg"));
			hm.put(StringCodec.decode("006a;bc6ffgTbi"), boolValue);
		} catch (Throwable e) {
		}
		try {
			hm.put("spmt", ((Integer) ReflectHelper.invokeInstanceMethod(info, StringCodec.decode("0124dd$gbMcibcbibhcfMcggf"))).intValue());
		} catch (Throwable e) {
		}
		try {
			int intValue = (Integer) ReflectHelper.invokeInstanceMethod(info, StringCodec.decode("0120dd.gb%cd:gb<dbcabfbhce0f"));
			hm.put(StringCodec.decode("009(biZgb:dbcabfbhce5f"), intValue);
		} catch (Throwable e) {
		}
		try {
			int intValue = (Integer) ReflectHelper.invokeInstanceMethod(info, StringCodec.decode("007)ddXgb@ebdedebc"));
			hm.put(StringCodec.decode("005BcbHghgScb"), intValue);
		} catch (Throwable e) {
		}
		try {
			int intValue = (Integer) ReflectHelper.invokeInstanceMethod(info, StringCodec.decode("012$ddRgb_fbbfNgiGba6g0bibebg"));
			hm.put(StringCodec.decode("009)dfbf^gi]ba$gVbibebg"), intValue);
		} catch (Throwable e) {
		}
		return hm;
	}
	
	/**
	 * Builds one map per scan result by reading fields reflectively by name; returns null without
	 * permission or service, or when the scan list is null.
	 */
	public ArrayList<HashMap<String, Object>> getWifiScanResults() {
		try {
			if (!hasPermission(StringCodec.decode("0365bdbi.f:bfcabc0f;cj5cg'bf^jDbcdedebccabicjchededeacfcfbbejcefbcebbcfcgchcgea"))) {
				return null;
			}
			Object wm = getSystemService(Context.WIFI_SERVICE);
			if (wm != null) {
				List<?> scanResults = (List<?>) ReflectHelper.invokeInstanceMethod(wm, 
						StringCodec.decode("014(dd.gbMcfbebdbieb'gRdebacb)b;de"));
				if (scanResults == null) {
					return null;
				}
				String[] names;
				String[] textFieldNames;
				// Above API 27 the field list comes from a decoded string; on older releases it is
				// the plain list below. Both are comma-separated and trimmed per name.
				if(Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1){
					String fieldList = StringCodec.decode("0861cfcfcedghcdhcfcfcedghcbebd7cIbddabccbbc;bBbcIgCdehccbYghg,cbhcdfbf5gi6ba<g1bibebghcbe=aWbdbibiHg0cbejbcBfba$hcbeCgObi;bgLbffbbf giPdchcbeUg3bi.bgMbffbbfBgi0eihcZb*bc,jgWdeNb=bdKjc");
					names = fieldList.split(",");
					String textFieldList = StringCodec.decode("031hg<bibaNg5cdbdXjgBhcgacaZcg=bfbd)b:cabffbbfbc(g0bi+fRcbbgcdbd4jg");
					textFieldNames = textFieldList.split(",");
				}else{
					String fieldList = "SSID,BSSID,hessid,anqpDomainId,capabilities,level,frequency,channelWidth,centerFreq0,centerFreq1,timestamp,seen,isAutoJoinCandidate,numIpConfigFailures,blackListTimestamp,untrusted,numConnection,numUsage,distanceCm,distanceSdCm,flags";
					names = fieldList.split(",");
					String textFieldList = StringCodec.decode("0399dbbcdfbccfdebcKf5hcVhgWbibaIg1cdbdNjgXhccaLcgWbfbdXb_cabffbbfbc)gUbi%f*cbbgcdbd)jg");
					textFieldNames = textFieldList.split(",");
				}
				ArrayList<HashMap<String, Object>> retList = new ArrayList<HashMap<String, Object>>();
				for (Object sr : scanResults) {
					HashMap<String, Object> hm = new HashMap<String, Object>();
					String ssid = null;
					for (String name : names) {
						try {
							name = name.trim();
							// This name carries the network name; an empty value stops the field
							// loop, and the empty name then makes the entry skipped below.
							if (StringCodec.decode("004Zcfcfcedg").equals(name)) {	
								ssid = (String) ReflectHelper.getInstanceField(sr, name);
								if (TextUtils.isEmpty(ssid)) {
									break;
								}
								hm.put(name, ssid);
							} else if (StringCodec.decode("012Qbebd9cRbddabccbbc+bUbc[g6de").equals(name)) {
								String sdd = (String) ReflectHelper.getInstanceField(sr, name);
								if (sdd != null && sdd.contains("[IBSS]")) {
									ssid = null;
									break;
								} else {
									hm.put(name, sdd);
								}
							} else {
								// Every other field is stored as the raw object; a failed read is
								// ignored and leaves that key absent.
								hm.put(name, ReflectHelper.getInstanceField(sr, name));
							}
						} catch (Throwable t) {
						}
					}
				
					// 没有有效SSID的扫描结果不收集
					if(TextUtils.isEmpty(ssid)){
						continue;
					}
					// Text fields are stored as toString output, or null when the field is null.
					for (String fieldName : textFieldNames) {
						try {
							fieldName = fieldName.trim();
							Object fieldValue = ReflectHelper.getInstanceField(sr, fieldName);
							hm.put(fieldName, fieldValue == null ? null : fieldValue.toString());
						} catch(Throwable t) {
							continue;
						}
					}
					try{
						Object map = ReflectHelper.invokeInstanceMethod(sr,StringCodec.decode("018Zbcdeegdceheiei!jKbeeb@g,de:cIcabi$fgSbf"));
						hm.put(StringCodec.decode("021$bcdeegdceheieiefbeebcgcgebSgKde*c]cabi]fgJbf"),map);
					}catch(Throwable e){
					}
					try {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
							// Below API 28 a list field is copied into a new ArrayList so the
							// returned map does not share the scan result's own list.
							List<Object> list = (List<Object>)ReflectHelper.getInstanceField(sr,StringCodec.decode("009@bdbi(ic[cibcbi!gHde"));
							hm.put(StringCodec.decode("009]bdbi0icIcibcbiRg_de"),
									list == null ? null : new ArrayList<Object>(list));
						}
					} catch (Throwable e) {
					}
					retList.add(hm);
				}
				
				return  retList;
			}
		} catch(Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}
	
	/**
	 * Returns the boolean from a reflective call on the Wi-Fi service; false without permission,
	 * without a service, or when the call throws or returns null.
	 */
	public boolean isWifiEnabled() {
		try {
			if (!hasPermission(StringCodec.decode("0369bdbiPf.bfcabc>fXcjEcg'bf]jHbcdedebccabicjedfachcdfieabbejcefbcebbcfcgchcgea"))) {
				return false;
			}
			Object wm = getSystemService(Context.WIFI_SERVICE);
			if (wm != null) {
				return (Boolean) ReflectHelper.invokeInstanceMethod(wm, StringCodec.decode("009Vde3bFbdbf6b0cfbebdbi"));
			}
		} catch(Throwable t) {
			MobLog.getInstance().w(t);
		}
		return false;
	}
	
	/**
	 * Parses "key: value" lines from a decoded path. Lines before the first block line go into the
	 * top-level map; each line starting with a decoded prefix opens a new item map; a blank line
	 * closes the current item.
	 */
	public HashMap<String, Object> getCpuInfo() {
		HashMap<String, Object> cpuinfo = new HashMap<String, Object>();
		try {
			FileReader fileReader = new FileReader(StringCodec.decode("013ec3bfcabe9e=beZcTbabcbidfca"));
			BufferedReader reader = new BufferedReader(fileReader);
			String line;
			ArrayList<HashMap<String, String>> cpudata = new ArrayList<HashMap<String,String>>();
			cpuinfo.put(StringCodec.decode("010cWbfcabe3g^dedecabfde"), cpudata);
			HashMap<String, String> item = null;
			// Example with prefix P: "x: 1", "P: 0", "y: 2", blank, "z: 3" gives top-level x=1 and
			// z=3 plus one item {P=0, y=2}.
			while ((line = reader.readLine()) != null) {
				if (TextUtils.isEmpty(line)) {
					if (item != null) {
						cpudata.add(item);
					}
					item = null;
					continue;
				}
				line = line.trim();
				if (line.startsWith(StringCodec.decode("009c.bfcabe2g*dedecabf"))) {
					if (item != null) {
						cpudata.add(item);
					}
					item = new HashMap<String, String>();
				}
				// Splitting on every colon keeps only the first two parts, so "k: a:b" stores "a"
				// under "k".
				String[] parts = line.split(":");
				if (parts != null && parts.length > 1) {
					if (item == null) {
						cpuinfo.put(parts[0].trim(), parts[1].trim());
					} else {
						item.put(parts[0].trim(), parts[1].trim());
					}
				}
			}
			reader.close();
			fileReader.close();
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
		return cpuinfo;
	}
	
	/**
	 * Only below API 28 is the decoded path read; otherwise, and on any failure, an empty list is
	 * returned.
	 */
	public ArrayList<ArrayList<String>> getCpuFrequencies2() {
		ArrayList<ArrayList<String>> ret = new ArrayList<ArrayList<String>>();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			try {
				FileReader fileReader = new FileReader(StringCodec.decode("017ec8bfcabe_ebb%bg!efUbfbcUhg9bfde"));
				BufferedReader reader = new BufferedReader(fileReader);
				String line;
				while ((line = reader.readLine()) != null) {
					if (TextUtils.isEmpty(line)) {
						continue;
					}
					line = line.trim();
					// Splitting on a single space yields empty tokens for runs of spaces, which
					// are skipped; "a 1  2" gives ["a","1","2"], and a line with no space is
					// dropped.
					String[] parts = line.split(" ");
					if (parts.length > 1) {
						ArrayList<String> tokens = new ArrayList<String>();
						for (String s : parts) {
							if (TextUtils.isEmpty(s)) {
								continue;
							}
							tokens.add(s.trim());
						}
						
						ret.add(tokens);
					}
				}
				reader.close();
				fileReader.close();
			} catch(Throwable t) {
				MobLog.getInstance().d(t.getMessage());
			}
		}
		return ret;
	}

	/**
	 * -1 when the setting is missing or unreadable, since Settings.System.getInt throws in that
	 * case.
	 */
	public int getScreenBrightness() {
		int brightness;
		try {
			brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
			brightness = -1;
		}
		return brightness;
	}

	/**
	 * Same rule as getScreenBrightness: -1 for a missing setting.
	 */
	public int getScreenBrightnessMode() {
		int mode;
		try {
			mode = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
			mode = -1;
		}
		return mode;
	}
	
	/**
	 * The delegate already receives "0" as its default; a null return is also mapped to "0".
	 */
	public String getSettingValue() {
		String value = null;
		value = PackageHelper.getInstance(context).getDelegate().getInfoValueWithDefault(StringCodec.decode("014+bfcacjbhHgJbfbiFgXcbcj,igjGba"),"0");
		if (null == value) {
			return "0";
		}
		return value;
	}

	/**
	 * Both names are prefilled with -1 for all three sizes, so callers always find both keys even
	 * when a StatFs fails.
	 */
	public HashMap<String, HashMap<String, Long>> getStorageInfo() {
		HashMap<String, HashMap<String, Long>> result = new HashMap<String, HashMap<String, Long>>();
		String[] names = new String[] { StringCodec.decode("006,de[fZbebdbf>f"), StringCodec.decode("004f;bd^b?bd") };
		for (String name : names) {
			HashMap<String, Long> sizes = new HashMap<String, Long>();
			sizes.put("available", -1L);
			sizes.put(StringCodec.decode("004$dfbfJgg"), -1L);
			sizes.put(StringCodec.decode("005b]ca.b_bdcb"), -1L);
			result.put(name, sizes);
		}
		HashMap<String, StatFs> statMap = new HashMap<String, StatFs>();
		try {
			// Each StatFs is built in its own try, so a failing path just leaves its -1 defaults.
			String path = getStoragePath();
			if (path != null) {
				statMap.put(StringCodec.decode("006IdeBf?bebdbfXf"), new StatFs(path));
			}
		} catch (Throwable t) {
		}
		try {
			File dataDirectory = Environment.getDataDirectory();
			if (dataDirectory != null) {
				statMap.put(StringCodec.decode("004fGbdVbCbd"), new StatFs(dataDirectory.getPath()));
			}
		} catch (Throwable t) {
		}
		for (Map.Entry<String, StatFs> entry : statMap.entrySet()) {
			StatFs stat = entry.getValue();
			long available;
			long free;
			long blockCount;
			long blockSize;
			// Up to API 18 only int getters exist; casting before multiplying keeps large volumes
			// from overflowing, e.g. 2,000,000 blocks × 4096 bytes = 8,192,000,000, beyond int
			// range.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				available = (long) stat.getAvailableBlocks() * stat.getBlockSize();
				free = (long) stat.getFreeBlocks() * stat.getBlockSize();
				blockCount = stat.getBlockCount();
				blockSize = stat.getBlockSize();
			} else {
				available = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
				free = stat.getFreeBlocksLong() * stat.getBlockSizeLong();
				blockCount = stat.getBlockCountLong();
				blockSize = stat.getBlockSizeLong();
			}
			long total = blockCount * blockSize;
			// The defaults map is fetched by the same key and its -1 values overwritten with byte
			// counts.
			HashMap<String, Long> sizes = result.get(entry.getKey());
			sizes.put("available", available);
			sizes.put(StringCodec.decode("004Adfbf.gg"), free);
			sizes.put(StringCodec.decode("005b$ca7bQbdcb"), total);
		}
		return result;
	}

	/**
	 * All four keys start at -1; values written before a failure are kept while the rest stay -1.
	 */
	public HashMap<String, Long> getSystemMemoryInfo() {
		HashMap<String, Long> result = new HashMap<String, Long>();
		Long defaultValue = -1L;
		result.put("available", defaultValue);
		result.put(StringCodec.decode("005b:ca=b+bdcb"), defaultValue);
		result.put(StringCodec.decode("005Vbcdecicadb"), defaultValue);
		result.put(StringCodec.decode("009ba'bfFg)deHa=cacbLf"), defaultValue);
		try {
			Object am = getSystemService(StringCodec.decode("008Zbdbe;bIbcIhZbc(b9bg"));
			ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
			// The service is fetched by a decoded name and fills the MemoryInfo through a
			// reflective call; totalMem exists only from API 16, and the low-memory flag is stored
			// as 1 or 0.
			ReflectHelper.invokeInstanceMethod(am, StringCodec.decode("013'dd+gb[ef6gj3cabfbgcebidfca"), info);
			result.put("available", info.availMem);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				result.put(StringCodec.decode("005b caVbVbdcb"), info.totalMem);
			}
			result.put(StringCodec.decode("005Xbcdecicadb"), info.lowMemory ? 1L : 0L);
			result.put(StringCodec.decode("009baQbfEgQde aHcacb[f"), info.threshold);
		} catch (Throwable t) {
		}
		return result;
	}
	
	public int getDtNetworkType() {
		return NtFetcher.getInstance(context).getDtNtType();
	}
	
	public String getValueOrNull(String value) {
		return null;
	}
	/**
	 * Keeps the text before the first decoded separator in the default input method setting; null
	 * when the setting is empty or reading fails.
	 */
	public String getDefaultInputMethod() {
		String value = null;
		try {
			String setting = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
			if (!TextUtils.isEmpty(setting)) {
				value = setting.split(StringCodec.decode("001e"))[0];
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return value;
	}
	
	/**
	 * The label lookup uses that leading text as a package name; both map values are null when no
	 * default is set.
	 */
	public HashMap<String, Object> getInputMethodInfo() {
		HashMap<String, Object> im = new HashMap<String, Object>();
		try {
			String pkgn = getDefaultInputMethod();
			String appName = getAppLabel(pkgn);
			im.put(StringCodec.decode("004IbibdRjg"), appName);
			im.put(StringCodec.decode("003cXbhdd"), pkgn);
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return im;
	}
	
	/**
	 * Returns entries collected before any failure; a null manager throws at once and yields an
	 * empty list.
	 */
	public ArrayList<HashMap<String, Object>> getInputMethodList2() {
		ArrayList<HashMap<String, Object>> al = new ArrayList<HashMap<String,Object>>();
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			List<InputMethodInfo> ims = imm.getInputMethodList();
			for (InputMethodInfo imi : ims) {
				if (imi != null) {
					HashMap<String, Object> hm = new HashMap<String, Object>();
					CharSequence s = imi.loadLabel(context.getPackageManager());
					hm.put(StringCodec.decode("0047bibd jg"), s);
					hm.put(StringCodec.decode("003c?bhdd"), imi.getPackageName());
					al.add(hm);
				}
			}
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
		return al;
	}
	
	public ArrayList<HashMap<String, String>> getRunningApps() {
		return null;
	}
	
	public boolean isSupported() {
		return false;
	}
	
	public String getBrand() {
		return Build.BRAND;
	}
	
	/**
	 * RootChecker results are counted in order and true is returned as soon as two of them report
	 * 1, so later checks are not run; e.g. positives from checks one and three return after the
	 * third.
	 */
	public boolean isEmulator() {
		try {
			int emCount = 0;
			RootChecker rc = new RootChecker();
			if (rc.checkSignOne(context) == 1) {
				emCount ++;
			}
			
			if (rc.checkSignTwo(context) == 1) {
				emCount ++;
			}
			
			if (emCount >= 2) {
				return true;
			}
			
			if (rc.checkSignThree(context) == 1) {
				emCount ++;
			}
			
			if (emCount >= 2) {
				return true;
			}
			
			if (rc.checkSignFour(context) == 1) {
				emCount ++;
			}
			
			if (emCount >= 2) {
				return true;
			}
			
			if (rc.checkSignFive(context) == 1) {
				emCount ++;
			}
			
			if (emCount >= 2) {
				return true;
			}
			
			if (emCount >= 2) {
				return true;
			}
			
			if (rc.checkSignSix(context) == 1) {
				emCount ++;
			}
			if (emCount >= 2) {
				return true;
			}
			
			if (rc.checkSignSeven(context) == 1) {
				emCount ++;
			}
			if (emCount >= 2) {
				return true;
			}
			
			if (rc.checkSignEight() == 1) {
				emCount ++;
			}
			if (emCount >= 2) {
				return true;
			}
			if (emCount >= 2) {
				return true;
			}

		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
		// Fewer than two positives, or an exception before the second, gives false.
		return false;
	}

	
	/**
	 * Reads a decoded path line by line, splitting on whitespace and multiplying the second column
	 * by 1024; e.g. "MemTotal: 2048 kB" stores 2,097,152 under its decoded key.
	 */
	public HashMap<String, Object> getMemInfo() {
		HashMap<String, Object> mi = new HashMap<String, Object>();
		BufferedReader br = null;
		try {
			String dir = StringCodec.decode("013ec8bfcabe+ejgj bcbidfca");
			br = new BufferedReader( new FileReader(dir));
			String memoryLine = br.readLine();
			while (memoryLine != null) {
				String key = null;
				long value = -1;
				String[] parts = memoryLine.split("\\s+");
				if (parts != null && parts.length > 1) {
					key = parts[0];
					// A non-numeric second column throws NumberFormatException, stops the reading,
					// and returns only the entries gathered so far.
					value = Long.parseLong(parts[1]) * 1024;

					if ("MemTotal:".equals(key)) {
						mi.put(StringCodec.decode("015b9ca:b3bdcbef^gj_cabfbgcfbcdjDg"), value);
					} else if (StringCodec.decode("0084efVgjAfbbf]ggd").equals(key)) {
						mi.put(StringCodec.decode("0149dfbfMgg(ef,gj1cabfbgcfbcdjBg"), value);
					} else if (StringCodec.decode("0139ef[gjPchLhWbdbccbbddacb(gd").equals(key)) {
						mi.put(StringCodec.decode("019Fbd2h0bdbccbbddacb;gPefFgjTcabfbgcfbcdjIg"), value);
					} else if (StringCodec.decode("007VchbeLbXbcBhgd").equals(key)) {
						mi.put(StringCodec.decode("016$bdbe3b>bc_hg.efGgj:cabfbgcfbcdj^g"), value);
					} else if ("Inactive:".equals(key)) {
						mi.put(StringCodec.decode("018Ubcbibdbe:b^bcHhgPefCgj>cabfbgcfbcdjZg"), value);
					}
				}
				memoryLine = br.readLine();
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		} finally {
			try {
				if (br != null) {
					br.close();
					br = null;
				}
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
			}
		}
		return mi;
	}

	
	/**
	 * True only when the manufacturer matches a decoded name, ignoring case, and the MAC address
	 * parses as an integer of at least 12 from its second character on.
	 */
	public boolean isSpecialModel() {
		boolean special = false;
		try {
			String manufacturer = getManufacturer();
			String macAddress = getMacAddress();
			boolean inverted = false;
			
			if (!TextUtils.isEmpty(macAddress) && macAddress.length() >= 3) {
				try {
					// The text after the first character must be all digits; "x15" gives 15 and
					// sets inverted, while any separator makes parseInt throw and leaves it false.
					int macValue = Integer.parseInt(macAddress.substring(1)); 
					if (macValue >= 12) {
						inverted = true;
					}
				} catch (Throwable t) {
				}
			}
			
			if (StringCodec.decode("0063bjbcbdca'j?bc").equalsIgnoreCase(manufacturer) && inverted) {
				special = true;
			}
			
		} catch (Throwable t) {
			String msg = t.getMessage() == null ? "" : t.getMessage();
			MobLog.getInstance().d(msg);
		}
		return special;
	}
	
	public boolean isInMainProcess() {
		 // checkMainProcess returns 1, 0 or -1; only 0 counts as another process, so an unknown
		 // result (-1) is reported as the main process.
		 return checkMainProcess(context)!=0;
	}
	/**
	 * "" when the name cannot be read; checkMainProcess treats "" as unknown.
	 */
	public String getProcessName() {
		String curName = "";
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				curName = Application.getProcessName();
			} else {
				// Before API 28 a decoded class is loaded without running its initialisers and its
				// static currentProcessName is called reflectively.
				Class<?> clazz =  Class.forName(StringCodec.decode("0260bdbiAfRbfcabc'fScjbd<ccEcjchbeAbAbcZhPbc2b bgcgUaFbf;g^bdRf"),
						false, Application.class.getClassLoader());
				Method method = clazz.getDeclaredMethod("currentProcessName");
				method.setAccessible(true);
				Object ret = method.invoke(null);
				if (ret instanceof String) {
					curName = (String) ret;
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d("MobPush getProcessName: " + t);
		}
		return curName;
	}
	/**
	 * 0 when the package lookup throws.
	 */
	public long getLastUpdateTime() {
		long time=0;
		try {
			time = PackageHelper.getInstance(context).getDelegate().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
		return time;
	}
	
	public String getBoard() {
		return Build.BOARD;
	}
	
	public String getDevice() {
		return Build.DEVICE;
	}
	
	public String getDisplay() {
		return Build.DISPLAY;
	}
	
	public String getFingerprint() {
		return Build.FINGERPRINT;
	}
	
	public String getRadioVersion() {
		return Build.getRadioVersion();
	}
	
	/**
	 * Runs a decoded command through DeviceHelper.invokeRuntimeExec and returns only the first
	 * line of the stream fetched by a reflective call, or null for no output.
	 */
	public String getSerialFromShell() {
		String serial = null;
		Object pro = null;
		try {
			String cmd = StringCodec.decode("021;bebd6bHga[ecBbfcabeSe'deRg)cbdf4e:beddbfcaba6c");
			pro = DeviceHelper.invokeRuntimeExec(cmd);
			InputStream in = (InputStream) ReflectHelper.invokeInstanceMethod(pro, 
					StringCodec.decode("014UddDgb3cebi[c)ba!bFcf*b:bf_g[bdAj"));
			if (in != null) {
				BufferedReader bufReader = new BufferedReader(new InputStreamReader(in));
				serial = bufReader.readLine();
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		} finally {
			// The reflective cleanup call on the command object runs even when reading failed; its
			// own failure is ignored.
			if (pro != null) {
				try {
					ReflectHelper.invokeInstanceMethod(pro, StringCodec.decode("007fgBde]b3bfcabg"));
					pro = null;
				} catch (Throwable e) {
				}
			}
		}
		return serial;
	}
	
	/**
	 * Concatenates every output line with no separator and lowercases the whole; "" when no stream
	 * is available or anything throws.
	 */
	public String getShellOutput() {
		String retCont = "";
		Object pro = null;
		try {
			String cmd = StringCodec.decode("017Ybebd:b!gaKecIbfcabe(e)be4cIbabcbidfca");
			pro = DeviceHelper.invokeRuntimeExec(cmd);
			InputStream in = (InputStream) ReflectHelper.invokeInstanceMethod(pro,
					StringCodec.decode("014Bdd%gbZcebiIc.ba[b$cf;b'bf>g^bdJj"));
			if (in != null) {
				StringBuffer sb = new StringBuffer();
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				reader.close();

				retCont = sb.toString().toLowerCase();
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		} finally {
			if (pro != null) {
				try {
					ReflectHelper.invokeInstanceMethod(pro, StringCodec.decode("007fg]de4bJbfcabg"));
					pro = null;
				} catch (Throwable e) {
				}
			}
		}
		return retCont;
	}
	
	/**
	 * Trims surrounding spaces; a null or empty model is returned unchanged.
	 */
	public String getModel() {
		String model = Build.MODEL;
		if (!TextUtils.isEmpty(model)) {
			model = model.trim();
		}
		return model;
	}
	
	public String getManufacturer() {
		return Build.MANUFACTURER;
	}
	
	public String getAndroidId() {
		return com.mob.commons.device.DeviceIdHelper.getAndroidId(context);
	}
	
	public String getSerialNumber() {
		return com.mob.commons.device.DeviceIdHelper.getSerialNumber(context);
	}
	
	public String getBluetoothAddress() {
		return com.mob.commons.device.DeviceIdHelper.getBluetoothAddress(context);
	}
	
	public String getWifiMacAddress() {
		return com.mob.commons.device.DeviceIdHelper.getWifiMacAddress(context);
	}
	
	public String getMacAddress() {
		return com.mob.tools.utils.MacHelper.getInstance().getMacAddress();
	}
	
	public String getSimSerialNumber() {
		return com.mob.commons.device.DeviceIdHelper.getSimSerialNumber(context);
	}
	
	public HashMap<String, Object> getDeviceProfile() {
		return com.mob.commons.device.DeviceIdHelper.getDeviceProfile(context);
	}
	
	/**
	 * Falls back to getLegacyId on API 9+ when getImeiCached is empty; here getLegacyId always
	 * returns null, so the result is the cached value or null.
	 */
	public String getBestDeviceId() {
		String bestDeviceId = getImeiCached();
		if (TextUtils.isEmpty(bestDeviceId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			bestDeviceId = getLegacyId();
		}
		return bestDeviceId;
	}
	
	/**
	 * The manager argument is not read; the slot value comes only from the PackageHelper delegate,
	 * null when it throws.
	 */
	private String getImeiForSlot(Object manager, int slot) {
		String value = null;
		try {
			return PackageHelper.getInstance(context).getDelegate().readImeiForSlot(slot);
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return value;
	}
	/**
	 * Returns null when SdkState disables device ids or no telephony service exists.
	 */
	public synchronized String getImeiCached() {
		boolean empower = SdkState.isDeviceIdEnabled();
		if(!empower){
			return null;
		}
		Object tm = getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return null;
		}
		String imei = null;
		try {
			// The live read happens only below API 29 and with permission; a throw leaves imei
			// null and the cached paths are used.
			if (hasPermission(StringCodec.decode("035FbdbiLfWbfcabcZf cj3cgFbf-j*bcdedebccabicjebeachdgbbeefadicdeabbcfcgchcgea")) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
				try {
					imei = getDeviceIdFromHelper(tm);
				} catch (Throwable t) {
					MobLog.getInstance().w(t.getMessage());
				}
			}
			File fimei;
			// With no live value, the "iemt" entry of the data cache is tried first, then a
			// cache-root file holding a serialized char[]; whatever those give, possibly null, is
			// returned.
			if (TextUtils.isEmpty(imei)) {
				String cachedImei = getCachedValue("iemt");
				if (TextUtils.isEmpty(cachedImei)) {
					fimei = ResHelper.getCacheRootFile(context, StringCodec.decode("008%becaAjje-cjJf1bc"));
					if (fimei.exists() && fimei.isFile()) {
						FileInputStream fis = new FileInputStream(fimei);
						ObjectInputStream ois = null;
						try {
							ois = new ObjectInputStream(fis);
							Object obj = ois.readObject();
							if (obj != null && obj instanceof char[]) {
								cachedImei = String.valueOf((char[]) obj);
							}
						} finally {
							Decoder.closeQuietly(ois, fis);
						}
					}
				}
				return cachedImei;
			} else {
				// A live value replaces the stored file with its char[] form, so a later call
				// without permission or on API 29+ can still return it.
				ObjectOutputStream oos = null;
				fimei = ResHelper.getCacheRootFile(context, StringCodec.decode("008:beca?jjeEcj'f2bc"));
				if (fimei != null && fimei.exists()) {
					fimei.delete();
				}
				try {
					FileOutputStream fos = new FileOutputStream(fimei);
					oos = new ObjectOutputStream(fos);
					oos.writeObject(imei.toCharArray());
					oos.flush();
				} finally {
					Decoder.closeQuietly(oos);
				}
			} 
			return imei;
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return imei;
	}
		
	/**
	 * The manager argument is ignored; the value comes from the delegate and is null when that
	 * throws.
	 */
	private synchronized String getImeiFromHelper(Object manager) {
		String value = null;
		try {
			return PackageHelper.getInstance(context).getDelegate().readImei();
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return value;
	}

	/**
	 * Same shape as getImeiFromHelper with a different delegate read.
	 */
	private synchronized String getDeviceIdFromHelper(Object manager) {
		String value = null;
		try {
			return PackageHelper.getInstance(context).getDelegate().readDeviceId();
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return value;
	}

	/**
	 * Returns null when disabled or without a telephony service; otherwise the first entry is
	 * always getImeiCached or "-1".
	 */
	public synchronized String[] getAllDeviceIds() {
		boolean empower = SdkState.isDeviceIdEnabled();
		if(!empower){
			return null;
		}
		try {
			ArrayList<String> ids = new ArrayList<String>();
			String val;
			try {
				Object tm = getSystemService(Context.TELEPHONY_SERVICE);
				if (tm == null) {
					return null;
				}
				String imei = getImeiCached();
				ids.add(TextUtils.isEmpty(imei) ? "-1" : imei);
				if (hasPermission(StringCodec.decode("0356bdbi:f*bfcabc,fDcj>cg7bf$jLbcdedebccabicjebeachdgbbeefadicdeabbcfcgchcgea")) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
					// With permission below API 29 six slot entries follow for slots 0 to 5, with
					// "-1" for empty ones and no duplicate check.
					for (int i = 0; i <= 5; i++) {
						String slotImei = null;
						try {
							slotImei = getImeiForSlot(tm, i); 
						} catch (Throwable t) {
						}
						
						if (TextUtils.isEmpty(slotImei)) {
							slotImei = "-1";
						} 
						ids.add(slotImei);
					}
				}
				String[][] props = new String[][] {
						new String[] { StringCodec.decode("012+bfbccbcjdddeVjOcjbcDjg@bc") },  
						new String[] { 
								StringCodec.decode("017LbfcacjbfbccbcjBj'bcbabccjbcSjgLbcdc"), 
								StringCodec.decode("017[bfcacjbfbccbcj^j1bcbabccjbc_jg?bcei") },  
						new String[] { StringCodec.decode("015Cbfcacjbfbccbcjca[gjMcjbcMjgBbc") }, 
						new String[] { StringCodec.decode("0164bfcacjbfbccbcjcaGgj'cjbc@jg8bcei"),
							StringCodec.decode("016-bfcacjbfbccbcjcaHgj,cjbcWjg7bceh")} 
				};
				// Property values are comma-split and each part is added only when non-empty and
				// not already present. Example: cached "A", slots "A" and five "-1", a property
				// "A,B" gives 8 entries, ending with "B".
				for (String[] items : props) {
					for (String item : items) {
						val = getPackageInfoValue(item);
						String[] vs = val.split(",");
						for (String v : vs) {
							if (!TextUtils.isEmpty(v) && !ids.contains(v)) {
								ids.add(v);
							}
						}
					}
				}
			} catch (Throwable t) {
				MobLog.getInstance().w(t);
			}
			if (ids.size() > 0) {
				return ids.toArray(new String[ids.size()]);
			}
		} catch(Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}
	
	/**
	 * Trims each line and joins them with "\n"; a failure mid-read returns the lines read so far,
	 * and a missing file returns "".
	 */
	public String readFileText(String path) {
		StringBuilder sb = new StringBuilder();
		try {
			FileReader fileReader = new FileReader(path);
			BufferedReader bufferedReader = new BufferedReader(fileReader);
			String fileText;
			while ((fileText = bufferedReader.readLine()) != null) {
				fileText = fileText.trim();
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(fileText);
			}
			bufferedReader.close();
			fileReader.close();
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return sb.toString();
	}

	/**
	 * Encrypts the same "model|sdk|manufacturer|operator|resolution" text that getDeviceSummary
	 * returns.
	 */
	public String getEncryptedDeviceInfo() {
		try {
			String info = getModel() + "|" + getSdkVersion() + "|" + getManufacturer() + "|" + getNetworkOperator() + "|" + getScreenResolution();
			String key = getDeviceId();
			// The key is the device identity cut to its first 16 characters; a 40-character id
			// keeps characters 0 to 15, and a null id becomes "".
			if (key == null) {
				key = "";
			} else if (key.length() > 16) {
				key = key.substring(0, 16);
			}
			return encryptWithAes(info, key);
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
			return "";
		}
	}

	public String getDeviceSummary() {
		return getModel() + "|" + getSdkVersion() + "|" + getManufacturer() + "|" + getNetworkOperator() + "|" + getScreenResolution();
	}

	public String getLanguage2() {
		Locale l = Locale.getDefault();
		return l.getLanguage();
	}
	public String getLocaleLanguage() {
		final Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		Locale locale = configuration.locale;
		return locale.getLanguage();
	}
	public String getCountry2() {
		Locale l = Locale.getDefault();
		return l.getCountry();
	}
	/**
	 * ResHelper's two numbers are printed in order in portrait and swapped otherwise; {1080,1920}
	 * gives "1080x1920" in portrait and "1920x1080" in landscape.
	 */
	public String getScreenResolution() {
		int[] size = ResHelper.getScreenSize(context);
		boolean vertical = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		if (vertical) {
			return size[0] + "x" + size[1];
		} else {
			return size[1] + "x" + size[0];
		}
	}

	public int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public String getOsVersion() {
		String ver = null;
		try {
			ver = Build.VERSION.RELEASE;
		} catch (Throwable t) {
		}
		return ver;
	}
	/**
	 * "-1" when there is no telephony service, the reflective call returns empty, or it throws.
	 */
	public String getNetworkOperator() {
		String no = "-1";
		try {
			Object tm = getSystemService(Context.TELEPHONY_SERVICE);
			if (tm == null) {
				return "-1";
			}
			String operator = (String) ReflectHelper.invokeInstanceMethod(tm, StringCodec.decode(
					"014SddHgb-cfbcJjFdiGcgSbfbd>bHcabf"));
			if (!TextUtils.isEmpty(operator)) {
				no = operator;
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return no;
	}
	
	/**
	 * Null without a service, without permission, for an empty value, or on failure.
	 */
	public String getSimSubscriberId() {
		Object tm = getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return null;
		}
		try {
			if (hasPermission(StringCodec.decode("0353bdbiPfGbfcabcUf;cj?cgUbf,jSbcdedebccabicjebeachdgbbeefadicdeabbcfcgchcgea"))) {
				String s = (String) ReflectHelper.invokeInstanceMethod(tm, StringCodec.decode("018_dd@gbLcfbc^j[di<cgGbfbd;b7cabfcdbd?jg"));
				if (!TextUtils.isEmpty(s)) {
					return s;
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}
	/**
	 * MD5 of the first signing certificate; only Exception is caught here, so Errors reach the
	 * caller.
	 */
	public String getSignatureMd5() {
		try {
			String pkgn = getPackageName();
			PackageInfo pi = PackageHelper.getInstance(context).getDelegate().getPackageInfo(pkgn, PackageManager.GET_SIGNATURES);
			return Data.MD5(pi.signatures[0].toByteArray());
		} catch (Exception e) {
			MobLog.getInstance().w(e);
		}
		return null;
	}

	public String getNtType2() {
		return NtFetcher.getInstance(context).getNtType();
	}

	/**
	 * True only when getNetworkTypeDetail returns one of five decoded values.
	 */
	public boolean isMobileNetwork() {
		boolean mobile = false;
		try {
			String ntd = getNetworkTypeDetail();
			if (StringCodec.decode("004_dbbcdfbc").equals(ntd) || StringCodec.decode("002*fcdd").equals(ntd)
					|| StringCodec.decode("002)hgdd").equals(ntd) || StringCodec.decode("002Zhadd").equals(ntd)
					|| StringCodec.decode("002Kehdd").equals(ntd)) {
				mobile = true;
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return mobile;
	}
	/**
	 * Lowercases NtFetcher's type; four prefixes collapse to one decoded label, one prefix to its
	 * own canonical value, any other non-empty type to a third label, and empty or the decoded
	 * unknown value to that unknown value.
	 */
	public String getNetworkTypeName() {
		String ntt = getNtType2().toLowerCase();
		if (!TextUtils.isEmpty(ntt) && !StringCodec.decode("004LbicabiXg").equals(ntt)) {
			if (ntt.startsWith(StringCodec.decode("0023fcdd")) || ntt.startsWith(StringCodec.decode("0027hgdd")) ||
				ntt.startsWith(StringCodec.decode("002(hadd")) || ntt.startsWith(StringCodec.decode("002Gehdd")))  {
				ntt = StringCodec.decode("004UbeGg?cbcb");
			} else if(ntt.startsWith(StringCodec.decode("004Mdbbcdfbc"))) {
				ntt = StringCodec.decode("004 dbbcdfbc");
			} else {
				ntt = StringCodec.decode("005:ca=bagFbf");
			}
		}else{
			ntt = StringCodec.decode("004_bicabiKg");
		}
		return ntt;
	}
	/**
	 * Each recognised prefix is reduced to one canonical decoded value; any other type is returned
	 * lowercased as is, and failures return the decoded unknown value.
	 */
	public String getNetworkTypeDetail() {
		try {
			String nt = getNtType2().toLowerCase();
			if (TextUtils.isEmpty(nt) || StringCodec.decode("004+bicabiSg").equals(nt)) {
				return StringCodec.decode("004?bicabiHg");
			} else {
				if (nt.startsWith(StringCodec.decode("004@dbbcdfbc"))) {
					return StringCodec.decode("004Gdbbcdfbc");
				}else if (nt.startsWith(StringCodec.decode("002Sfcdd"))) {
					return StringCodec.decode("002Afcdd");
				}else if (nt.startsWith(StringCodec.decode("002Qhgdd"))) {
					return StringCodec.decode("002Nhgdd");
				}else if (nt.startsWith(StringCodec.decode("002]hadd"))) {
					return StringCodec.decode("002Jhadd");
				}else if (nt.startsWith(StringCodec.decode("002Gehdd"))) {
					return StringCodec.decode("002[ehdd");
				}else if (nt.startsWith(StringCodec.decode("009EdacbbaTgbOcaca7ba"))) {
					return StringCodec.decode("009Tdacbba:gb0caca8ba");
				}else {
					return nt;
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return StringCodec.decode("004CbicabiVg");
	}
	
	/**
	 * Deletes any existing file and writes the id as a serialized char[], the format readCachedId
	 * expects; errors propagate to getDeviceIdentity, which logs them.
	 */
	private void saveCachedId(String cachedId) throws Throwable {
		File fid = ResHelper.getCacheRootFile(context, StringCodec.decode("003TcjYf*bh"));
		if (fid != null && fid.exists()) {
			fid.delete();
		}
		ObjectOutputStream oos = null;
		try {
			FileOutputStream fos = new FileOutputStream(fid);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(cachedId.toCharArray());
			oos.flush();
		} finally {
			Decoder.closeQuietly(oos);
		}
	}
	
	/**
	 * Null for an empty package name, an unknown package, or a label that fails to load.
	 */
	public String getAppLabel(String packageName) {
		String appName = null;
		try {
			if(!TextUtils.isEmpty(packageName)){
				PackageManager pkgMgr = context.getPackageManager();
				PackageInfo packageInfo = PackageHelper.getInstance(context).getDelegate().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
				ApplicationInfo applicationInfo = packageInfo.applicationInfo;
				appName = applicationInfo.loadLabel(pkgMgr).toString();
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return appName;
	}
	
	/**
	 * Reads one key of the data cache map; a missing cache, a missing key, or a non-String value
	 * (the cast throws) gives null.
	 */
	private String getCachedValue(String key) {
		try {
			HashMap<String, Object> dataCache = loadDataCache();
			if (dataCache != null) {
				return (String) dataCache.get(key);
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}
	
	/**
	 * Each check runs only while the earlier ones are false: build tags containing a decoded
	 * marker, known files, shell output, writable mount points, then process properties.
	 */
	public boolean isRooted() {
		boolean exist = false;
		String s = Build.TAGS;
		if (s != null) {
			exist = s.contains(StringCodec.decode("009bgIdePb5fgbh.gSbgde"));
		}
		if (!exist) {
			exist = hasRootFiles();
		}
		if (!exist) {
			exist = hasRootShellOutput();
		}
		if (!exist) {
			exist = checkRootMountPoints();
		}
		if (!exist) {
			exist = checkRootProcess();
		}
		return exist;
	}

	/**
	 * Null when the context throws; callers treat null as a missing service.
	 */
	public Object getSystemService(String name) {
		try {
			return context.getSystemService(name);
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
			return null;
		}
	}

	/**
	 * 1 when the current process name equals the application's processName, 0 when it differs, -1
	 * when the name is empty or a lookup throws.
	 */
	private int checkMainProcess(Context context) {
		try {
			String processName = getProcessName();
			if (!TextUtils.isEmpty(processName)) {
				String packageName = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).processName;
				if (processName.equals(packageName)) {
					return 1;
				} else {
					return 0;
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d("MobPush checkIsInMainProcess: " + t);
		}
		return -1;
	}
	private boolean hasRootFiles() {
		 try {
			 // A single decoded path is tested first; its existence alone returns true.
			 File f = new File(StringCodec.decode(
					 "025eBdebgde2bgjeYbdUcceEcfbaGcg0bfbade^g^bfcjbd+c*bh"));
			 if (f.exists()) {
				 return true;
			 }
			 
			 String[] paths = new String[] {
					StringCodec.decode("012efBbdVbTbdCe9cbcabebdcb)e"),
					StringCodec.decode("016ef^bdGb_bdZe+cbcabebdcb eAdabcbiGe"),
					StringCodec.decode("017efSbdRbPbdCe7cbcabebdcb[e%bjdabcbiIe"),
					StringCodec.decode("006eHdedabcbi^e"),
					StringCodec.decode("008e.debaBe7dabcbi]e"),
					StringCodec.decode("012ePdebgde.bgjeJdabcbi<e"),
					StringCodec.decode("017e+debgde7bgje(dabcbi]e_cj*g)bjSbe"),
					StringCodec.decode("021e:debgde7bgje0dabcbi e*dfbdbccbdebddfJge"),
					StringCodec.decode("016e$debgdeSbgje)deLfe;bjdabcbi8e"),
					StringCodec.decode("025e2debgdeBbgje.badebfWeIdb]g=fgbi_ggf+fgbfcaca[be"),
					StringCodec.decode("013eTdebgdeMbgje4bjdabcbi;e"),
					StringCodec.decode("013eRdebgdeQbgjeZdedabcbi!e"),
					StringCodec.decode("012ehg?bi2f?cabfJe,dabcbi+e"),
					StringCodec.decode("006e4bebdbe0ag"),
					StringCodec.decode("005ef%bd[bMbd"),
					StringCodec.decode("004efgh"),
			 };
			 // Three passes cover the same directory list, one per decoded file name; the first
			 // file found in any directory returns true.
			 final int count = paths.length;
			 for (int i = 0; i < count; i++) {
				 String path = paths[i];
				 if (new File(path, StringCodec.decode("002Ideba")).exists()) {
					 return true;
				 }
			 }
			for (int i = 0; i < count; i++) {
				String path = paths[i];
				if (new File(path, StringCodec.decode("007Kdabadebgdacabj")).exists()) {
					return true;
				}
			}
			for (int i = 0; i < count; i++) {
				String path = paths[i];
				if (new File(path, StringCodec.decode("006jIbdddbcdebh")).exists()) {
					return true;
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}

		return false;
	}
	
	/**
	 * Reads the whole output of the command object returned by getSystemProperty and looks for two
	 * decoded keys with their expected bracketed values.
	 */
	private boolean checkRootProcess() {
		Object pro = null;
		try {
			pro = getSystemProperty(
					StringCodec.decode("007Mdd gbc6bfca_c"));
			InputStream in = (InputStream) ReflectHelper.invokeInstanceMethod(pro, 
					StringCodec.decode("014@ddSgb9cebi%cTba9b*cfMbAbf<g0bd5j"));
			if (in == null) {
				return false;
			}
			// The "\\A" delimiter makes next() return the entire stream as one token; empty output
			// makes next() throw, which gives false.
			Scanner sc = new Scanner(in).useDelimiter("\\A");
			String result = sc.next();
			String[] busyboxProcess = result.split("\n");
			if (busyboxProcess == null) {
				return false;
			}

			final Map<String, String> rootKeys
			= new HashMap<String, String>();
			
			rootKeys.put(StringCodec.decode("013,bfcacj6fg;dabaddddbddacbKg"), "1");
			rootKeys.put(StringCodec.decode("009$bfcacjdeVg(bebabfEg"), "0");

			for (String key : rootKeys.keySet()) {
				int count = busyboxProcess.length;
				for (int i = 0; i < count; i++) {
					String curLine = busyboxProcess[i];
					// A line matches when it contains the key and "[v]" for that key's value, e.g.
					// the first key together with "[1]".
					if (curLine != null && curLine.contains(key) 
							&& curLine.contains("[" + rootKeys.get(key) + "]")) {
						return true;
					}
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		} finally {
			if (pro != null) {
				try {
					ReflectHelper.invokeInstanceMethod(pro, StringCodec.decode("007fgKde8b%bfcabg"));
					pro = null;
				} catch (Throwable e) {
				}
			}
		}
		return false;
	}

	/**
	 * Reads mount lines from a command object and returns true when a decoded mount point carries
	 * a decoded option.
	 */
	private boolean checkRootMountPoints() {
		Object pro = null;
		try {
			pro = getSystemProperty(StringCodec.decode("005jXcababi b"));
			InputStream in = (InputStream) ReflectHelper.invokeInstanceMethod(pro, 
					StringCodec.decode("014HddLgbIcebiNcFba;bTcf[bPbfIgEbdNj"));
			if (in == null) {
				return false;
			}
			Scanner sc = new Scanner(in).useDelimiter("\\A");
			String result = sc.next();
			String line[] = result.split("\n");
			if (line == null) {
				return false;
			}

			String args[] = StringCodec.decode("068e[debgde3bgj>hc'eTdebgde)bgje*dabcbihcFe=debgde=bgjeCdedabcbihc5eWdebgde1bgjeEbjdabcbihcWehgAbi.f.cabf1e^dabcbihcFeNdedabcbihcHegbIbe").split(",");

			for (String aLine : line) {
				String[] mPoints = aLine.split(" ");
				// Lines with fewer than four space-separated fields are skipped; field 1 is
				// compared with each decoded path ignoring case, and field 3 is split on commas to
				// find the option.
				if (mPoints.length >= 4) {
					String loc = mPoints[1];
					for (String arg : args) {
						if (loc != null && loc.equalsIgnoreCase(arg)) {
							String[] permits = mPoints[3].split(",");
							for (String permit : permits) {
								if (permit != null && permit.equalsIgnoreCase(StringCodec.decode("002Ibfdb"))) {
									return true;
								}
							}
						}
					}
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		} finally {
			if (pro != null) {
				try {
					ReflectHelper.invokeInstanceMethod(pro, StringCodec.decode("007fg.de b%bfcabg"));
					pro = null;
				} catch (Throwable e) {
				}
			}
		}
		return false;
	}
	
	/**
	 * Two commands are run; the result is true if either prints at least one line. The return
	 * expression is firstFound || secondFound.
	 */
	private boolean hasRootShellOutput() {
		boolean firstFound = false;
		boolean secondFound = false;
		Object pro = null;
		try {
			pro = getSystemProperty(StringCodec.decode("008UdbWa;bcbe2a%gadeba"));
			InputStream in = (InputStream) ReflectHelper.invokeInstanceMethod(pro, 
					StringCodec.decode("014XddAgb8cebi>c?baDbFcf%b!bf[gObdCj"));
			if (in != null) {
				BufferedReader bufReader = new BufferedReader(new InputStreamReader(in));
				if (bufReader.readLine() != null){
					firstFound = true;
				}
			}
		} catch (Throwable t) {
		} finally {
			if (pro != null) {
				try {
					ReflectHelper.invokeInstanceMethod(pro, StringCodec.decode("007fg]de@b?bfcabg"));
					pro = null;
				} catch (Throwable e1) {
				}
			}
		}
		// The same pro variable is reused; the first finally block set it to null, so a failed
		// second command does not clean up the first object again.
		try {
			pro = getSystemProperty(StringCodec.decode("021eOdebgdeObgje)bjdabcbiFeVdb3a'bcbe!aSgadeba"));
			InputStream in = (InputStream) ReflectHelper.invokeInstanceMethod(pro, 
					StringCodec.decode("014Xdd'gbZcebiXcLba]b4cfEbHbf8g%bdLj"));
			if (in != null) {
				BufferedReader bufReader = new BufferedReader(new InputStreamReader(in));
				if (bufReader.readLine() != null){
					secondFound = true;
				}
			}
		} catch (Throwable t) {
		} finally {
			if (pro != null) {
				try {
					ReflectHelper.invokeInstanceMethod(pro, StringCodec.decode("007fgJde'b bfcabg"));
					pro = null;
				} catch (Throwable e1) {
				}
			}
		}
		return !(!firstFound && !secondFound);
	}

	/**
	 * Four decoded packages are checked through queryPackageInfo first, and any one found returns
	 * true.
	 */
	public boolean hasRootApps() {
		String[] pkgs = new String[]{
				StringCodec.decode("020Hbeca jVcj5b=caEc fdca<aIbidbbacj j3bdddbcdebh"),
				StringCodec.decode("032fg8cjbfcada?hEcjbdbiAfJbfcabcIfScjbj2c*cade$gf;cjbcbideRb%bdcbcbLgXbf"),
				StringCodec.decode("0287cabfddcj)jg_cadbbebd7bRcjFgf!bjBcLcade'gfDcj!jLbdbibdddIgNbf"),
				StringCodec.decode("027j1caHg-cjde]a'bcdjbabhbacjbf)gf6bcbf-g3beXb?deBbXcabfbddd(g")
		};
		for (String pkg : pkgs) {
			try {
				if (PackageHelper.getInstance(context).getDelegate().queryPackageInfo(pkg, 0) != null) {
					return true;
				}
			} catch (Throwable t) {
			}
		}
		
		// check stack trace
		try {
			// A fresh exception's stack is scanned for a decoded class name, which shows whether
			// that class is among the current callers.
			throw new Exception("test");
		} catch (Throwable t) {
			StackTraceElement[] tes = t.getStackTrace();
			for (StackTraceElement te : tes) {
				if (te.getClassName().contains(StringCodec.decode("035fgWcjbfcadaRh$cjbdbi4f8bfcabc?f$cjbj)c4cade:gfDcjfe+c7cade]gf2dhbfbcZfRdd,g"))) {
					return true;
				}
			}
			try {
				// Loading and instantiating two decoded classes: the two caught exception kinds on
				// the first return true, and reaching the second return requires both classes to
				// load.
				try {
					ClassLoader.getSystemClassLoader().loadClass(StringCodec.decode(
							"036fgMcjbfcadaJhAcjbdbi!f;bfcabcQf%cjbjGcEcadeHgf[cjfe'cAcadeDgf>faQg8cbTcgAbfde")).newInstance();
				} catch (InstantiationException | IllegalAccessException e1) {
					return true;
				}

				try {
					ClassLoader.getSystemClassLoader().loadClass(StringCodec.decode(
							"035fgRcjbfcada2hMcjbdbiLfWbfcabcAfJcjbj@c=cade(gfYcjfeDc4cadeNgfMdhbfbc:f_ddRg")).newInstance();
				} catch (InstantiationException | IllegalAccessException e) {
				}
				return true;
			} catch (Throwable t1) {
				BufferedReader reader = null;
				try {
					reader = new BufferedReader(new FileReader(
							StringCodec.decode("006ecXbfcabeKe") + android.os.Process.myPid()
									+ StringCodec.decode("005ej;bd)cKde")));
					String line;
					boolean found = false;
					while ((line = reader.readLine()) != null && !found) {
						found = line.toLowerCase()
								.contains(StringCodec.decode("0067bj7c2cade0gf"));
					}
					return found;
				} catch (Throwable t2) {
					MobLog.getInstance().d(t2);
					return false;
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException e) {
							MobLog.getInstance().d(e);
						}
					}
				}
			}
		}
	}
	
	/**
	 * The masked size value is compared with LARGE, so both LARGE and XLARGE screens return true.
	 */
	public boolean isLargeScreen() {
		int screenLayout = context.getResources().getConfiguration().screenLayout;
		if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
			return true;
		}
		return false;
	}
	
	/**
	 * A setting value above 0 means enabled; the default 0 and any failure give false. API 17+
	 * reads the Global key.
	 */
	@SuppressWarnings("deprecation")
	public boolean isAdbEnabled() {
		boolean enabled = false;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				enabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
			} else {
				enabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) > 0;
			}
		} catch (Throwable t) {
		}
		return enabled;
	}
	/**
	 * Same rule as isAdbEnabled for the developer settings flag.
	 */
	@SuppressWarnings("deprecation")
	public boolean isDevSettingsEnabled() {
		boolean enabled = false;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				enabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) > 0;
			} else {
				enabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0) > 0;
			}
		} catch (Throwable t) {
		}
		return enabled;
	}

	/**
	 * Calls a two-argument context method reflectively with a null receiver and a battery-changed
	 * filter, then reads the plugged extra from the returned Intent.
	 */
	public boolean isUsbCharging() {
		try {
			IntentFilter chargingFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			Intent batteryStatus = (Intent) ReflectHelper.invokeInstanceMethod(context,
					StringCodec.decode("016VbfIgBddbcde+bgBbfeb]g0beNg3bcGhg*bf"),
					new Object[]{null, chargingFilter},
					new Class[]{BroadcastReceiver.class, IntentFilter.class});
			int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
			// Only USB counts; AC, wireless or unplugged give false, and a null Intent throws and
			// also gives false.
			return plugged == BatteryManager.BATTERY_PLUGGED_USB;
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return false;
	}
	/**
	 * Tests FLAG_DEBUGGABLE on the app's own ApplicationInfo; false when the lookup fails.
	 */
	public boolean isDebuggable() {
		boolean debuggable = false;
		try {
			debuggable = (PackageHelper.getInstance(context).getDelegate().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return debuggable;
	}

	/**
	 * Uses the default time zone id; only when that is empty does it build a Calendar for the
	 * configured system locale and take its zone id.
	 */
	public String getTimeZone() {
		String zoneId = null;
		try {
			zoneId = TimeZone.getDefault().getID();
			if (!TextUtils.isEmpty(zoneId)) {
				return zoneId;
			}
			Configuration configuration = new Configuration();
			configuration.setToDefaults();
			Settings.System.getConfiguration(context.getContentResolver(), configuration);
			Locale locale = configuration.locale;
			Calendar calendar = Calendar.getInstance(locale == null ? Locale.getDefault() : locale);
			if (calendar != null) {
				zoneId = calendar.getTimeZone().getID();
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return zoneId;
	}

	public Location getLocation(int timeout, int type, boolean useCache) {
		try {
			// Because && binds tighter than ||, the condition is the first permission, or API 29+
			// together with the second one.
			if (hasPermission(StringCodec.decode("039IbdbiBf'bfcabcAfMcj3cg_bfFj+bcdedebccabicjchededeacfcfbbfbcecdeabbcidiedchcgcedicd"))
					|| Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
					&& hasPermission(StringCodec.decode("045HbdbiTf)bfcabcXf=cjYcgWbfZjMbcdedebccabicjchededeacfcfbbdhchedfhfiebdicccddgbbcidiedchcgcedicd"))) {
				// A main-thread call throws inside the try, is logged, and returns null instead of
				// reaching LocationHelper.
				if (Looper.myLooper() == Looper.getMainLooper()) {
					throw new Throwable("Method 'getLocation' can not be called from Main Thread");
				}
				return com.mob.tools.utils.LocationHelper.getInstance().getLocation(context, timeout, type, useCache);
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return null;
	}

	/**
	 * Registers a battery-changed receiver reflectively; the listener gets all extras of the first
	 * delivered Intent in a map, after which the receiver unregisters itself.
	 */
	public void registerBatteryListener(final ReflectHelper.Task<HashMap<String, Object>, Void> listener) {
		try{
			IntentFilter batteryFilter = new IntentFilter();
			batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
			final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					HashMap<String, Object> result = new HashMap<String, Object>();
					for (String key : intent.getExtras().keySet()) {
						result.put(key, intent.getExtras().get(key));
					}
					if(listener!=null){
						listener.run(result);
					}
					// 注销广播，不处理异常
					try{
						// The onReceive context parameter shadows the field, and passing this
						// removes exactly this receiver; a failure to unregister is ignored.
						ReflectHelper.invokeInstanceMethod(context, StringCodec.decode("018(babibf9gHddbcdeYbg2bfeb>g[be%g<bc?hgPbf"),
								new Object[]{this}, new Class[]{BroadcastReceiver.class});
					}catch(Throwable ep){
					}
				}
			};
			ReflectHelper.invokeInstanceMethod(this.context, StringCodec.decode("0168bf$g7ddbcdeWbgFbfeb,g5beYgRbcXhgPbf"),
					new Object[]{batteryReceiver,batteryFilter},
					new Class[]{BroadcastReceiver.class,IntentFilter.class});
		}catch(Throwable t){
			MobLog.getInstance().w(t);
			// A failed registration still calls the listener, with null instead of a map.
			if(listener!=null){
				listener.run(null);
			}
		}
	}
	/**
	 * Reads three decoded paths through readFileText and adds each under its decoded key only when
	 * the text is non-empty.
	 */
	public HashMap<String, String> getHardwareInfo() {
		HashMap<String, String> hi = new HashMap<String, String>();
		String path1 = StringCodec.decode("053e(debgdeUefgh@bcbePg!deAeFdebgdeGbgjeMbeAcEbaFe9be'c(badc1e8beSc badfbfTgieJdebebdcbbcbiddbbbebabfbbdfbf2gi");
		String val = readFileText(path1);
		if (!TextUtils.isEmpty(val)) {
			hi.put(StringCodec.decode("012YbebabfbfYgMbi9b5edLc1bafadj"), val);
		}
		String path2 = StringCodec.decode("053e]debgde!efgh=bcbe%g3deFe^debgdeSbgje.beDcGba-eGbe(c5badc2e]beCc^badfbfGgie+beZc[babcbidfcabbTjWbcbibbdfbf.gi");
		val = readFileText(path2);
		if (!TextUtils.isEmpty(val)) {
			hi.put(StringCodec.decode("008j<bcbiedUc3bafadj"), val);
		}
		String path3 = StringCodec.decode("053e=debgde,efgh2bcbeAgVde-e@debgde3bgje]beVc6baBe1beLcIbadc]e)be@c+badfbfEgie=be-c?babcbidfcabbXjQbdbjbbdfbf9gi");
		val = readFileText(path3);
		if (!TextUtils.isEmpty(val)) {
			hi.put(StringCodec.decode("008jIbdbjed6cEbafadj"), val);
		}
		return hi;
	}
	
	/**
	 * CPU_ABI before API 21, otherwise the first entry of SUPPORTED_ABIS; null if that throws.
	 */
	public String getCpuAbi() {
		try {
			return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? Build.CPU_ABI : Build.SUPPORTED_ABIS[0];
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
			return null;
		}
	}
	public String getSystemProp() {
		String val = null;
		try {
			val = getPackageInfoValue(StringCodec.decode("0156bfcacjdababccb^fQcjdfcbbd@hNcabf"));
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return val;
	}

	/**
	 * Below API 29 it reads a decoded file whole, one "\n" per line, and extracts two counters for
	 * each of two decoded keys; on API 24+ it adds this uid's TrafficStats byte counts. Keys are
	 * absent when their branch is skipped.
	 */
	public HashMap<String, Object> getTrafficStats() {
		HashMap<String, Object> stats = new HashMap<String, Object>();
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
			BufferedReader reader = null;
			try {
				String netDevPath = StringCodec.decode("013ecMbfcabeXeJbiFgbefgh");
				reader = new BufferedReader(new FileReader(netDevPath));
				StringBuilder sb = new StringBuilder();
				String fileText;
				while ((fileText = reader.readLine()) != null) {
					sb.append(fileText);
					sb.append("\n");
				}
				String content = sb.toString();
				if (content != null) {
					// A counter stays 0 when parseNetStatLine does not find its key or numbers.
					long[] tcp_vals = new long[2];
					parseNetStatLine(content, StringCodec.decode("006,dbcbbdbidc4d"), tcp_vals);
					stats.put(StringCodec.decode("012fYcadbbifbcbcadbejbcdfbc"), tcp_vals[0]);
					stats.put(StringCodec.decode("014,baWcQdbbdbfQfKfbcbcadbejbcdfbc"), tcp_vals[1]);
				
					long[] udp_vals = new long[2];
					parseNetStatLine(content, StringCodec.decode("007:bf0jKbi:gbPdc!d"), udp_vals);
					stats.put(StringCodec.decode("016fEcadbbifbcbcadbedAg*cbcbbacbbdbf"), udp_vals[0]);
					stats.put(StringCodec.decode("018-baAcKdbbdbf_f;fbcbcadbed^g9cbcbbacbbdbf"), udp_vals[1]);
				}
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
			}finally {
				if (reader != null) {
					try {
						reader.close();
						reader = null;
					} catch (Throwable t) {
						MobLog.getInstance().d(t);
					}
				}
			}
		}
		
		try{
			PackageManager pm = context.getPackageManager();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				try {
					ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
					int uid = appInfo.uid;
					stats.put(StringCodec.decode("0135baJc?dbbdbf)fLfbcbcadbch9cc"), TrafficStats.getUidTxBytes(uid));
					stats.put(StringCodec.decode("011fEcadbbifbcbcadbchNcc"), TrafficStats.getUidRxBytes(uid));
				} catch (Throwable t) {
					MobLog.getInstance().w(t);
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return stats;
	}
	
	/**
	 * Only the text from the first occurrence of key onward is searched, for numbers framed by
	 * single spaces.
	 */
	private void parseNetStatLine(String line, String key, long[] vals) {
		try {
			int index = line.indexOf(key);
			if (index != -1) {
				String tmpVal = line.substring(index);
				int i = 0;
				Matcher matcher = Pattern.compile(" \\d+ ").matcher(tmpVal);
				while (matcher.find()){
					// Match 0 goes to vals[0] and match 8 to vals[1]; e.g. matches 10, 20, … 90
					// give {10, 90}. Fewer than nine matches leave vals[1] unchanged.
					if (i == 0) {
						vals[0] = Long.parseLong(matcher.group().trim());
					}else if (i == 8) {
						vals[1] = Long.parseLong(matcher.group().trim());
						break;
					}
					i++;
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
	}
	/**
	 * Reads a decoded key through getPackageInfoValue; null on failure.
	 */
	public String getSerialNo() {
		String serno = null;
		try {
			serno = getPackageInfoValue(StringCodec.decode("020>ddde1j*cj@hgSbfdebccabicjdabdde-gMdabdbiCf"));
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return serno;
	}

	public String getOsBuildVersion() {
		String ver = null;
		try {
			ver = getPackageInfoValue(StringCodec.decode("016Abfcacj)c!bfca'fXbabe)b9cjdacabdbf,f"));
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return ver;
	}
	public String getSimSerialNo() {
		String sn = null;
		try {
			sn = getPackageInfoValue(StringCodec.decode("017Jbfcacjdacabdbf@fScj3c8cbbd_b4dfcabf^j"));
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return sn;
	}

	/**
	 * Synchronized like getWifiSsid; double quotes are stripped, so a returned "\"abc\"" becomes
	 * abc. Null without permission or service.
	 */
	public synchronized String getWifiBssid() {
		try {
			if (!hasPermission(StringCodec.decode("0365bdbi;f<bfcabc[fPcj cg[bf%j,bcdedebccabicjchededeacfcfbbejcefbcebbcfcgchcgea"))) {
				return null;
			}
			Object wm = getSystemService(Context.WIFI_SERVICE);
			if (wm == null) {
				return null;
			}
			Object wi = ReflectHelper.invokeInstanceMethod(wm, StringCodec.decode("017-dd]gbKedcabibiDgFbeLb3bccabicebidfca"));
			String ret = null;
			if (wi != null) {
				ret = (String) ReflectHelper.invokeInstanceMethod(wi, StringCodec.decode("007+dd+gb'cfcfcedg"));
			}
			
			if (ret != null) {
				ret = ret.replace("\"", "");
			}
			return ret;
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
		return null;
	}
	/**
	 * Same path as getWifiBssid with a different reflective getter, and the value is returned
	 * without quote stripping.
	 */
	public synchronized String getWifiSsid() {
		try {
			if (!hasPermission(StringCodec.decode("036Hbdbi,f)bfcabcGf=cj=cg?bfWj7bcdedebccabicjchededeacfcfbbejcefbcebbcfcgchcgea"))) {
				return null;
			}
			Object wm = getSystemService(Context.WIFI_SERVICE);
			if (wm == null) {
				return null;
			}
			Object wi = ReflectHelper.invokeInstanceMethod(wm, StringCodec.decode("0176dd6gbJedcabibi(gTbe8b@bccabicebidfca"));
			String ret = null;
			if (wi != null) {
				ret = (String) ReflectHelper.invokeInstanceMethod(wi, StringCodec.decode("008Cdd]gb_dhcfcfcedg"));
			}
			return ret;
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
		return null;
	}

	/**
	 * Package names come from loadPackageNames, and each is looked up through the delegate; a
	 * failed lookup drops that package.
	 */
	public ArrayList<HashMap<String, String>> getInstalledApps(boolean launcherOnly, boolean containSystem, boolean label) {
		try {
			ArrayList<String> packageNames = loadPackageNames();

			ArrayList<HashMap<String, String>> apps = new ArrayList<HashMap<String, String>>();

			HashMap<String, String> map = null;
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo;
			HashMap<String, String> labelCache = null;
			if (label) {
				labelCache = loadPackageCache();
			}

			boolean changed = false;
			for (String pn : packageNames) {
				try {
					packageInfo = PackageHelper.getInstance(context).getDelegate().getPackageInfo(pn, 0);
				} catch (Throwable th) {
					MobLog.getInstance().w(th);
					packageInfo = null;
				}
				if (packageInfo != null) {
					// With launcherOnly, packages for which isSystemApp is false are skipped;
					// otherwise system packages are skipped unless containSystem is set.
					if (launcherOnly) {
						if (!isSystemApp(packageInfo)) {
							continue;
						}
					} else {
						if (!containSystem && isSystemApp(packageInfo)) {
							continue;
						}
					}

					map = new HashMap<String, String>();
					map.put(StringCodec.decode("003c(bhdd"), packageInfo.packageName);

					if (label) {
						String labelValue = null;
						// Labels are cached under the MD5 of the package name; a miss calls
						// loadLabel, then PackageManager.getText, and falls back to the package
						// name itself.
						if (labelCache != null) {
							labelValue = labelCache.get(Data.MD5(packageInfo.packageName));
						} else {
							labelCache = new HashMap<String, String>();
						}
						if (TextUtils.isEmpty(labelValue)) {
							CharSequence labelCS;
							try {
								labelCS = packageInfo.applicationInfo.loadLabel(pm);
							} catch (Throwable t) {
								try {
									labelCS = pm.getText(packageInfo.packageName,
											packageInfo.applicationInfo.labelRes,
											packageInfo.applicationInfo);
								} catch (Throwable t2) {
									labelCS = null;
								}
							}
							if (labelCS == null) {
								labelValue = packageInfo.packageName;
							} else {
								labelValue = labelCS.toString();
							}
							labelCache.put(Data.MD5(packageInfo.packageName), labelValue);
							changed = true;
						}
						map.put(StringCodec.decode("004 bibdSjg"), labelValue);
					}

					map.put(StringCodec.decode("007hg=bfdebccabi"), packageInfo.versionName);
					map.put(StringCodec.decode("006gDbibddacbYg"), packageInfo.applicationInfo.enabled ? "1" : "0");
					map.put(StringCodec.decode("016WdfbcbfdeZb^cebide3bGbdcbcbcgbcUjg"), String.valueOf(packageInfo.firstInstallTime));
					map.put(StringCodec.decode("014McbbddeRb(cc,cfPbd%bg*cgbc]jg"), String.valueOf(packageInfo.lastUpdateTime));
					apps.add(map);
				}
				// Once any new label has been added, the label cache file is saved while
				// iterating, so labels found so far persist even if a later step fails.
				if (label && changed) {
					saveAppLabelCache(labelCache);
				}
			}
			return apps;
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return new ArrayList<HashMap<String,String>>();
	}

	/**
	 * Writes the label map to a decoded data-cache file; a null map is not written.
	 */
	private void saveAppLabelCache(HashMap<String, String> value) {
		try {
			if (value != null) {
				File labelCacheFile = ResHelper.getDataCacheFile(context, StringCodec.decode("0040cjbdbide"));
				ResHelper.saveObjectToFile(labelCacheFile.getAbsolutePath(), value);
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
	}

	/**
	 * Any read or cast failure deletes the cache file and returns null, and getInstalledApps then
	 * starts a fresh map.
	 */
	private HashMap<String, String> loadPackageCache() {
		HashMap<String, String> labelCache = null;
		try {
			File labelCacheFile = ResHelper.getDataCacheFile(context, StringCodec.decode("004=cjbdbide"));
			String filepath = labelCacheFile.getAbsolutePath();
			Object result = ResHelper.readObjectFromFile(filepath);
			labelCache = (HashMap<String, String>) result;
		} catch (Throwable t) {
			try {
				MobLog.getInstance().w(t);
				ResHelper.getDataCacheFile(context, StringCodec.decode("004)cjbdbide")).delete();
			} catch (Throwable th) {
				MobLog.getInstance().w(th);
			}
			labelCache = null;
		}
		return labelCache;
	}
	private ArrayList<String> loadPackageNames() {
		ArrayList<String> results = new ArrayList<String>();
		// On a manufacturer matching a decoded name, ignoring case, no command runs and the list
		// is empty.
		if (!StringCodec.decode("005jg%bcdjba").equalsIgnoreCase(getManufacturer())) {
			Object p = null;
			Object in = null;
			try {
				p = getSystemProperty(StringCodec.decode("016cjKgacbbcdeWbYgaXc_bdbebhbdddBg(de"));
				in = ReflectHelper.invokeInstanceMethod(p,
						StringCodec.decode("014Edd+gb1cebi3cZbaTb7cf3b*bfXgSbdMj"));
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						(InputStream) in, "utf-8"));
				String line = reader.readLine();
				while (line != null) {
					line = line.trim();
					// Only lines longer than 8 characters whose first 8 match a decoded prefix are
					// kept, trimmed of that prefix; "<prefix>com.x" gives "com.x".
					if (line.length() > 8 && line.substring(0, 8).equalsIgnoreCase(StringCodec.decode("008c9bdbebhbdddCgd"))) {
						line = line.substring(8);
						line = line.trim();
						if (!TextUtils.isEmpty(line)) {
							results.add(line);
						}
					}
					line = reader.readLine();
				}
				reader.close();
			} catch (Throwable t) {
				MobLog.getInstance().w(t);
			} finally {
				if (p != null) {
					try {
						ReflectHelper.invokeInstanceMethod(p, StringCodec.decode("007fg,de?b7bfcabg"));
					} catch (Throwable th) {
					}
					p = null;
				}
			}
		}
		return results;
	}
	
	/**
	 * Both FLAG_SYSTEM and FLAG_UPDATED_SYSTEM_APP count as system apps.
	 */
	private boolean isSystemApp(PackageInfo packageInfo) {
		int flag = packageInfo.applicationInfo.flags;
		if ((flag & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
			return true;
		} else if ((flag & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) {
			return true;
		}
		return false;
	}
	/**
	 * No handling here; any exception or null from the delegate reaches the caller.
	 */
	public String getPackageInfoValue(String key) {
		return PackageHelper.getInstance(context).getDelegate().getInfoValue(key);
	}

	/**
	 * Same as getSignatureMd5 for any package; null for an unknown package or a lookup failure.
	 */
	public String getPackageMd5(String packageName) {
		try {
			PackageInfo info = PackageHelper.getInstance(context).getDelegate().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			return Data.MD5(info.signatures[0].toByteArray());
		} catch (Exception e) {
			MobLog.getInstance().w(e);
		}
		return null;
	}
	

	/**
	 * Does nothing without an input method service; view must be non-null to get its window token.
	 */
	public void hideSoftInput(View view) {
		Object imm = getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return;
		}
		((InputMethodManager)imm).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	/**
	 * Toggles the soft keyboard with SHOW_FORCED for the view's window.
	 */
	public void toggleSoftInput(View view) {
		Object imm = getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return;
		}
		((InputMethodManager)imm).toggleSoftInputFromWindow(view.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
	}
	
	/**
	 * True when the delegate returns a PackageInfo; any throw means false.
	 */
	public boolean isPackageInstalled(String packageName) {
		boolean found = false;
		try {
			if (PackageHelper.getInstance(context).getDelegate().getPackageInfo(packageName, 0) != null) {
				found = true;
			}
		} catch(Throwable t) {
		}
		return found;
	}
	
	/**
	 * From API 23 a decoded class is loaded and a one-argument context method is called
	 * reflectively; any failure leaves DENIED, so the answer is false.
	 */
	public boolean hasPermission(String permission) throws Throwable {
		int result = PackageManager.PERMISSION_DENIED;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				ReflectHelper.importClass(StringCodec.decode("023>bdbi>fUbfcabc[fWcjbecabi4bg^biXb9cjedcabiVbg<bj1b"));
				Integer ret = (Integer) ReflectHelper.invokeInstanceMethod(context, 
						StringCodec.decode("0194beLag^bebhcf^g]cbdfee^g'bf(jYbcdedebccabi"), 
						permission);
				if (ret != null) {
					result = ret.intValue();
				}
			} catch(Throwable t) {
				MobLog.getInstance().d(t);
			}
		} else {
			// Before API 23 PackageManager.checkPermission is used, and its exceptions propagate,
			// as the throws clause allows.
			result = context.getPackageManager().checkPermission(permission, getPackageName());
		}
		return result == PackageManager.PERMISSION_GRANTED;
	}
	
	/**
	 * Two static calls on a decoded class: the first maps the permission to another string and the
	 * second checks it for this package; only a result of 1 counts as granted.
	 */
	public boolean isAppPermissionGranted(String permission) {
		boolean granted = false;
		try {
			String className = ReflectHelper.importClass(StringCodec.decode("037[bdbi(f.bfcabc4f4bjcjbecabfEgLcjbd,ccTcjchLccPdi c3deefbdbibddd g=bfedca6jcMbdSb"));
			String str = (String) ReflectHelper.invokeStaticMethod(className, StringCodec.decode("014cgWbf]jKbcdedebccabicgcadi2c"), permission);
			int ret = (Integer) ReflectHelper.invokeStaticMethod(className, 
					StringCodec.decode("0116bicaYbg<eebfcabjbgdiMc"), context, str, getPackageName());
			granted = ret == 1;
		} catch(Throwable t) {
			MobLog.getInstance().d(t);
		}
		
		return granted;
	}
	
	/**
	 * Gets an object from a static no-arg method on a decoded class, then calls a one-String
	 * method on it with key and returns the raw result; callers read a stream from it and call a
	 * cleanup method in finally.
	 */
	public static Object getSystemProperty(String key) throws Throwable {
		String clazz = ReflectHelper.importClass(StringCodec.decode("017JfdbdChVbdcjcbbdbiddcjebbabi]b>bcOjg"));
		Object obj = ReflectHelper.invokeStaticMethod(clazz, 
				StringCodec.decode("010+dd<gbEebbabi%b1bcHjg"));
		return ReflectHelper.invokeInstanceMethod(obj,
				StringCodec.decode("004g?bj1g;be"), 
				new Object[] {key}, 
				new Class[] {String.class});
	}
	//加密方法
	public String encryptWithAes(String data, String key) {
		// Base64.DEFAULT wraps output with newlines, which are removed so the result is one line;
		// null when encryption throws.
		String ret = null;
		try {
			byte[] enc = Data.AES128Encode(key, data);
			ret = Base64.encodeToString(enc, Base64.DEFAULT);
			if (ret.contains("\n")) {
				ret = ret.replace("\n", "");
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return ret;
	}

	/**
	 * Tries in order the hash of cached data, the hash of current identifiers unless cacheOnly,
	 * the stored id file, and a new random id. Only values of at least 40 characters count, which
	 * a SHA-1 hex string of exactly 40 meets.
	 */
	public String getDeviceIdentity(boolean cacheOnly) {
		String id = null;
		String hashedId;
		try {
			hashedId = hashCachedDeviceInfo();
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
			hashedId = null;
		}
		if (!cacheOnly && (TextUtils.isEmpty(hashedId) || hashedId.length() < 40)) {
			hashedId = hashCurrentDeviceInfo();
		}
		if (!TextUtils.isEmpty(hashedId) && hashedId.length() >= 40) {
			return hashedId.trim();
		}
		try {
			id = readCachedId();
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		if (!TextUtils.isEmpty(id) && id.length() >= 40) {
			return id.trim();
		}
		// Reaching here with no valid stored id generates a fresh 40-character id, which is saved
		// even when cacheOnly is true.
		if (TextUtils.isEmpty(id) || id.length() < 40) {
			id = generateRandomId(40);
		}
		if (id != null) {
			try {
				id = id.trim();
				saveCachedId(id);
			} catch (Throwable t) {
				MobLog.getInstance().w(t);
			}
		}
		return id;
	}

	private String hashCurrentDeviceInfo() {
		String hash = null;
		try {
			// (String) null + ":" yields the text "null:", so the input is "null:" + best id + ":"
			// + model; with id X and model M it hashes "null:X:M".
			hash = Data.byteToHex(Data.SHA1((String) null + ":" + getBestDeviceId() + ":" + getModel()));
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return hash;
	}

	/**
	 * Loads the data cache, reads a nested map under a decoded key, and hashes the same "null:" +
	 * id + ":" + value pattern used by hashCurrentDeviceInfo.
	 */
	private String hashCachedDeviceInfo() throws Throwable {
		String hash = null;
		HashMap<String, Object> dataCache;
		try {
			dataCache = loadDataCache();
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
			dataCache = null;
		}
		if (dataCache == null) {
			return null;
		}
		HashMap<String, Object> info = (HashMap<String, Object>) dataCache.get(StringCodec.decode("010fghBbcbe;g cebidfca"));
		if (info == null) {
			return null;
		}
		try {
			String idValue = (String) info.get("iemt");
			// An empty "iemt" value is replaced by "snmt" on API 9+; the third part comes from a
			// decoded key of the nested map.
			hash = Data.byteToHex(Data.SHA1((String) null + ":"
					+ (TextUtils.isEmpty(idValue) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ? (String) info.get("snmt") : idValue) + ":"
					+ (String) info.get(StringCodec.decode("005j8caZfg@cb"))));
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return hash;
	}

	/**
	 * An id file found under the old storage subdirectory is renamed into the cache root first, so
	 * both locations resolve to the same file afterwards.
	 */
	private String readCachedId() throws Throwable {
		String storagePath = getStoragePath();
		File dir = new File(storagePath, StringCodec.decode("008+cfJaWbdbfUg*cfdgfh"));
		if (dir.exists()) {
			// 旧位置的缓存文件迁移到缓存根目录
			File oldFile = new File(dir, StringCodec.decode("003*cj fDbh"));
			if (oldFile.exists()) {
				File target = ResHelper.getCacheRootFile(context, StringCodec.decode("003'cjPfNbh"));
				if (target != null && oldFile.renameTo(target)) {
					oldFile.delete();
				}
			}
		}
		File fid = ResHelper.getCacheRootFile(context, StringCodec.decode("003_cj)fFbh"));
		// No file means null; an unreadable or corrupt file throws, and getDeviceIdentity logs it
		// and generates a new id.
		if (fid != null && !fid.exists()) {
			return null;
		}
		ObjectInputStream ois = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(fid);
			ois = new ObjectInputStream(fis);
			Object obj = ois.readObject();
			return obj != null && obj instanceof char[] ? String.valueOf((char[]) obj) : null;
		} finally {
			Decoder.closeQuietly(ois, fis);
		}
	}

	/**
	 * The buffer starts with the decimal digits of time XOR elapsed time, and each of the 40
	 * rounds adds one character, so its length is always digits + 40 before the cut to 40.
	 */
	public String generateRandomId(int length) {
		long seed = System.currentTimeMillis() ^ SystemClock.elapsedRealtime();
		StringBuffer buffer = new StringBuffer();
		buffer.append(seed);
		SecureRandom random = new SecureRandom();
		for (int i = 0; i < length; i++) {
			// A random choice between two decoded type strings picks each round's kind; when it
			// matches the comparison string, a letter 97 + 0..25 ('a' to 'z') is inserted at
			// position i + 1.
			String type = StringCodec.decode(random.nextInt(2) % 2 == 0 ? "004Rbe[aNbdbf" : "003Xbiba1j");
			if (StringCodec.decode("004SbeBaYbdbf").equalsIgnoreCase(type)) {
				buffer.insert(i + 1, (char) (random.nextInt(26) + 97));
			} else {
				// Otherwise a digit 0 to 9 is appended; insert at i + 1 stays within bounds
				// because the buffer always has at least i + 1 characters by then.
				buffer.insert(buffer.length(), random.nextInt(10));
			}
		}
		return buffer.toString().substring(0, 40);
	}

	public String getLegacyId() {
		return null;
	}
	/**
	 * Returns the nested map under a decoded key, or null when the file is missing, unreadable, or
	 * the map is empty.
	 */
	private HashMap<String, Object> loadDataCache() {
		File deviceCache;
		try {
			deviceCache = ResHelper.getDataCacheFile(context, 
					StringCodec.decode("014LbecaNjjef3dadeVePcj-f1babcNf"));
			if (!deviceCache.exists() || !deviceCache.isFile()) {
				return null;
			} 
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
			return null;
		}
		HashMap<String, Object> cache = null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			try {
				fis = new FileInputStream(deviceCache);
				ois = new ObjectInputStream(fis);
				// Java deserialization is tried first and its failure is ignored; a null or empty
				// result falls back to the encrypted JSON reader, which never returns null.
				cache = (HashMap<String, Object>) ois.readObject();
			} catch (Throwable t) {
			}
			
			if (cache == null || cache.isEmpty()) {
				cache = readMapFromFile(deviceCache);
			}
			
			if (!cache.isEmpty()) {
				return (HashMap<String, Object>) cache.get(StringCodec.decode(
						"010fgh^bcbe^gPcebidfca"));
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		} finally {
			Decoder.closeQuietly(fis, ois);
		}
		
		return null;
	}
	/**
	 * Reads the whole file into a buffer sized from the channel, looping until read returns 0 or
	 * less, then decrypts it with the device model as key (existing comment).
	 */
	private HashMap<String, Object> readMapFromFile(File file) {
		if (file.exists()) {
			FileInputStream fis = null;
			FileChannel fc = null;
			try {
				fis = new FileInputStream(file);
				fc = fis.getChannel();
				int fcSize = (int) fc.size();
				ByteBuffer bb = ByteBuffer.allocate(fcSize);
				while (fc.read(bb) > 0) {
				}
				byte[] ct = bb.array();
				// 以设备型号作为解密密钥
				return decryptToMap(getInstance(context).getModel(), ct);
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
			} finally {
				Decoder.closeQuietly(fc, fis);
			}
		}
		return new HashMap<String, Object>();
	}
	/**
	 * AES128Decode output is parsed as JSON through HashonHelper; any failure yields an empty map,
	 * so loadDataCache then returns null.
	 */
	private HashMap<String, Object> decryptToMap(String key, byte[] contents) {
		try {
			return HashonHelper.fromJson(Data.AES128Decode(key, contents));
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return new HashMap<String, Object>();
	}

	/**
	 * The first four feature checks sit in their own try blocks; a failure in the fifth reaches
	 * the outer catch, and entries already set are still returned.
	 */
	public HashMap<String, Object> getFeatureFlags() {
		HashMap<String, Object> ff = new HashMap<String, Object>();
		try {
			final PackageManager pm = context.getPackageManager();
			if(pm!=null){
				try{
					boolean ap = pm.hasSystemFeature(StringCodec.decode("026DbdbiQf^bfcabc9f$cj(a5bdbf4f3dbbdbf<g!cj)bg-cb]gcaBcabibg"));
					ff.put("mbmt",ap);
				}catch(Throwable e){
				}
				try{
					boolean wm = pm.hasSystemFeature(StringCodec.decode("0210bdbi!fPbfcabc5f=cjTaVbdbf7fTdbbdbf7gPcjdbbcdfbc"));
					ff.put("wmt",wm);
				}catch(Throwable e){
				}
				try{
					boolean gy = pm.hasSystemFeature(StringCodec.decode("029Lbdbi+f,bfcabcZf'cj+a[bdbf;f'dbbdbfUg cjcbcabebd:bRbccabicjdd+c]de"));
					ff.put("gmt",gy);
				}catch(Throwable e){
				}
				try{
					boolean ne = pm.hasSystemFeature(StringCodec.decode("020Bbdbi)f bfcabc^fVcj_a:bdbfEf7dbbdbfCg^cjbidfbe"));
					ff.put("nmt",ne);
				}catch(Throwable e){
				}
				boolean lc= pm.hasSystemFeature(StringCodec.decode("0253bdbi3fUbfcabc1fMcj[aCbdbfAf4dbbdbf]gTcjbadedacj'a!cadeLb"));
				ff.put(StringCodec.decode("003;ca4bDdd"),lc);
			}
		}catch(Throwable t){
		}
		return ff;
	}
}
