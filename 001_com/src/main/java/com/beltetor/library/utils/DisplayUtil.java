package com.beltetor.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.beltetor.library.AppHolder;

import java.lang.reflect.Method;

/**
 * 屏幕尺寸、单位换算与宿主资源读取；不带 Context 的方法使用 Application 的资源。
 */
public class DisplayUtil {

    private static Context app() {
        return AppHolder.getApplication();
    }

    private static DisplayMetrics metrics() {
        Context context = app();
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int getHostDimensionPixelSize(int resId) {
        return app().getResources().getDimensionPixelSize(resId);
    }

    public static int getHostColor(int resId) {
        return ContextCompat.getColor(app(), resId);
    }

    public static int getColor(int resId) {
        return getHostColor(resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * Parses a colour written as hex digits, with or without a leading '#': "262c40" or "#80262c40".
     */
    public static int getColor(String hexColor) {
        return android.graphics.Color.parseColor(hexColor.startsWith("#") ? hexColor : "#" + hexColor);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(app(), resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static int getDimensionPixelSize(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * 屏幕高宽比（可用区域）
     */
    public static float getScreenRate() {
        int width = getScreenWidth();
        return width == 0 ? 0f : (float) getScreenHeight() / width;
    }

    public static int getStatusBarHeight() {
        Resources resources = app().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenHeightWithoutStatusBar() {
        return getScreenHeight() - getStatusBarHeight();
    }

    private static Point getRealSize() {
        Point point = new Point();
        WindowManager wm = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm == null ? null : wm.getDefaultDisplay();
        if (display != null) {
            display.getRealSize(point);
        }
        if (point.x == 0 || point.y == 0) {
            point.set(getScreenWidth(), getScreenHeight());
        }
        return point;
    }

    /**
     * 包含导航栏等系统装饰的屏幕宽度
     */
    public static int getRealScreenWidth() {
        return getRealSize().x;
    }

    /**
     * 包含导航栏等系统装饰的屏幕高度
     */
    public static int getRealScreenHeight() {
        return getRealSize().y;
    }

    public static int getPhysicalScreenHeight() {
        return getRealScreenHeight();
    }

    /**
     * 真实屏幕的长边与短边之比，如 1920x1080 为 1.78
     */
    public static float getRealScreenRatio() {
        Point point = getRealSize();
        int max = Math.max(point.x, point.y);
        int min = Math.min(point.x, point.y);
        return min == 0 ? 0f : (float) max / min;
    }

    /**
     * 魅族 SmartBar：系统的 Build.hasSmartBar() 存在且返回 true
     */
    public static boolean hasSmartBar() {
        try {
            Method method = android.os.Build.class.getMethod("hasSmartBar");
            return (Boolean) method.invoke(null);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Activity 内容区（android.R.id.content）的高度；未布局时用屏幕高度减去状态栏
     */
    public static int getContentViewHeight(Activity activity) {
        if (activity != null) {
            Window window = activity.getWindow();
            View content = window == null ? null : window.findViewById(Window.ID_ANDROID_CONTENT);
            if (content != null && content.getHeight() > 0) {
                return content.getHeight();
            }
        }
        return getScreenHeightWithoutStatusBar();
    }

    /**
     * 横幅高度：按屏幕宽度 16:9
     */
    public static int getBannerHeight() {
        return getScreenWidth() * 9 / 16;
    }

    /**
     * 发现页帖子图片高度：整屏宽 16:9 的图片加上顶部留白
     */
    public static int getDiscoveryPostPicHeightWithScreenWidth(int paddingTop) {
        return getScreenWidth() * 9 / 16 + paddingTop;
    }

    /**
     * 文本按给定字号（px）绘制时的高度
     *
     * @param bold 是否粗体
     */
    public static int getTextMeasureHeight(Context context, String text, float textSize, boolean bold) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setFakeBoldText(bold);
        Rect rect = new Rect();
        String value = text == null ? "" : text;
        paint.getTextBounds(value, 0, value.length(), rect);
        return rect.height();
    }

    /**
     * 文本按给定字号（px）绘制时的宽度，加上左右内边距 padding（px）各一份
     */
    public static int getTextMeasureWidth(Context context, String text, float textSize, float padding) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        float width = paint.measureText(text == null ? "" : text);
        return (int) (width + padding * 2 + 0.5f);
    }
}
