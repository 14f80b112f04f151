// Stand-in for Android-Download-Manager-Pro (project fork): the task store, an SQLite table of download
// tasks. The names a_2 / a() / b(int, int) are the ones the project's code calls: a() is the shared
// store, b(bizType, state) the tasks of a business type that have reached at least that state.
package com.golshadi.majid.b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.golshadi.majid.report.a;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends SQLiteOpenHelper {

    private static final String DB_NAME = "download_manager_pro.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "tasks";
    private static final String COLUMNS = "id, name, url, biz_type, biz_id, file_unique_id, feature, state, "
            + "file_size, download_length, save_address, error_reason";

    private static a_2 instance;

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2(currentApplication());
        }
        return instance;
    }

    private a_2(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /** The application of this process; the manager is used without being handed a context. */
    public static Context currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application context", e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT, "
                + "biz_type INTEGER, biz_id INTEGER, file_unique_id TEXT, feature TEXT, state INTEGER, "
                + "file_size INTEGER, download_length INTEGER, save_address TEXT, error_reason TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Tasks of a business type whose state has reached at least {@code minState}. */
    public synchronized List<a> b(int bizType, int minState) {
        return query("biz_type = ? AND state >= ?", new String[]{String.valueOf(bizType), String.valueOf(minState)});
    }

    public synchronized a find(int bizType, long bizId) {
        List<a> list = query("biz_type = ? AND biz_id = ?", new String[]{String.valueOf(bizType), String.valueOf(bizId)});
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized List<a> findInStates(int... states) {
        List<a> result = new ArrayList<a>();
        for (int state : states) {
            result.addAll(query("state = ?", new String[]{String.valueOf(state)}));
        }
        return result;
    }

    public synchronized long insert(a task) {
        task.id = getWritableDatabase().insert(TABLE, null, values(task));
        return task.id;
    }

    public synchronized void update(a task) {
        getWritableDatabase().update(TABLE, values(task), "id = ?", new String[]{String.valueOf(task.id)});
    }

    public synchronized void delete(a task) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(task.id)});
    }

    private List<a> query(String where, String[] args) {
        List<a> list = new ArrayList<a>();
        Cursor c = getReadableDatabase().rawQuery("SELECT " + COLUMNS + " FROM " + TABLE + " WHERE " + where
                + " ORDER BY id", args);
        try {
            while (c.moveToNext()) {
                a t = new a();
                t.id = c.getLong(0);
                t.name = c.getString(1);
                t.url = c.getString(2);
                t.bizType = c.getInt(3);
                t.bizId = c.getLong(4);
                t.fileUniqueId = c.getString(5);
                t.feature = c.getString(6);
                t.state = c.getInt(7);
                t.fileSize = c.getLong(8);
                t.downloadLength = c.getLong(9);
                t.saveAddress = c.getString(10);
                t.errorReason = c.getString(11);
                list.add(t);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private static ContentValues values(a t) {
        ContentValues v = new ContentValues();
        v.put("name", t.name);
        v.put("url", t.url);
        v.put("biz_type", t.bizType);
        v.put("biz_id", t.bizId);
        v.put("file_unique_id", t.fileUniqueId);
        v.put("feature", t.feature);
        v.put("state", t.state);
        v.put("file_size", t.fileSize);
        v.put("download_length", t.downloadLength);
        v.put("save_address", t.saveAddress);
        v.put("error_reason", t.errorReason);
        return v;
    }
}
