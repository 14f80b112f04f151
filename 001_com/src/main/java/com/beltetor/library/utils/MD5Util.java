package com.beltetor.library.utils;

/**
 * 文件 MD5，见 FileUtils.getMd5ByFile。
 */
public class MD5Util {

    public static String getFileMD5Value(String filePath) {
        try {
            return FileUtils.getMd5ByFile(new java.io.File(filePath));
        } catch (java.io.FileNotFoundException e) {
            return null;
        }
    }
}
