/*
 * Keeps the process-wide analytics state: the saved app configuration, a weak link to the current
 * Context, the LogManager that takes every queued event, and a play-time counter. The event
 * classes all gate on checkSDKInit, which needs a non-blank store ID in AppInfo and a live
 * Context, so init must succeed first. onResume and onPause toggle the counter and open new
 * sessions, while a one-second Timer adds to playTime only when both the heartbeat and the active
 * flag are set.
 */
package com.cocos.sdkhub.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.cocos.sdkhub.analytics.event.BaseEvent;
import com.cocos.sdkhub.analytics.event.ErrorEvent;
import com.cocos.sdkhub.analytics.event.InitEvent;
import com.cocos.sdkhub.analytics.internal.LogManager;
import com.cocos.sdkhub.analytics.utils.AppInfo;
import com.cocos.sdkhub.analytics.utils.CALog;
import com.cocos.sdkhub.analytics.utils.CommonUtil;
import com.cocos.sdkhub.analytics.utils.SharedPrefUtil;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 单例CAAgent，调用方式为：CAAgent.sharedInstance().method()
 */
public class CAAgent {

    private LogManager mLogManager;
    /**
     * Held weakly so an Activity is not kept alive; once it is collected, getContext returns null
     * and checkSDKInit fails until init, onPause or onResume stores another.
     */
    private WeakReference<Context> contextWR;

    private static final long HEARTBEAT_IN_MS = 1000;
    /**
     * Counts heartbeat ticks of HEARTBEAT_IN_MS, so a value of 90 means about 90 seconds of active
     * time with the heartbeat on.
     */
    private volatile long playTime = 0;
    private volatile boolean isActive = false;
    private volatile boolean enableBeat = false;
    private final static String VERSION = "2.1.3";

    public static void enableDebug(boolean enable) {
        CALog.enableLogging(enable);
    }

    public static synchronized void init(Context context, String appID, String storeID, String engine) {
        init(context, appID, storeID, engine, "");
    }


    /**
     * 初始化SDK，保存应用配置并上报初始化事件
     *
     * @param context
     * @param appID
     * @param storeID
     * @param engine
     * @param callNumber
     */
    public static synchronized void init(Context context, String appID, String storeID, String engine, String callNumber) {
        CALog.i("cocos analytics version : " + VERSION);
        // The Context is stored before the null check, so a null Context leaves getContext
        // returning null and the error event is built without one.
        CAAgent.sharedInstance().updateContext(context);
        if (context == null) {
            CAAgent.sharedInstance().sendError("valid context is required");
            return;
        }

        if (TextUtils.isEmpty(appID)) {
            CAAgent.sharedInstance().sendError("valid appID is required");
            return;
        }

        if (TextUtils.isEmpty(storeID) || TextUtils.getTrimmedLength(storeID) == 0) {
            CAAgent.sharedInstance().sendError("valid storeID is required");
            return;
        }

        CAAgent.sharedInstance().playTime = CAAgent.sharedInstance().mLogManager.getPlayTime();

        String savedCallNumber = new SharedPrefUtil(context).getValue("callNumber", "");
        String savedStoreID = new SharedPrefUtil(context).getValue("storeID", "");
        String savedAppID = new SharedPrefUtil(context).getValue("appID", "");

        // 配置变更时，先以旧配置登出已登录用户，再重置用户信息
        if (((savedAppID.length() > 0) && (!savedAppID.equalsIgnoreCase(appID))) ||
                ((savedStoreID.length() > 0) && (!savedStoreID.equalsIgnoreCase(storeID))) ||
                ((savedCallNumber.length() > 0) && (!savedCallNumber.equalsIgnoreCase(callNumber)))) {
            // Saved values compare case-insensitively, so changing "abc" to "ABC" counts as no
            // change, and an empty saved value on a first run never resets anything. The old user
            // is logged out only if a uid was saved and playTime is positive.
            if (new SharedPrefUtil(context).getValue("uid", "").length() > 0 && CAAgent.sharedInstance().playTime > 0) {
                AppInfo.setAppID(savedAppID);
                AppInfo.setStoreID(savedStoreID);
                AppInfo.setCallNumber(savedCallNumber);
                CAUser.logout();
            }

            AppInfo.setUserID("");
            AppInfo.setAge("0");
            AppInfo.setSex("0");
        }
        // Saved and copied into AppInfo only after the logout, so CAUser.logout() still sees the
        // old values restored just above.
        new SharedPrefUtil(context).setValue("appID", appID);
        new SharedPrefUtil(context).setValue("storeID", storeID);
        new SharedPrefUtil(context).setValue("callNumber", callNumber);
        AppInfo.setCallNumber(callNumber);
        AppInfo.setStoreID(storeID);
        AppInfo.setAppID(appID);
        AppInfo.setEngine(engine);

        BaseEvent event = new InitEvent(context);
        CAAgent.sharedInstance().addEvent(event);
    }

