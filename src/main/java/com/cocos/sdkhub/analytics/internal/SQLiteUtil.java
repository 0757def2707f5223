/*
 * Holds one shared SQLite connection in the app's files directory, with event_table for queued
 * records (auto-increment _id, a "what" tag and a UTF-8 JSON blob) and info_table for key/value
 * pairs such as play time. Every public method is static synchronized, so calls are serialized on
 * the class lock, and each one returns quietly (null, 0 or an empty result) when the connection is
 * missing or closed. Each statement runs inside its own transaction through the two safeDB
 * helpers, which log exceptions and report failure instead of throwing. Query methods take their
 * cursor inside the transaction and read and close it after the transaction has ended.
 * openDataBase must succeed before the other methods do anything.
 */
package com.cocos.sdkhub.analytics.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cocos.sdkhub.analytics.CAAgent;
import com.cocos.sdkhub.analytics.utils.CALog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class SQLiteUtil {
    /**
     * Null until openDataBase succeeds, and set back to null by closeDataBase.
     */
    private static SQLiteDatabase sSQLiteDB = null;

    /**
     * 字节流转JSON对象
     */
    private static JSONObject byteArrayToJsonObj(byte[] btArray) {
        // Lines are joined without separators, so line breaks in the stored text are dropped
        // before parsing; a null blob or text that does not parse gives null.
        if (null != btArray) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(btArray);

            BufferedReader reader = new BufferedReader(new InputStreamReader(byteArrayInputStream), 8192);
            StringBuilder sb = new StringBuilder();
            try {
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                return new JSONObject(sb.toString());
            } catch (IOException | JSONException ex) {
                CALog.e(ex);
            }
        }
        return null;
    }

    /**
     * 删除一行
     */
    private static synchronized void delOneRecord(int id) {
        // Deletes a single row in its own transaction; queryMaxDel calls it once for each row it
        // removes.
        if (sSQLiteDB == null || !sSQLiteDB.isOpen()) return;
        if (!safeDBBeginTransaction(sSQLiteDB)) return;
        String sql = "delete from event_table where _id  = " + id;
        try {
            sSQLiteDB.execSQL(sql);
            sSQLiteDB.setTransactionSuccessful();
        } catch (Exception e) {
            CALog.e(e);
        } finally {
            safeDBEndTransaction(sSQLiteDB);
        }
    }

    /**
     * 按 _id 删除记录
     */
    static synchronized void delRecordById(int id) {
        if (sSQLiteDB == null || !sSQLiteDB.isOpen()) return;
        if (!safeDBBeginTransaction(sSQLiteDB)) return;
        try {
            String sql = "delete from event_table where _id = " + id;
            sSQLiteDB.execSQL(sql);
            sSQLiteDB.setTransactionSuccessful();
        } catch (Exception e) {
            CALog.e(e);
        } finally {
            safeDBEndTransaction(sSQLiteDB);
        }
    }

    /**
     * 按最大值清理
     */
    static synchronized void delRecordsByMax(int maxCount) {
        if (sSQLiteDB == null || !sSQLiteDB.isOpen()) return;
        if (!safeDBBeginTransaction(sSQLiteDB)) return;
        try {
            // Keeps the maxCount rows with the smallest _id and deletes the rest. For example,
            // with ids 1 to 150 and maxCount 100, rows 101 to 150 are deleted.
            String sql = "delete from event_table where _id not in (select _id from event_table order by _id asc limit 0," + maxCount + ")";
            sSQLiteDB.execSQL(sql);
            sSQLiteDB.setTransactionSuccessful();
        } catch (Exception e) {
            CALog.e(e);
        } finally {
            safeDBEndTransaction(sSQLiteDB);
        }
    }

    /**
     * 添加数据
     */
    static synchronized void insertOneRecordToTable(String what, byte[] obj) {
        if (sSQLiteDB == null || !sSQLiteDB.isOpen()) return;
        // The row-limit check runs before the insert, so the table has been trimmed by the time
        // the new row is added.
        queryMaxDel(); //TODO: 优化: 考虑异步执行max删除操作
        ContentValues values = new ContentValues();
        values.put("what", what);
        values.put("value", obj);
        // If the transaction cannot be started, the record is not inserted, and the trimming above
        // has already happened.
        if (!safeDBBeginTransaction(sSQLiteDB)) return;
        try {
            sSQLiteDB.insert("event_table", null, values);
            sSQLiteDB.setTransactionSuccessful();
        } catch (Exception e) {
            CALog.e(e);
        } finally {
            safeDBEndTransaction(sSQLiteDB);
        }
    }

    static synchronized boolean isDataBaseOpen() {
        // Returns true only for a handle that exists and is still open.
        if (sSQLiteDB != null) return sSQLiteDB.isOpen();
        return false;
    }

    /**
     * 打开或创建本地数据库
     */
    static synchronized boolean openDataBase() {
        // Only the first call does any work; once a handle exists, the method just returns true
        // without checking whether it is still open.
        if (sSQLiteDB == null) {
            Context context = CAAgent.sharedInstance().getContext();
            if (context == null) return false;    //TODO: Add sdk log
            String file = context.getFilesDir().getAbsolutePath() + "/cocos_sdkhub_analytics.db";
            File fileDB = new File(file);
            // The empty file is created first, so a failure to create it returns false before any
            // SQLite call is made.
            if (!fileDB.exists()) {
                boolean status = false;
                try {
                    status = fileDB.createNewFile();
                } catch (IOException e) {
                    CALog.e(e);
                    status = false;
                }
                if (!status) return false;
            }

            try {
                sSQLiteDB = SQLiteDatabase.openOrCreateDatabase(fileDB, null);
                CALog.i("open or create table in database ...");
                String sqlStr = "CREATE TABLE IF NOT EXISTS event_table("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "what char, "
                        + "value BLOB" + ");";
                sSQLiteDB.execSQL(sqlStr);
                // Because "what" is the primary key, updateInfoToTable's replace overwrites the
                // one row for each key.
                sqlStr = "CREATE TABLE IF NOT EXISTS info_table(what char PRIMARY KEY, value integer);";
                sSQLiteDB.execSQL(sqlStr);
            } catch (Exception e) {
                CALog.e(e);
                return false;
            }
        }
        return (sSQLiteDB != null);
    }

    /**
     * 从数据库中查询信息
     */
    static synchronized String queryInfoFromTable(String what) {
        if (sSQLiteDB == null || !sSQLiteDB.isOpen()) return null;

        if (!safeDBBeginTransaction(sSQLiteDB)) return null;
        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM info_table  WHERE what=?";
            cursor = sSQLiteDB.rawQuery(sql, new String[]{what});
            sSQLiteDB.setTransactionSuccessful();
        } catch (Exception e) {
            CALog.e(e);
            return null;
        } finally {
            safeDBEndTransaction(sSQLiteDB);
        }

        String value = null;
        // The loop keeps the value from the last row, but since "what" is the primary key, at most
        // one row can match.
        if (cursor == null) return null;
        try {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int index = cursor.getColumnIndex("value");
                    value = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            CALog.e(e);
        } finally {
            cursor.close();
        }
        return value;
    }

    /**
     * 最大存储条数判断
     */
    private static synchronized void queryMaxDel() {
        if (sSQLiteDB == null || !sSQLiteDB.isOpen()) return;
        Cursor cursor = null;
        if (!safeDBBeginTransaction(sSQLiteDB)) return;
        try {
            // Every row is loaded only to count them and to read their _id values when the table
            // is over the limit.
            cursor = sSQLiteDB.query("event_table", null, null, null, null, null, null);
            sSQLiteDB.setTransactionSuccessful();
        } catch (Exception e) {
            CALog.e(e);
        } finally {
            safeDBEndTransaction(sSQLiteDB);
        }

        if (cursor == null) return;
        try {
            // Only acts above 1000 rows. It deletes rows in cursor order, one transaction per row,
            // and deletes excess+1 rows. For example, 1003 rows delete 4 and
            // leave 999, which leaves room for the pending insert.
            if (cursor.getCount() > 1000) {
                int excess = cursor.getCount() - 1000;
                int deleted = 0;
                while (cursor.moveToNext()) {
                    int index = cursor.getColumnIndex("_id");
                    int id = cursor.getInt(index);
                    delOneRecord(id);
                    deleted++;
                    if (deleted > excess) break;
                }
            }
        } catch (Exception e) {
            CALog.e(e);
        } finally {
            cursor.close();
        }
    }

    /**
     * 按 _id 升序查询指定条数
     */
    static synchronized HashMap<Integer, String> queryRecordsByCount(int count) {
        // A closed database gives an empty map, while a failed transaction start or query gives
        // null; LogManager treats both as nothing to send.
        HashMap<Integer, String> records = new HashMap<Integer, String>();
        if (sSQLiteDB == null || !sSQLiteDB.isOpen()) return records;
        if (!safeDBBeginTransaction(sSQLiteDB)) return null;

        Cursor indexData = null;
        try {
            String sql = "SELECT * FROM event_table order by _id asc limit ?";
            indexData = sSQLiteDB.rawQuery(sql, new String[]{String.valueOf(count)});
            sSQLiteDB.setTransactionSuccessful();
        } catch (Exception e) {
            CALog.e(e);
            return null;
        } finally {
            safeDBEndTransaction(sSQLiteDB);
        }

        if (null == indexData) return null;

        try {
            if (indexData.getCount() > 0) {
                while (indexData.moveToNext()) {
                    int index = indexData.getColumnIndex("_id");
                    int id = indexData.getInt(index);

                    index = indexData.getColumnIndex("value");
                    byte[] btValue = indexData.getBlob(index);
                    JSONObject value = byteArrayToJsonObj(btValue);
                    // Rows whose blob does not parse as a JSON object are left out of the result
                    // but stay in the table; keys are the rows' _id values.
                    if (value != null) records.put(id, value.toString());
                }
            }
        } catch (Exception e) {
            CALog.e(e);
        } finally {
            indexData.close();
        }
        return records;
    }

    /**
     * 表中数据条数
     */
    static synchronized int queryRecordsCount() {
        if (sSQLiteDB == null || !sSQLiteDB.isOpen()) return 0;
        if (!safeDBBeginTransaction(sSQLiteDB)) return 0;
        Cursor cursor = null;
        try {
            String sql = "SELECT count(*) FROM event_table";
            cursor = sSQLiteDB.rawQuery(sql, null);
            sSQLiteDB.setTransactionSuccessful();
        } catch (Exception e) {
            CALog.e(e);
            return 0;
        } finally {
            safeDBEndTransaction(sSQLiteDB);
        }

        if (cursor == null) return 0;

        int count = 0;
        try {
            // count(*) always returns exactly one row, so the first column of the first row holds
            // the total.
            cursor.moveToFirst();
            count = cursor.getInt(0);
        } catch (Exception e) {
            CALog.e(e);
        } finally {
            cursor.close();
        }
        return count;
    }

    /**
     * Returns false when db is null or beginTransaction throws; callers then skip their statement.
     */
    private static boolean safeDBBeginTransaction(SQLiteDatabase db) {
        try {
            if (db != null) {
                db.beginTransaction();
                return true;
            }
        } catch (Exception e) {
            CALog.e(e);
            return false;
        }
        return false;
    }

    /**
     * Ending the transaction commits when setTransactionSuccessful was called and rolls back
     * otherwise, so a statement that threw leaves no changes behind.
     */
    private static boolean safeDBEndTransaction(SQLiteDatabase db) {
        try {
            if (db != null) {
                db.endTransaction();
                return true;
            }
        } catch (Exception e) {
            CALog.e(e);
            return false;
        }
        return false;
    }


    /**
     * 写入或替换信息表数据
     */
    static synchronized void updateInfoToTable(String what, String value) {
        if (sSQLiteDB == null || !sSQLiteDB.isOpen()) return;

        ContentValues values = new ContentValues();
        values.put("what", what);
        values.put("value", value);
        if (!safeDBBeginTransaction(sSQLiteDB)) return;
        try {
            // Inserts a new row or replaces the existing one with the same "what"; the text value
            // is stored in an integer column and read back with getString.
            sSQLiteDB.replace("info_table", null, values);
            sSQLiteDB.setTransactionSuccessful();
        } catch (Exception e) {
            CALog.e(e);
        } finally {
            safeDBEndTransaction(sSQLiteDB);
        }
    }

    static synchronized void closeDataBase() {
        if (sSQLiteDB != null) {
            CALog.i("closeDataBase ...");
            // Setting the handle to null afterwards lets a later openDataBase call open the file
            // again.
            sSQLiteDB.close();
            sSQLiteDB = null;
        }
    }
}
