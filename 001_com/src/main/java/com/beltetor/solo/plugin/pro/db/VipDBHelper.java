/*
 * Defines Vip.db at version 2 with two tables, LevelTest and learningTimeRecord, and exposes their
 * column names as constants for the DAOs to build queries with. onCreate creates both tables on a
 * fresh install. onUpgrade from version 1 drops and recreates only learningTimeRecord, so stored
 * study time is discarded while cached questions survive.
 */
package com.beltetor.solo.plugin.pro.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VipDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "Vip.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, and onUpgrade then
     * needs a branch for oldVersion 2.
     */
    private static final int DB_VERSION = 2;
    public static final String LEVEL_TEST_TABLE_NAME = "LevelTest";

    public static final String LEVEL_TEST_FIELD_QUESTION_LEVEL = "questionLevel";
    public static final String LEVEL_TEST_FIELD_CATEGORY_ID = "categoryId";
    public static final String LEVEL_TEST_FIELD_ABILITY_DIMENSION = "abilityDimension";
    public static final String LEVEL_TEST_FIELD_JSON = "json";

    public static final String LEARNING_TIME_RECORD_TABLE_NAME = "learningTimeRecord";
    public static final String LEARNING_TIME_RECORD_FIELD_CHAPTER_ID = "chapterId";
    public static final String LEARNING_TIME_RECORD_FIELD_BIZ_TYPE = "bizType";
    public static final String LEARNING_TIME_RECORD_FIELD_BIZ_ID = "bizId";
    /**
     * No column with this name is created by createLearningTimeTable.
     */
    @Deprecated
    public static final String LEARNING_TIME_RECORD_FIELD_LESSON_ID = "lessonId";
    public static final String LEARNING_TIME_RECORD_FIELD_TIME = "time";
    public static final String LEARNING_TIME_RECORD_FIELD_PLAN_ID = "planId";
    public static final String LEARNING_TIME_RECORD_FIELD_DATE = "date";

    public VipDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createLevelTestTable(sqLiteDatabase);
        createLearningTimeTable(sqLiteDatabase);
    }

    private void createLearningTimeTable(SQLiteDatabase sqLiteDatabase) {
        // No unique constraint covers the key columns, so one row per key and day depends on
        // saveTime's select-then-update logic.
        String createLearningTimeRecordTable = "CREATE TABLE " + LEARNING_TIME_RECORD_TABLE_NAME + " (" +
                "id INTEGER PRIMARY KEY, " +
                LEARNING_TIME_RECORD_FIELD_CHAPTER_ID + " integer," +
                LEARNING_TIME_RECORD_FIELD_BIZ_TYPE + " integer," +
                LEARNING_TIME_RECORD_FIELD_BIZ_ID + " integer," +
                LEARNING_TIME_RECORD_FIELD_TIME+ " integer," +
                LEARNING_TIME_RECORD_FIELD_PLAN_ID + " integer," +
                LEARNING_TIME_RECORD_FIELD_DATE + " text)";

        sqLiteDatabase.execSQL(createLearningTimeRecordTable);
    }

    private void createLevelTestTable(SQLiteDatabase sqLiteDatabase) {
        String createLevelTestTable = "CREATE TABLE " + LEVEL_TEST_TABLE_NAME + " (" +
                "id INTEGER PRIMARY KEY, " +
                LEVEL_TEST_FIELD_QUESTION_LEVEL + " integer," +
                LEVEL_TEST_FIELD_CATEGORY_ID + " integer," +
                LEVEL_TEST_FIELD_ABILITY_DIMENSION + " text," +
                LEVEL_TEST_FIELD_JSON + " text)";
        sqLiteDatabase.execSQL(createLevelTestTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // Any other oldVersion falls through and leaves the schema as it is.
        if (oldVersion == 1) {
            String sql = "DROP TABLE IF EXISTS " + VipDBHelper.LEARNING_TIME_RECORD_TABLE_NAME;
            sqLiteDatabase.execSQL(sql);
            createLearningTimeTable(sqLiteDatabase);
        }

    }

}
