/*
 * Declares what a sketch board offers: background and paint setup, replaying records, undo and
 * redo, a captured bitmap, edit and view-mode pass-through switches, listener registration, a
 * synced view, per-user erasing, scrolling, and saving or restoring the board by path. The undo
 * method returns the commands it removed as a list.
 */
package com.beltetor.whiteboardlib;

import android.graphics.Bitmap;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.view.View;

import java.util.List;

public interface ISketchWrapper {

    /**
     * 设置背景
     * @param path
     */
    void setBackground(String path);

    /**
     * 设置画笔颜色
     */
    void setPaint(int paintType, @ColorInt int color, @IntRange(from = 0, to = 255) int alpha);

    /**
     * 画出记录
     */
    void drawRecord(String record);

    /**
     * 缩放的内容
     */
    void setScalable(boolean enable);

    /**
     * 撤销
     */
    List<WhiteBoardCmd> undo(long time, boolean isLocal);

    /**
     * 返回缓存图片
     */
    Bitmap getCaptureBitmap();

    void passClickInViewMode(boolean enable);

    void passTouchInViewMode(boolean enable);

    void enableEdit(boolean enable);

    void setSketchListener(ISketchListener listener, Object paintUser);

    /**
     * 设置上屏代理View
     * @param view
     */
    void setSyncView(View view);

    /**
     * 擦除指定用户
     */
    void eraseUser(long user);

    void scrollTo(Float x, Float y);

    void redo();

    void setUserId(Long id);

    void saveBroad(String path);

    void restoreBroad(String path);
}
