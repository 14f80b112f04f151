package com.beltetor.solo.plugin.partner.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;

/**
 * 在图片右下角加文字水印
 */
public class WatermarkUtil {

    /**
     * @param textSizeDp    文字大小（dp）
     * @param color         文字颜色
     * @param paddingRightDp  距右边（dp）
     * @param paddingBottomDp 距底边（dp）
     * @return 加了水印的新图；原图为空时返回 null
     */
    public static Bitmap addWatermark(Context context, Bitmap src, String text, int textSizeDp, int color, int paddingRightDp, int paddingBottomDp) {
        if (src == null) {
            return null;
        }
        Bitmap.Config config = src.getConfig() != null ? src.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = src.copy(config, true);
        if (text == null || text.length() == 0) {
            return result;
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(dp2px(context, textSizeDp));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float x = result.getWidth() - bounds.width() - dp2px(context, paddingRightDp);
        float y = result.getHeight() - dp2px(context, paddingBottomDp);
        canvas.drawText(text, x, y, paint);
        return result;
    }

    private static float dp2px(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
