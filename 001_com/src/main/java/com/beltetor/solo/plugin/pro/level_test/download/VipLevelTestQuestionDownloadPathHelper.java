/*
 * Works out where the question package is saved and unpacked. One shared instance builds the
 * directory path from the app's external Downloads files directory. It also supplies the zip name,
 * the name of the unpack folder and the path of the JSON file inside that folder.
 */
package com.beltetor.solo.plugin.pro.level_test.download;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * @Description Vip等级评测---试题库下载路径检测 <br/>
 */

public class VipLevelTestQuestionDownloadPathHelper {

    private final String DIR_NAME = "vip_grading_question";
    private final String FILE_NAME_ZIP = "vip_grading_question.zip";
    private final String FILE_NAME_JSON = "vip_grading_question.json";

    /**
     * There is one instance per process. The application Context of the first call is kept, and contexts
     * passed later are ignored.
     */
    private static VipLevelTestQuestionDownloadPathHelper sInstance;
    private String mDirPath;
    private Context mContext;
    private String mJsonFilePath;

    private VipLevelTestQuestionDownloadPathHelper(Context context) {
        mContext = context.getApplicationContext();

        // Ends with a separator, so names can be appended directly.
        mDirPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator;
        // Points at the JSON file inside the unpacked folder, which the downloader reads after
        // unzipping.
        mJsonFilePath = mDirPath + File.separator + DIR_NAME + File.separator + FILE_NAME_JSON;
    }

    public static synchronized VipLevelTestQuestionDownloadPathHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (VipLevelTestQuestionDownloadPathHelper.class) {
                if (sInstance == null) {
                    sInstance = new VipLevelTestQuestionDownloadPathHelper(context);
                }
            }
        }
        return sInstance;
    }

    public String getDirPath() {
        return mDirPath;
    }

    public String getJsonFilePath() {
        return mJsonFilePath;
    }
    /**
     * Name the downloaded archive is saved under in getDirPath.
     */
    public String getFileNameZip() {
        return FILE_NAME_ZIP;
    }

    public String getDirName() {
        return DIR_NAME;
    }

}
