package com.beltetor.solo.plugin.pro.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap merging and saving for the share posters.
 */
public class VipBitmapUtil {

    /**
     * Writes the bitmap as a JPEG into dir and tells the media scanner about it so the gallery
     * shows it. Returns the file's path, or null when nothing could be written.
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap, String dir) {
        if (context == null || bitmap == null || bitmap.isRecycled() || dir == null) {
            return null;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    /**
     * Stacks first above second in one bitmap. Both are brought to one width: the wider one's
     * when baseOnMaxWidth is true, else the narrower one's, keeping each one's aspect ratio.
     * The inputs are left as they are.
     */
    public static Bitmap mergeBitmap_TB(Bitmap first, Bitmap second, boolean baseOnMaxWidth) {
        if (first == null || first.isRecycled()) {
            return second;
        }
        if (second == null || second.isRecycled()) {
            return first;
        }
        int width = baseOnMaxWidth ? Math.max(first.getWidth(), second.getWidth())
                : Math.min(first.getWidth(), second.getWidth());
        int firstHeight = scaledHeight(first, width);
        int secondHeight = scaledHeight(second, width);
        Bitmap result = Bitmap.createBitmap(width, firstHeight + secondHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(first, null, new Rect(0, 0, width, firstHeight), null);
        canvas.drawBitmap(second, null, new Rect(0, firstHeight, width, firstHeight + secondHeight), null);
        return result;
    }

    /**
     * Draws logo over main at its own size, with its top-left corner at logoRect's top-left and
     * clipped to logoRect. The result has main's size; the inputs are left as they are.
     */
    public static Bitmap mergeBitmap(Bitmap main, Bitmap logo, Rect logoRect) {
        if (main == null || main.isRecycled()) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(main.getWidth(), main.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(main, 0, 0, null);
        if (logo != null && !logo.isRecycled() && logoRect != null) {
            canvas.save();
            canvas.clipRect(logoRect);
            canvas.drawBitmap(logo, logoRect.left, logoRect.top, null);
            canvas.restore();
        }
        return result;
    }

    private static int scaledHeight(Bitmap bitmap, int width) {
        return Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
    }
}
