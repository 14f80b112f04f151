/*
 * Caches grading questions in the LevelTest table as raw JSON strings, tagged with level, category
 * and ability dimension. A caller can fill the table with insert, check it with isDataExit, and
 * empty it with deleteTable. query returns the matching questions parsed into
 * VipGradingQuestionInfoResponse objects, in random order. Each instance opens its own VipDBHelper
 * on the shared Vip.db.
 */
package com.beltetor.solo.plugin.pro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.beltetor.solo.plugin.pro.level_test.dto.VipGradingQuestionInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class LevelTestDao {

    private Context context;
    private VipDBHelper mVipDBHelper;

    public LevelTestDao(Context context) {
        this.context = context;
        mVipDBHelper = new VipDBHelper(context);
    }

    /**
     * No uniqueness check is made, so inserting the same question twice stores two rows that query
     * will both return; insertOrThrow raises SQLException on failure.
     */
    public void insert(long questionLevel, long categoryId, String abilityDimension, String json) {
        SQLiteDatabase db = mVipDBHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(VipDBHelper.LEVEL_TEST_FIELD_QUESTION_LEVEL, questionLevel);
        contentValues.put(VipDBHelper.LEVEL_TEST_FIELD_CATEGORY_ID, categoryId);
        contentValues.put(VipDBHelper.LEVEL_TEST_FIELD_ABILITY_DIMENSION, abilityDimension);
        contentValues.put(VipDBHelper.LEVEL_TEST_FIELD_JSON, json);
        db.insertOrThrow(VipDBHelper.LEVEL_TEST_TABLE_NAME, null, contentValues);
    }

    //清空表
    public void deleteTable() {
        SQLiteDatabase db = mVipDBHelper.getWritableDatabase();
        db.delete(VipDBHelper.LEVEL_TEST_TABLE_NAME, null, null);
    }

    //查询该表下是否有数据
    public boolean isDataExit() {
        // Reads at most one row through LIMIT 0,1, so the check stays cheap however many questions
        // are stored.
        SQLiteDatabase db = mVipDBHelper.getWritableDatabase();
        String sql = String.format("SELECT * FROM %s limit 0,1", VipDBHelper.LEVEL_TEST_TABLE_NAME);
        Cursor cursor = db.rawQuery(sql, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public List<VipGradingQuestionInfoResponse> query(long questionLevel, long categoryId, String abilityDimension) {
        SQLiteDatabase db = mVipDBHelper.getWritableDatabase();
        // The dimension is matched with LIKE, so % and _ in the argument act as wildcards, and
        // plain ASCII text matches regardless of case. ORDER BY RANDOM() shuffles the result on
        // each call.
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND  %s = ?  AND %s LIKE ? ORDER BY RANDOM()",
                VipDBHelper.LEVEL_TEST_TABLE_NAME,
                VipDBHelper.LEVEL_TEST_FIELD_QUESTION_LEVEL,
                VipDBHelper.LEVEL_TEST_FIELD_CATEGORY_ID,
                VipDBHelper.LEVEL_TEST_FIELD_ABILITY_DIMENSION
        );
        // String.valueOf turns a null dimension into the text "null", so a null argument matches
        // only rows stored with that text.
        String[] args = {String.valueOf(questionLevel), String.valueOf(categoryId), String.valueOf(abilityDimension)};
        List<VipGradingQuestionInfoResponse> responseList = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String json = cursor.getString(cursor.getColumnIndex(VipDBHelper.LEVEL_TEST_FIELD_JSON));
                    // Each row is parsed separately; the list keeps the shuffled row order.
                    VipGradingQuestionInfoResponse response = JSON.parseObject(json, VipGradingQuestionInfoResponse.class);
                    responseList.add(response);
                }
            }
        } finally {
            cursor.close();
        }
        return responseList;

    }

}
