/*
 * Buffers analytics events in memory, moves them into a local SQLite table and uploads them in the
 * background, while also counting active play time in seconds. A single-thread scheduled worker
 * runs the flush-and-check step every 5 seconds and again after each addEvent call. When rows are
 * waiting, that step hands an upload task to a second single-thread executor, which posts up to 10
 * of the lowest-id rows in id order. A one-second heartbeat adds to playTime and persists it, but
 * only between resume() and pause() and while enableHeartBeat(true) is in effect. sCheckThreadLock
 * guards the event queue; slogThreadLock guards the counters and makes the check step run one at a
 * time.
 */
package com.cocos.sdkhub.analytics.internal;

import com.cocos.sdkhub.analytics.CAAgent;
import com.cocos.sdkhub.analytics.event.BaseEvent;
import com.cocos.sdkhub.analytics.protocol.MyMessage;
import com.cocos.sdkhub.analytics.utils.CALog;
import com.cocos.sdkhub.analytics.utils.CommonUtil;
import com.cocos.sdkhub.analytics.utils.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public class LogManager {
    // ---------------------------constant-----------------------------------------
    private static final long HEARTBEAT_IN_SECONDS = 1;
    /**
     * Delay between periodic flush-and-upload checks, also used as the initial delay.
     */
    private static final long CHECK_UPLOAD_IN_SECONDS = 5;

    // ---------------------------global variables-----------------------------------------
    private static final Object sCheckThreadLock = new Object();
    /**
     * Guards playTime, sendCount and the checkAndUploadLog step; the upload thread also takes it
     * briefly to bump sendCount.
     */
    private static final Object slogThreadLock = new Object();
    private ScheduledExecutorService mWorker = null;
    private ExecutorService mExecutor = null;
    /**
     * Tracks the last upload task, so checkAndUploadLog submits a new one only when none has been
     * submitted or the previous one has finished.
     */
    private Future<?> mProcessorFuture = null;
    /**
     * Events waiting to be written to the database; moveQueueToDataBase swaps in a fresh empty
     * array instead of clearing this one.
     */
    private JSONArray mEventQueue = new JSONArray();
    /**
     * Volatile because pause/resume write these flags on the caller's thread and the heartbeat
     * task reads them on the worker thread.
     */
    private volatile boolean isActive = false;
    private volatile boolean enableBeat = false;
    /**
     * Seconds counted by the heartbeat; reset to 0 by enableHeartBeat and saved to info_table
     * under the key "playTime".
     */
    private long playTime = 0;
    private long sendCount = 0;

    public LogManager() {
        // On this single thread, the periodic checks, the heartbeat and the tasks queued by
        // addEvent and sendHeartBeatEvent run one after another, never at the same time.
        mWorker = Executors.newSingleThreadScheduledExecutor();
        mWorker.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                synchronized (slogThreadLock) {
                    checkAndUploadLog();
                }
            }
        }, CHECK_UPLOAD_IN_SECONDS, CHECK_UPLOAD_IN_SECONDS, TimeUnit.SECONDS);

        mWorker.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                sendHeartBeatEvent();
            }
        }, HEARTBEAT_IN_SECONDS, HEARTBEAT_IN_SECONDS, TimeUnit.SECONDS);

        // Network posts run on a separate executor, so a slow upload does not hold up the
        // heartbeat or the event flushing.
        mExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * @param uploadString 需要上报的数据
     */
    private synchronized void addRecordToDataBase(String tableName, String uploadString) {
        // When the database is closed, the record is logged and dropped rather than kept for
        // later.
        if (!SQLiteUtil.isDataBaseOpen()) {
            CALog.e("addRecordToDataBase, database init failed!");
            return;
        }
        byte[] objByte = stringToByteArray(uploadString);
        SQLiteUtil.insertOneRecordToTable(tableName, objByte);
    }

    /**
     * 检查本地是否要上传日志
     */
    private void checkAndUploadLog() {
        // Nothing is flushed or uploaded until the agent reports it is initialised; the events
        // stay in mEventQueue until then.
        if (!CAAgent.isInited()) return;

        if (!SQLiteUtil.isDataBaseOpen()) {
            SQLiteUtil.openDataBase();
        }
        // Checked again because openDataBase can fail, for example when there is no context or the
        // file cannot be created.
        if (!SQLiteUtil.isDataBaseOpen()) {
            return;
        }

        // 把缓存数据批量写入数据库
        moveQueueToDataBase();

        int count = SQLiteUtil.queryRecordsCount();
        if (count <= 0) {
            return;
        }

        if (mProcessorFuture == null || mProcessorFuture.isDone()) {
            mProcessorFuture = mExecutor.submit(() -> {
                // Checked again inside the task because it runs later on another thread, and the
                // database may no longer be open by then.
                if (!SQLiteUtil.isDataBaseOpen()) {
                    return;
                }
                int recordCount = SQLiteUtil.queryRecordsCount();
                if (recordCount == 0) {
                    return;
                }
                if (!CommonUtil.isNetworkAvailable(CAAgent.sharedInstance().getContext())) {
                    // When offline nothing is posted, and the table is cut down to the 100 rows
                    // with the lowest ids.
                    SQLiteUtil.delRecordsByMax(100);
                    return;
                }
                HashMap<Integer, String> records = SQLiteUtil.queryRecordsByCount(10);
                if (records == null || records.size() <= 0) {
                    return;
                }
                List<Integer> mapKey = new ArrayList<>(records.keySet());
                // The map has no order, so its keys are sorted to post rows from oldest to newest.
                Collections.sort(mapKey);
                for (int i = 0; i < mapKey.size(); ++i) {
                    boolean delStatus = false;
                    Integer key = mapKey.get(i);
                    String postData = records.get(key);
                    MyMessage message = NetworkUtil.post(postData);
                    // A null reply leaves the row in place, so the next upload task retries it.
                    if (message == null) {
                        // null 表示异常
                        delStatus = false;
                    } else {
                        if (message.isSuccess()) {
                            synchronized (slogThreadLock) {
                                ++sendCount;
                            }
                            CALog.i("send log succeeded!");
                            delStatus = true;
                        } else {
                            CALog.i("send log failed!");
                            // A failed reply deletes the row only when it is not valid; a valid
                            // failure keeps the row for a later retry.
                            delStatus = !message.isValid();
                        }
                    }
                    if (delStatus) {
                        SQLiteUtil.delRecordById(key);
                    }
                }
                // 最大值清理
                SQLiteUtil.delRecordsByMax(100);
            });
        }
    }

    /**
     * 把事件缓存队列写入到数据库中
     */
    private void moveQueueToDataBase() {
        if (mEventQueue != null) {
            // Holding the queue lock for the whole copy makes addEvent wait, so no event can slip
            // in between the copy and the reset of the array.
            synchronized (sCheckThreadLock) {
                for (int i = 0; i < mEventQueue.length(); ++i) {
                    try {
                        // 缓存操作
                        addRecordToDataBase("userEvent", mEventQueue.get(i).toString());
                    } catch (JSONException e) {
                        CALog.e(e);
                    }
                }
                mEventQueue = new JSONArray();
            }
        }
    }

    /**
     * 存储停留时间
     */
    private void savePlayTime() {
        // Writes the in-memory counter straight away; destroy uses this so the latest count is
        // saved without waiting for the next heartbeat.
        if (!SQLiteUtil.isDataBaseOpen()) return;
        synchronized (slogThreadLock) {
            SQLiteUtil.updateInfoToTable("playTime", String.valueOf(playTime));
        }
    }

    /**
     * 发送心跳信息
     */
    private void sendHeartBeatEvent() {
        if (!isActive) return;
        if (!enableBeat) return;

        synchronized (slogThreadLock) {
            // The outer lock is held only while the task is queued; the increment itself runs
            // later on the worker under the same lock. For example, 30 qualifying ticks leave
            // playTime at 30 and store "30" in info_table.
            mWorker.execute(() -> {
                if (!SQLiteUtil.isDataBaseOpen()) {
                    return;
                }
                synchronized (slogThreadLock) {
                    ++playTime;
                    SQLiteUtil.updateInfoToTable("playTime", String.valueOf(playTime));
                }
            });
        }
    }

    /**
     * String to byte 数组
     */
    private static byte[] stringToByteArray(String strParam) {
        // Returns null when the input is null or UTF-8 encoding is unavailable; the exception is
        // ignored.
        byte[] retObj = null;
        try {
            if (null != strParam) {
                retObj = strParam.getBytes("UTF-8");
            }

        } catch (UnsupportedEncodingException e) {
        }
        return retObj;
    }

    // ---------------------------api-----------------------------------------

    /**
     * 增加事件
     */
    public void addEvent(BaseEvent event) {
        if (mEventQueue != null) {
            synchronized (sCheckThreadLock) {
                // The immediate check means a new event reaches the database on the next worker
                // turn instead of after the 5-second period.
                mEventQueue.put(event.getEventJSON());
                mWorker.execute(() -> {
                    synchronized (slogThreadLock) {
                        checkAndUploadLog();
                    }
                });
            }
        }
    }

    public void destroy() {
        CALog.i("destroy...");
        // Runs on the caller's thread, so the queued events and the play time are saved before
        // this method returns.
        moveQueueToDataBase();
        savePlayTime();
    }

    public void enableHeartBeat(boolean enable) {
        enableBeat = enable;
        synchronized (slogThreadLock) {
            // The counter goes back to 0 both when the heartbeat is turned on and when it is
            // turned off.
            playTime = 0;
        }
    }

    /**
     * Reads the value last saved in info_table, not the in-memory counter, and opens the database
     * first if needed; it returns 0 when the database is unavailable or no value has been stored.
     */
    public int getPlayTime() {
        synchronized (slogThreadLock) {
            if (!SQLiteUtil.isDataBaseOpen()) {
                SQLiteUtil.openDataBase();
            }
            if (!SQLiteUtil.isDataBaseOpen()) {
                return 0;
            }
            String value = SQLiteUtil.queryInfoFromTable("playTime");
            if (value == null) {
                return 0;
            }
            return Integer.parseInt(value);
        }
    }

    public long getSendCount() {
        synchronized (slogThreadLock) {
            return sendCount;
        }
    }

    /**
     * Only the heartbeat stops while paused; flushing and uploads keep running.
     */
    public void pause() {
        isActive = false;
    }

    public void resume() {
        isActive = true;
    }
}
