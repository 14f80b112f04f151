package com.beltetor.partner.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 把 View 当前的内容画成一张 Bitmap（截图）。
 */
public class VipScreenshotUtil {

    /**
     * View 还没有测量（宽或高为 0）或为 null 时返回 null。
     */
    public static Bitmap getViewScreenshot(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
