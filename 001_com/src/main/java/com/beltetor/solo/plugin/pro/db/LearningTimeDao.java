/*
 * Keeps per-day study time in the learningTimeRecord table, one row per chapter, biz id, biz type,
 * plan and date. saveTime either adds a new amount to today's row for that key or inserts the row,
 * and then posts ChapterReportTimeEvent. queryUnSubmitTime turns today's rows into sync requests.
 * deleteSubmitted then subtracts exactly those amounts and prunes empty or older rows, so the
 * usual order is save, query, send, deleteSubmitted. One shared instance, obtained through
 * getInstance, holds the database helper.
 */
package com.beltetor.solo.plugin.pro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.plugin.pro.chapter.event.ChapterReportTimeEvent;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.dto.VipUserStudyDurationSyncRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LearningTimeDao {
    /**
     * Created lazily under the class lock in getInstance and never reset.
     */
    private static LearningTimeDao instance;
    private final String TAG =LearningTimeDao.class.getSimpleName();
    private Context context;
    private VipDBHelper mVipDBHelper;

    /**
     * Private so that callers go through getInstance and share one VipDBHelper.
     */
    private LearningTimeDao(Context context) {
        this.context = context;
        mVipDBHelper = new VipDBHelper(context);
    }

    /**
     * The first caller's application context is kept for the singleton's lifetime. Context arguments passed
     * later are ignored.
     */
    public static LearningTimeDao getInstance(Context context) {
        synchronized (LearningTimeDao.class) {
            if (instance == null) {
                instance = new LearningTimeDao(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * Nothing is stored and no event is posted when chapterId, bizId, planId or time is 0; bizType
     * may be 0, and negative times are not rejected.
     */
    public void saveTime(long chapterId, long bizId, int bizType, long planId, long time) {
        if (0L != chapterId && 0L != bizId && 0L != planId && 0L != time) {
            // Rows are bucketed by the device's local calendar day, so time saved at 23:59 and at
            // 00:01 lands in two rows with different dates.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = sDateFormat.format(new Date());
            SQLiteDatabase db = mVipDBHelper.getWritableDatabase();
            String sql = String.format(Locale.getDefault(),
                    "SELECT * FROM %s WHERE %s = '%d' AND %s = '%d' AND %s = '%d' AND %s = '%d' AND %s = '%s'",
                    VipDBHelper.LEARNING_TIME_RECORD_TABLE_NAME,
                    VipDBHelper.LEARNING_TIME_RECORD_FIELD_CHAPTER_ID, chapterId,
                    VipDBHelper.LEARNING_TIME_RECORD_FIELD_BIZ_ID, bizId,
                    VipDBHelper.LEARNING_TIME_RECORD_FIELD_BIZ_TYPE, bizType,
                    VipDBHelper.LEARNING_TIME_RECORD_FIELD_PLAN_ID, planId,
                    VipDBHelper.LEARNING_TIME_RECORD_FIELD_DATE, date);
            Cursor cursor = db.rawQuery(sql, null);
            // At most one row is read, because the loop breaks after the first update; with a
            // stored 120 and a new time of 30, the row becomes 150.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    long time_old = cursor.getLong(cursor.getColumnIndex(VipDBHelper.LEARNING_TIME_RECORD_FIELD_TIME));
                    long update_time = time_old + time;
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(VipDBHelper.LEARNING_TIME_RECORD_FIELD_TIME, update_time);
                    contentValues.put(VipDBHelper.LEARNING_TIME_RECORD_FIELD_DATE, date);
                    // This filter matches chapter, biz, biz type, plan and date, so only this
                    // key's row gets the new total.
                    String where = VipDBHelper.LEARNING_TIME_RECORD_FIELD_CHAPTER_ID + " = ?"
                            + " AND " + VipDBHelper.LEARNING_TIME_RECORD_FIELD_BIZ_ID + " = ?"
                            + " AND " + VipDBHelper.LEARNING_TIME_RECORD_FIELD_BIZ_TYPE + " = ?"
                            + " AND " + VipDBHelper.LEARNING_TIME_RECORD_FIELD_PLAN_ID + " = ?"
                            + " AND " + VipDBHelper.LEARNING_TIME_RECORD_FIELD_DATE + " = ?";
                    String[] where_key = {String.valueOf(chapterId), String.valueOf(bizId), String.valueOf(bizType), String.valueOf(planId), date};
                    db.update(VipDBHelper.LEARNING_TIME_RECORD_TABLE_NAME, contentValues, where, where_key);
                    Log.d(TAG, String.format(Locale.getDefault(),
                            "vip学习时间更新成功 planId = %d ,chapterId = %d ,lessonId = %d ,增加的time = %d", planId, chapterId, bizId, time));
                    break;
                }
            } else {
                // No row exists for this key today, so a new one starts at the given time.
                insert(chapterId, bizId, bizType, planId, time, date);
                Log.d(TAG, String.format(Locale.getDefault(),
                        "vip学习时间添加成功 planId = %d ,chapterId = %d ,lessonId = %d ,增加的time = %d", planId, chapterId, bizId, time));
            }
            cursor.close();
            // Posted after both the update and the insert path, but not when the zero check above
            // skipped the save.
            EventBusUtil.post(new ChapterReportTimeEvent());
        }
    }

    /**
     * Returns only rows dated today, each carrying its accumulated total; an empty table gives an
     * empty list.
     */
    public List<VipUserStudyDurationSyncRequest> queryUnSubmitTime() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = sDateFormat.format(new Date());
        List<VipUserStudyDurationSyncRequest> requestList = new ArrayList<>();
        SQLiteDatabase db = mVipDBHelper.getWritableDatabase();
        String sql = String.format(Locale.getDefault(), "SELECT * FROM %s WHERE %s = '%s'",
                VipDBHelper.LEARNING_TIME_RECORD_TABLE_NAME,
                VipDBHelper.LEARNING_TIME_RECORD_FIELD_DATE, date);
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                long chapterId = cursor.getLong(cursor.getColumnIndex(VipDBHelper.LEARNING_TIME_RECORD_FIELD_CHAPTER_ID));
                long bizId = cursor.getLong(cursor.getColumnIndex(VipDBHelper.LEARNING_TIME_RECORD_FIELD_BIZ_ID));
                int bizType = cursor.getInt(cursor.getColumnIndex(VipDBHelper.LEARNING_TIME_RECORD_FIELD_BIZ_TYPE));
                long planId = cursor.getLong(cursor.getColumnIndex(VipDBHelper.LEARNING_TIME_RECORD_FIELD_PLAN_ID));
                long time = cursor.getLong(cursor.getColumnIndex(VipDBHelper.LEARNING_TIME_RECORD_FIELD_TIME));
                // The constructor takes planId, chapterId, bizType, bizId and time in that order,
                // which differs from saveTime's parameter order.
                requestList.add(new VipUserStudyDurationSyncRequest(planId, chapterId, bizType, bizId, time));
            }
        }
        cursor.close();
        return requestList;
    }

    //清空表
    public void deleteTable() {
        SQLiteDatabase db = mVipDBHelper.getWritableDatabase();
        // Removes every row, including those not yet sent.
        db.delete(VipDBHelper.LEARNING_TIME_RECORD_TABLE_NAME, null, null);
    }

    //扣除已提交的时长
    public void deleteSubmitted(List<VipUserStudyDurationSyncRequest> requestList) {
        // Takes the sent time off today's rows, so time saved while the request was in flight
        // stays. Rows left with no time, and rows of earlier days, are deleted as deleteTable did.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The date is taken again here, so if the day has changed since queryUnSubmitTime, the
        // updates below match nothing and the date filter in the delete removes yesterday's rows.
        String date = sDateFormat.format(new Date());
        SQLiteDatabase db = mVipDBHelper.getWritableDatabase();
        for (VipUserStudyDurationSyncRequest request : requestList) {
            // Example: 120 was queried and sent, then 30 more was saved, so the row holds 150;
            // after subtracting 120 it keeps 30 for the next sync.
            db.execSQL("UPDATE " + VipDBHelper.LEARNING_TIME_RECORD_TABLE_NAME
                    + " SET " + VipDBHelper.LEARNING_TIME_RECORD_FIELD_TIME + " = " + VipDBHelper.LEARNING_TIME_RECORD_FIELD_TIME + " - ?"
                    + " WHERE " + VipDBHelper.LEARNING_TIME_RECORD_FIELD_CHAPTER_ID + " = ?"
                    + " AND " + VipDBHelper.LEARNING_TIME_RECORD_FIELD_BIZ_ID + " = ?"
                    + " AND " + VipDBHelper.LEARNING_TIME_RECORD_FIELD_BIZ_TYPE + " = ?"
                    + " AND " + VipDBHelper.LEARNING_TIME_RECORD_FIELD_PLAN_ID + " = ?"
                    + " AND " + VipDBHelper.LEARNING_TIME_RECORD_FIELD_DATE + " = ?",
                    new Object[]{request.getStudyDuration(), request.getChapterId(), request.getBizId(), request.getBizType(), request.getPlanId(), date});
        }
        // Also runs when requestList is empty, which still drops rows from other days and rows at
        // or below zero.
        db.delete(VipDBHelper.LEARNING_TIME_RECORD_TABLE_NAME, VipDBHelper.LEARNING_TIME_RECORD_FIELD_TIME + " <= 0 OR "
                + VipDBHelper.LEARNING_TIME_RECORD_FIELD_DATE + " != ?", new String[]{date});
    }

    /**
     * insertOrThrow raises SQLException on failure instead of returning -1, and that exception
     * propagates out of saveTime.
     */
    private void insert(long chapterId, long bizId, int bizType, long planId, long time, String date) {
        SQLiteDatabase db = mVipDBHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(VipDBHelper.LEARNING_TIME_RECORD_FIELD_CHAPTER_ID, chapterId);
        contentValues.put(VipDBHelper.LEARNING_TIME_RECORD_FIELD_BIZ_ID, bizId);
        contentValues.put(VipDBHelper.LEARNING_TIME_RECORD_FIELD_BIZ_TYPE, bizType);
        contentValues.put(VipDBHelper.LEARNING_TIME_RECORD_FIELD_PLAN_ID, planId);
        contentValues.put(VipDBHelper.LEARNING_TIME_RECORD_FIELD_TIME, time);
        contentValues.put(VipDBHelper.LEARNING_TIME_RECORD_FIELD_DATE, date);
        db.insertOrThrow(VipDBHelper.LEARNING_TIME_RECORD_TABLE_NAME, null, contentValues);
    }
}
