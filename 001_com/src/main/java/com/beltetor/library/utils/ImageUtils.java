package com.beltetor.library.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.beltetor.library.AppHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本地图片：比例、压缩、保存到相册。
 */
public class ImageUtils {

    /** 压缩后长边不超过的像素 */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    /**
     * 裁剪/压缩图片的临时目录（应用外部图片目录下的 imageClip, 设置里的清除缓存清理它）
     */
    public static String getImageClipFilePath() {
        File dir = new File(AppHolder.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "imageClip");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 保存图片的目录（公共图片目录下的 Strumly）
     */
    public static String getPictureDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Strumly");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    private static BitmapFactory.Options readBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * 本地图片宽高比（宽 / 高），读取失败时为 1
     */
    public static double getLocalPicProportion(String path) {
        BitmapFactory.Options options = readBounds(path);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return 1d;
        }
        return (double) options.outWidth / options.outHeight;
    }

    /**
     * 本地图片比例，格式 "宽:高"，如 "1080:1920"；读取失败时为 "1:1"
     */
    public static String getProportion(String path) {
        BitmapFactory.Options options = readBounds(path);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return "1:1";
        }
        return options.outWidth + ":" + options.outHeight;
    }

    /**
     * 把图片缩到长边不超过 1280 并存为 JPEG
     */
    public static boolean compressImage(String srcPath, String targetPath) {
        BitmapFactory.Options options = readBounds(srcPath);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, decode);
        if (bitmap == null) {
            return false;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        boolean result = storeImage(bitmap, targetPath);
        bitmap.recycle();
        return result;
    }

    /**
     * 把 Bitmap 存为 JPEG 文件
     */
    public static boolean storeImage(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 把已下载的图片登记到系统相册
     */
    public static boolean saveImageToAlbum(Context context, String path, String name) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
