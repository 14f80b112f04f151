/*
 * Builds log file locations under the app's external cache directory and bundles collected logs
 * for upload. getLogPath and getLiveNetRecordPath give out paths inside the log and
 * live_net_record folders. logReport gathers those folders, the nim/log folder and zegoavlog files
 * into one archive and hands it to ServiceUploadLog. logReportWhenStart throttles logReport with a
 * timestamp kept in preferences.
 */
package com.beltetor.partner.utils;

import android.content.Context;

import com.alibaba.mtl.log.utils.AppInfoUtil;
import com.beltetor.finger.util.ZipUtil;
import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.partner.live.whiteboard.util.WbUtil;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.partner.user.mine.upload.ServiceUploadLog;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.TuoCrashHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class LogPartner {

    /**
     * Holds the epoch-millisecond time of the last report let through; a missing value reads as 0.
     */
    private final static String PREF_KEY_LAST_LOG_REPORT = "PREF_KEY_LAST_LOG_REPORT";
    //一分钟的毫秒数
    private final static long MINUTES_TIME_MILLS = 1000 * 60L;

    /**
     * 得到log的存放地址
     */
    public static String getLogPath(Context context) {
        String path = getLogFolder(context);
        // Each call builds a new timestamped name, so calls within the same second get the same
        // path.
        path = path + "partner-" + StringUtils.formatDate(new Date(), "yyyy-MM-dd--kk-mm-ss") + ".log";
        WbUtil.ensureFileExits(path);
        MLog.d("TAG_LOG", "LogPartner->getLogPath 陪练日志目录" + path);
        return path;
    }

    /**
     * 得到直播网络信息日志的存放地址
     */
    public static String getLiveNetRecordPath(Context context, String fileName) {
        String path = getLiveNetRecordFolder(context);
        path = path + fileName;
        WbUtil.ensureFileExits(path);
        MLog.d("TAG_LOG", "LogPartner->getLiveNetRecordPath 直播网络信息日志：" + path);
        return path;
    }

    private static String getLogFolder(Context context) {
        String log_folder = context.getExternalCacheDir() + File.separator + "log" + File.separator;
        WbUtil.ensureFileExits(log_folder);
        return log_folder;
    }

    private static String getLiveNetRecordFolder(Context context) {
        String log_folder = context.getExternalCacheDir() + File.separator + "live_net_record" + File.separator;
        WbUtil.ensureFileExits(log_folder);
        return log_folder;
    }

    public static void logReportWhenStart() {
        if (AccountManagerPartner.getInstance().isLogin()) {
            long currTime = System.currentTimeMillis();
            long lastReport = PrefUtils.getLong(PREF_KEY_LAST_LOG_REPORT, 0L);
            // Whole minutes, truncated: 330000 ms gives 5 and is refused, 360000 ms gives 6 and is
            // allowed. With no stored value the gap is the whole epoch time, so the first
            // logged-in call reports.
            long timeAfterLastReportInMin = (currTime - lastReport) / MINUTES_TIME_MILLS;
            //5分钟收集一次日志，如果是crash了就以最快速度收集
            if (timeAfterLastReportInMin > 5L || TuoCrashHandler.getInstance().isCrashed()) {
                MLog.d("TAG_LOG", "LogPartner->logReportWhenStart 允许上报，距离上次上报过去时间：" + timeAfterLastReportInMin);
                logReport(true);
                // Stored after logReport returns, whether or not any file was found or uploaded.
                PrefUtils.setLong(PREF_KEY_LAST_LOG_REPORT, currTime);
            } else {
                MLog.d("TAG_LOG", "LogPartner->logReportWhenStart 不允许上报，距离上次上报过去时间：" + timeAfterLastReportInMin);
            }
        }
    }

    /**
     * Does nothing when the external cache directory is null; mute is passed unchanged to
     * ServiceUploadLog.
     */
    public static void logReport(boolean mute) {
        if (AppHolder.getApplication().getExternalCacheDir() != null) {
            MLog.d("TAG_LOG", "LogPartner->logReport ");
            String ppLogPath = getLogFolder(AppHolder.getApplication());
            String nimLogPath = AppHolder.getApplication().getExternalCacheDir() + "/nim/log/";
            // zego logs are searched in the files folder beside the cache folder, that is the
            // cache folder's parent plus /files/.
            String zegoLogPath = AppHolder.getApplication().getExternalCacheDir().getParent() + "/files/";
            String liveNetInfoPath = getLiveNetRecordFolder(AppHolder.getApplication());

            File ppFile = new File(ppLogPath);
            File nimFile = new File(nimLogPath);
            File liveNetFile = new File(liveNetInfoPath);

            // listFiles returns null for a missing folder, hence each check; order is live net
            // records, app logs, nim logs, then zego logs.
            ArrayList<File> files = new ArrayList<>();
            if (liveNetFile.listFiles() != null) {
                files.addAll(Arrays.asList(liveNetFile.listFiles()));
            }
            if (ppFile.listFiles() != null) {
                files.addAll(Arrays.asList(ppFile.listFiles()));
            }
            if (nimFile.listFiles() != null) {
                files.addAll(Arrays.asList(nimFile.listFiles()));
            }
            File zegoFile = new File(zegoLogPath);
            File[] zegoFiles = zegoFile.listFiles();
            if (zegoFiles != null) {
                for (File file : zegoFiles) {
                    if (file != null && file.getName().contains("zegoavlog")) {
                        MLog.d("TAG_LOG", "LogPartner->logReport " + file.getAbsolutePath());
                        files.add(file);
                    }
                }
            }
            File zipFile = new File(WbUtil.getCacheRoot(AppHolder.getApplication()) + File.separator + AccountManagerPartner.getInstance().getUserId() + "-android-" + new Date() + ".tar");
            // With no files nothing is archived; in the background the archive is still written
            // but the upload is not started.
            if (ListUtils.isNotEmpty(files)) {
                ZipUtil.zipFiles(files.toArray(new File[files.size()]), zipFile);
                if (AppInfoUtil.isAppOnForeground(AppHolder.getApplication())) {
                    ServiceUploadLog.start(AppHolder.getApplication(), files, zipFile, mute);
                }
            }
        }
    }
}
