package com.beltetor.library.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 尺寸与资源读取，与 DisplayUtil 相同。
 */
public class DimenUtils {

    public static int dp2px(float dp) {
        return DisplayUtil.dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return DisplayUtil.dp2px(dp);
    }

    public static int dip2px(float dp) {
        return DisplayUtil.dp2px(dp);
    }

    public static int dp(float dp) {
        return DisplayUtil.dp2px(dp);
    }

    public static int getColor(int resId) {
        return DisplayUtil.getHostColor(resId);
    }

    public static int getColor(Context context, int resId) {
        return DisplayUtil.getColor(context, resId);
    }

    public static Drawable getDrawable(int resId) {
        return DisplayUtil.getDrawable(resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return DisplayUtil.getDrawable(context, resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return DisplayUtil.getHostDimensionPixelSize(resId);
    }

    public static int getDimensionPixel(Context context, int resId) {
        return DisplayUtil.getDimensionPixelSize(context, resId);
    }

    public static int getDimenPixelSize(int resId) {
        return DisplayUtil.getHostDimensionPixelSize(resId);
    }

    public static int getDimen(int resId) {
        return DisplayUtil.getHostDimensionPixelSize(resId);
    }

    public static int getScreenWidth() {
        return DisplayUtil.getScreenWidth();
    }

    public static int screenWidth() {
        return DisplayUtil.getScreenWidth();
    }

    public static int getScreenHeight() {
        return DisplayUtil.getScreenHeight();
    }
}
