package com.beltetor.library.utils;

import android.content.Context;
import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用日志：调试日志只在 debug 时输出到 logcat；设置了日志文件时，所有日志也追加到文件，供日志上报使用。
 */
public class Logger {

    private static final String TAG = "Logger";
    private static boolean sDebug = true;
    private static volatile String sLogPath;
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    public static void init(Context context, boolean debug, String logPath) {
        sDebug = debug;
        setLogPath(logPath);
    }

    static void setLogPath(String logPath) {
        sLogPath = logPath;
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, String.valueOf(msg));
        }
        writeToFile("D", tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        writeToFile("I", tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void log(String tag, String msg) {
        i(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }

    /**
     * 在单独的线程里按行追加到日志文件；没有日志文件时不写
     */
    static void writeToFile(final String level, final String tag, final String msg) {
        final String path = sLogPath;
        if (path == null || path.length() == 0) {
            return;
        }
        final long time = System.currentTimeMillis();
        WRITER.execute(new Runnable() {
            @Override
            public void run() {
                String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time))
                        + " " + level + "/" + tag + ": " + msg + "\n";
                FileWriter writer = null;
                try {
                    writer = new FileWriter(path, true);
                    writer.write(line);
                } catch (IOException e) {
                    Log.w(TAG, "write log failed: " + e.getMessage());
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        });
    }
}
