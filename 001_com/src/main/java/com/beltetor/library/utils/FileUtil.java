package com.beltetor.library.utils;

import java.io.File;
import java.util.List;

/**
 * 文件工具，实现见 FileUtils。
 */
public class FileUtil {

    public static boolean deleteFile(String path) {
        return FileUtils.deleteFile(path);
    }

    public static boolean deleteDir(String path) {
        return FileUtils.deleteDir(path);
    }

    public static void deleteFiles(List<File> files) {
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file != null) {
                FileUtils.deleteFile(file.getAbsolutePath());
            }
        }
    }

    public static boolean exists(String path) {
        return FileUtils.isFileExist(path);
    }

    /**
     * 外部存储可用空间，单位 MB
     */
    public static float getAvailableStorageSize() {
        return FileUtils.getCardAvailableSize();
    }
}
