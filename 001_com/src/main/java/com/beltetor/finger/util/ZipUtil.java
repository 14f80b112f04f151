package com.beltetor.finger.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    /**
     * 把多个文件按文件名平铺压缩进 zipFile，空项跳过；失败时删掉不完整的压缩包，返回 false
     */
    public static boolean zipFiles(File[] files, File zipFile) {
        try {
            writeZip(files, zipFile);
            return true;
        } catch (IOException e) {
            zipFile.delete();
            return false;
        }
    }

    private static void writeZip(File[] files, File zipFile) throws IOException {
        File parent = zipFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));
        try {
            byte[] buf = new byte[8 * 1024];
            for (File file : files) {
                if (file == null || !file.isFile()) {
                    continue;
                }
                zos.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        zos.write(buf, 0, len);
                    }
                } finally {
                    in.close();
                }
                zos.closeEntry();
            }
        } finally {
            zos.close();
        }
    }
}
