package com.beltetor.solo.plugin.partner.util;

import android.content.Context;

import com.beltetor.library.ActivityHolder;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.plugin.partner.user.mine.upload.ServiceUploadLog;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.utils.TuoCrashHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 陪练日志：日志文件路径，以及把 app、云信、直播网络日志打包上报。
 */
public class LogReporter {
    private static final String TAG = "TAG_LOG";
    private static final String PREF_KEY_LAST_LOG_REPORT = "PREF_KEY_LAST_LOG_REPORT_PARTNER";
    //一分钟的毫秒数
    private static final long MINUTES_TIME_MILLS = 1000 * 60L;

    /**
     * 得到本次运行的 log 文件路径（每次启动一个新文件）
     */
    public static String getLogPath(Context context) {
        String name = "partner-" + new SimpleDateFormat("yyyy-MM-dd--HH-mm-ss", Locale.US).format(new Date()) + ".log";
        File file = new File(getLogFolder(context), name);
        try {
            file.createNewFile();
        } catch (IOException e) {
            Logger.debug(TAG, "LogReporter->getLogPath " + e.getMessage());
        }
        return file.getAbsolutePath();
    }

    /**
     * 启动时上报：距上次上报超过 5 分钟，或上次运行闪退了
     */
    public static void reportLogWhenStart() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        long currTime = System.currentTimeMillis();
        long lastReport = 0;
        try {
            lastReport = Long.parseLong(PreferenceUtils.getString(PREF_KEY_LAST_LOG_REPORT, "0"));
        } catch (NumberFormatException e) {
            lastReport = 0;
        }
        long minutes = (currTime - lastReport) / MINUTES_TIME_MILLS;
        if (minutes > 5L || TuoCrashHandler.getInstance().isCrashed()) {
            Logger.debug(TAG, "LogReporter->reportLogWhenStart 允许上报，距离上次上报过去时间：" + minutes);
            reportLog(true);
            PreferenceUtils.putString(PREF_KEY_LAST_LOG_REPORT, String.valueOf(currTime));
        }
    }

    /**
     * 打包日志并上传；mute 为 true 时不提示上报结果
     */
    public static void reportLog(boolean mute) {
        Context context = ActivityHolder.getApplication();
        if (context == null || context.getExternalCacheDir() == null) {
            return;
        }
        File cacheDir = context.getExternalCacheDir();
        ArrayList<File> files = new ArrayList<>();
        addFiles(files, getLogFolder(context));
        addFiles(files, new File(cacheDir, "nim/log"));
        addFiles(files, new File(cacheDir, "live_net_record"));
        if (files.isEmpty()) {
            return;
        }
        File zipFile = new File(cacheDir, UserSession.getInstance().getUserId() + "-android-" + System.currentTimeMillis() + ".zip");
        try {
            zip(files, zipFile);
        } catch (IOException e) {
            Logger.debug(TAG, "LogReporter->reportLog 打包失败 " + e.getMessage());
            return;
        }
        ServiceUploadLog.startUploadLog(context, files, zipFile, mute);
    }

    private static File getLogFolder(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File folder = new File(base, "log");
        folder.mkdirs();
        return folder;
    }

    private static void addFiles(ArrayList<File> files, File folder) {
        File[] list = folder.listFiles();
        if (list != null) {
            for (File file : list) {
                if (file.isFile()) {
                    files.add(file);
                }
            }
        }
    }

    private static void zip(ArrayList<File> files, File zipFile) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
        try {
            byte[] buffer = new byte[8192];
            for (File file : files) {
                out.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
                out.closeEntry();
            }
        } finally {
            out.close();
        }
    }
}