    public static boolean isInited() {
        // Checks only the Context, so it becomes true after onPause or onResume even if init never
        // passed its checks.
        return CAAgent.sharedInstance().getContext() != null;
    }

    public static void onDestroy() {
        CAAgent.sharedInstance().doDestroy();
    }

    public static void onPause(Context context) {
        CALog.i("onPause()");
        if (context == null) {
            throw new IllegalArgumentException("valid context is required");
        }

        CAAgent.sharedInstance().updateContext(context);
        CAAgent.sharedInstance().doPause();
        // doPause has already run, so the counter stops and the LogManager pauses even before
        // initialization.
        if(!CAAgent.sharedInstance().checkSDKInit()){
            return;
        }

        CommonUtil.updatePauseTime(context);
    }

    public static void onResume(Context context) {
        CALog.i("onResume()");
        if (context == null) {
            throw new IllegalArgumentException("valid context is required");
        }

        CAAgent.sharedInstance().updateContext(context);
        CAAgent.sharedInstance().doResume();
        if(!CAAgent.sharedInstance().checkSDKInit()){
            return;
        }

        // A new session queues another InitEvent, so it is reported the same way as a fresh start.
        if (CommonUtil.isNewSession(context)) {
            CommonUtil.generateSession(context);
            BaseEvent event = new InitEvent(context);
            CAAgent.sharedInstance().addEvent(event);
        }

        CommonUtil.updateSessionSaveTime(context);
    }

    public static CAAgent sharedInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The JVM builds the instance on the first sharedInstance call, and class initialization
     * guarantees this happens once across threads.
     */
    private static class SingletonHolder {
        static final CAAgent instance = new CAAgent();
    }

    private CAAgent() {
        mLogManager = new LogManager();
        // Runs every HEARTBEAT_IN_MS for the life of the process; locking the agent keeps the
        // increment from interleaving with the reset in enableHeartBeat.
        new Timer().schedule(new TimerTask() {
            public void run() {
                synchronized (CAAgent.this) {
                    if (enableBeat && isActive)
                        playTime++;
                }
            }
        }, 0, HEARTBEAT_IN_MS);
    }

    private void updateContext(Context context) {
        contextWR = new WeakReference<Context>(context);
    }

    void addEvent(BaseEvent event) {
        if(mLogManager == null){
            return;
        }
        mLogManager.addEvent(event);
    }

    boolean checkSDKInit(){
        String storeID = AppInfo.getStoreID();
        return !TextUtils.isEmpty(storeID) && TextUtils.getTrimmedLength(storeID) != 0 && getContext() != null;
    }

    void doDestroy() {
        if(!checkSDKInit()){
            return;
        }
        mLogManager.destroy();
    }

    void doPause() {
        isActive = false;
        mLogManager.pause();
    }

    void doResume() {
        isActive = true;
        mLogManager.resume();
    }

    synchronized void enableHeartBeat(boolean enable) {
        if(!checkSDKInit()){
            return;
        }
        // Zeroes the counter on every call, whether the heartbeat is turned on or off.
        playTime = 0;
        enableBeat = enable;
        mLogManager.enableHeartBeat(enable);
    }

    public Context getContext() {
        if(this.contextWR ==null){
            return null;
        }
        return this.contextWR.get();
    }

    public long getPlayTime() {
        if(!checkSDKInit()){
            return 0;
        }
        return playTime;
    }

    public long getSendCount() {
        if(!checkSDKInit()){
            return 0;
        }
        return mLogManager.getSendCount();
    }

    public void sendError(String errDes) {
        addEvent(new ErrorEvent(getContext(),errDes));
    }
}
