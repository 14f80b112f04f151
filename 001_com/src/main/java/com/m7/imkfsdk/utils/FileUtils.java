/*
 * Offers small file helpers. One turns a byte count into GB, MB, KB or B, choosing the unit by bit
 * shifts and rounding to one decimal. The others read a whole file into memory, take a path's
 * extension and test whether a path exists.
 */
package com.m7.imkfsdk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    /**
     * 把文件大小长度格式化成 XXGB XXMB XXKB
     * @param length 文件大小 bytes
     * @return length 格式化后的带单位的大小
     */
    public static String formatFileLength(long length) {
        // A shift by 30 that is above zero means at least 2^30 bytes. The divisor is
        // 1,073,742,000, just over 2^30, so 2^31 bytes gives 20 tenths, shown as 2.0 GB.
        if (length >> 30 > 0) {
            float sizeGb = (float) Math.round(length * 10f / (1073742 * 1000))/10;
            return sizeGb + " GB";
        }
        if (length >> 20 > 0) {
            return formatSizeMb(length);
        }
        // KB is used from 512 bytes upward. For example, 600 bytes gives 6000 / 1024 = 5.86, which
        // rounds to 6 and is shown as 0.6 KB.
        if (length >> 9 > 0) {
            float sizekb = (float) Math.round(length * 10f / 1024)/10;
            return sizekb + " KB";
        }
        return length + " B";
    }

    public static String formatSizeMb(long length){
        // Rounds to tenths. For example, 1,572,864 bytes gives 15 tenths, shown as 1.5 MB.
        float sizeMb = (float) Math.round(length * 10f / (1048576))/10;
        return  sizeMb + " MB";
    }

    /**
     * read audio file to a byte array
     * @param fileName
     * @return the byte array of audio file, or null if it can't be read
     */
    public static byte[] readAudioFile(Context context, String fileName) {
        File file = new File(fileName);
        byte[] buffer = null;
        if (file != null) {
            InputStream ins = null;
            try {
                ins = new FileInputStream(file);
                // The buffer is sized by available() and filled by one read call. Any IOException
                // makes the method return null.
                buffer = new byte[ins.available()];
                ins.read(buffer);
                ins.close();
            } catch (IOException e) {
                e.printStackTrace();
                buffer = null;
            }
        }
        return buffer;
    }


    public static String getExtension(String strUri) {
        String strExtension;
        if (strUri == null) {
            strExtension = null;
        } else {
            int nPointIndex = strUri.lastIndexOf(".");
            // Keeps the leading dot: "a.mp3" gives ".mp3". A string with no dot gives an empty
            // string, and null gives null.
            strExtension = nPointIndex >= 0 ? strUri.substring(nPointIndex) : "";
        }
        return strExtension;
    }
    /**
     * 判断文件是否存在
     */
    public static boolean isExists(String strFile) {
        // Any exception from building the File or from exists() is reported as false.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
