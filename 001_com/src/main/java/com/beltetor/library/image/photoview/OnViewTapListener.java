package com.beltetor.library.image.photoview;

import android.view.View;

/**
 * 点在控件上：x、y 为控件内的像素坐标。
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
