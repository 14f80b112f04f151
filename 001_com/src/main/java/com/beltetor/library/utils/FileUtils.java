package com.beltetor.library.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * 文件工具。大小单位：Unit M 为 MB（1024 * 1024 字节）。
 */
public class FileUtils {

    private static final double MB = 1024d * 1024d;

    /**
     * 删除文件或整个目录；不存在时返回 true
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        return deleteRecursive(new File(path));
    }

    /**
     * 删除目录及其内容
     */
    public static boolean deleteDir(String path) {
        return deleteFile(path);
    }

    public static boolean deleteDir(File dir) {
        return dir != null && deleteRecursive(dir);
    }

    private static boolean deleteRecursive(File file) {
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursive(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isFileExists(String path) {
        return isFileExist(path);
    }

    /**
     * 创建文件（连同上级目录）；已存在时返回 true
     */
    public static boolean createFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 把文件移到目录 destFolder 下，文件名不变
     */
    public static boolean moveFile(String srcPath, String destFolder) {
        if (srcPath == null || destFolder == null) {
            return false;
        }
        File src = new File(srcPath);
        if (!src.exists()) {
            return false;
        }
        File folder = new File(destFolder);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File dest = new File(folder, src.getName());
        if (src.renameTo(dest)) {
            return true;
        }
        // 跨分区时 rename 失败，改为复制后删除
        try {
            if (copyFile(src, dest)) {
                return src.delete();
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }

    public static boolean copyFile(File src, File dest) throws IOException {
        return copy(new FileInputStream(src), dest);
    }

    /**
     * 把 assets 中的文件复制到 destPath
     */
    public static boolean copyAssetsFile(Context context, String assetName, String destPath) {
        try {
            return copy(context.getAssets().open(assetName), new File(destPath));
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copy(InputStream in, File dest) {
        OutputStream out = null;
        try {
            File parent = dest.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 文件名，如 /a/b/c.mp3 为 c.mp3
     */
    public static String getFileNameFromFilePath(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 不带目录和扩展名的文件名，如 /a/b/c.mp3 为 c
     */
    public static String getFileNameWithoutFolder(String path) {
        String name = getFileNameFromFilePath(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * 扩展名（不含点），没有时为 ""
     */
    public static String getFileNameSuffix(String path) {
        String name = getFileNameFromFilePath(path);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    public static long getFileSizeUnitByte(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    public static double getFileSizeUnitM(String path) {
        return byte2UnitM(getFileSizeUnitByte(path));
    }

    public static double byte2UnitM(long bytes) {
        return bytes / MB;
    }

    /**
     * 目录下所有文件的总字节数
     */
    public static long folderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /**
     * 外部存储可用空间，单位 MB
     */
    public static float getCardAvailableSize() {
        File dir = Environment.getExternalStorageDirectory();
        if (dir == null || !dir.exists()) {
            dir = Environment.getDataDirectory();
        }
        StatFs stat = new StatFs(dir.getPath());
        return (float) (stat.getAvailableBytes() / MB);
    }

    /**
     * 文件 MD5（32 位小写十六进制）。文件不存在时抛 FileNotFoundException，读取失败时为 null
     */
    public static String getMd5ByFile(File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(file == null ? "null" : file.getPath());
        }
        InputStream in = new FileInputStream(file);
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * content:// 或 file:// 地址对应的本地路径
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.getPath();
    }
}
