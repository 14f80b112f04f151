/*
 * Stamps a text label near the bottom-left corner of a bitmap, and writes bitmaps to a file as
 * PNG. drawTextToLeftBottom builds an anti-aliased paint, converts the text size and paddings
 * through DisplayUtil.dp2px, and hands off to drawTextToBitmap. drawTextToBitmap draws onto a
 * mutable copy and returns that copy, so the caller's bitmap is left untouched. saveBitmapToPath
 * is independent of the drawing path.
 */
package com.beltetor.finger.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import com.beltetor.library.utils.DisplayUtil;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    public static Bitmap drawTextToLeftBottom(Context context, Bitmap bitmap, String text, int textSize, int color,
                                              int paddingLeft, int paddingBottom) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(DisplayUtil.dp2px(context, textSize));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // The y value becomes the text baseline, so paddingBottom is measured from the bitmap's
        // bottom edge up to the baseline, and descenders can reach below it.
        return drawTextToBitmap(context, bitmap, text, paint, bounds,
                DisplayUtil.dp2px(context, paddingLeft),
                bitmap.getHeight() - DisplayUtil.dp2px(context, paddingBottom));
    }

    private static Bitmap drawTextToBitmap(Context mContext, Bitmap bitmap, String text,
                                           Paint paint, Rect bounds, int paddingLeft, int paddingTop) {
        android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
        paint.setDither(true); // 获取跟清晰的图像采样
        paint.setFilterBitmap(true);// 过滤一些
        if (bitmapConfig == null) {
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
        // A Canvas needs a mutable bitmap, and copy with isMutable true returns a new one.
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawText(text, paddingLeft, paddingTop, paint);
        return bitmap;
    }

    public static final void saveBitmapToPath(Bitmap bitmap, String path) {
        FileOutputStream fos = null;
        try {
            FileOutputStream m_fileOutPutStream = fos = new FileOutputStream(path);
            // PNG is lossless, so the quality 100 has no effect. Failures are only printed, so the
            // caller gets no signal.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, m_fileOutPutStream);
            m_fileOutPutStream.flush();
            m_fileOutPutStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
